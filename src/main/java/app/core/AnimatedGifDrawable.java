package app.core;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

/**
 * A picture of a lesson (a GIF or a still image) read from a uri. Shows the first frame: the GIF
 * animation decoder of the original is a native library. Throws when the picture cannot be read,
 * so callers fall back to the image loader.
 */
public class AnimatedGifDrawable extends BitmapDrawable {

    public AnimatedGifDrawable(ContentResolver resolver, Uri uri) throws IOException {
        super(decode(resolver, uri));
    }

    private static Bitmap decode(ContentResolver resolver, Uri uri) throws IOException {
        InputStream in = resolver.openInputStream(uri);
        try {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            if (bitmap == null) {
                throw new IOException("not a picture: " + uri);
            }
            return bitmap;
        } finally {
            in.close();
        }
    }
}
