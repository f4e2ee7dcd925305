/*
 * Frame that inflates the roundimage_mask layout and loads images from a URL into its round_image
 * child through ImageLoader.
 */
package com.liulishuo.tydus.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.core.ImageLoader;
import com.liulishuo.tydus.R;

public class RoundImageMask extends FrameLayout {

    private ImageView imageView;


    public RoundImageMask(Context context) {
        this(context, null);
    }

    public RoundImageMask(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.roundimage_mask, this, true);
        // The child comes from the layout inflated just above, so it exists before either setImage
        // overload uses it.
        imageView = (ImageView) findViewById(R.id.round_image);
    }

    public void setImage(String imageUrl) {
        ImageLoader.load(imageView, imageUrl);
    }

    /**
     * Passes a display width along to ImageLoader with the URL.
     */
    public void setImage(String imageUrl, int displayWidth) {
        ImageLoader.load(imageView, imageUrl, displayWidth);
    }
}
