package app.core;

/**
 * A name and a value, both strings: an analytics parameter, and a plain pair wherever the code
 * needs one.
 */
public class EventParam {
    private final String name;
    private final String value;

    public EventParam(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
