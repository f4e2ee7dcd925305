package app.core;

import android.text.TextUtils;
import android.widget.ImageView;

import com.gensee.routine.UserInfo;
import com.liulishuo.tydus.R;
import com.liulishuo.tydus.function.live.api.ApiService;
import com.liulishuo.tydus.net.model.classgroup.Member;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Who is in the live room: the local user, the online users by client id in joining order, the
 * ids with open audio, the ids with a raised hand, the hosts and panelists, and the class's
 * members (teachers and classmates from the server) by login.
 */
public class UserRoster {
    private UserInfo self;
    private final Map<Long, UserInfo> users = new LinkedHashMap<>();
    private final List<Long> audioIds = new ArrayList<>();
    private final List<Long> handIds = new ArrayList<>();
    private final Map<Long, UserInfo> hostIds = new LinkedHashMap<>();
    // Filled from the io thread while the views read it.
    private final Map<Long, Member> memberMap = new ConcurrentHashMap<>();

    public UserInfo getSelf() {
        return self;
    }

    public void setSelf(UserInfo self) {
        this.self = self;
    }

    public Map<Long, UserInfo> getUsers() {
        return users;
    }

    public List<Long> getAudioIds() {
        return audioIds;
    }

    public List<Long> getHandIds() {
        return handIds;
    }

    public Map<Long, UserInfo> getHostIds() {
        return hostIds;
    }

    public Map<Long, Member> getMemberMap() {
        return memberMap;
    }

    public boolean isOnline(long userId) {
        return users.containsKey(userId);
    }

    /**
     * Hosts and panelists speak to the class; the other users with open audio are listeners on
     * the mic.
     */
    public boolean isSpeaking(long userId) {
        UserInfo user = users.get(userId);
        return user != null && (user.IsHost() || user.IsPanelist());
    }

    public boolean isHost(long userId) {
        return hostIds.containsKey(userId);
    }

    public boolean isListener(long userId) {
        return audioIds.contains(userId);
    }

    /**
     * The teacher of the class (member type 4).
     */
    public boolean isModerator(long userId) {
        Member member = memberMap.get(userId);
        return member != null && member.getType() == 4;
    }

    /**
     * A foreign teacher of the class (member type 3).
     */
    public boolean isSpeaker(long userId) {
        Member member = memberMap.get(userId);
        return member != null && member.getType() == 3;
    }

    /**
     * Shows the member's avatar; a user not among the known members is looked up by login and
     * kept.
     */
    public void loadAvatar(final long userId, final ImageView view, CompositeSubscription subscriptions) {
        Member member = memberMap.get(userId);
        if (member != null) {
            showAvatar(view, member);
            return;
        }
        view.setImageResource(R.drawable.icon_user_32dp);
        subscriptions.add(AppSession.getInstance().getApiClient().create(ApiService.class, true)
                .getMemberObservable(userId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<Member>() {
                    @Override
                    public void onNext(Member found) {
                        memberMap.put(userId, found);
                        showAvatar(view, found);
                    }
                }));
    }

    private void showAvatar(ImageView view, Member member) {
        if (TextUtils.isEmpty(member.getAvatar())) {
            view.setImageResource(R.drawable.icon_user_32dp);
        } else {
            ImageLoader.display(view, member.getAvatar(), R.drawable.icon_user_32dp);
        }
    }
}
