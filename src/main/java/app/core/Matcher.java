/*
 * Predicate over a value that may be null, which also redeclares equals.
 */
package app.core;

import javax.annotation.Nullable;

public interface Matcher<T> {
    boolean apply(@Nullable T t);

    @Override
    boolean equals(@Nullable Object obj);
}
