/*
 * Fixes the page type to TmodelPage<T>, so subclasses name only the item type.
 */
package app.core;

import com.liulishuo.frame.api.TmodelPage;

public abstract class SimplePagedListFragment<T> extends PagedListFragment<T,
        TmodelPage<T>> {
}
