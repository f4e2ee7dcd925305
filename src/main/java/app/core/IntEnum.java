package app.core;

/**
 * An enum whose constants stand for fixed ints.
 */
public interface IntEnum {
    int toInt();
}
