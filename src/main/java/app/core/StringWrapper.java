/*
 * Because the constructor is private, instances come only from of(), which hands the value to
 * ValueWrapper.
 */
package app.core;

/**
 * Wraps a java.lang.String value.
 */
final class StringWrapper extends ValueWrapper<String> {

    private StringWrapper(String value) {
        super(value);
    }

    static StringWrapper of(String value) {
        return new StringWrapper(value);
    }

}
