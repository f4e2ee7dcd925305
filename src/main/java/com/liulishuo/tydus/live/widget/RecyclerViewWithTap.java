/*
 * Adds tap detection to a list. A touch listener times each press and fires the registered
 * OnTapListener when the finger lifts quickly near where it went down. The listener never consumes
 * events, so the list's own scrolling still works.
 */
package com.liulishuo.tydus.live.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * - capture 'onTap' gesture.
 * - define 'OnTapListener'
 */
public class RecyclerViewWithTap extends RecyclerView {
    /**
     * Time of the last ACTION_DOWN in milliseconds, used to time the press.
     */
    private long lastTapTime = 0;
    private int lastMotionX; // x坐标
    private int mLastMotionY; // y坐标

    public interface OnTapListener {
        void onTap();
    }

    private OnTapListener tapListener;

    public RecyclerViewWithTap(Context context) {
        this(context, null);

    }

    public RecyclerViewWithTap(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();

    }

    private void init() {
        this.setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int x = (int) event.getX();
                int y = (int) event.getY();
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        lastTapTime = System.currentTimeMillis();
                        lastMotionX = x;
                        mLastMotionY = y;
                        break;
                    case MotionEvent.ACTION_UP:
                        long current = System.currentTimeMillis();
                        // A tap needs a press shorter than 200 ms and movement of at most 20 px
                        // horizontally and under 20 px vertically. For example, down at (100,100)
                        // and up at (115,110) after 150 ms fires, but the same move after 250 ms
                        // does not.
                        if (tapListener != null && current - lastTapTime < 200 && Math.abs(lastMotionX - x) <= 20 && Math.abs(mLastMotionY - y) < 20) {
                            tapListener.onTap();
                        }
                        break;
                }
                // Returning false leaves every event to RecyclerView's own handling.
                return false;
            }
        });
    }

    public void setListener(OnTapListener listener) {
        this.tapListener = listener;
    }
}
