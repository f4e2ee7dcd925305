/*
 * Draws a microphone level meter. An empty microphone image is drawn over the whole view, then the
 * full image is drawn clipped to a bottom band whose height is the volume percentage. setVolume
 * stores the level and requests a redraw, and onMeasure sizes the view to its spec and stretches
 * both images to fit.
 */
package com.liulishuo.tydus.live.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.View;

import o.LiveR;

public class VolumeView extends View {

    private int volume = 0;
    BitmapDrawable fullDrawable;
    BitmapDrawable emptyDrawable;
    Paint mPaint;

    public VolumeView(Context context) {
        this(context, null);
    }

    public VolumeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        fullDrawable = (BitmapDrawable) getResources().getDrawable(LiveR.drawable.icon_microphone_full);
        emptyDrawable = (BitmapDrawable) getResources().getDrawable(LiveR.drawable.icon_microphone_empty);
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The sizes chosen by super are replaced right after by setMeasuredDimension.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = measureWidth(widthMeasureSpec);
        int height = measureHeight(heightMeasureSpec);
        setMeasuredDimension(width, height);
        // Both images are stretched to the measured size, so they line up exactly when layered in
        // onDraw.
        emptyDrawable.setBounds(0, 0, width, height);
        fullDrawable.setBounds(0, 0, width, height);
    }

    /**
     * Determines the width of this view
     *
     * @param measureSpec A measureSpec packed into an int
     * @return The width of the view, honoring constraints from measureSpec
     */
    private int measureWidth(int measureSpec) {
        int result = 0;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        // Only AT_MOST and EXACTLY take the spec size; UNSPECIFIED falls through to 0, so the view
        // needs a bounded parent or a fixed size to show.
        switch (specMode) {
            case MeasureSpec.AT_MOST:
            case MeasureSpec.EXACTLY:
                result = specSize;
                break;
        }

        return result;
    }

    /**
     * Determines the height of this view
     *
     * @param measureSpec A measureSpec packed into an int
     * @return The height of the view, honoring constraints from measureSpec
     */
    private int measureHeight(int measureSpec) {
        int result = 0;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        switch (specMode) {
            case MeasureSpec.AT_MOST:
            case MeasureSpec.EXACTLY:
                result = specSize;
                break;
        }

        return result;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        emptyDrawable.draw(canvas);
        canvas.save();
        int viewHeight = getHeight();
        // The clip top is height*(100-volume)/100, multiplied before dividing so only the final
        // result truncates. For example, height 80 and volume 30 give a top of 56, filling the
        // bottom 24 px.
        canvas.clipRect(0, viewHeight * (100 - volume) / 100, getWidth(), viewHeight);
        fullDrawable.draw(canvas);
        canvas.restore();
    }

    public void setVolume(int volume) {
        // Values above 100 are capped so the clip never starts above the view; lower values pass
        // unchanged.
        this.volume = Math.min(100, volume);
        invalidate();
    }
}
