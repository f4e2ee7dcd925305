/*
 * Shows avatars of users whose audio is on in a live session as child views of this layout.
 * Speakers are kept ahead of other members, and each group is capped at its own limit.
 * setGenseeSystem binds once: it subscribes to audio-change events on the main thread and seeds
 * the layout from online default speakers. Each event goes to updateSlot, which either adds the
 * user, or drops their view and pulls in a replacement of the same kind. addSpeaker and
 * createSpeakerView then inflate the view, place it and start its avatar load, while the two maps
 * mirror the child views and are what getMemberSpeakers reports.
 */
package com.liulishuo.tydus.live.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.gensee.routine.UserInfo;
import com.liulishuo.tydus.live.livefactory.GenseeSystem;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import o.LiveR;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

public class InteractSpeakerQueueSuit extends LinearLayout {
    private GenseeSystem genseeSystem;
    private CompositeSubscription subscriptions;

    /**
     * Caps on how many member and speaker views updateSlot lets in; both start at 3.
     */
    private int maxMemberCount = 3;
    private int maxSpeakerCount = 3;
    /**
     * Maps a user id to the child view showing that user; insertion order is kept, so
     * getMemberSpeakers lists users in the order they were added.
     */
    private LinkedHashMap<Long, View> speakerViews = new LinkedHashMap<>();
    private LinkedHashMap<Long, View> memberViews = new LinkedHashMap<>();

    public InteractSpeakerQueueSuit(Context context) {
        super(context);
    }

    public InteractSpeakerQueueSuit(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setGenseeSystem(GenseeSystem genseeSystem, CompositeSubscription subscriptions, List<Long> defaultSpeakers) {
        // Only the first call binds; later calls return without subscribing again or re-adding the
        // defaults.
        if (this.genseeSystem != null) return;
        this.genseeSystem = genseeSystem;
        this.subscriptions = subscriptions;
        Subscription subscription = this.genseeSystem.getEvents().userAudioChanged().observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
            @Override
            public void call(Long userId) {
                UserInfo userInfo = InteractSpeakerQueueSuit.this.genseeSystem.getUserManager().getUserInfoMap().get(userId);
                boolean isSpeaker = InteractSpeakerQueueSuit.this.genseeSystem.getUserManager().isSpeaker(userId);
                // When the user is no longer in the info map, wasSpeaker decides the group, so a
                // departed speaker's view is still looked up in the speaker map.
                if (userInfo == null) {
                    isSpeaker = InteractSpeakerQueueSuit.this.genseeSystem.getUserManager().wasSpeaker(userId);
                }
                if (isSpeaker) {
                    updateSlot(userId, speakerViews, maxSpeakerCount, isSpeaker);
                } else {
                    updateSlot(userId, memberViews, maxMemberCount, isSpeaker);
                }

            }
        });
        // The subscription is owned by the caller's composite, so unsubscribing that composite
        // stops these updates.
        subscriptions.add(subscription);


        // Online defaults go straight through addSpeaker, without the slot-size check that
        // updateSlot applies.
        if (defaultSpeakers != null && defaultSpeakers.size() > 0) {
            for (long speakerId : defaultSpeakers) {
                if (genseeSystem.getUserManager().isOnline(speakerId)) {
                    addSpeaker(speakerId);
                }
            }
        }
    }

    private void updateSlot(long userId, LinkedHashMap<Long, View> slot, int maxCount, boolean isSpeaker) {
        // A full slot ignores newcomers but still handles users it already shows, so their views
        // can be removed.
        if (slot.size() >= maxCount && !slot.containsKey(userId)) return;
        long oldUserId = 0;
        UserInfo userInfo = genseeSystem.getUserManager().getUserInfoMap().get(userId);
        if (userInfo != null) {
            // A user already shown whose audio is still open needs no change.
            if (slot.containsKey(userId)) {
                if (userInfo.IsAudioOpen()) {
                    return;
                }
            }
        }

        // Reaching here with audio open means the user is not yet in the slot, so they are added;
        // otherwise (audio closed or user gone) their view is removed and a replacement is
        // searched for.
        if (userInfo != null && (userInfo.IsAudioOpen())) {
            oldUserId = userId;
        } else {
            View childView = slot.get(userId);
            if (childView != null) {
                this.removeView(childView);
                slot.remove(userId);
            }
            if (slot.size() < maxCount) {
                // The scan keeps the last matching id that is not already shown and is of the same
                // speaker kind; audio state is not checked. For example, if ids 5, 7 and 9 are all
                // eligible members, 9 is added.
                for (long newUserId : this.genseeSystem.getUserManager().getUserIds()) {
                    if (newUserId != userId && !slot.containsKey(newUserId)) {
                        if (isSpeaker == genseeSystem.getUserManager().isSpeaker(newUserId)) {
                            oldUserId = newUserId;
                        }
                    }
                }
            }

        }
        // Zero doubles as "no choice", so ids of zero or below are never added.
        if (oldUserId > 0) {
            addSpeaker(oldUserId);
        }

    }

    public ArrayList<Long> getMemberSpeakers() {
        ArrayList<Long> list = new ArrayList<>();
        // Speakers come first, then members, each in insertion order.
        list.addAll(speakerViews.keySet());
        list.addAll(memberViews.keySet());
        return list;
    }

    private void addSpeaker(long speakerId) {
        // The group is chosen again from isSpeaker, so speakers go to speakerViews and everyone
        // else to memberViews.
        if (genseeSystem.getUserManager().isSpeaker(speakerId)) {
            // Inserting at the current speaker count keeps speaker views together at the front:
            // with two speakers shown, the third goes to index 2, ahead of member views, which are
            // appended at the end.
            View speaker = createSpeakerView(speakerId, speakerViews.size());
            speakerViews.put(speakerId, speaker);
        } else {
            View member = createSpeakerView(speakerId, -1);
            memberViews.put(speakerId, member);
        }
    }

    private View createSpeakerView(long userId, int index) {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View speaker = inflater.inflate(LiveR.layout.live_interact_speaker_item, null, false);
        if (index >= 0) {
            this.addView(speaker, index);
        } else {
            this.addView(speaker);
        }
        speaker.setTag(userId);
        ImageView avatar = (ImageView) speaker.findViewById(LiveR.id.avatar_image);
        // The avatar load is tied to the same composite subscription as the event stream.
        genseeSystem.getUserManager().loadAvatar(userId, avatar, subscriptions);
        return speaker;
    }

}
