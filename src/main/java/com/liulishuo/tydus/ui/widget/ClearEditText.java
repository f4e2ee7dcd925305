/*
 * Adds a clear button to a text field: a clear icon drawn in the right compound slot that shows
 * only while the field has focus and holds text, and a tap in that right-hand area that empties
 * the field. The icon comes from the iconClear attribute or a default drawable, and setIconClear
 * can swap it later. A text watcher and a focus listener both re-decide whether the icon shows,
 * and the touch handler clears the text.
 */
package com.liulishuo.tydus.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.liulishuo.tydus.R;

public class ClearEditText extends EditText{

    private static final int DEFAULT_CLEAR_ICON = R.drawable.icon_close_grey_24dp;
    /**
     * Left, top, right and bottom drawables as they were at construction; updateClearIcon reuses
     * entries 0, 1 and 3 so the other slots keep their original drawables.
     */
    private Drawable[] compoundDrawables;
    private Drawable clearIcon;

    public ClearEditText(Context context) {
        super(context);
        initView(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ClearEditText);
        int clearIcon = typedArray.getResourceId(R.styleable.ClearEditText_iconClear, DEFAULT_CLEAR_ICON);
        // Must run before updateClearIcon below, which indexes this array.
        compoundDrawables = getCompoundDrawables();

        this.clearIcon = getResources().getDrawable(clearIcon);
        // Sets the starting state: the icon appears only if the field already has text and focus.
        updateClearIcon();
        typedArray.recycle();
        // Both onTextChanged and afterTextChanged re-check, so the icon appears on the first typed
        // character and disappears once the text is deleted.
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateClearIcon();
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateClearIcon();
            }
        });

        // Reads the current drawables rather than the snapshot. Any later setOnFocusChangeListener
        // call replaces this listener, and focus changes then stop toggling the icon.
        setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(final View v, final boolean hasFocus) {
                Drawable[] compoundDrawables = getCompoundDrawables();
                if (hasFocus && length() > 0) {
                    setCompoundDrawablesWithIntrinsicBounds(compoundDrawables[0], compoundDrawables[1], ClearEditText.this.clearIcon, compoundDrawables[3]);
                } else {
                    setCompoundDrawablesWithIntrinsicBounds(compoundDrawables[0], compoundDrawables[1], null, compoundDrawables[3]);
                }
            }
        });

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            int x = (int) event.getX();
            // Hit area is the right compound padding, which includes the icon's width. For
            // example, width 300 and right compound padding 48 clear on any x from 252 to 299.
            if (x >= (getWidth() - getCompoundPaddingRight()) && x < getWidth()) {
                setText("");
            }
        }

        // The event still goes to EditText, so focus and cursor handling continue after clearing.
        return super.onTouchEvent(event);
    }

    public void updateClearIcon() {
        if (length() > 0 && isFocused()) {
            setCompoundDrawablesWithIntrinsicBounds(compoundDrawables[0], compoundDrawables[1], ClearEditText.this.clearIcon, compoundDrawables[3]);
        } else {
            setCompoundDrawablesWithIntrinsicBounds(compoundDrawables[0], compoundDrawables[1], null, compoundDrawables[3]);
        }
    }

    public void setIconClear(int icon) {
        clearIcon = getResources().getDrawable(icon);
        updateClearIcon();
    }

}
