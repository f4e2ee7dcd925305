/*
 * Shows a live class's announcements in a RecyclerView backed by AnnouncementAdapter and lets the
 * user pull to refresh them. onLoadData builds the adapter and fills it from
 * AnnouncementRepository's lookup by the host's class id. A swipe calls refreshAnnouncements,
 * which fetches through the repository and handles results on the main thread. The announcement
 * field is shared by both paths and is passed back into each fetch.
 */
package app.core;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.liulishuo.tydus.net.model.live.Announcement;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

public class AnnouncementFragment extends BaseLiveFragment {

    private RecyclerView mRecyclerView;
    private SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Latest announcement for the class; it is null when the lookup found nothing, and it is
     * handed to fetchAnnouncements as the previous value.
     */
    private Announcement announcement;
    private AnnouncementAdapter adapter;

    private final String TAG = "AnnouncementFragment";

    public static AnnouncementFragment newInstance() {
        return new AnnouncementFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(ResourceIds.LayoutRes.live_announcement, container, false);
        // onLoadData and refreshAnnouncements use the view fields that are bound here.
        initViews(v);
        return v;
    }

    @Override
    protected void onLoadData() {
        // Each load creates a new adapter and replaces any earlier one; the refresh callbacks
        // write into whichever adapter is current, so a swipe relies on onLoadData having run.
        adapter = new AnnouncementAdapter(context);
        mRecyclerView.setAdapter(adapter);
        announcement = AnnouncementRepository.getInstance().findByClassId(liveHost.getClassId());
        // With no stored entry the list stays empty until a refresh delivers one.
        if (announcement != null)
            adapter.setAnnouncements(announcement.getAnnouncements());
    }

    private void initViews(View v) {
        mRecyclerView = (RecyclerView) v.findViewById(ResourceIds.IdRes.ann_recycler);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Tells RecyclerView that changes to its items do not change its own size, so it need not
        // re-measure itself on each update.
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());

        swipeRefreshLayout = (SwipeRefreshLayout) v.findViewById(ResourceIds.IdRes.swipe);
        swipeRefreshLayout.setColorSchemeColors(ThemeHelper.primaryColor(context), ThemeHelper.accentColor(context));
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshAnnouncements();
            }
        });
    }

    private void refreshAnnouncements() {
        // The spinner is cleared again either in onAnnouncement or in onError.
        swipeRefreshLayout.setRefreshing(true);
        // observeOn moves the callbacks to the main thread, since they update the adapter and the
        // refresh layout.
        addSubscription(AnnouncementRepository.getInstance().fetchAnnouncements(announcement, liveHost.getClassId())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Announcement>() {
                    @Override
                    public void onNext(Announcement a) {
                        onAnnouncement(a);
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the previous announcement and list are left unchanged.
                        swipeRefreshLayout.setRefreshing(false);
                    }

                    public void onAnnouncement(Announcement a) {
                        announcement = a;
                        // A null emission keeps the shown list but still sets the stored
                        // announcement to null, so the next fetch receives null as its previous
                        // value.
                        if (announcement != null)
                            adapter.setAnnouncements(announcement.getAnnouncements());
                        swipeRefreshLayout.setRefreshing(false);
                    }
                }));
    }
}
