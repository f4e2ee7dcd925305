/*
 * For http URLs it appends a query carrying a mode, an output width and height clamped to the
 * screen's display metrics, and an output format; any other URL is passed through unchanged. The
 * result is then handed to ImageLoader with or without a placeholder. Mode, size, crop flag and
 * callback live in fields that clear resets, and clear also drops the view, so load has to come
 * before clear, which is the order loadAndClear uses.
 */
package com.liulishuo.tydus.ui.imageloader;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import java.security.InvalidParameterException;

import app.core.BitmapTransform;
import app.core.ImageLoader;
import app.core.Logger;

/**
 * Builds a 7Niu imageView2 URL (mode, size, format) for an image and loads it into an ImageView.
 */
public class Image7NiuLoader {
    private Context context;
    private BitmapTransform callback;
    private ImageView imageView;

    private String originalUrl;

    /**
     * The value -1 is handled specially in buildUrl: it forces a fixed output box and writes mode
     * 2 into the URL.
     */
    private int mode = 2;  // default : 2

    /**
     * A value of zero or less means the dimension is not set.
     */
    private int w = 0;
    private int h = 0; // 用于裁剪的宽度，高度



    private boolean centerCrop = false;// centerCrop && centerInside

    private int placeholderResId = 0;

    /**
     * Choosing origin adds no format segment to the URL.
     */
    private static final Format DEFAULT_FORMAT = Format.webp;
    private Format format = DEFAULT_FORMAT;

    enum Format {
        origin, jpg, gif, png, webp
    }


    public Image7NiuLoader(ImageView imageView, String originalUrl) {
        this.imageView = imageView;
        this.originalUrl = originalUrl;
    }

    private String buildUrl() {
        String url = originalUrl;
        // Only URLs starting with "http" (which includes https) are rewritten. Screen size is read
        // only inside this branch, and it needs a context from the field or the view.
        if (isHttpUrl(originalUrl)) {

            int tempWidth = w;
            int tempHeight = h;
            int maxWidth = getScreenWidth();
            int maxHeight = getMaxHeight();


            String modeStr;
            int outputWidth;
            int outputHeight;

            if (mode == -1) {
                outputWidth = 3379;
                outputHeight = 3379;

                modeStr = String.format("/%d", 2);
            } else {
                modeStr = String.format("/%d", mode);

                // 设置了width, 则输出图片的宽度小于screenwidth,输出图片的高度小于totaheight

                tempWidth = tempHeight <= 0 && tempWidth > 0 && tempWidth > maxWidth ? maxWidth : tempWidth;
                // Together with the width line above, a lone dimension is clamped to the screen:
                // the width only when the height is unset, and the height only when the width is
                // unset.
                tempHeight = tempWidth <= 0 && tempHeight > 0 && tempHeight > maxHeight ? maxHeight : tempHeight;


                // When neither dimension is set, the width defaults to the screen width and the
                // height stays unset, giving "/w/<screen width>".
                tempWidth = tempWidth <= 0 && tempHeight <= 0 ? maxWidth : tempWidth;

                outputWidth = tempWidth;
                outputHeight = tempHeight;


                // Both set: the size is scaled down to the screen width keeping its ratio, then to
                // the screen height. On a 1080x1920 screen, 2160x1000 becomes 1080x500; 500x4000
                // keeps its width, then ratio 0.48 gives 240x1920.
                if (tempWidth > 0 && tempHeight > 0) {
                    //  already set width and height
                    if (tempWidth > maxWidth) {
                        float ratio = (float) maxWidth / tempWidth;
                        outputWidth = maxWidth;
                        outputHeight = (int) (tempHeight * ratio);
                    }

                    if (outputHeight > maxHeight) {
                        float ratio2 = (float) maxHeight / outputHeight;
                        outputHeight = maxHeight;
                        outputWidth = (int) (outputWidth * ratio2);
                    }
                }
            }


            // => /w/2/h/4
            String size = "";
            // Only positive dimensions are written; for example, width 300 with height 0 gives
            // "/w/300".
            if (outputWidth > 0 || outputHeight > 0) {
                if (outputWidth <= 0) {
                    size = String.format("/h/%d", outputHeight);
                } else if (outputHeight <= 0) {
                    size = String.format("/w/%d", outputWidth);
                } else {
                    size = String.format("/w/%d/h/%d", outputWidth, outputHeight);
                }
            }


            // => /format/webp
            String formatStr = "";

            switch (format) {
                case webp:
                case jpg:
                case gif:
                case png:
                    formatStr = String.format("/format/%s", format.toString());
                    break;
            }

            // A URL that already holds "?imageView" keeps its own mode and size and only gains the
            // format segment, and only if it has no "/format" yet. Otherwise mode 2, w=300 and
            // webp give "<url>?imageView2/2/w/300/format/webp".
            if (!TextUtils.isEmpty(size) || !TextUtils.isEmpty(formatStr)) {
                // 是否作为新的原图(原图带格式输出和裁剪),而不是作为url
                if (originalUrl.contains("?imageView")) {
                    Logger.w(this, "oriUrl should create 7Niu url by self, %s", originalUrl);
                    if (!originalUrl.contains("/format")) {
                        url = String.format("%s%s", originalUrl, formatStr);
                    }
                } else {
                    url = String.format("%s?imageView2%s%s%s", originalUrl, modeStr, size, formatStr);
                }
            }
        }

        Logger.d(this, "【oriUrl】: %s 【url】: %s , (w: %d, h: %d)", originalUrl, url, w, h);

        return url;
    }


    public void loadAndClear() {
        load();
        clear();
    }

    /**
     * Throws when the view is null, which includes any call after clear. A nonzero placeholder
     * always wins. Without one, centerCrop selects ImageLoader.load and otherwise
     * loadNoPlaceholder is used.
     */
    public void load() {
        if (imageView == null) {
            throw new InvalidParameterException(String.format("imageview must not be null! %s", originalUrl));
        }

        String url = buildUrl();

        if (centerCrop && placeholderResId == 0) {
            ImageLoader.load(imageView, url, callback);
        } else {
            if (placeholderResId == 0) {
                ImageLoader.loadNoPlaceholder(imageView, url, callback);
            } else {
                ImageLoader.load(imageView, url, placeholderResId, callback);
            }
        }
    }


    /**
     * placeholderResId, format, originalUrl and context are not reset, so they carry over to any
     * later use of this instance.
     */
    public void clear() {
        imageView = null;
        centerCrop = false;
        callback = null;
        mode = 2;
        w = 0;
        h = 0;
    }

    /**
     * Returns this for chaining; 0 means no placeholder.
     */
    public Image7NiuLoader placeholder(int placeholderResId) {
        this.placeholderResId = placeholderResId;
        return this;
    }

    private static boolean isHttpUrl(String url) {

        return !TextUtils.isEmpty(url) && url.startsWith("http");
    }

    /**
     * Prefers the context field and falls back to the view's context. It returns null when both
     * are missing, and the two screen-size helpers would then throw a NullPointerException.
     */
    private Context getContext() {
        Context context = this.context;
        if (context == null) {
            context = imageView == null ? null : imageView.getContext();
        }

        return context;
    }

    private int getScreenWidth() {
        return getContext().getResources().getDisplayMetrics().widthPixels;
    }

    private int getMaxHeight() {
        return getContext().getResources().getDisplayMetrics().heightPixels;
    }

}
