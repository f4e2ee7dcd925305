package app.core;

/**
 * IntEnum under the name the net.integration enums use.
 */
public interface IntCode extends IntEnum {
}
