package app.core;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The app's event bus: listeners register under an event id, and post hands an event to the
 * listeners of its id, on the caller's thread.
 */
public class EventBus {
    public static final EventBus instance = new EventBus();

    private final Map<String, List<BaseFilter>> listeners = new HashMap<>();

    public synchronized void register(String id, BaseFilter filter) {
        List<BaseFilter> list = listeners.get(id);
        if (list == null) {
            list = new ArrayList<>();
            listeners.put(id, list);
        }
        if (list.contains(filter)) {
            return;
        }
        int i = 0;
        while (i < list.size() && list.get(i).getPriority() >= filter.getPriority()) {
            i++;
        }
        list.add(i, filter);
    }

    public synchronized void unregister(String id, BaseFilter filter) {
        List<BaseFilter> list = listeners.get(id);
        if (list != null) {
            list.remove(filter);
        }
    }

    public void post(Item item) {
        List<BaseFilter> list;
        synchronized (this) {
            List<BaseFilter> registered = listeners.get(item.getId());
            if (registered == null) {
                return;
            }
            list = new ArrayList<>(registered);
        }
        for (BaseFilter filter : list) {
            if (filter.test(item)) {
                break;
            }
        }
    }
}
