/*
 * Wraps a status line and a Gensee doc view and ties them to a Gensee system's view-state streams.
 * setGenseeSystem must run before refreshDocView, which reads the stored system. The three
 * subscriptions go into the caller's composite, so the caller controls how long they live.
 * Together they attach the doc view to the SDK when live content appears, detach and clear it when
 * it ends or on any index emission, and show the finished or reconnecting text. Single taps go to
 * an optional listener, and double taps switch the display mode.
 */
package com.liulishuo.tydus.function.live.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.gensee.pdu.GSDocView;
import com.liulishuo.tydus.function.live.livefactory.GenseeSystem;

import com.liulishuo.tydus.R;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

public class InteractDocSuit extends FrameLayout {
    private TextView mStatusText;
    private GSDocView mDocView;
    /**
     * Selects the double-tap pair: false switches between adapt-height and adapt, and true, after
     * setFillView, switches between fill and adapt.
     */
    private boolean mFillView = false;
    private DocClickListener mDocClickListener;
    private GenseeSystem mGenseeSystem;

    public InteractDocSuit(Context context) {
        this(context, null);
    }

    public InteractDocSuit(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.live_interact_doc, this, true);
        init();
    }

    private void init() {
        //状态
        mStatusText = (TextView) findViewById(R.id.status_text);
        mStatusText.setText("");
        // Layout-editor previews show a placeholder label; at runtime the status starts empty.
        if (this.isInEditMode()) {
            mStatusText.setText("直播状态");
        } else {
            mStatusText.setText("");
        }

        mDocView = (GSDocView) findViewById(R.id.docView);
        mDocView.setBackgroundColor(Color.parseColor("#000000"));
        mDocView.setOnDocViewClickedListener(new GSDocView.OnDocViewEventListener() {
            @Override
            public boolean onSingleClicked(GSDocView gsDocView) {
                // The tap is reported as handled even when no listener is set.
                if (mDocClickListener != null) {
                    mDocClickListener.onDocClicked();
                }
                return true;
            }

            @Override
            public boolean onEndHDirection(GSDocView gsDocView, int i) {
                return false;
            }

            @Override
            public boolean onDoubleClicked(GSDocView v) {
                // toggles between the adapt mode and the fill mode (1) or adapt-height mode (4)
                if (mFillView) {
                    // Any mode other than fill, not only adapt, goes to fill on a double tap.
                    if (v.getShowMode() != 1) {
                        v.showFillView();
                    } else {
                        v.showAdaptView();
                    }
                } else {
                    // E.g. with mFillView false and the view in mode 2, a double tap goes to
                    // adapt-height, and the next one, now seeing mode 4, returns to adapt.
                    if (v.getShowMode() != 4) {
                        mDocView.showAdaptViewHeight();
                    } else {
                        v.showAdaptView();
                    }
                }
                return true;
            }
        });

        // Adapt-height is the starting mode, which matches the default false value of mFillView.
        mDocView.showAdaptViewHeight();
    }

    /**
     * Also makes later double taps switch between fill and adapt.
     */
    public void setFillView() {
        mDocView.showFillView();
        mFillView = true;
    }

    public void setText(String msg) {
        mStatusText.setText(msg);
    }

    public void setText(int resid) {
        mStatusText.setText(resid);
    }

    public void setListener(DocClickListener listener) {
        mDocClickListener = listener;
    }

    /**
     * Clears the view and hands it to the SDK again; this throws a NullPointerException if
     * setGenseeSystem has not run.
     */
    public void refreshDocView() {
        mDocView.reset();
        mGenseeSystem.getRtSdk().setDocView(mDocView);
    }

    public void setZoomListener(GSDocViewEx.ZoomListener listener) {
        // Takes effect only when the layout inflates a GSDocViewEx; with a plain GSDocView the
        // listener is silently dropped.
        if (mDocView instanceof GSDocViewEx) {
            ((GSDocViewEx) mDocView).setZoomListener(listener);
        }
    }

    public void setGenseeSystem(final GenseeSystem genseeSystem, CompositeSubscription subscriptions) {
        mGenseeSystem = genseeSystem;
        subscriptions.add(mGenseeSystem.getViewState().getRefreshing()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean hasLive) {
                        onLiveStateChanged(hasLive);
                    }

                    public void onLiveStateChanged(Boolean hasLive) {
                        // True clears the status and attaches the view for drawing; false shows
                        // the finished text and detaches the view from the SDK before resetting
                        // it.
                        if (hasLive) {
                            mStatusText.setText("");
                            mGenseeSystem.getRtSdk().setDocView(mDocView);
                        } else {
                            mStatusText.setText(R.string.live_status_finish);
                            mGenseeSystem.getRtSdk().setDocView(null);
                            mDocView.reset();
                        }
                    }
                }));

        subscriptions.add(mGenseeSystem.getViewState().getLoading()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean isConnected) {
                        onReconnectingChanged(isConnected);
                    }

                    public void onReconnectingChanged(Boolean isConnected) {
                        // Reconnecting clears the status, which also overwrites any finished text
                        // set by the live-state stream.
                        if (!isConnected) {
                            mStatusText.setText(R.string.live_status_reconnecting);
                        } else {
                            mStatusText.setText("");
                        }
                    }
                }));

        subscriptions.add(mGenseeSystem.getViewState().getIndex()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer reason) {
                        onRoomClosed(reason);
                    }

                    // The reason value is ignored; any emission detaches and clears the view.
                    public void onRoomClosed(Integer reason) {
                        mGenseeSystem.getRtSdk().setDocView(null);
                        mDocView.reset();
                    }
                }));

        // Attaches at once when a host is already present instead of waiting for the live-state
        // stream.
        if (mGenseeSystem.hasHost()) {
            mGenseeSystem.getRtSdk().setDocView(mDocView);
        }
    }

    public interface DocClickListener {
        void onDocClicked();
    }
}
