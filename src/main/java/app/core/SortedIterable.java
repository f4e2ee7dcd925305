/*
 * An Iterable that also exposes a Comparator over its element type.
 */
package app.core;

import java.util.Comparator;

public interface SortedIterable<T> extends Iterable<T> {
	Comparator<? super T> comparator();
}
