/*
 * Keeps one process-wide instance, built on the first getInstance call when the JVM initializes
 * the holder class, which stores a SessionProvider and forwards session requests to it.
 */
package app.core;

import android.content.Context;

/**
 * 单例
 */
public class ProviderHolder {

    static class SingletonHolder{
        private static final ProviderHolder INSTANCE=new ProviderHolder();

    }

    public static ProviderHolder getInstance(){
        return SingletonHolder.INSTANCE;
    }

    private SessionProvider provider;

    public void setProvider(SessionProvider session ){
        provider=session;
    }


   /**
    * Returns null until setProvider has been given a non-null provider.
    */
   public MarkerInterface obtainSession(Context context){
       return provider==null?null:provider.provideSession(context);
   }



}
