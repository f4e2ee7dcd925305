/*
 * Base fragment for a pull-to-refresh paged list, where subclasses supply the adapter and a
 * loadPage call that delivers one page to an RxJava Subscriber. onCreateView wraps a RecyclerView
 * in a SwipeRefreshLayout and hands both to a RecyclerViewManager. The manager's listener
 * callbacks for first load, refresh and load-more each request a page. Page 1 results replace the
 * adapter's items and later pages are appended, while the manager records the current page, the
 * total and a status of loading, normal, noMore or retry. The pendingInit flag chooses between
 * initManager and onLazyInit when the activity is created.
 */
package app.core;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.liulishuo.frame.api.TmodelPage;
import com.liulishuo.tydus.ui.fragment.RecyclerViewManager;

import rx.Subscriber;

public abstract class PagedListFragment<T, PAGE_MODE extends TmodelPage<T>> extends
        BaseFragment {
    protected BaseListAdapter adapter;
    protected RecyclerViewManager recyclerViewManager;

    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView mRecyclerView;
    private boolean pendingInit = false;

    abstract protected BaseListAdapter<T, ? extends RecyclerView.ViewHolder> createAdapter();

    /**
     * Implementations start a request for the given page, numbered from 1, and deliver its result
     * to s; the subscriber then updates the adapter and the manager.
     */
    abstract protected void loadPage(int currentPage, Subscriber<PAGE_MODE> s);

    protected void replaceItems(PAGE_MODE page) {
        // An empty page sets noMore, and a null item list counts as normal. The adapter is cleared
        // in both cases, so a refresh that returns no items empties the list.
        if (page.getItems() != null && page.getItems().size() == 0) {
            recyclerViewManager.setStatus(RecyclerViewManager.Status.noMore);
        } else {
            recyclerViewManager.setStatus(RecyclerViewManager.Status.normal);
        }
        adapter.clear();
        adapter.addItems(page.getItems());
        adapter.notifyDataSetChanged();
    }

    protected void appendItems(PAGE_MODE page) {
        // Unlike replaceItems, an empty page adds nothing, and only non-empty pages are appended
        // to the items the adapter already holds.
        if (page.getItems() != null && page.getItems().size() == 0) {
            recyclerViewManager.setStatus(RecyclerViewManager.Status.noMore);
        } else {
            recyclerViewManager.setStatus(RecyclerViewManager.Status.normal);
            adapter.addItems(page.getItems());
        }
        adapter.notifyDataSetChanged();
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adapter = createAdapter();
        // This manager has no views yet. onCreateView, which Android calls before
        // onActivityCreated, replaces it with one bound to the refresh layout and the list.
        recyclerViewManager = new RecyclerViewManager();
        pendingInit = true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        adapter = null;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // pendingInit is true only for the first view after onCreate, so initManager runs once per
        // fragment instance. A view rebuilt later without a new onCreate gets onLazyInit instead.
        if (pendingInit) {
            initManager();
        } else {
            onLazyInit();
        }
        pendingInit = false;
    }

    protected void initManager() {
        recyclerViewManager.init();
    }

    protected void onLazyInit() {
        // do nothing.
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // detach the recycler view from the refresh layout
        if (swipeRefreshLayout != null && mRecyclerView != null) {
            swipeRefreshLayout.removeView(mRecyclerView);
        }
        // Dropping the view references lets onCreateView build fresh ones. The adapter and its
        // items live until onDestroy, so a rebuilt view is given the same list.
        swipeRefreshLayout = null;
        mRecyclerView = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(getLayoutId(), container, false);
        swipeRefreshLayout = (SwipeRefreshLayout) v.findViewById(getSwipeRefreshId());
        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(ResourceIds.ColorRes.fc_theme));
        mRecyclerView = createRecyclerView();
        // The list is created in code and made the refresh layout's child so that pull-to-refresh
        // wraps it; subclasses can override createRecyclerView to supply their own.
        swipeRefreshLayout.addView(mRecyclerView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        mRecyclerView.setAdapter(adapter);
        recyclerViewManager = new RecyclerViewManager(swipeRefreshLayout, mRecyclerView);
        // The three callbacks differ only in the page they request, whether they replace or append
        // items, and how they end the indicator: cancelRefreshing, stopRefreshing or
        // hideRefreshing. Each one reads the recyclerViewManager field when its result arrives.
        recyclerViewManager.setListener(new RecyclerViewManager.LoadListener() {
            @Override
            public void onRefresh2() {
                loadPage(1, new SimpleSubscriber<PAGE_MODE>() {
                    @Override
                    public void onNext(PAGE_MODE result) {
                        super.onNext(result);
                        replaceItems(result);
                        // Page and total are taken from the result rather than the request, so the
                        // next load-more continues from the page actually returned.
                        recyclerViewManager.setPage(result.getCurrentPage());
                        recyclerViewManager.setTotal(result.getTotal());
                        recyclerViewManager.cancelRefreshing();
                    }

                    @Override
                    public void onStart() {
                        super.onStart();
                        recyclerViewManager.setStatus(RecyclerViewManager.Status.loading);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // On failure the adapter is left untouched, so the items already shown
                        // stay visible.
                        recyclerViewManager.setStatus(RecyclerViewManager.Status.retry);
                        recyclerViewManager.cancelRefreshing();
                    }
                });
            }

            @Override
            public void onLoadMore() {
                // The next page follows the last page stored by the manager: for example, after
                // page 3 has arrived, load-more requests page 4.
                int currentPage = recyclerViewManager.getPage() + 1;
                loadPage(currentPage, new SimpleSubscriber<PAGE_MODE>() {
                    @Override
                    public void onNext(PAGE_MODE result) {
                        super.onNext(result);
                        appendItems(result);
                        recyclerViewManager.setPage(result.getCurrentPage());
                        recyclerViewManager.setTotal(result.getTotal());
                        recyclerViewManager.stopRefreshing();
                    }

                    @Override
                    public void onStart() {
                        super.onStart();
                        recyclerViewManager.setStatus(RecyclerViewManager.Status.loading);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        recyclerViewManager.setStatus(RecyclerViewManager.Status.retry);
                        recyclerViewManager.stopRefreshing();
                    }
                });

            }

            @Override
            public void onFirstLoad() {
                // This makes the same page-1 request as onRefresh2 but ends with hideRefreshing
                // instead of cancelRefreshing.
                loadPage(1, new SimpleSubscriber<PAGE_MODE>() {
                    @Override
                    public void onNext(PAGE_MODE result) {
                        super.onNext(result);
                        replaceItems(result);
                        recyclerViewManager.setPage(result.getCurrentPage());
                        recyclerViewManager.setTotal(result.getTotal());
                        recyclerViewManager.hideRefreshing();
                    }

                    @Override
                    public void onStart() {
                        super.onStart();
                        recyclerViewManager.setStatus(RecyclerViewManager.Status.loading);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        recyclerViewManager.setStatus(RecyclerViewManager.Status.retry);
                        recyclerViewManager.hideRefreshing();
                    }
                });

            }
        });
        return v;
    }

    private int getLayoutId() {
        return ResourceIds.LayoutRes.swipe_list_fragment;
    }

    private int getSwipeRefreshId() {
        return ResourceIds.IdRes.swipeRefreshLayout;
    }

    protected RecyclerView createRecyclerView() {
        return new RecyclerView(getActivity());
    }
}
