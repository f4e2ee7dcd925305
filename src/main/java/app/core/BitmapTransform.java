package app.core;

import android.graphics.Bitmap;

/**
 * Provide the transformation for {@link android.graphics.Bitmap} and a key for it.
 */
public interface BitmapTransform {
    /**
     * @param source Source bitmap.
     * @return Transformed bitmap.
     */
    Bitmap transform(Bitmap source);

    /**
     * The key that goes with this transformation, as described for the interface.
     */
    String key();
}
