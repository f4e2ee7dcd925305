/*
 * An interface with no members; EMPTY is a shared anonymous instance.
 */
package app.core;

public interface Placeholder {
    static Placeholder EMPTY = new Placeholder() {
    };
}
