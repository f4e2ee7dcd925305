/*
 * Row of indicator views marking the current page, either one ImageView per page whose selected
 * state flags the current one, or a single TextView reading index/total. The mode field decides
 * which views setIndicateNum builds, so setModule must come before setIndicateNum to take effect;
 * setIndicator then updates the views using a 1-based index.
 */
package com.liulishuo.tydus.center.block.ads.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.liulishuo.tydus.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义ViewPager 小圆点指示器
 */

public class PagerIndicator extends LinearLayout {

  private Context mContext;
  /**
   * Right margin in pixels after each image indicator; the layout attribute is read as a
   * dimension.
   */
  private int itemMargin = 10;
  private int indicateNums = 0;
  private int mode = 1; // 0： 数字显示；1：图片显示
  // 图片指示器
  private List<View> indicatorViews = new ArrayList<>();
  // 文字指示器
  private TextView mTextView;

  public PagerIndicator(Context context) {
    super(context, null);
    this.mContext = context;
  }

  public PagerIndicator(Context context, AttributeSet attrs) {
    super(context, attrs);
    this.mContext = context;
    int drawable = 0;
    int defaultIndex = 0;
    if (attrs != null) {
      TypedArray array = mContext.obtainStyledAttributes(attrs, R.styleable.PagerIndicator);
      itemMargin = (int) array.getDimension(R.styleable.PagerIndicator_pi_margin, 10f);
      indicateNums = array.getInteger(R.styleable.PagerIndicator_pi_nums, 0);
      drawable = array.getResourceId(R.styleable.PagerIndicator_pi_bg, 0);
      defaultIndex = array.getInteger(R.styleable.PagerIndicator_pi_defaultIndex, 0);
      array.recycle();
    }
    // A missing or zero pi_bg resource falls back to the default selector drawable.
    if (drawable > 0) setIndicateNum(indicateNums, drawable);
    else setIndicateNum(indicateNums);
    // The default initial index of 0 is outside the 1-based range, so no image is selected until
    // setIndicator gets a valid index.
    setIndicator(defaultIndex);
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
  }

  /**
   * 设置指示器的个数，取默认图片
   *
   * @param num 个数
   */
  public void setIndicateNum(int num) {
    setIndicateNum(num, R.drawable.selector_icon_page_light);
  }

  public int getIndicateNums() {
    return indicateNums;
  }

  /**
   * 设置指示器的个数，使用自定义图片
   *
   * @param num
   * @param resourceId
   */
  public void setIndicateNum(int num, int resourceId) {
    // Clearing views and the list before rebuilding keeps indicatorViews in step with the
    // children, so repeated calls do not stack indicators.
    this.removeAllViews();
    indicatorViews.clear();
    this.indicateNums = num;
    if (mode == 1) {
      for (int i = 0; i < num; i++) {
        addImageIndicator(resourceId);
      }
    } else {
      // In text mode num only feeds the total shown by setIndicator, and one TextView is created.
      mTextView = new TextView(mContext);
      LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
      mTextView.setLayoutParams(params);
      mTextView.setGravity(8);
      mTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.sp_10));
      mTextView.setTextColor(Color.WHITE);
      addView(mTextView);
    }
  }

  /**
   * 设置显示模式，默认为图片显示
   * @param mode 0 ：数字显示；1：图片显示
   */
  public void setModule(int mode) {
    this.mode = mode;
  }

  /**
   * 添加LinearLayout指示器
   *
   * @param resId
   */
  private void addImageIndicator(int resId) {
    ImageView item = new ImageView(mContext);
    LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    item.setLayoutParams(params);
    item.setScaleType(ImageView.ScaleType.FIT_XY);
    item.setImageResource(resId);
    /* 在代码中设置margin, 需要强制转化为LayoutParams */
    ((LayoutParams) item.getLayoutParams()).setMargins(0, 0, itemMargin, 0);
    indicatorViews.add(item);
    addView(item);
  }

  /**
   * 切换指示器，下标从1 开始算
   *
   * @param index
   */
  public void setIndicator(int index) {
    if (mode == 1) {
      // Indices outside 1 to the view count are ignored and keep the current selection; with 4
      // views, index 2 deselects all and selects the second.
      if (index > indicatorViews.size() || index <= 0) return;
      for (View v : indicatorViews) {
        v.setSelected(false);
      }
      indicatorViews.get(index - 1).setSelected(true);
    } else {
      // Text mode prints the index against indicateNums, for example 2/4; the index is not checked
      // in this mode.
      if (null != mTextView) mTextView.setText(String.format("%d/%d", index, indicateNums));
    }
  }
}
