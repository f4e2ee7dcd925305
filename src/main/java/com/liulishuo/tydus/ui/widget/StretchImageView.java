/*
 * Sizes an image view to a fixed height-to-width ratio, read once from the stretch_ratio attribute
 * when the view is built and applied on every measure pass.
 */
package com.liulishuo.tydus.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.liulishuo.tydus.R;

/**
 * Height follows width: (int)(width * stretchRatio), so 300 at 0.5625 gives 168.75, stored as 168.
 */
public class StretchImageView extends ImageView {

    private float stretchRatio = 1.0f;

    public StretchImageView(Context context) {
        this(context, null);
    }

    public StretchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Views built in code get no attributes and keep the 1.0 field default.
        if (attrs != null) {
            TypedArray typearray = getContext().obtainStyledAttributes(attrs, R.styleable.StretchRatio);
            // Falls back to 1.0, a square, when the attribute is absent.
            stretchRatio = typearray.getFloat(R.styleable.StretchRatio_stretch_ratio, 1.0f);

            // Recycling must follow the last read from the array.
            typearray.recycle();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only the width size is used; its mode and the height spec are ignored, and
        // super.onMeasure is skipped, so the drawable's own size never affects the result.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(width, (int) (width * stretchRatio));
    }
}
