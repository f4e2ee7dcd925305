/*
 * Builds a header bar from the common_head layout, with a title, an image button and a divider
 * line. XML attributes can set the title text and colour, hide the button, change its image and
 * colour the line. Taps on the button go to a ClickListener registered with setOnListener.
 */
package com.liulishuo.tydus.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.liulishuo.tydus.R;

public class CommonHeadView extends RelativeLayout {

    private ImageButton headButton;
    private TextView titleText;
    private View lineView;
    private ClickListener listener;


    public CommonHeadView(Context context) {
        this(context, null);
    }

    public CommonHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attaches the inflated layout to this view, so the lookups below find children inside the
        // header.
        View view = LayoutInflater.from(context).inflate(R.layout.common_head,this, true);
        lineView = view.findViewById(R.id.line_view);
        headButton = (ImageButton)view.findViewById(R.id.head_btn);
        titleText = (TextView)view.findViewById(R.id.head_title_text);

        // The listener is read at click time, so it may be set after construction. With none set,
        // a tap does nothing.
        headButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.onClick2(v);
            }
        });

        // Without attrs, for example when built through the one-argument constructor, the layout's
        // own title, image, line colour and text colour stay as they are.
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CommonHead);
            titleText.setText(typedArray.getString(R.styleable.CommonHead_commonhead_title));

            boolean headButtonHide = typedArray.getBoolean(R.styleable.CommonHead_commonhead_btn_hide, false);
            if (headButtonHide) {
                // INVISIBLE keeps the button's space in the layout, so the title stays where it
                // is.
                headButton.setVisibility(INVISIBLE);
            }

            int imageSource = typedArray.getResourceId(R.styleable.CommonHead_commonhead_btn_src, 0);
            // A resource id of 0 means the attribute is absent, so the layout's image is kept.
            if (imageSource != 0) {
                headButton.setImageResource(imageSource);
            }

            // When the attribute is missing, colour 0 is fully transparent ARGB, so the line is
            // not visible.
            lineView.setBackgroundColor(typedArray.getColor(R.styleable.CommonHead_commonhead_line_color, 0));
            titleText.setTextColor(typedArray.getColor(R.styleable.CommonHead_commonhead_title_color, getResources().getColor(R.color.fc_sub)));

            typedArray.recycle();
        }

    }


    public void setTitle(int title) {
        titleText.setText(title);
    }

    public void setTitle(String title) {
        titleText.setText(title);
    }

    public void setOnListener(ClickListener listener) {
        this.listener = listener;
    }

    /**
     * Reports taps on the header button.
     */
    public interface ClickListener {
        public void onClick2(View v);
    }

}
