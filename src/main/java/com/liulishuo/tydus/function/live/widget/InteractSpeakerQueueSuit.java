/*
 * Keeps avatar views for users on the microphone in two ordered pools, speakers and queued
 * listeners, which updateSlot caps at three each. setGenseeSystem binds only once. It subscribes
 * to a stream of user ids whose mic state changed and seeds views for the given ids that the
 * roster reports as listeners. Each emission is routed to updateSlot, which keeps, removes or
 * replaces views. addSpeakerView then picks the pool by the roster's speaking state.
 */
package com.liulishuo.tydus.function.live.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.gensee.routine.UserInfo;
import com.liulishuo.tydus.function.live.livefactory.GenseeSystem;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import app.core.ResourceIds;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

/**
 * 连麦人员及排麦队列
 */
public class InteractSpeakerQueueSuit extends LinearLayout {
  private int maxListeners = 3;
  private int maxSpeakers = 3;

  /**
   * Set in setGenseeSystem before any view is created; avatar loads are added to it.
   */
  private CompositeSubscription subscriptions;
  private LinkedHashMap<Long, View> speakerViews = new LinkedHashMap<>();
  private LinkedHashMap<Long, View> queueViews = new LinkedHashMap<>();

  public InteractSpeakerQueueSuit(Context context) {
    super(context);
  }

  public InteractSpeakerQueueSuit(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  private GenseeSystem system;
  public void setGenseeSystem(GenseeSystem system, final CompositeSubscription subscriptions, List<Long> speakerIds) {
    // Later calls are ignored, so the first system and subscriptions stay bound.
    if (this.system != null) return;

    this.system = system;
    this.subscriptions = subscriptions;
    Subscription sub = this.system.getViewState().getSize()
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Action1<Long>() {
          @Override
          public void call(Long uid) {
            onSpeakerChanged(uid);
          }

          public void onSpeakerChanged(Long uid) {
            UserInfo user = InteractSpeakerQueueSuit.this.system.getRoster().getUsers().get(uid);
            boolean isSpeaking = InteractSpeakerQueueSuit.this.system.getRoster().isSpeaking(uid);
            // For a user missing from the roster, host status stands in for speaking state.
            if (user == null){
              isSpeaking = InteractSpeakerQueueSuit.this.system.getRoster().isHost(uid);
            }
            if (isSpeaking) {
              updateSlot(uid, speakerViews, maxSpeakers, isSpeaking);
            } else {
              updateSlot(uid, queueViews, maxListeners, isSpeaking);
            }
          }
        });

    subscriptions.add(sub);

    //加载话筒
    if (speakerIds != null && speakerIds.size() > 0) {
      // Seeded views go straight to addSpeakerView, without the pool-size check that updateSlot
      // applies.
      for (long speakerId : speakerIds) {
        if (this.system.getRoster().isListener(speakerId)) {
          addSpeakerView(speakerId);
        }
      }
    }
  }


  private void updateSlot(long uid, LinkedHashMap<Long, View> pool, int maxCount,boolean isSpeaking) {
    // A full pool ignores users it doesn't already hold.
    if (pool.size() >= maxCount && !pool.containsKey(uid))
      return;

    //当前用户已在列表中且音频开启，不用刷新UI
    UserInfo user = system.getRoster().getUsers().get(uid);
    if (user != null &&
        pool.containsKey(uid) && user.IsAudioOpen()) {
      return;
    }

    // 0 means nothing to add; ids of 0 or below are never added.
    long userToAdd = 0;
    // An open-audio user not yet in the pool is added. Otherwise the user's view is removed and
    // the freed slot may be refilled.
    if (user != null && user.IsAudioOpen()) {
      userToAdd = uid;
    } else {
      View oldUserView = pool.get(uid);
      if (oldUserView != null) {
        removeView(oldUserView);
        pool.remove(uid);
      }

      if (pool.size() < maxCount) {
        //寻找不在列表中，并且是同样状态的用户
        for (long k : system.getRoster().getAudioIds()) {
          if (k != uid && !pool.containsKey(k) &&
              isSpeaking == system.getRoster().isSpeaking(k)) {
            userToAdd = k;
          }
        }
      }
    }
    if (userToAdd > 0)
      addSpeakerView(userToAdd);
  }

  public ArrayList<Long> getMemberSpeakers(){
    ArrayList<Long> uidsOnMic = new ArrayList<>();
    // Speakers come first, then the queue, each in the insertion order kept by LinkedHashMap.
    uidsOnMic.addAll(speakerViews.keySet());
    uidsOnMic.addAll(queueViews.keySet());
    return uidsOnMic;
  }

  private void addSpeakerView(long uid) {
    // The pool follows roster.isSpeaking at this moment, not the pool that updateSlot was working
    // on.
    if (system.getRoster().isSpeaking(uid)) {
      // An index equal to the speaker count puts speaker views ahead of queue views, which are
      // appended at the end.
      View addedView = createItemView(uid,speakerViews.size());
      speakerViews.put(uid,addedView);
    } else {
      View addedView = createItemView(uid,-1);
      queueViews.put(uid, addedView);
    }
  }


  private View createItemView(long uid, int position){
    LayoutInflater mInflater = LayoutInflater.from(getContext());
    // Inflated without attaching, so the addView call below controls the position.
    View view = mInflater.inflate(ResourceIds.LayoutRes.live_interact_speaker_item, null,false);
    if (position >= 0){
      this.addView(view, position);
    }else{
      this.addView(view);
    }

    view.setTag(uid);
    ImageView imageView = (ImageView)view.findViewById(ResourceIds.IdRes.avatar_image);

    system.getRoster().loadAvatar(uid,imageView,subscriptions);
    return view;
  }
}
