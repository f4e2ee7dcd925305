/*
 * Draws a microphone level meter. The empty icon fills the view, and the full icon is drawn over
 * it, clipped to the bottom volume percent. setVolume stores the level and invalidates, and
 * onMeasure stretches both icons to the measured size.
 */
package com.liulishuo.tydus.function.live.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.View;

import app.core.ResourceIds;

public class VolumeView extends View {

  public VolumeView(Context context) {
    this(context, null);
  }

  public VolumeView(Context context, AttributeSet attrs) {
    super(context, attrs);
    fullIcon = (BitmapDrawable) this.getResources().getDrawable(ResourceIds.DrawableRes.icon_microphone_full);
    emptyIcon = (BitmapDrawable) this.getResources().getDrawable(ResourceIds.DrawableRes.icon_microphone_empty);

    mPaint = new Paint();
    //消除锯齿
    mPaint.setAntiAlias(true);
  }

  private int volume=0;
  BitmapDrawable fullIcon;
  BitmapDrawable emptyIcon;
  Paint mPaint;

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    // EXACTLY and AT_MOST both take the spec size and UNSPECIFIED gives 0, replacing what
    // super.onMeasure set.
    int mWidth = measureWidth(widthMeasureSpec);
    int mHeight = measureHeight(heightMeasureSpec);
    setMeasuredDimension(mWidth, mHeight);

    // Bounds follow the measured size, so both icons stretch to fill the view.
    emptyIcon.setBounds(0,0,mWidth, mHeight);
    fullIcon.setBounds(0,0,mWidth, mHeight);
  }

  /**
   * 设置宽度，如果为提供固定值，取提供的值
   * @param measureSpec 测量模式和尺寸
   */
  private int measureWidth(int measureSpec) {
    int result = 0;

    // 获得模式和尺寸
    int specModel = MeasureSpec.getMode(measureSpec);
    int specSize = MeasureSpec.getSize(measureSpec);

    switch (specModel) {
      case MeasureSpec.EXACTLY:
        // 若提供了具体的值或者match_parent
        result = specSize;
        break;
      case MeasureSpec.UNSPECIFIED:
        // 若没有提供
        break;
      case MeasureSpec.AT_MOST:
        // 若提供了wrap_content
        result = specSize;
        break;
    }

    return result;
  }

  /**
   * 设置高度，如果为提供固定值，取提供的值
   * @param measureSpec 测量模式和尺寸
   */
  private int measureHeight(int measureSpec) {
    int result = 0;

    // 获得模式和尺寸
    int specModel = MeasureSpec.getMode(measureSpec);
    int specSize = MeasureSpec.getSize(measureSpec);

    switch (specModel) {
      case MeasureSpec.EXACTLY:
        // 若提供了具体的值或者match_parent
        result = specSize;
        break;
      case MeasureSpec.UNSPECIFIED:
        // 若没有提供
        break;
      case MeasureSpec.AT_MOST:
        // 若提供了wrap_content
        result = specSize;
        break;
    }

    return result;
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);

    emptyIcon.draw(canvas);

    canvas.save();
    int height = getHeight();
    // The clip top is height*(100-volume)/100, multiplied before dividing to keep integer
    // precision. With height 80 and volume 25 it is 60, so the bottom 20 px show the full icon.
    canvas.clipRect(0, height * (100-volume) / 100, getWidth(), height);
    fullIcon.draw(canvas);
    canvas.restore();
  }

  public void setVolume(int volume) {
    // Only the top is capped. A negative volume puts the clip top below the view, so only the
    // empty icon shows.
    this.volume = Math.min(100,volume);

    invalidate();
  }
}
