package app.core;

import android.content.Context;

import com.squareup.picasso.Picasso;

import java.util.HashMap;

/**
 * Maintains the references tied to a Context and handles all the context related
 * resources.
 */
public class PicassoTargetManager implements SessionProvider {

    private HashMap<String, MarkerInterface> targets;

    public PicassoTargetManager() {
        targets = new HashMap<String, MarkerInterface>();
    }

    public static PicassoTargetManager getInstance() {
        return InstanceHolder.instance;
    }

    @Override
    public MarkerInterface getTarget(Context context) {
        // Targets are keyed by the Context's toString(), so each distinct Context string maps to
        // exactly one target.
        String key = context.toString();
        MarkerInterface target = targets.get(key);
        if (target == null) {
            Logger.debug(this, "[dz get Target is null and create a new one." + "key : %s", key);
            // Targets are created lazily, on first request for a given Context.
            target = new ContextTarget(key);
            targets.put(key, target);
        }
        return target;
    }

    /**
     * Resumes the target of the given {@link Context} and pauses all the
     * other targets.
     * 
     * @param context The context handling the targets.
     */
    public void onResume(Context context) {
        String key = context.toString();
        // Every stored value is a ContextTarget, because getTarget is the only place that adds
        // entries, so this cast holds.
        for (MarkerInterface target : targets.values()) {
            if (((ContextTarget) target).getKey().equals(key)) {
                Logger.debug(this, "resume target : %s", key);
                // Only the calling Context's target keeps loading; requests tagged with every
                // other target are paused until that Context resumes.
                Picasso.with(context).resumeTag(target);
            } else {
                Logger.debug(this, "pause target : %s", key);
                Picasso.with(context).pauseTag(target);
            }
        }
    }

    /**
     * Cancels the requests of the target of the given {@link Context} and
     * drops the reference to that target.
     * 
     * @param context The context handling the targets.
     */
    public void destroy(Context context) {
        String key = context.toString();
        MarkerInterface target = targets.get(key);
        if (target != null) {
            Logger.debug(this, "destroy target : %s", key);
            // Cancel before dropping the entry so pending requests tagged with this target stop; a
            // later getTarget then creates a fresh target.
            Picasso.with(context).cancelTag(target);
            targets.remove(key);
        }
    }

    /**
     * The instance is built when this holder class is first initialised, which the JVM does once
     * and thread-safely.
     */
    public static class InstanceHolder {
        private static PicassoTargetManager instance = new PicassoTargetManager();
    }

    static class ContextTarget implements MarkerInterface {

        private String key;

        public ContextTarget(String key) {
            this.key = key;
        }

        public String getKey() {
            return key;
        }
    }

}
