/*
 * Rounded image view that reads a corner radius and a circle flag from XML and applies them to the
 * RoundedImageView base, also rounding the background.
 */
package com.liulishuo.tydus.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.makeramen.roundedimageview.RoundedImageView;

import com.liulishuo.tydus.R;

public class RoundImageView extends RoundedImageView{

    private boolean circleMode = false;
    /**
     * Default corner radius, kept when attrs is null. getDimension returns pixels, so an XML value
     * in dp is converted while this default is plain pixels.
     */
    private float mRadius = 6.0f;

    public RoundImageView(Context context) {
        this(context, null);
    }


    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundImage);
            mRadius = typedArray.getDimension(R.styleable.RoundImage_rv_radius, 6.0f);
            circleMode = typedArray.getBoolean(R.styleable.RoundImage_rv_circle, false);
            typedArray.recycle();
        }

        // Radius and oval mode are applied even without attrs, using the field defaults.
        setCornerRadius(mRadius);
        setOval(circleMode);
        mutateBackground(true);

        // Sets the background inflated from XML again, now with mutateBackground enabled, so it
        // goes back through the setter with that flag on.
        if (getBackground() != null) {
            setBackgroundDrawable(getBackground());
        }
    }

}
