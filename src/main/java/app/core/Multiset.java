/*
 * Declares a collection that counts how often each element occurs, with counted add and remove,
 * two setCount forms and views of the distinct elements and of element-count entries.
 */
package app.core;

import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

import javax.annotation.Nullable;

public interface Multiset<E> extends Collection<E> {
    interface Entry<E> {
        int getCount();

        E getElement();

        String toString();
    }

    boolean add(E e);

    int add(@Nullable E e, int occurrences);

    boolean contains(@Nullable Object obj);

    boolean containsAll(Collection<?> collection);

    int count(@Nullable Object obj);

    Set<E> elementSet();

    /**
     * entrySet and both setCount forms declare Throwable, so callers must catch or rethrow it.
     */
    Set<Entry<E>> entrySet() throws Throwable;

    boolean equals(@Nullable Object obj);

    int hashCode();

    Iterator<E> iterator();

    int remove(@Nullable Object obj, int occurrences);

    boolean remove(@Nullable Object obj);

    int setCount(E e, int count) throws Throwable;

    boolean setCount(E e, int oldCount, int newCount) throws Throwable;
}
