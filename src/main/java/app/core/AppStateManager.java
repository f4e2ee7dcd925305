package app.core;

/**
 * Receives the app's foreground and background changes from BaseFragmentActivity and hands them
 * to ForegroundMonitor's listeners.
 */
public class AppStateManager {
    private static final AppStateManager instance = new AppStateManager();

    public static AppStateManager getInstance() {
        return instance;
    }

    public void onEnterForeground() {
        ForegroundMonitor.getInstance().notifyListeners(true);
    }

    public void onEnterBackground() {
        ForegroundMonitor.getInstance().notifyListeners(false);
    }
}
