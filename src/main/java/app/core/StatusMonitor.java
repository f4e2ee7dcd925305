package app.core;

/**
 * The app's foreground state as ready (foreground) and idle (background).
 */
public class StatusMonitor {

    public interface Listener {
        void onIdle();

        void onReady();
    }

    private static final StatusMonitor instance = new StatusMonitor();

    public static StatusMonitor getInstance() {
        return instance;
    }

    public void register(final Listener listener) {
        ForegroundMonitor.getInstance().addListener(new ForegroundMonitor.ForegroundListener() {
            @Override
            public void onForeground() {
                listener.onReady();
            }

            @Override
            public void onBackground() {
                listener.onIdle();
            }
        });
    }
}
