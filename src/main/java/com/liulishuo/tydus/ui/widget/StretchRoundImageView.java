/*
 * Round image view whose height is its measured width times the stretch_ratio attribute, default
 * 1.0; the height spec is ignored, so a 300-pixel width with ratio 0.5 measures 300 by 150, and
 * any fractional part of the product is dropped.
 */
package com.liulishuo.tydus.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.liulishuo.tydus.R;

public class StretchRoundImageView extends RoundImageView {

	private float stretchRatio = 1.0f;

	public StretchRoundImageView(Context context) {
		this(context, null);
	}

	public StretchRoundImageView(Context context, AttributeSet attrs) {
		super(context, attrs);

		if(attrs != null)
		{
			TypedArray typearray = getContext().obtainStyledAttributes(attrs, R.styleable.StretchRatio);
			stretchRatio = typearray.getFloat(R.styleable.StretchRatio_stretch_ratio, 1.0f);

			typearray.recycle();
		}
	}
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		setMeasuredDimension(width, (int) (width * stretchRatio));
	}
}
