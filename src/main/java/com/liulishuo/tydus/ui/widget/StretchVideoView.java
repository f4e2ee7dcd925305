/*
 * Video view that takes the full size its parent offers in landscape orientation, and otherwise
 * sets its height to its width times the stretch_ratio attribute, default 1.0.
 */
package com.liulishuo.tydus.ui.widget;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.VideoView;

import com.liulishuo.tydus.R;

public class StretchVideoView extends VideoView {
	private float stretchRatio = 1.0f;
	private boolean landscapeFullScreen = true;
	/**
	 * Kept so the current orientation can be read on every measure pass.
	 */
	private Context mContext;

	public StretchVideoView(Context context) {
		this(context, null);
	}

	public StretchVideoView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public StretchVideoView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mContext = context;
		if(attrs != null)
		{
			TypedArray typearray = getContext().obtainStyledAttributes(attrs, R.styleable.StretchRatio);
			stretchRatio = typearray.getFloat(R.styleable.StretchRatio_stretch_ratio, 1.0f);
			typearray.recycle();
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		// getDefaultSize with a minimum of 0 returns the spec size for EXACTLY and AT_MOST and 0
		// for UNSPECIFIED; a zero height falls back to VideoView's own measuring instead of
		// collapsing the view.
		if(landscapeFullScreen && mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
		{
			int width = getDefaultSize(0, widthMeasureSpec);
			int height = getDefaultSize(0, heightMeasureSpec);
			if (height == 0) {
				super.onMeasure(widthMeasureSpec, heightMeasureSpec);
			} else {
				setMeasuredDimension(width, height);
			}
		}else
		{
			int width = MeasureSpec.getSize(widthMeasureSpec);
			setMeasuredDimension(width, (int) (width * stretchRatio));
		}
	}
}
