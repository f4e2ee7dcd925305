package app.core;

/**
 * The app's foreground state as active (foreground) and inactive (background).
 */
public class StateMonitor {

    public interface Listener {
        void onInactive();

        void onActive();
    }

    private static final StateMonitor instance = new StateMonitor();

    public static StateMonitor getInstance() {
        return instance;
    }

    public void addListener(final Listener listener) {
        ForegroundMonitor.getInstance().addListener(new ForegroundMonitor.ForegroundListener() {
            @Override
            public void onForeground() {
                listener.onActive();
            }

            @Override
            public void onBackground() {
                listener.onInactive();
            }
        });
    }
}
