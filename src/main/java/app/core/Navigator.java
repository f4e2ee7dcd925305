package app.core;

import com.liulishuo.frame.activity.BaseFragmentActivity;

/**
 * Moves the user between the app's main places.
 */
public class Navigator {
    private static Navigator instance;

    public static Navigator getInstance() {
        if (instance == null) {
            instance = new Navigator();
        }
        return instance;
    }

    /**
     * Finishes every screen above the home screen and has the home list reload. A screen started
     * just before this call is created afterwards, so it opens on top of the home screen.
     */
    public void openHome() {
        BaseFragmentActivity.finishActivitiesAbove("com.liulishuo.tydus.activity.MainActivity");
        RxBus.getInstance().postRefresh();
    }
}
