/*
 * Base activity that gives its subclasses shared lifecycle bookkeeping. A static list of live
 * instances is filled in onCreate and emptied in onDestroy; finishActivitiesAbove and
 * hasActivityOpen read it. The static appInForeground and resumedActivity fields are set in
 * onResume and checked in onStop to report entering the foreground and the background. Page
 * category, name and extras from setPageInfo are merged into every page view and event sent to
 * Analytics. A lazily created CompositeSubscription is unsubscribed in onDestroy, and helpers
 * cover launching activities, toasts, keep-screen-on and the volume keys.
 */
package com.liulishuo.frame.activity;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import app.core.ActivityUtils;
import app.core.AppStateManager;
import app.core.Analytics;
import app.core.EventParam;
import app.core.EventTracker;
import app.core.FontUtils;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public abstract class BaseFragmentActivity extends AppCompatActivity implements EventTracker
{
    /**
     * Replaced in onCreate by the concrete class name, so every log line carries the subclass.
     */
    protected String                        TAG                = "BaseFragmentActivity";
    /**
     * Set to this in onCreate; setKeepScreenOn and the configuration-change check in onStop read
     * it.
     */
    public BaseFragmentActivity             currentActivity;
    private CompositeSubscription           subscriptions;
    /**
     * Static and shared by all subclasses, in onCreate order, so the last element is the most
     * recently created instance that has not yet been destroyed.
     */
    private static List<BaseFragmentActivity> activityStack = new LinkedList<>();
    /**
     * Applied through FontUtils in both onCreate and onResume, so every screen shows the same
     * scale when it is created and again when it returns.
     */
    private static float    fontScale       = 1.0f;

    private boolean         isFirstFocus    = true;//用来判断是不是第一次获取焦点
    private String          pageName        = "";
    private String          pageCategory    = "";
    /**
     * Holds "category", "page_name" and any extras; getPageParams hands out copies so callers can
     * add keys without changing this map.
     */
    private HashMap<String, String> pageParams = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        TAG = getClass().getName();
        currentActivity = this;
        FontUtils.setFontScale(this, fontScale);
        // The guard keeps the list free of duplicates, so one remove in onDestroy fully clears the
        // instance.
        if(!activityStack.contains(this))
        {
            activityStack.add(this);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus)
    {
        super.onWindowFocusChanged(hasFocus);
        // Runs onFirstCreated once per instance, on the first window focus, when the layout is
        // attached. Errors are logged rather than thrown, so a failing subclass setup does not
        // crash the screen.
        if(isFirstFocus)
        {
            isFirstFocus = false;
            try
            {
                onFirstCreated();
            }
            catch(OutOfMemoryError ome)
            {
                Log.e(TAG, "onFirstCreated.OutOfMemoryError");
            }
            catch(Exception ex)
            {
                logError(ex);
            }
        }
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        Analytics.onResume(this);
        MobclickAgent.onResume(this);
        FontUtils.setFontScale(this, fontScale);
        // A page view is sent on every resume, but only once setPageInfo has given a non-empty
        // page name.
        if(!TextUtils.isEmpty(pageName))
        {
            Analytics.trackPageView(pageName, pageCategory, getPageParams());
        }
        // Records the last resumed screen for onStop. Example: A resumes, then opens B; B.onResume
        // sets resumedActivity to B. When A stops, A is not resumedActivity, so no background
        // event fires.
        resumedActivity = this;
        // onEnterForeground fires only on the false-to-true transition; the flag starts false, so
        // the app's first resume fires it.
        if(!appInForeground)
        {
            appInForeground = true;
            AppStateManager.getInstance().onEnterForeground();
        }
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        Analytics.onPause(this);
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onStop()
    {
        // A configuration change such as rotation stops the activity without reporting background,
        // and so does a screen that another of the app's screens, resumed before it, has covered.
        if(!ActivityUtils.isChangingConfig(currentActivity) && resumedActivity == this)
        {
            // Reached when the screen that stops is the last one resumed, such as B after the Home
            // key, so the app is treated as backgrounded until the next resume.
            appInForeground = false;
            AppStateManager.getInstance().onEnterBackground();
        }
        super.onStop();
    }

    /**
     * Static, so the state spans all screens; it is written only in onResume and onStop.
     */
    private static boolean appInForeground = false;
    private static BaseFragmentActivity resumedActivity;

    public static boolean isAppInForeground()
    {
        return appInForeground;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Volume keys always adjust the music stream, with UI and sound, and are consumed here.
        // Other keys go on to super.
        if(keyCode == KeyEvent.KEYCODE_VOLUME_DOWN)
        {
            AudioManager audioManager = (AudioManager)getSystemService(Context.AUDIO_SERVICE);
            audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER,
                    AudioManager.FLAG_SHOW_UI | AudioManager.FLAG_PLAY_SOUND);
            return true;
        }
        if(keyCode == KeyEvent.KEYCODE_VOLUME_UP)
        {
            AudioManager audioManager = (AudioManager)getSystemService(Context.AUDIO_SERVICE);
            audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE,
                    AudioManager.FLAG_SHOW_UI | AudioManager.FLAG_PLAY_SOUND);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /* ==================== override begin ==================== */

    /**
     * 在第一次创建时调用，初始化的动作卸载这里
     */
    public void onFirstCreated()
    {

    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Null when getSubscriptions and addSubscription were never called.
        if(subscriptions != null)
        {
            subscriptions.unsubscribe();
        }
        // Removing the instance keeps the static list from holding destroyed activities.
        if(activityStack.contains(this))
        {
            activityStack.remove(this);
        }
    }

    /**
     * 重复利用的同一个CompositeSubscription统一在 onDestroy 时 unsubscribe，减少内存泄漏
     * If you need an CompositeSubscription that won't be broke by te supper.onDestroy
     * you should new an CompositeSubscription locally rather than call this method
     */
    public CompositeSubscription getSubscriptions()
    {
        // Created on first use and shared with addSubscription. After onDestroy the unsubscribed
        // composite stays, and RxJava unsubscribes anything added to it at once.
        if(subscriptions == null)
        {
            subscriptions = new CompositeSubscription();
        }
        return subscriptions;
    }

    public void addSubscription(Subscription subscription)
    {
        if(subscriptions == null)
        {
            subscriptions = new CompositeSubscription();
        }
        subscriptions.add(subscription);
    }

    /* ==================== Activity helpers begin ==================== */

    /**
     * activity跳转 清空栈顶所有activity
     */
    public void openActivity(Class<?> intentActivity)
    {
        openActivityWithFlags(intentActivity, Intent.FLAG_ACTIVITY_CLEAR_TOP, null);
    }

    /**
     * activity跳转 清空栈顶所有activity
     */
    public void openActivityWithBundle(Class<?> intentActivity, Bundle bundle)
    {
        openActivityWithFlags(intentActivity, Intent.FLAG_ACTIVITY_CLEAR_TOP, bundle);
    }

    public void openActivityWithFlags(Class<?> intentActivity, int flags, Bundle bundle)
    {
        // requestCode 0 is non-negative, so the started screen's result still reaches
        // onActivityResult with code 0.
        openActivityForResult(intentActivity, flags, bundle, 0);
    }

    public void openActivityForResult(Class<?> intentActivity, int flags, Bundle bundle, int requestCode)
    {
        openActivityWithOptions(intentActivity, flags, bundle, requestCode, null);
    }

    /**
     * 嵌入动画的跳转
     */
    public void openActivityWithTransition(Class<?> intentActivity, Bundle bundle, ActivityOptionsCompat options)
    {
        openActivityWithOptions(intentActivity, Intent.FLAG_ACTIVITY_CLEAR_TOP, bundle, 0, options);
    }

    /**
     * Every open* helper ends here. When an exception is thrown, such as when no activity matches,
     * it is logged instead of propagated.
     */
    public void openActivityWithOptions(Class<?> intentActivity, int flags, Bundle bundle, int requestCode, ActivityOptionsCompat options)
    {
        try
        {
            Intent intent = new Intent(this, intentActivity);
            // setFlags replaces all flags on the intent, so passing 0 launches with no flags.
            intent.setFlags(flags);
            // A null or empty bundle adds no extras.
            if(bundle != null && bundle.size() > 0)
            {
                intent.putExtras(bundle);
            }
            // The options bundle is used only from API 16 on; below that, or with null options,
            // the screen opens without the transition.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN && options != null)
            {
                startActivityForResult(intent, requestCode, options.toBundle());
            }
            else
            {
                startActivityForResult(intent, requestCode);
            }
        }
        catch(Exception ex)
        {
            logError(ex);
        }
    }

    public void logError(Throwable err)
    {
        // When the throwable is null or its message is null or empty, only the fixed text "error"
        // is logged.
        if(err == null || TextUtils.isEmpty(err.getMessage()))
        {
            Log.e(TAG, "error");
        }
        else
        {
            Log.e(TAG, err.getMessage());
        }
    }

    /* ==================== toast helpers begin ==================== */
    public void showToastRes(int toastRes)
    {
        // Any failure while loading the string or showing the toast is swallowed here.
        try
        {
            //FIXME load string need try..catch？
            showToast(getResources().getString(toastRes), Toast.LENGTH_SHORT);
        }
        catch(Exception ex)
        {

        }
    }

    public void showToastResWithDuration(int toastRes, int duration)
    {
        // Unlike showToastRes, a bad resource id throws out of this method.
        showToast(getResources().getString(toastRes), duration);
    }

    public void showToastText(String msg)
    {
        showToast(msg, Toast.LENGTH_SHORT);
    }

    public void showToast(String msg, int duration)
    {
        // Null or empty text shows nothing.
        if(!TextUtils.isEmpty(msg))
        {
            Toast.makeText(this, msg, duration).show();
        }
    }
    /* ==================== toast helpers end ==================== */

    public void setKeepScreenOn(boolean isKeep)
    {
        try
        {
            // Acts on currentActivity, which is this after onCreate; exceptions are printed, not
            // thrown.
            if(isKeep)
            {
                currentActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }
            else
            {
                currentActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
        }
    }
    /*============================ page tracker helper begin==============================*/

    public final void setPageInfo(String category, String pageName, EventParam... pageExtra)
    {
        // Overwrites the category and page name but keeps extras from earlier calls; an extra with
        // the same name as an earlier one replaces its value.
        pageCategory = category;
        this.pageName = pageName;
        pageParams.put("category", category);
        pageParams.put("page_name", pageName);
        if(pageExtra != null)
        {
            for(EventParam extra: pageExtra)
            {
                pageParams.put(extra.getName(), extra.getValue());
            }
        }
    }

    /**
     * 允许调用完 page category name
     */
    public final void addPageExtras(EventParam... extra)
    {
        // Extras merge into the same map, so a name already present, including "category" or
        // "page_name", is overwritten.
        if(extra != null)
        {
            for(EventParam e: extra)
            {
                pageParams.put(e.getName(), e.getValue());
            }
        }
    }

    public final HashMap<String, String> getPageParams()
    {
        // The shallow copy suffices because the keys and values are immutable Strings.
        return (HashMap<String, String>)pageParams.clone();
    }
    /*============================ page tracker helper end ==============================*/

    @Override
    public final void trackEvent(String eventName, EventParam... params)
    {
        // Event params are applied after the page params, so they win on a clash. Example: the
        // page has category "a" and the event passes category "b", so "b" is sent.
        HashMap<String, String> pageParams = getPageParams();
        if(params != null)
        {
            for(EventParam param: params)
            {
                pageParams.put(param.getName(), param.getValue());
            }
        }
        Analytics.trackEvent(eventName, pageParams);
    }

    @Override
    public final void trackEventWithMap(String eventName, Map<String, String> params)
    {
        HashMap<String, String> pageParams = getPageParams();
        // A null or empty map sends the page params alone.
        if(params != null && params.size() > 0)
        {
            for(Map.Entry<String, String> param: params.entrySet())
            {
                pageParams.put(param.getKey(), param.getValue());
            }
        }
        Analytics.trackEvent(eventName, pageParams);
    }

    public static void finishActivitiesAbove(String activityClassName)
    {
        try
        {
            // Walks from newest to oldest, finishing each screen until the first one whose fully
            // qualified class name matches; that screen and all older ones stay. Example: with
            // [Home, List, Detail] and Home's name, Detail and List are finished. If nothing
            // matches, every screen is finished. finish() does not shrink the list during the
            // loop, since removal waits for onDestroy.
            for(int i = activityStack.size() - 1; i >= 0; i--)
            {
                BaseFragmentActivity act = activityStack.get(i);
                if(act.getClass().getName().compareTo(activityClassName) == 0)
                {
                    break;
                }
                else
                {
                    act.finish();
                }
            }
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
        }
    }

    public static boolean hasActivityOpen(String activityClassName)
    {
        boolean isOpen = false;
        try
        {
            // Matches on the fully qualified class name; any live instance, including one still
            // finishing, counts as open.
            for(BaseFragmentActivity act: activityStack)
            {
                if(act.getClass().getName().compareTo(activityClassName) == 0)
                {
                    isOpen = true;
                    break;
                }
            }
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
        }
        return isOpen;
    }
}
