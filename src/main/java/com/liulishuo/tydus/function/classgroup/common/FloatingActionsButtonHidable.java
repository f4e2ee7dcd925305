/*
 * A floating action button that keeps its own shown and visible flags; isShown reports the shown
 * flag, which starts true, rather than the view's real visibility.
 */
package com.liulishuo.tydus.function.classgroup.common;

import android.content.Context;
import android.support.design.widget.FloatingActionButton;
import android.util.AttributeSet;
import android.view.ViewGroup;

public class FloatingActionsButtonHidable extends FloatingActionButton {
    private boolean shown = true;
    private int animDuration = 200;
    private boolean visible = false;

    public FloatingActionsButtonHidable(Context context) {
        super(context);
    }
    public FloatingActionsButtonHidable(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean isShown() {
        return shown;
    }

    /**
     * 获取FloatingActionsButton距离底部的距离
     */
    private int getMarginBottom() {
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        int marginBottom = 0;
        // Layout params without margins, or no params at all, give a bottom margin of 0.
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            marginBottom = ((ViewGroup.MarginLayoutParams) layoutParams).bottomMargin;
        }

        return marginBottom;
    }

    /**
     * Reports the visible flag, which starts false.
     */
    public boolean getVisible(){
        return visible;
    }
}
