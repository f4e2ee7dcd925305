/*
 * Text view that applies a custom font read from its XML attributes, or one set later by file name
 * through setTypeface.
 */
package com.liulishuo.tydus.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import app.core.FontUtils;

public class CustomFontTextView extends TextView {

    /**
     * This constructor skips applyAttributes, so no custom font is applied until setTypeface is
     * called.
     */
    public CustomFontTextView(Context context) {
        super(context);
    }

    public CustomFontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(attrs);
    }

    private void applyAttributes(AttributeSet attrs) {
        // Disable font setting in edit mode
        if (!isInEditMode()) {
            FontUtils.applyCustomFont(attrs, this);
        }
    }

    public void setTypeface(String filename) {
        FontUtils.setFont(this, filename);
    }

}
