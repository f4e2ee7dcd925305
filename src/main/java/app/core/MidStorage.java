/*
 * Base class for loading and saving a MidInfo in a store that subclasses define. saveMid
 * serializes with toString and passes the text through MidUtils.convertBack, and loadMid applies
 * MidUtils.convert to what readMid returns before parsing.
 */
package app.core;

import android.content.Context;

public abstract class MidStorage {
    protected Context context = null;
    
    protected MidStorage(Context context) {
        this.context = context;
    }
    
    protected abstract boolean shouldPersist();
    
    protected abstract String readMid();
    
    protected abstract void writeMid(String json);
    
    public final MidInfo loadMid() {
        String json = null;
        if (true == shouldPersist()) {
            json = MidUtils.convert(readMid());
        }
        if (json != null) {
            return MidInfo.parse(json);
        }
        // Null when persistence is off or when the conversion yields null.
        return null;
    }
    
    public final void saveMid(MidInfo info) {
        if (info == null) {
            return;
        }
        String json = info.toString();
        if (shouldPersist()) {
            writeMid(MidUtils.convertBack(json));
        }
    }
}
