/*
 * Shows the live session's member list in a RecyclerView, with hosts and panelists first. The list
 * is rebuilt only when needsRefresh is set, which happens at start and on each value from the view
 * state's page stream. A value below pageSize while the fragment is visible rebuilds at once;
 * otherwise the rebuild waits until the fragment becomes visible.
 */
package app.core;

import com.liulishuo.tydus.R;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.gensee.routine.UserInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 直播成员列表
 */
public class OnlineMemberFragment extends BaseLiveFragment {
    private final String TAG = "OnlineFragment";
    /**
     * Only stream values below this, 20, trigger an immediate rebuild.
     */
    private final int pageSize = 20;
    private RecyclerView mRecyclerView;
    private OnlineUserAdapter adapter;
    /**
     * Starts true so the first refreshList in onLoadData always builds the list.
     */
    private boolean needsRefresh = true;

    public static OnlineMemberFragment newInstance() {
        return new OnlineMemberFragment();
    }

    @Override
    protected View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.live_online, container, false);
        initViews(root);
        return root;
    }

    private void initViews(View root) {
        mRecyclerView = (RecyclerView) root.findViewById(R.id.member_recycler);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    @Override
    protected void onLoadData() {
        adapter = new OnlineUserAdapter(context);
        mRecyclerView.setAdapter(adapter);
        // The adapter gets the roster's member map once here; each refresh hands it the user list
        // separately.
        adapter.setMemberMap(liveHost.getLiveSystem().getRoster().getMemberMap());
        addSubscription( liveHost.getLiveSystem().getViewState().getPage()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer onlineNum) {
                        // Set even when nothing is rebuilt now, so the next time the fragment
                        // becomes visible the change is picked up.
                        needsRefresh = true;
                        // 免得重复刷新
                        if (getUserVisibleHint() && onlineNum < pageSize) {
                            refreshList();
                        }
                    }
                }));
        refreshList();
    }

    @Override
    protected void onVisibilityChanged(boolean isVisibleToUser) {
        // refreshList still does nothing unless the flag is set, so repeated visibility changes
        // without new data do not rebuild.
        if (isVisibleToUser && isViewReady()) {
            refreshList();
        }
    }

    private void refreshList() {
        if (needsRefresh) {
            // Avatars are hidden in a large room.
            adapter.setShowAvatar(!liveHost.isLargeRoom());
            // The users are copied into a new list so sorting leaves the roster's map alone.
            ArrayList<UserInfo> users = new ArrayList<>(liveHost.getLiveSystem().getRoster().getUsers().values());
            // Nulls sort last and hosts or panelists first. Between two of those, isModerator
            // decides. All other pairs compare equal, and Collections.sort is stable, so they keep
            // the order of the user map.
            Collections.sort(users, new Comparator<UserInfo>() {
                @Override
                public int compare(UserInfo lhs, UserInfo rhs) {
                    if (lhs == null) {
                        return rhs == null ? 0 : 1;
                    }
                    if (rhs == null) {
                        return -1;
                    }
                    boolean leftPanelistOrHost = lhs.IsHost() || lhs.IsPanelist();
                    boolean rightPanelistOrHost = rhs.IsHost() || rhs.IsPanelist();
                    if (leftPanelistOrHost && rightPanelistOrHost) {
                        leftPanelistOrHost = liveHost.getLiveSystem().getRoster().isModerator(lhs.getId());
                        rightPanelistOrHost = liveHost.getLiveSystem().getRoster().isModerator(rhs.getId());
                    }
                    // true sorts ahead of false, and equal flags compare as 0.
                    return leftPanelistOrHost == rightPanelistOrHost ? 0 : leftPanelistOrHost ? -1 : 1;
                }
            });
            adapter.setUsers(users);
            // Cleared only after the adapter has the new list.
            needsRefresh = false;
        }
    }
}
