/*
 * Inflates the empty-list layout into this frame and keeps references to its loading, no-result
 * text and retry children. A click on the retry button is passed on to whatever OnRetryListener
 * was last set; setNoResultText writes straight into the cached text view.
 */
package com.liulishuo.tydus.ui.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.core.OnRetryListener;
import app.core.Resources2;

/**
 * A view shown to user when the list is empty. It holds a loading view, a no-result text
 * and a retry button.
 */
public class EmptyView extends FrameLayout {

    private View rootView;
    private View loadingView;
    private View loadingIconView;
    private View retryButton;

    private TextView noResultText;

    /**
     * Stays null until setOnRetryListener is called, so retry clicks before then do nothing.
     */
    private OnRetryListener retryListener;

    public EmptyView(Context context) {
        super(context);
        this.init();
    }

    public EmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.init();
    }

    /**
     * Both constructors call this; calling it again would attach a second copy of the layout.
     */
    public void init() {
        // With attachToRoot true, inflate returns this frame itself, so later lookups search the
        // attached layout.
        rootView = LayoutInflater.from(getContext()).inflate(Resources2.Layout.uicontrol_empty, this, true);
        loadingView = rootView.findViewById(Resources2.Id.empty_loading);
        loadingIconView = rootView.findViewById(Resources2.Id.empty_loading_icon);
        noResultText = (TextView) rootView.findViewById(Resources2.Id.empty_no_result);
        retryButton = rootView.findViewById(Resources2.Id.empty_retry);
        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The field is read at click time, so a listener set after init still receives
                // clicks.
                if (retryListener != null) {
                    retryListener.onRetry();
                }
            }
        });
    }

    public void setOnRetryListener(OnRetryListener retryListener) {
        this.retryListener = retryListener;
    }

    public void setNoResultText(String text) {
        noResultText.setText(text);
    }

}
