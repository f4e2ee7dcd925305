package app.core;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tells its listeners when the app comes to the foreground and when it goes to the background
 * (AppStateManager reports both from the activities).
 */
public class ForegroundMonitor {

    public interface ForegroundListener {
        void onForeground();

        void onBackground();
    }

    private static final ForegroundMonitor instance = new ForegroundMonitor();
    private final List<ForegroundListener> listeners = new CopyOnWriteArrayList<>();

    public static ForegroundMonitor getInstance() {
        return instance;
    }

    public void addListener(ForegroundListener listener) {
        listeners.add(listener);
    }

    void notifyListeners(boolean foreground) {
        for (ForegroundListener listener : listeners) {
            if (foreground) {
                listener.onForeground();
            } else {
                listener.onBackground();
            }
        }
    }
}
