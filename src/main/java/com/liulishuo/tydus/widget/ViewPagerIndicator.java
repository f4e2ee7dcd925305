/*
 * Row of page indicators built inside a LinearLayout. In image mode (mode 1), setIndicateNum fills
 * the row with one ImageView per page, and setIndicator marks the one-based index as selected. Any
 * other mode shows a single white TextView reading "index/count" instead. The XML constructor
 * reads spacing, count, drawable and start index from styled attributes, builds the row, then
 * selects the index. setModule must run before setIndicateNum, because the mode is read only when
 * the row is built and when selecting.
 */
package com.liulishuo.tydus.widget;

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

import app.core.ResourceIds;
import app.core.ResourceIds3;

public class ViewPagerIndicator extends LinearLayout {
    private Context mContext;
    private int spacing = 10;
    private int count = 0;
    // 1 shows one image per page, any other value shows a "current/total" text
    private int mode = 1;
    /**
     * Image views in page order; this stays empty in text mode.
     */
    private List<View> indicators = new ArrayList<>();
    private TextView mTextView;

    public ViewPagerIndicator(Context context) {
        super(context, null);
        mContext = context;
    }

    public ViewPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        int index = 0;
        int resourceId = 0;
        if (attrs != null) {
            // Attribute indices 0 to 3 are read as spacing (a dimension), count, start index and
            // unselected drawable; missing ones fall back to 10, 0, 0 and 0.
            TypedArray array = mContext.obtainStyledAttributes(attrs, ResourceIds.Styleable.PagerIndicator);

            spacing = (int) array.getDimension(0, 10);
            count = array.getInteger(1, 0);
            resourceId = array.getResourceId(3, 0);
            index = array.getInteger(2, 0);

            array.recycle();
        }
        // Zero means no drawable was given, so the default dot drawable is used.
        if (resourceId > 0) {
            setIndicateNum(count, resourceId);
        } else {
            setIndicateNum(count);
        }
        // The mode is still 1 here, so the default index of 0 leaves every image unselected.
        setIndicator(index);
    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    public void setIndicateNum(int number) {
        setIndicateNum(number, R.drawable.indicator_dot);
    }

    public void setIndicateNum(int number, int unselected) {
        // Old views and the list are both cleared, so a repeat call replaces the row instead of
        // appending to it.
        removeAllViews();
        indicators.clear();
        count = number;
        if (mode == 1) {
            for (int i = 0; i < number; i++) {
                addIndicatorImage(unselected);
            }
        } else {
            mTextView = new TextView(mContext);
            mTextView.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            mTextView.setGravity(8);
            // getDimension already returns pixels, so the size is set in PX units to avoid scaling
            // it twice.
            mTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(ResourceIds3.DimenRes.sp_10));
            mTextView.setTextColor(Color.WHITE);
            addView(mTextView);
        }
    }

    /**
     * This affects only later setIndicateNum and setIndicator calls; views already added are not
     * rebuilt.
     */
    public void setModule(int module) {
        mode = module;
    }

    private void addIndicatorImage(int resourceId) {
        ImageView imageView = new ImageView(mContext);
        imageView.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setImageResource(resourceId);
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) imageView.getLayoutParams();
        // Only a right margin is set, so the last image also gets trailing space.
        lp.setMargins(0, 0, spacing, 0);
        indicators.add(imageView);
        addView(imageView);
    }

    public void setIndicator(int index) {
        if (mode == 1) {
            // Indices are one-based: with 3 images, 1 to 3 are accepted, while 0 or 4 return early
            // and keep the previous selection.
            if (index > indicators.size() || index <= 0) {
                return;
            }
            for (View v : indicators) {
                v.setSelected(false);
            }
            // Index 2 marks indicators.get(1) as selected after all the others are cleared.
            indicators.get(index - 1).setSelected(true);
        } else {
            if (mTextView != null) {
                // The text is not bounded by count; with count 5, index 3 shows "3/5".
                mTextView.setText(String.format("%d/%d", index, count));
            }
        }

    }

}
