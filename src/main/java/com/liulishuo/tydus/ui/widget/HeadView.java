/*
 * Header bar inflated from the head layout, with a title and a back button area. Its title text
 * and colour can come from XML or from setTitle, and taps on the back area go to a ClickListener
 * set with setOnListener.
 */
package com.liulishuo.tydus.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.liulishuo.tydus.R;

public class HeadView extends RelativeLayout {

    private View backButtonView;
    private TextView titleText;
    private ClickListener listener;

    public HeadView(Context context) {
        this(context, null);
    }

    public HeadView(Context context, AttributeSet attrs) {
        super(context, attrs);

        View view = LayoutInflater.from(context).inflate(R.layout.head,this, true);
        backButtonView = view.findViewById(R.id.btn_back_view);
        titleText = (TextView)view.findViewById(R.id.head_title_text);

        // The listener is checked when a tap happens, so it can be registered later. With none
        // set, taps are ignored.
        backButtonView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.onClick3(v);
            }
        });

        // With null attrs the layout's own title and colour stay unchanged.
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.Head);
            titleText.setText(typedArray.getString(R.styleable.Head_head_title));
            // Falls back to the fc_fff colour resource when head_title_color is not given.
            titleText.setTextColor(typedArray.getColor(R.styleable.Head_head_title_color, getResources().getColor(R.color.fc_fff)));
            typedArray.recycle();
        }

    }

    public void setTitle(String title) {
        titleText.setText(title);
    }

    public void setOnListener(ClickListener listener) {
        this.listener = listener;
    }

    /**
     * Reports taps on the back button area, passing the tapped view.
     */
    public interface ClickListener {
        public void onClick3(View v);
    }
}
