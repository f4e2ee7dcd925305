package app.core;

import android.content.Context;

/**
 * Start-up hook of the class-group plugin (IClassGroupPlugin.initClassGroup): keeps the
 * application context for the module.
 */
public class ClassGroupManager {
    private static ClassGroupManager instance;
    private Context context;

    public static ClassGroupManager getInstance() {
        if (instance == null) {
            instance = new ClassGroupManager();
        }
        return instance;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }
}
