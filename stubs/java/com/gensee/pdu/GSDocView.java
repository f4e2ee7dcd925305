/*
 * Stand-in for the Gensee live SDK's document view. The simulated room shares no document, so the
 * view draws only its background; it keeps the chosen show mode and reports single and double
 * taps to its listener.
 */
package com.gensee.pdu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public class GSDocView extends View {
    private static final int SHOW_MODE_FILL = 1;
    private static final int SHOW_MODE_ADAPT = 2;
    private static final int SHOW_MODE_ADAPT_HEIGHT = 4;

    private int showMode = SHOW_MODE_ADAPT;
    private OnDocViewEventListener listener;
    private GestureDetector gestureDetector;

    public GSDocView(Context context) {
        super(context);
        init(context);
    }

    public GSDocView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public GSDocView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return listener != null && listener.onSingleClicked(GSDocView.this);
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                return listener != null && listener.onDoubleClicked(GSDocView.this);
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
    }

    public void setOnDocViewClickedListener(OnDocViewEventListener listener) {
        this.listener = listener;
    }

    public int getShowMode() {
        return showMode;
    }

    public void showFillView() {
        showMode = SHOW_MODE_FILL;
    }

    public void showAdaptView() {
        showMode = SHOW_MODE_ADAPT;
    }

    public void showAdaptViewHeight() {
        showMode = SHOW_MODE_ADAPT_HEIGHT;
    }

    // No page is shown, so there is nothing to clear.
    public void reset() {
    }

    public interface OnDocViewEventListener {
        boolean onSingleClicked(GSDocView view);

        boolean onEndHDirection(GSDocView view, int direction);

        boolean onDoubleClicked(GSDocView view);
    }
}
