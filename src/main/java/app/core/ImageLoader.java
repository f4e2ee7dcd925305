package app.core;

import android.text.TextUtils;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.io.File;

/**
 * Shows an image from a URL (through BaseConfig.server) or a local file path in an ImageView.
 * The placeholder shows while loading and when the load fails.
 */
public class ImageLoader {

    public static Request prepare(ImageView view, String url) {
        return new Request(view, url);
    }

    /**
     * Starts the load at once; the returned request may start it again with a placeholder.
     */
    public static Request load(ImageView view, String url) {
        Request request = prepare(view, url);
        request.into();
        return request;
    }

    public static void load(ImageView view, String url, int placeholder) {
        prepare(view, url).placeholder(placeholder).into();
    }

    public static void loadImage(ImageView view, String url) {
        load(view, url);
    }

    public static void display(ImageView view, String url) {
        load(view, url);
    }

    public static void display(String url, ImageView view) {
        load(view, url);
    }

    public static void display(ImageView view, String url, int placeholder) {
        load(view, url, placeholder);
    }

    public static void displayImage(ImageView view, String url, int placeholder) {
        load(view, url, placeholder);
    }

    public static class Request {
        private final ImageView view;
        private final String url;
        private int placeholder;

        private Request(ImageView view, String url) {
            this.view = view;
            this.url = url;
        }

        public Request placeholder(int resId) {
            placeholder = resId;
            return this;
        }

        public void into() {
            Picasso picasso = Picasso.with(view.getContext());
            RequestCreator creator;
            if (TextUtils.isEmpty(url)) {
                creator = picasso.load((String) null);
            } else if (url.startsWith("/")) {
                creator = picasso.load(new File(url));
            } else {
                creator = picasso.load(BaseConfig.server(url));
            }
            if (placeholder != 0) {
                creator.placeholder(placeholder).error(placeholder);
            }
            creator.into(view);
        }
    }
}
