package app.core;

/**
 * A result that one thread resolves and another can wait for.
 */
public interface Promise {
    void resolve(Object value);

    BlockingResult<?> toBlocking();
}
