/*
 * ViewPager that changes page on a timer, pauses while touched, reports taps as page clicks and
 * takes the height of its tallest child. A Handler message drives the timer: startAutoScroll
 * schedules it, each message scrolls one page and reschedules, and stopAutoScroll removes it. An
 * AutoScroller is put in place of the pager's scroller by reflection, so timed and swiped page
 * changes can use different duration factors.
 */
package com.liulishuo.tydus.center.block.ads.ui.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.MotionEventCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.Interpolator;

import java.lang.reflect.Field;

import app.core.AutoScroller;

/**
 * Creates a {@link ViewPager} that supports auto scrolling
 */
public class AutoScrollViewPager extends ViewPager {

  /**
   * 两张轮播图之间间隔
   */
  private long interval = 1500;

  /**
   * 0 : 切换到上一页；1：切换到下一页
   */
  private int direction = 1;

  /**
   * 循环
   */
  private boolean cycle = true;

  /**
   * 触摸时暂停
   */
  private boolean stopScrollWhenTouch = true;

  private int slideBorderMode = 0;

  /**
   * 循环跨越动画
   */
  private boolean borderAnimation = true;

  private double autoScrollDurationFactor = 1;

  /**
   * Factor restored on the AutoScroller after each timed step, so it governs user swipes.
   */
  private double swipeScrollDurationFactor = 1;

  private Handler handler;

  /**
   * True between startAutoScroll and stopAutoScroll; only then does ACTION_DOWN pause scrolling.
   */
  private boolean autoScrolling = false;

  /**
   * Set when a touch paused auto scroll, so that ACTION_UP or ACTION_CANCEL resumes it.
   */
  private boolean pausedByTouch = false;

  private float flingOffset = 0;

  /**
   * 点击页面回调接口
   */
  private OnPageClickListener pageClickListener;
  private float downX = 0;

  /**
   * Stays null if reflection fails; durations then count as 0 and factors are skipped.
   */
  private AutoScroller scroller = null;

  private float mInitialMotionX;
  private float mLastMotionX;
  private float mInitialMotionY;
  private float mLastMotionY;
  private int touchSlop;

  public AutoScrollViewPager(Context context) {
    super(context);
    init();
  }

  public AutoScrollViewPager(Context context, AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  private void init() {
    handler = new AutoScrollHandler();
    // 通过反射，替换ViewPager的Scroller
    replaceScroller();
    // Movement under this distance on both axes between down and up counts as a tap.
    touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
  }

  public void startAutoScroll() {
    autoScrolling = true;
    // With interval 1500, both factors 1 and a scroller duration D, the first step comes after
    // 1500 + D ms.
    long d = (long) (interval + (scroller == null ? 0 : scroller.getDuration())
        / autoScrollDurationFactor * swipeScrollDurationFactor);
    scheduleNextScroll(d);
  }

  public void stopAutoScroll() {
    autoScrolling = false;
    pausedByTouch = false;
    handler.removeMessages(0);
  }

  public void setSwipeScrollDurationFactor(double scrollFactor) {
    swipeScrollDurationFactor = scrollFactor;
  }

  public void setAutoScrollDurationFactor(double scrollFactor) {
    autoScrollDurationFactor = scrollFactor;
  }

  private void scheduleNextScroll(long delayTimeInMills) {
    handler.removeMessages(0);
    handler.sendEmptyMessageDelayed(0, delayTimeInMills);
  }

  // 通过反射，替换ViewPager的Scroller
  private void replaceScroller() {
    try {
      // Reuses ViewPager's own interpolator; any failure is printed and leaves mScroller
      // unchanged.
      Field scrollerField = ViewPager.class.getDeclaredField("mScroller");
      scrollerField.setAccessible(true);
      Field interpolatorField = ViewPager.class.getDeclaredField("sInterpolator");
      interpolatorField.setAccessible(true);
      scroller =
          new AutoScroller(getContext(), (Interpolator) interpolatorField.get(null));
      scrollerField.set(this, scroller);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  // 滚动至下一个项目
  public void scrollToNextPage() {
    PagerAdapter pagerAdapter = getAdapter();
    int currentItem = getCurrentItem();
    int totalCount;
    // No adapter or fewer than two pages leaves nothing to scroll to.
    if (pagerAdapter == null || (totalCount = pagerAdapter.getCount()) <= 1) {
      return;
    }
    int nextItem = (direction == 0) ? currentItem - 1 : currentItem + 1;
    // 无法往前滚动了
    if (nextItem < 0) {
      // Going back from item 0 wraps to the last page only when cycle is on.
      if (cycle) {
        setCurrentItem(totalCount - 1, borderAnimation);
      }
      // 无法向后滚动了
    } else if (nextItem == totalCount) {
      // With 3 pages, going forward from item 2 gives nextItem 3, so cycle wraps to item 0.
      if (cycle) {
        setCurrentItem(0, borderAnimation);
      }
    } else {
      setCurrentItem(nextItem, true);
    }
  }

  @Override
  public boolean dispatchTouchEvent(MotionEvent ev) {
    int action = MotionEventCompat.getActionMasked(ev);
    // Runs before ViewPager or any child handles the event, so a touch pauses scrolling even if a
    // child consumes it.
    if (stopScrollWhenTouch) {
      if (action == MotionEvent.ACTION_DOWN && autoScrolling) {
        stopAutoScroll();
        // Set after stopAutoScroll, which clears it, so the matching up or cancel restarts
        // scrolling.
        pausedByTouch = true;
      } else if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)
          && pausedByTouch) {
        pausedByTouch = false;
        startAutoScroll();
      }
    }

    return super.dispatchTouchEvent(ev);
  }

  public long getInterval() {
    return interval;
  }

  public void setInterval(long interval) {
    this.interval = interval;
  }

  public int getDirection() {
    // Any stored value other than 0 is reported as 1.
    return (direction == 0) ? 0 : 1;
  }

  public void setDirection(int direction) {
    this.direction = direction;
  }

  public void setCycle(boolean cycle) {
    this.cycle = cycle;
  }

  public void setStopScrollWhenTouch(boolean stopScrollWhenTouch) {
    this.stopScrollWhenTouch = stopScrollWhenTouch;
  }

  public int getSlideBorderMode() {
    return slideBorderMode;
  }

  public void setSlideBorderMode(int slideBorderMode) {
    this.slideBorderMode = slideBorderMode;
  }

  public void setBorderAnimation(boolean animation) {
    this.borderAnimation = animation;
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // ViewPager默认会将子View拉伸至与ViewPager等大
    int maxHeight = 0;
    // Children get the pager's width and unlimited height; the tallest result becomes an exact
    // height, so with no children the pager is 0 tall.
    for (int i = 0; i < getChildCount(); i++) {
      View view = getChildAt(i);
      view.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
      int height = view.getMeasuredHeight();
      if (height > maxHeight) {
        maxHeight = height;
      }
    }
    heightMeasureSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.EXACTLY);

    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
  }

  @Override
  public boolean onTouchEvent(MotionEvent ev) {
    final int action = MotionEventCompat.getActionMasked(ev);
    switch (action) {
      case MotionEvent.ACTION_DOWN:
        mInitialMotionX = ev.getX();
        mInitialMotionY = ev.getY();
        break;
      case MotionEvent.ACTION_UP:
        mLastMotionX = ev.getX();
        mLastMotionY = ev.getY();
        // A start coordinate truncating to 0 means a move ruled the gesture out, or it began on
        // the view's edge; no click fires.
        if ((int) mInitialMotionX == 0 || (int) mInitialMotionY == 0) {
          break;
        }
        // Both axes must move less than touchSlop; state is reset before the listener receives the
        // current item.
        if ((int) Math.abs(mLastMotionX - mInitialMotionX) < touchSlop) {
          if ((int) Math.abs(mLastMotionY - mInitialMotionY) < touchSlop) {
            mInitialMotionX = 0;
            mInitialMotionY = 0;
            mLastMotionX = 0;
            mLastMotionY = 0;
            //回调方法
            if (pageClickListener != null) {
              int nowLocation = getCurrentItem();
              pageClickListener.onPageClick(this, nowLocation);
            }
          }
        }
        break;
      case MotionEvent.ACTION_MOVE:
        mLastMotionX = ev.getX();
        mLastMotionY = ev.getY();
        // Passing touchSlop on either axis zeroes the start point so the later up is not a click.
        if ((int) Math.abs(mLastMotionX - mInitialMotionX) > touchSlop) {
          mInitialMotionX = 0;
          mInitialMotionY = 0;
          break;
        }
        if ((int) Math.abs(mLastMotionY - mInitialMotionY) > touchSlop) {
          mInitialMotionX = 0;
          mInitialMotionY = 0;
          break;
        }
    }
    return super.onTouchEvent(ev);
  }

  public void setOnPageClickListener(OnPageClickListener listener) {
    this.pageClickListener = listener;
  }

  public OnPageClickListener getOnPageClickListener() {
    return pageClickListener;
  }

  public interface OnPageClickListener {

    void onPageClick(AutoScrollViewPager viewPager, int position);
  }

  class AutoScrollHandler extends Handler {

    /**
     * The auto factor is set just before scrollToNextPage and the swipe factor right after; the
     * next step waits interval plus the scroller duration.
     */
    @Override public void handleMessage(Message msg) {
      super.handleMessage(msg);
      switch (msg.what) {
        case 0:
          if (scroller != null) {
            scroller.setScrollDurationFactor(autoScrollDurationFactor);
          }
          scrollToNextPage();
          if (scroller != null) {
            scroller.setScrollDurationFactor(swipeScrollDurationFactor);
          }
          scheduleNextScroll(interval + (scroller == null ? 0 : scroller.getDuration()));
          break;
        default:
          break;
      }
    }
  }
}
