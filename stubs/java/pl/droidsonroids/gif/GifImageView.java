/*
 * Stand-in for android-gif-drawable's GifImageView, whose GIF decoder is a native library. Here it
 * is a plain ImageView: the app sets its drawable itself.
 */
package pl.droidsonroids.gif;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class GifImageView extends ImageView {

    public GifImageView(Context context) {
        super(context);
    }

    public GifImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
