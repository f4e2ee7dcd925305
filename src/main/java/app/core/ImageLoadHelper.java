/*
 * Loads an image URL or local path into an ImageView with Picasso, logging failures of request
 * building and of into() instead of throwing them.
 */
package app.core;

import android.content.Context;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import app.core.RequestCreator;

public class ImageLoadHelper {
    /**
     * Does nothing for a null view or when no request could be built, and passes each optional
     * argument to the request only when it is non-null.
     */
    public static void load(
            final ImageView imageView,
            String imageUrl,
            int defaultResourceId,
            BitmapTransform bitmapView,
            MarkerInterface iDrawView) {
        if (imageView == null) {
            return;
        }

        RequestCreator creator = buildRequest(imageView.getContext(), imageUrl, defaultResourceId);
        if (creator == null) {
            return;
        }

        if (bitmapView != null) {
            creator.ˊ(bitmapView);
        }
        if (iDrawView != null) {
            creator.ˊ(iDrawView);
        }

        try {
            creator.into(imageView);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private static RequestCreator buildRequest(
            Context context,
            String imageUrl,
            int defaultResourceId) {
        if (context == null) {
            return null;
        }

        try {
            // Blank strings become null; for example "/sdcard/a.png" becomes "file:/sdcard/a.png",
            // while any URL starting with "http", including https, is kept as is.
            if (imageUrl != null && imageUrl.trim().length() <= 0) {
                imageUrl = null;
            }
            // local paths are loaded as file URIs
            if (imageUrl != null && !imageUrl.startsWith("http")) {
                imageUrl = "file:" + imageUrl;
            }
            RequestCreator creator = Picasso.with(context).load(imageUrl);
            // Zero means no default resource is given.
            if (defaultResourceId != 0) {
                creator.ˊ(defaultResourceId);
            }
            return creator;
        } catch (Throwable e) {
            e.printStackTrace();
            return null;
        }
    }
}
