package app.core;

/**
 * An event on the EventBus; its id is the name listeners register for.
 */
public class Item {
    private final String id;

    public Item(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
