package app.core;

/**
 * The name the notification plugin posts a NotificationItem under.
 */
public class NotificationEvent extends NotificationItem {
}
