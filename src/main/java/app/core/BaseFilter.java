package app.core;

/**
 * A listener on the EventBus. Listeners of one event are asked in falling priority; one that
 * returns true from test consumes the event.
 */
public abstract class BaseFilter {
    private final int priority;

    public BaseFilter(int priority) {
        this.priority = priority;
    }

    public int getPriority() {
        return priority;
    }

    public abstract boolean test(Item item);
}
