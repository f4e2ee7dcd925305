/*
 * Empty view that reserves space whose height is its width times the stretch_ratio attribute,
 * default 1.0, ignoring the height spec; for example width 400 with ratio 0.75 measures 400 by
 * 300.
 */
package com.liulishuo.tydus.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import com.liulishuo.tydus.R;

public class StretchView extends View {
	private float stretchRatio = 1.0f;

	public StretchView(Context context) {
		this(context, null);
	}

	public StretchView(Context context, AttributeSet attrs) {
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
