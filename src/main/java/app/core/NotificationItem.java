package app.core;

/**
 * A push message for an open MainActivity, posted on the EventBus as "NotificationEvent".
 */
public class NotificationItem extends Item {
    private String message;

    public NotificationItem() {
        super("NotificationEvent");
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
