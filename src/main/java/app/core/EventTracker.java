package app.core;

import java.util.Map;

/**
 * Sends analytics events with the page's parameters. Activities write the map form as
 * trackEventWithMap, fragments as trackEvent; each form hands on to the other, so both work on
 * either.
 */
public interface EventTracker {
    void trackEvent(String eventName, EventParam... params);

    default void trackEvent(String eventName, Map<String, String> params) {
        trackEventWithMap(eventName, params);
    }

    default void trackEventWithMap(String eventName, Map<String, String> params) {
        trackEvent(eventName, params);
    }
}
