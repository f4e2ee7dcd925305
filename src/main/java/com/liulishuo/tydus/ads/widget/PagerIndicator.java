/*
 * Row of page indicator views. In the default mode 1 it holds one ImageView dot per page and marks
 * the selected one; in any other mode it holds a single TextView showing position/total.
 * setIndicateNum rebuilds the children for the current mode, so setModule must be called before it
 * to take effect. The XML constructor reads the margin, count, background drawable and starting
 * index from attributes and builds the row at once.
 */
package com.liulishuo.tydus.ads.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import o.R;

public class PagerIndicator extends LinearLayout {

    private Context mContext;
    private int margin = 10;
    /**
     * 1 selects dot mode and any other value selects text mode; both setIndicateNum and
     * setIndicator read it.
     */
    private int module = 1;
    private int indicateNums = 0;
    private List<View> indicatorViews = new ArrayList<>();
    private TextView mTextView;

    public PagerIndicator(Context context) {
        // This constructor builds no views; the count stays 0 until setIndicateNum is called.
        super(context, null);
        this.mContext = context;
    }

    public PagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        int resource = 0;
        int index = 0;
        if(attrs!=null) {
            TypedArray typedArray = mContext.obtainStyledAttributes(attrs, R.styleable.PagerIndicator);
            margin = (int) typedArray.getDimension(R.styleable.PagerIndicator_pi_margin, 10);
            indicateNums = typedArray.getInteger(R.styleable.PagerIndicator_pi_nums, 0);
            resource = typedArray.getResourceId(R.styleable.PagerIndicator_pi_bg,0);
            index = typedArray.getInteger(R.styleable.PagerIndicator_pi_defaultIndex,0);
            typedArray.recycle();
        }
        // A background resource of 0, the attribute default, falls back to the light selector
        // drawable through the one-argument setIndicateNum.
        if (resource > 0){
            setIndicateNum(indicateNums,resource);
        }else {
            setIndicateNum(indicateNums);
        }
        // With the default index 0 in dot mode, setIndicator returns early and no dot is selected.
        setIndicator(index);
    }

    @Override
    protected void onFinishInflate() {
    	super.onFinishInflate();
    }

    public void setIndicateNum(int nums){
        setIndicateNum(nums, R.drawable.selector_icon_page_light);
    }

    public int getIndicateNums(){
        return indicateNums;
    }
    public void setIndicateNum(int nums,int resource){
        removeAllViews();
        indicatorViews.clear();
        indicateNums = nums;
        if (module == 1) {
            for (int i = 0; i < nums; i++) {
                addIndicatorView(resource);
            }
        }else {
            mTextView = new TextView(mContext);
            mTextView.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            mTextView.setGravity(8);
            mTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.sp_10));
            mTextView.setTextColor(Color.WHITE);
            addView(mTextView);
        }
    }

    public void setModule(int module){
        this.module = module;
    }
    private void addIndicatorView(int resource){
        ImageView v = new ImageView(mContext);
        v.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        v.setScaleType(ImageView.ScaleType.FIT_XY);
        v.setImageResource(resource);
        LayoutParams layoutParams = (LayoutParams) v.getLayoutParams();
        // Each dot gets a right margin of margin pixels, which spaces it from the next one.
        layoutParams.setMargins(0,0,margin,0);
        indicatorViews.add(v);
        addView(v);
    }

    public void setIndicator(int position){
        if(module == 1) {
            // Positions are 1-based: with 5 dots, 1 through 5 are accepted, while 0 or 6 are
            // ignored and the selection stays unchanged.
            if (position > indicatorViews.size() || position <= 0)
                return;
        	for(View view : indicatorViews){
        		view.setSelected(false);
        	}
            indicatorViews.get(position - 1).setSelected(true);
        }else if (mTextView != null){
            // In text mode, position 2 with 5 pages shows "2/5"; no range check is applied here.
            mTextView.setText(String.format("%d/%d",position,indicateNums));
        }
    }
}
