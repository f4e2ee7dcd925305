/*
 * Connects a SwipeRefreshLayout and a RecyclerView to a LoadListener that supplies the first load,
 * pull-to-refresh and paging. bind must run before init, loadMore or the refreshing methods, since
 * they all use refreshLayout, which stays null after the no-argument constructor. Each scroll
 * event measures the visible range and calls loadMore when the list nears its end. The status
 * value gates the listener calls: loading blocks both refresh and load-more, and noMore blocks
 * load-more. Status changes only through setStatus, so the caller has to report loading and
 * finished states itself.
 */
package com.liulishuo.tydus.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

import app.core.Logger;

public class RecyclerViewManager {
    private RecyclerView mRecyclerView;
    private SwipeRefreshLayout refreshLayout;
    private LoadListener listener;
    private RecyclerView.OnScrollListener scrollListener;

    private int lastVisiblePosition;
    private int firstVisiblePosition;
    private int visibleItemCount = 0;
    private int totalItemCount = 0;
    private int page = 1;
    private int total = 0;

    private boolean loadMoreEnabled = true;

    private Status status = Status.normal;

    /**
     * Detected and cached on the first scroll that has load-more enabled; it is never re-detected,
     * so swapping the layout manager later keeps the old type. It is protected, which lets a
     * subclass preset it and skip detection.
     */
    protected LAYOUT_MANAGER_TYPE layoutManagerType;


    public RecyclerViewManager() {
    }

    public RecyclerViewManager(SwipeRefreshLayout refreshLayout, RecyclerView mRecyclerView) {
        bind(refreshLayout, mRecyclerView);
    }

    public void bind(SwipeRefreshLayout refreshLayout, RecyclerView mRecyclerView) {
        this.refreshLayout = refreshLayout;
        this.mRecyclerView = mRecyclerView;

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull gesture is ignored while a load is running, so the refresh and load-more
                // requests never overlap.
                if (listener != null && status != Status.loading) {
                    listener.onRefresh2();
                }
            }
        });

        // setOnScrollListener replaces any scroll listener set on the view earlier.
        mRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            // Allocated once, sized to the span count of the first staggered layout seen, and
            // reused by both the last-position and first-position queries.
            private int[] spanPositions;

            // Returns the largest span position, or Integer.MIN_VALUE when the array is empty.
            private int findMaxPosition(int[] positions) {
                int pos = Integer.MIN_VALUE;

                for (int position : positions) {
                    if (position > pos) {
                        pos = position;
                    }
                }

                return pos;
            }

            // Skips spans that report -1 (no visible item). For {-1, 4, 7} it returns 4, and when
            // every entry is -1 it returns Integer.MAX_VALUE.
            private int findMinPosition(int[] positions) {
                int pos = Integer.MAX_VALUE;

                for (int position : positions) {
                    if (position != -1 && position < pos) {
                        pos = position;
                    }
                }

                return pos;
            }

            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                super.onScrolled(rv, dx, dy);

                if (scrollListener != null) {
                    scrollListener.onScrolled(rv, dx, dy);
                }

                Logger.d(this, "dy = %d", dy);

                if (loadMoreEnabled) {
                    RecyclerView.LayoutManager lm = rv.getLayoutManager();
                    visibleItemCount = lm.getChildCount();
                    totalItemCount = lm.getItemCount();

                    // GridLayoutManager is tested before LinearLayoutManager because it is a
                    // subclass of it. Any other manager type throws a RuntimeException on the
                    // first scroll.
                    if (layoutManagerType == null) {
                        if (lm instanceof GridLayoutManager) {
                            layoutManagerType = LAYOUT_MANAGER_TYPE.GRID;
                        } else if (lm instanceof LinearLayoutManager) {
                            layoutManagerType = LAYOUT_MANAGER_TYPE.LINEAR;
                        } else if (lm instanceof StaggeredGridLayoutManager) {
                            layoutManagerType = LAYOUT_MANAGER_TYPE.STAGGERED_GRID;
                        } else {
                            throw new RuntimeException(
                                    "Unsupported LayoutManager used. Valid ones are LinearLayoutManager, GridLayoutManager and StaggeredGridLayoutManager");
                        }
                    }

                    switch (layoutManagerType) {
                        case LINEAR:
                        case GRID:
                            lastVisiblePosition = ((LinearLayoutManager) lm).findLastVisibleItemPosition();
                            firstVisiblePosition = ((LinearLayoutManager) lm).findFirstVisibleItemPosition();
                            break;

                        case STAGGERED_GRID:
                            StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) lm;
                            if (spanPositions == null) {
                                spanPositions = new int[staggeredGridLayoutManager.getSpanCount()];
                            }
                            staggeredGridLayoutManager.findLastVisibleItemPositions(spanPositions);
                            lastVisiblePosition = findMaxPosition(spanPositions);

                            staggeredGridLayoutManager.findFirstVisibleItemPositions(spanPositions);
                            firstVisiblePosition = findMinPosition(spanPositions);
                            break;
                    }

                    // Fires when the first visible index has reached the count of items not on
                    // screen. For example, with 20 items, 5 attached children and a first visible
                    // index of 15, 20 - 5 = 15 <= 15, so loadMore runs. The check repeats on every
                    // scroll event in either direction, and status is what stops duplicate
                    // requests.
                    if (totalItemCount - visibleItemCount <= firstVisiblePosition) {
                        loadMore();
                    }
                }
            }


        });
    }

    /**
     * Notifies the listener first and then shows the spinner, so the indicator also covers
     * load-more. It does nothing without a listener or while status is loading or noMore.
     */
    public void loadMore() {
        if (listener != null && status != Status.loading && status != Status.noMore) {
            listener.onLoadMore();
            refreshLayout.setRefreshing(true);
        }
    }

    public void setListener(LoadListener listener) {
        this.listener = listener;
    }

    /**
     * Posted to the view's queue, so the spinner and onFirstLoad run on the UI thread after init
     * returns rather than during it. onFirstLoad is called whatever the status is.
     */
    public void init() {
        refreshLayout.post(new Runnable() {
            @Override
            public void run() {
                refreshLayout.setRefreshing(true);
                if (listener != null) {
                    listener.onFirstLoad();
                }
            }
        });
    }

    /**
     * stopRefreshing, cancelRefreshing and hideRefreshing all just hide the spinner; none of them
     * touches status or page.
     */
    public void stopRefreshing() {
        refreshLayout.setRefreshing(false);
    }

    public void cancelRefreshing() {
        refreshLayout.setRefreshing(false);
    }

    public void hideRefreshing() {
        refreshLayout.setRefreshing(false);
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

    /**
     * loading blocks both refresh and load-more, noMore blocks only load-more, and normal and
     * retry block nothing.
     */
    public enum Status {
        normal, loading, retry, noMore
    }

    public enum LAYOUT_MANAGER_TYPE {
        LINEAR,
        GRID,
        STAGGERED_GRID
    }

    /**
     * onRefresh2 comes from the pull gesture, onLoadMore from scrolling near the end or from a
     * direct loadMore call, and onFirstLoad from init.
     */
    public interface LoadListener {
        public void onRefresh2();

        public void onLoadMore();

        public void onFirstLoad();
    }
}
