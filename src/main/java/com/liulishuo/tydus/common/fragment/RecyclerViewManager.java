/*
 * Connects a SwipeRefreshLayout and a RecyclerView to a PageListener for paged lists. A pull
 * gesture calls refresh. Scrolling near the end of the list calls loadMore, which also shows the
 * refresh spinner. The manager never changes status itself. Callers must call setStatus with
 * loading or noMore to stop repeated requests, and must hide the spinner themselves. bind has to
 * run before init, loadMore or the spinner methods, because they all use the bound
 * SwipeRefreshLayout. page is only stored here and handed back to the caller.
 */
package com.liulishuo.tydus.common.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Log;

public class RecyclerViewManager {
    private static final String TAG = "recyclerViewManager";

    private RecyclerView.OnScrollListener scrollListener;

    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView mRecyclerView;
    /**
     * Left null until the first scroll with load-more enabled. It is then detected from the layout
     * manager and kept, so it is not detected again later.
     */
    protected LAYOUT_MANAGER_TYPE layoutManagerType;

    /**
     * Both visible positions are recomputed on every scroll while loadMoreEnabled is true.
     */
    private int lastVisiblePosition;
    private int firstVisiblePosition;

    private PageListener listener;

    /**
     * These hold the laid-out child count and the adapter item count from the latest scroll.
     */
    private int childCount = 0, itemCount = 0;
    private int page = 1;
    private int total = 0;
    /**
     * Set only through setStatus. It gates refresh while loading, and gates loadMore while loading
     * or after noMore.
     */
    private Status status = Status.normal;
    private boolean loadMoreEnabled = true;

    public enum LAYOUT_MANAGER_TYPE {
        LINEAR,
        GRID,
        STAGGERED_GRID
    }

    public enum Status {
        normal, loading, retry, noMore
    }

    public RecyclerViewManager() {
    }

    public RecyclerViewManager(SwipeRefreshLayout swipeRefreshLayout, RecyclerView recyclerView) {
        bind(swipeRefreshLayout, recyclerView);
    }

    public void bind(SwipeRefreshLayout swipeRefreshLayout, RecyclerView recyclerView) {
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.mRecyclerView = recyclerView;
        this.swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull while status is loading does nothing, so a second refresh cannot overlap
                // a load that is still running.
                if (listener != null && status != Status.loading) listener.refresh();
            }
        });
        // Setting this listener replaces any earlier one on the RecyclerView. Each scroll is still
        // forwarded to scrollListener when that field is non-null.
        mRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {

            // This buffer has one slot per span. It is allocated on the first staggered scroll and
            // reused for both the last and the first position queries.
            private int[] lastPositions;

            // Returns the furthest last-visible position across spans, for example {5, 7, 6} gives
            // 7.
            private int maxOf(int[] array) {
                int max = Integer.MIN_VALUE;
                for (int value : array) max = Math.max(max, value);
                return max;
            }

            // Ignores spans that report NO_POSITION, for example {-1, 3, 2} gives 2. If every span
            // is NO_POSITION the result is Integer.MAX_VALUE.
            private int minValidOf(int[] array) {
                int min = Integer.MAX_VALUE;
                for (int value : array) if (value != RecyclerView.NO_POSITION) min = Math.min(min, value);
                return min;
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (scrollListener != null) scrollListener.onScrolled(recyclerView, dx, dy);

                Log.d(TAG, String.format("dy = %d", dy));

                if (loadMoreEnabled) {
                    RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
                    childCount = lm.getChildCount();
                    itemCount = lm.getItemCount();

                    if (null == layoutManagerType) {
                        // GridLayoutManager is tested before LinearLayoutManager because it
                        // subclasses it. In the other order a grid would be classed as LINEAR.
                        if (lm instanceof GridLayoutManager) layoutManagerType = LAYOUT_MANAGER_TYPE.GRID;
                        else if (lm instanceof LinearLayoutManager) layoutManagerType = LAYOUT_MANAGER_TYPE.LINEAR;
                        else if (lm instanceof StaggeredGridLayoutManager) layoutManagerType = LAYOUT_MANAGER_TYPE.STAGGERED_GRID;
                        else throw new RuntimeException("Unsupported LayoutManager used. Valid ones are LinearLayoutManager, GridLayoutManager and StaggeredGridLayoutManager");
                    }

                    switch (layoutManagerType) {
                        case LINEAR:
                        // GRID can share the LINEAR cast because GridLayoutManager extends
                        // LinearLayoutManager.
                        case GRID:
                            lastVisiblePosition = ((LinearLayoutManager) lm).findLastVisibleItemPosition();
                            firstVisiblePosition = ((LinearLayoutManager) lm).findFirstVisibleItemPosition();
                            break;
                        case STAGGERED_GRID:
                            StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) lm;
                            if (lastPositions == null) lastPositions = new int[staggeredGridLayoutManager.getSpanCount()];

                            staggeredGridLayoutManager.findLastVisibleItemPositions(lastPositions);
                            lastVisiblePosition = maxOf(lastPositions);

                            staggeredGridLayoutManager.findFirstVisibleItemPositions(lastPositions);
                            // If every span is NO_POSITION, the result is MAX_VALUE and the test
                            // below always passes.
                            firstVisiblePosition = minValidOf(lastPositions);
                            break;
                    }

                    // Loads more once the first visible position reaches the item count minus the
                    // children on screen. For example, with 20 items and 8 children, loading
                    // starts when the first visible position is 12 or more.
                    if (itemCount - childCount <= firstVisiblePosition) loadMore();
                }
            }
        });
    }

    /**
     * Also callable directly. It does nothing without a listener, or while status is loading or
     * noMore. It leaves the spinner showing until the caller hides it.
     */
    public void loadMore() {
        if (listener != null && status != Status.loading && status != Status.noMore) {
            listener.loadMore();
            swipeRefreshLayout.setRefreshing(true);
        }
    }

    public interface PageListener {
        void refresh();

        void loadMore();

        void firstLoad();
    }

    public void setListener(PageListener listener) {
        this.listener = listener;
    }

    /**
     * Posting to the layout defers the spinner and firstLoad until the view's queue runs them,
     * rather than during the caller's setup. firstLoad is not gated by status.
     */
    public void init() {
        swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeRefreshLayout.setRefreshing(true);
                if (listener != null) listener.firstLoad();
            }
        });
    }

    /**
     * stopRefresh, cancelRefresh and endRefresh all do the same thing: they only hide the spinner.
     */
    public void stopRefresh() {
        swipeRefreshLayout.setRefreshing(false);
    }

    public void cancelRefresh() {
        swipeRefreshLayout.setRefreshing(false);
    }

    public void endRefresh() {
        swipeRefreshLayout.setRefreshing(false);
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setStatus(Status status) {
        this.status = status;
    }
}
