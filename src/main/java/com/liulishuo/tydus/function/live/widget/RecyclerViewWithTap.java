/*
 * Adds tap detection to a RecyclerView through a touch listener that never consumes events, so
 * scrolling works as usual. A tap is an up event within 200 ms of the down, at most 20 px away
 * horizontally and under 20 px away vertically.
 */
package com.liulishuo.tydus.function.live.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class RecyclerViewWithTap extends RecyclerView {
  private long downTime=0;
  private int downX;
  private int mLastMotionY;
  private TapListener tapListener;

  public RecyclerViewWithTap(Context context) {
    this(context, null);
  }

  public RecyclerViewWithTap(Context context, AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  private void init(){
    this.setOnTouchListener(new OnTouchListener() {

      @Override
      public boolean onTouch(View v, MotionEvent event) {
        int x = (int)event.getX();
        int y = (int)event.getY();
        int action =  event.getAction();
        switch (action) {
          case MotionEvent.ACTION_DOWN:
            downTime = System.currentTimeMillis();
            downX = x;
            mLastMotionY = y;
            break;
          case MotionEvent.ACTION_UP:
            if (tapListener!=null){
              // For example, a down at (100, 50) and an up 150 ms later at (115, 60) counts as a
              // tap, while an up at (100, 75) doesn't. With no listener, nothing is checked.
              if (System.currentTimeMillis() - downTime < 200
                  && Math.abs(downX - x) <=20
                  && Math.abs(mLastMotionY - y) < 20) {
                tapListener.onTap();
              }
            }
            break;
        }
        //返回false, 列表还能滑动
        return false;
      }
    });
  }

  public void setListener(TapListener listener) {
    tapListener = listener;
  }

  public interface TapListener{
    void onTap();
  }
}
