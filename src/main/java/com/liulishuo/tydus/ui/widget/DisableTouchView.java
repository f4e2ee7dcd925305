/*
 * Blank view that consumes touches. Setting any click listener makes a view clickable, and a
 * clickable view takes its touch events, so views beneath it receive none.
 */
package com.liulishuo.tydus.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Swallows clicks with an empty click listener.
 */
public class DisableTouchView extends View {

    public DisableTouchView(Context context) {
        this(context, null);
    }

    public DisableTouchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // do nothing
            }
        });
    }

}
