/*
 * Loads typefaces from the app's assets under the font/ folder and applies them to TextViews. Both
 * font methods share one static cache keyed by name, so each asset is read at most once while
 * loading succeeds. applyCustomFont takes the name from the view's XML typeface attribute, and
 * setFont takes it directly. setFontScale overrides the font scale of the context's resources.
 */
package app.core;

import com.liulishuo.tydus.R;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

public class FontUtils {
    /**
     * A plain HashMap with no locking, shared by applyCustomFont and setFont.
     */
    public static Map<String, Typeface> typefaceCache = new HashMap<>();

    public static void applyCustomFont(AttributeSet attrs, TextView tv) {
        TypedArray a = tv.getContext().obtainStyledAttributes(attrs, R.styleable.AnyTextViewFont);
        String name = a.getString(R.styleable.AnyTextViewFont_typeface);

        Typeface tf;
        if(typefaceCache.containsKey(name)) {
            tf= typefaceCache.get(name);
            tv.setTypeface(tf);
        } else {
            try {
                // A missing or unreadable asset throws here, and the view then keeps its current
                // typeface. Nothing is cached in that case, so the next call for that name tries
                // the asset again.
                tf = Typeface.createFromAsset(tv.getContext().getAssets(), "font/" + name);
            } catch (Exception e) {
                return;
            }
            typefaceCache.put(name, tf);
            tv.setTypeface(tf);
        }
        a.recycle();
    }

    public static void setFont(TextView tv, String typeFaceName) {
        Typeface tf;
        if(typefaceCache.containsKey(typeFaceName)) {
            tf = typefaceCache.get(typeFaceName);
            tv.setTypeface(tf);
        } else {
            try {
                tf = Typeface.createFromAsset(tv.getContext().getAssets(), "font/" + typeFaceName);
            } catch (Exception e) {
                return;
            }
            typefaceCache.put(typeFaceName, tf);
            tv.setTypeface(tf);
        }
    }

    public static void setFontScale(Context context, float fontScal) {
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        // The Configuration object is changed in place and then pushed back. For example, 1.2f
        // renders sp-sized text 20% larger than the default scale of 1.0.
        configuration.fontScale = fontScal;
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }
}
