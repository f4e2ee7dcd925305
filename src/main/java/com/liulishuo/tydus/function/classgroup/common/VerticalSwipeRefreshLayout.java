/*
 * A SwipeRefreshLayout that stops intercepting a gesture once it has moved far enough sideways, so
 * horizontally scrolling children keep it.
 */
package com.liulishuo.tydus.function.classgroup.common;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

public class VerticalSwipeRefreshLayout extends SwipeRefreshLayout {
    private float startX;
    private int mTouchSlop;

    public VerticalSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Touch slop is the system's scaled minimum drag distance, in pixels.
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The down point is the origin for the sideways distance measured on each later
                // move.
                startX = event.getX();
                break;
            // Only horizontal distance counts. With a slop of 16 px, a drag more than 76 px
            // sideways is refused, since the extra 60 is in raw pixels, not dp.
            case MotionEvent.ACTION_MOVE:
                // Leave clearly horizontal drags to the children
                if (Math.abs(event.getX() - startX) > mTouchSlop + 60) {
                    return false;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(event);
    }
}
