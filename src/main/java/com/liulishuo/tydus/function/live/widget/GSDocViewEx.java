/*
 * Reports the start and end of a two-finger pinch to a listener while still passing every touch
 * event to the base doc view. A second finger landing more than 10 px from the first arms the
 * gesture, the first move after that fires onZoomIn once, and lifting a finger fires onZoomOut and
 * resets the state.
 */
package com.liulishuo.tydus.function.live.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.gensee.pdu.GSDocView;

public class GSDocViewEx extends GSDocView {
    // 2 while a two-finger zoom gesture is in progress, otherwise 0
    private int mode = 0;
    private ZoomListener mZoomListener;
    /**
     * True from the onZoomIn call until the next finger lift, so one gesture gives at most one
     * in/out pair.
     */
    private boolean mZooming = false;

    public GSDocViewEx(Context context) {
        super(context);
    }

    public GSDocViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GSDocViewEx(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_POINTER_DOWN:
                // E.g. fingers at (0,0) and (6,8) are exactly 10 px apart and do not arm the
                // gesture, while (0,0) and (9,9) are about 12.7 px apart and do.
                if (spacing(event) > 10f) {
                    mode = 2;
                }
                break;

            case MotionEvent.ACTION_MOVE:
                if (mode == 2 && mZoomListener != null && !mZooming  ) {
                    mZoomListener.onZoomIn();
                    mZooming = true;
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                if (mode == 2 && mZoomListener != null && mZooming) {
                    mZoomListener.onZoomOut();
                }
                // Reset on any finger lift, so lifting one of three fingers also ends the gesture.
                mode = 0;
                mZooming = false;
                break;
        }

        return super.onTouchEvent(event);
    }

    /**
     * Straight-line distance between the first two pointers; it is only called on a pointer-down,
     * when at least two exist.
     */
    private float spacing(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    public void setZoomListener(ZoomListener zoomListener) {
        mZoomListener = zoomListener;
    }

    public interface ZoomListener {
        void onZoomIn();

        void onZoomOut();
    }
}
