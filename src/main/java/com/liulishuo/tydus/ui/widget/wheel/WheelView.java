package com.liulishuo.tydus.ui.widget.wheel;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Interpolator;

/**
 * A wheel of text items, one per row, with the current item in the middle row. scrollTo rolls the
 * wheel to an item; a cyclic wheel always rolls forward, through the end and round to the start.
 * The next items come in from below, or from above on a converse wheel.
 */
public class WheelView extends View {

    public interface Adapter {
        String getItem(int index);

        int getItemsCount();

        int getMaximumLength();
    }

    public interface OnWheelScrollListener {
        void onScrollingStarted(WheelView wheel);

        void onScrollingFinished(WheelView wheel);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Adapter adapter;
    private OnWheelScrollListener scrollingListener;
    private Interpolator interpolator;
    private ValueAnimator animator;
    /** The current item; fractional while the wheel rolls. */
    private float position;
    private int visibleItems = 1;
    private boolean cyclic;
    private boolean converse;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(Color.BLACK);
        paint.setTextSize(30);
    }

    public void setAdapter(Adapter adapter) {
        this.adapter = adapter;
        requestLayout();
        invalidate();
    }

    public void setScrollingListener(OnWheelScrollListener listener) {
        scrollingListener = listener;
    }

    public void setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        requestLayout();
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    public void setConverse(boolean converse) {
        this.converse = converse;
        invalidate();
    }

    public void setTextSize(int sizePx) {
        paint.setTextSize(sizePx);
        requestLayout();
    }

    public void setTextColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    public void setTextBold(boolean bold) {
        paint.setFakeBoldText(bold);
        invalidate();
    }

    public void setFont(Typeface font) {
        paint.setTypeface(font);
        requestLayout();
    }

    public void setCurrentItem(int index) {
        if (animator != null) {
            animator.cancel();
        }
        position = index;
        invalidate();
    }

    public void scrollTo(final int index, boolean animated, int time) {
        if (!animated || adapter == null) {
            setCurrentItem(index);
            return;
        }
        if (animator != null) {
            animator.cancel();
        }
        float target = index;
        if (cyclic && target < position) {
            target += adapter.getItemsCount();
        }
        animator = ValueAnimator.ofFloat(position, target);
        animator.setDuration(time);
        if (interpolator != null) {
            animator.setInterpolator(interpolator);
        }
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                position = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (scrollingListener != null) {
                    scrollingListener.onScrollingStarted(WheelView.this);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                position = index;
                invalidate();
                if (scrollingListener != null) {
                    scrollingListener.onScrollingFinished(WheelView.this);
                }
            }
        });
        animator.start();
    }

    private int itemHeight() {
        Paint.FontMetrics fm = paint.getFontMetrics();
        return (int) Math.ceil(fm.descent - fm.ascent);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int length = adapter != null ? adapter.getMaximumLength() : 1;
        int width = (int) Math.ceil(paint.measureText("0") * length) + getPaddingLeft() + getPaddingRight();
        int height = itemHeight() * visibleItems + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (adapter == null || adapter.getItemsCount() == 0) {
            return;
        }
        int count = adapter.getItemsCount();
        int rowHeight = (getHeight() - getPaddingTop() - getPaddingBottom()) / Math.max(visibleItems, 1);
        Paint.FontMetrics fm = paint.getFontMetrics();
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float baseline = centerY - (fm.ascent + fm.descent) / 2;
        float x = getWidth() / 2f;
        int first = (int) Math.floor(position);
        int reach = visibleItems / 2 + 1;
        canvas.save();
        canvas.clipRect(0, getPaddingTop(), getWidth(), getHeight() - getPaddingBottom());
        for (int i = first - reach; i <= first + reach + 1; i++) {
            int item = cyclic ? ((i % count) + count) % count : i;
            if (item < 0 || item >= count) {
                continue;
            }
            String text = adapter.getItem(item);
            if (text == null) {
                continue;
            }
            float offset = (i - position) * rowHeight;
            canvas.drawText(text, x, baseline + (converse ? -offset : offset), paint);
        }
        canvas.restore();
    }
}
