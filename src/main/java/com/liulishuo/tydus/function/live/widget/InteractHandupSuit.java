/*
 * Hand-up and microphone control tied to a Gensee system: one button raises or lowers the user's
 * hand, another closes the microphone, and a meter shows the volume. setGenseeSystem must run
 * before either button is tapped, because both click handlers read the stored system. It
 * subscribes to four view-state streams, all added to the caller's composite, which switch between
 * the hand-up button, the mic-close button and hiding the whole widget. While the hand is up, a
 * fifth subscription refreshes the count of raised hands. Clicks report events through an optional
 * tracker set by setUms.
 */
package com.liulishuo.tydus.function.live.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.liulishuo.tydus.function.live.livefactory.GenseeSystem;

import app.core.EventParam;
import com.liulishuo.tydus.R;
import app.core.EventTracker;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

public class InteractHandupSuit extends FrameLayout {
    private GenseeSystem mGenseeSystem;
    private View mHandupLayout;
    private TextView mHandupTipsText;
    private TextView mHandupCountText;
    private VolumeView mVolumeView;
    /**
     * Non-null only while the hand is up; it prevents double subscription and is cleared when the
     * hand goes down.
     */
    private Subscription mOnlineSubscription;
    private View mMicCloseLayout;
    private EventTracker mUms;
    /**
     * Page name passed with each tracked event; it stays empty until setUms runs.
     */
    private String mUmsPage = "";
    private CompositeSubscription mSubscriptions;

    public InteractHandupSuit(Context context) {
        this(context, null);
    }

    public InteractHandupSuit(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.live_interact_handup, this, true);
        init();
    }

    private void init() {
        //发言
        mMicCloseLayout = findViewById(R.id.mic_close_layout);
        // Hidden until the speaking stream or the starting state in setGenseeSystem shows it.
        mMicCloseLayout.setVisibility(View.GONE);
        mMicCloseLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tracking is skipped without a tracker; the online number is the roster's user
                // count at the moment of the click.
                mGenseeSystem.getRtSdk().audioCloseMic(null);
                if (mUms != null) {
                    mUms.trackEvent(mUmsPage, new EventParam("mic_status", "on"), new EventParam("online_num", String.valueOf(mGenseeSystem.getRoster().getUsers().size())));
                }
            }
        });

        //举手
        mHandupLayout = findViewById(R.id.handup_layout);
        // Left visible in the layout editor for previews; at runtime it stays hidden until a
        // connection or a host is reported.
        if (!this.isInEditMode()) {
            mHandupLayout.setVisibility(View.GONE);
        }
        mHandupTipsText = (TextView) findViewById(R.id.handup_tips_text);
        mHandupTipsText.setVisibility(View.VISIBLE);
        mHandupCountText = (TextView) findViewById(R.id.handup_count_text);
        mHandupCountText.setVisibility(View.GONE);
        mHandupLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The roster's own hand flag decides the action; the click changes no text,
                // because the label only changes when updateHandupState runs.
                if (mGenseeSystem.getRoster().getSelf().IsHandup()) {
                    mGenseeSystem.getRtSdk().roomHanddown(false, null);
                    if (mUms != null) {
                        mUms.trackEvent(mUmsPage, new EventParam("mic_status", "giveup"), new EventParam("online_num", String.valueOf(mGenseeSystem.getRoster().getUsers().size())));
                    }
                } else {
                    mGenseeSystem.getRtSdk().roomHandup("", null);
                    if (mUms != null) {
                        mUms.trackEvent(mUmsPage, new EventParam("mic_status", "off"), new EventParam("online_num", String.valueOf(mGenseeSystem.getRoster().getUsers().size())));
                    }
                }
            }
        });

        mVolumeView = (VolumeView) findViewById(R.id.volume_view);
    }

    public void setGenseeSystem(final GenseeSystem genseeSystem, CompositeSubscription subscriptions) {
        mGenseeSystem = genseeSystem;
        // Stored so the count subscription created later joins the same composite.
        mSubscriptions = subscriptions;

        Subscription liveStateSubscription = mGenseeSystem.getViewState().getRefreshing()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean isConnected) {
                        onConnectionChanged(isConnected);
                    }

                    public void onConnectionChanged(Boolean isConnected) {
                        // True shows the widget with the hand-up button and without the mic-close
                        // button; false hides the whole widget.
                        if (isConnected) {
                            mHandupLayout.setVisibility(View.VISIBLE);
                            mMicCloseLayout.setVisibility(View.GONE);
                            setVisibility(View.VISIBLE);
                        } else {
                            mHandupLayout.setVisibility(View.GONE);
                            mMicCloseLayout.setVisibility(View.GONE);
                            setVisibility(View.GONE);
                        }
                    }
                });
        mSubscriptions.add(liveStateSubscription);

        // Each value is taken as whether the hand is raised, and it drives the label, the count
        // and the count subscription.
        Subscription handupSubscription = mGenseeSystem.getViewState().getEnabled()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean isHandup) {
                        onHandupChanged(isHandup);
                    }

                    public void onHandupChanged(Boolean isHandup) {
                        updateHandupState(isHandup);
                    }
                });
        mSubscriptions.add(handupSubscription);

        //说话状态订阅
        Subscription audioOpenSubscription = mGenseeSystem.getViewState().getVisible()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean isOpen) {
                        onSpeakingChanged(isOpen);
                    }

                    public void onSpeakingChanged(Boolean isOpen) {
                        // When the microphone opens, the hand is lowered through the SDK and
                        // mic-close replaces hand-up; when it closes, hand-up returns but the
                        // widget's own visibility is left as it was.
                        if (isOpen) {
                            setVisibility(View.VISIBLE);
                            mGenseeSystem.getRtSdk().roomHanddown(false, null);
                            mMicCloseLayout.setVisibility(View.VISIBLE);
                            mHandupLayout.setVisibility(View.GONE);
                        } else {
                            mMicCloseLayout.setVisibility(View.GONE);
                            mHandupLayout.setVisibility(View.VISIBLE);
                        }
                    }
                });
        mSubscriptions.add(audioOpenSubscription);

        Subscription volumeSubscription = mGenseeSystem.getViewState().getCount()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer volume) {
                        onVolumeChanged(volume);
                    }

                    public void onVolumeChanged(Integer volume) {
                        mVolumeView.setVolume(volume);
                    }
                });
        mSubscriptions.add(volumeSubscription);

        // Any exception while reading the starting state is printed and swallowed, which leaves
        // the layouts as init set them.
        try {
            // An open microphone takes precedence; the hand-up button shows only when audio is
            // closed and a host is present.
            if (mGenseeSystem.getRoster().getSelf().IsAudioOpen()) {
                //说话中
                mMicCloseLayout.setVisibility(View.VISIBLE);
            } else if (mGenseeSystem.hasHost()) {
                mHandupLayout.setVisibility(View.VISIBLE);
                updateHandupState(mGenseeSystem.getRoster().getSelf().IsHandup());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * E.g. with three ids in the roster's hand list the count shows 3 before its suffix; lowering
     * the hand hides the count and stops its refresh.
     */
    private void updateHandupState(boolean isHandup) {
        if (isHandup) {
            // 举手中
            mHandupTipsText.setText("放弃");
            mHandupCountText.setVisibility(View.VISIBLE);
            mHandupCountText.setText(mGenseeSystem.getRoster().getHandIds().size()
                    + "人举手");
            subscribeOnlineCount();
        } else {
            mHandupTipsText.setText("举手");
            mHandupCountText.setVisibility(View.GONE);
            unsubscribeOnlineCount();
        }
    }

    private void subscribeOnlineCount() {
        // A repeated raise keeps the existing subscription rather than adding a second one.
        if (mOnlineSubscription != null) {
            return;
        }

        mOnlineSubscription = mGenseeSystem.getViewState().getPosition()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long onlineCount) {
                        onOnlineCountChanged(onlineCount);
                    }

                    // The emitted number is not shown; each emission only triggers a new read of
                    // the roster's hand list.
                    public void onOnlineCountChanged(Long onlineCount) {
                        mHandupCountText.setText(mGenseeSystem.getRoster().getHandIds().size()
                                + "人举手");
                    }
                });
        mSubscriptions.add(mOnlineSubscription);
    }

    private void unsubscribeOnlineCount() {
        // Also works when no count subscription exists, and clearing the field lets the next raise
        // create a new one.
        if (mOnlineSubscription != null) {
            mOnlineSubscription.unsubscribe();
        }

        mSubscriptions.remove(mOnlineSubscription);
        mOnlineSubscription = null;
    }

    /**
     * A null tracker turns click tracking off.
     */
    public void setUms(EventTracker ums, String page) {
        mUms = ums;
        mUmsPage = page;
    }
}
