/*
 * Shows a list of sentence views as a vertical stack that slides up into view and then moves
 * forward one item at a time. Subclasses fill the inner StackLayout through onBindSentences and
 * addQuizView. The show and countdown entry points reset the position, rebind the views and run an
 * entry animation. After that animation the PositionListener is told the current position, unless
 * the cancelled flag is set. Each advance call lifts the stack by one item and reports the new
 * position. The spacing and slide sizes come from the height captured in onMeasure, so the
 * animations rely on a measure pass having run first.
 */
package com.liulishuo.tydus.function.course.widget.quiz;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;

import app.core.QuizDialog;
import com.liulishuo.tydus.R;

import com.liulishuo.tydus.net.model.course.Sentence;

import java.util.List;

/**
 * 堆积样式的题目
 */
public abstract class QuizContentLayout extends LinearLayout {

    /* 两个item之间的间隙 */
    private int itemSpacing = 0;
    /* 控制堆砌的高度 */
    private int mHeight = 0;
    /* 当前题目上滑的距离 */
    private int slideDistance = 0;
    /* 页码标记 */
    private int mCurrentPosition = 0;
    /* 是否这一题取消动画了 */
    private boolean cancelled = false;

    /**
     * Holds the quiz views. Its children are laid out below the visible height, and they only come
     * into view by changing their translationY.
     */
    private StackLayout container;

    /* 开始时显示3,2,1倒计时的布局 */
    private View countdownLayout;

    public QuizContentLayout(Context context) {
        this(context, null);
    }

    public QuizContentLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * The stack is added before the indicator layout is inflated, so it is the first child and the
     * countdown view is drawn over it.
     */
    private void init() {
        container = new StackLayout(getContext());
        addView(container);

        LayoutInflater.from(getContext()).inflate(R.layout.course_quiz_indicator, this, true);
        countdownLayout = findViewById(R.id.countdown_layout);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Example: a height of 1000 px gives itemSpacing ceil(100.0) = 100 and slideDistance
        // ceil(230.0) = 230. StackLayout and every animator read these values, so they stay 0
        // until the first measure.
        mHeight = MeasureSpec.getSize(heightMeasureSpec);
        itemSpacing = (int) Math.ceil(mHeight * 0.1f);
        slideDistance = (int) Math.ceil(mHeight * 0.23f);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The stack fills the whole view in place of LinearLayout's own placement. The indicator
        // is pinned near the bottom: dp_16 from the left, dp_48 wide, dp_12 tall, with its bottom
        // dp_10 above mHeight.
        container.layout(0, 0, r - l, b - t);

        final int left = getResources().getDimensionPixelOffset(R.dimen.dp_16);
        final int right = left + getResources().getDimensionPixelOffset(R.dimen.dp_48);
        final int top = mHeight - getResources().getDimensionPixelOffset(R.dimen.dp_10)
                - getResources().getDimensionPixelOffset(R.dimen.dp_12);
        final int bottom = mHeight - getResources().getDimensionPixelOffset(R.dimen.dp_10);

        countdownLayout.layout(left, top, right, bottom);
    }

    public boolean isCancelled() {
        return cancelled;
    }

    /**
     * Setting this to true only stops the notification at the end of the two entry animations;
     * advance still notifies when it finishes.
     */
    public void setCancle(boolean cancelled) {
        this.cancelled = cancelled;
    }

    /**
     * 清除取消标记，并通知当前的位置
     */
    public void resume() {
        this.cancelled = false;
        // The listener is called without a null check, so setListener must come first. The
        // position is reported at once, with no animation.
        listener.onPositionChanged(mCurrentPosition);
    }

    private PositionListener listener;
    /* 可以继续了 */
    public interface PositionListener {
        void onPositionChanged(int position);
    }

    public void setListener(PositionListener listener) {
        this.listener = listener;
    }

    /** 清空题目 */
    public void clean() {
        // Only the quiz views are removed; mCurrentPosition keeps its value until the next show
        // call resets it.
        container.removeAllViews();
    }

    /**
     * 显示第一题。
     */
    public void show(List<Sentence> sentences) {
        showDialogAt(sentences, 0);
    }

    /**
     * @param initPos 想设定第几题，默认是从第一题开始的
     */
    public void showDialogAt(List<Sentence> sentences, int initPos) {
        // The position always restarts at 0; initPos reaches only the subclass, as its selected
        // index.
        mCurrentPosition = 0;
        container.removeAllViews();
        onBindSentences(sentences, initPos);

        // The entry animation waits for the dialog's own animation to end, then slides the stack
        // up. The listener fires after that unless cancelled was set in the meantime.
        QuizDialog dialog = QuizDialog.create(getContext());
        dialog.setCallback(new QuizDialog.Callback() {
            @Override
            public void onAnimationEnd() {
                AnimatorSet set = getInitAnimator();
                set.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        //显示完第一个了，通知可以做题了。
                        //如果cancel，就不通知了。
                        if (listener != null && !cancelled) {
                            listener.onPositionChanged(mCurrentPosition);
                        }
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {
                    }
                });
                set.start();
            }
        });
        dialog.show();
    }

    public void showCountdown(List<Sentence> sentences) {
        showCountdownAt(sentences, 0);
    }

    public void showCountdownAt(List<Sentence> sentences, int initPos) {
        mCurrentPosition = 0;
        container.removeAllViews();
        onBindSentences(sentences, initPos);

        // The indicator slides in together with the stack, both over 1000 ms. Then the 3, 2, 1
        // fade-outs play, with set2 chaining the two phases.
        AnimatorSet set = new AnimatorSet();
        AnimatorSet countDownAnimator = getCountDownAnimator();
        set.playTogether(createSlideInAnimator(countdownLayout), getInitAnimator());

        AnimatorSet set2 = new AnimatorSet();
        set2.playSequentially(set, countDownAnimator);
        set2.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Removing the slide-in offset puts the indicator back at its laid-out spot, so
                // the next countdown slides in from the same place.
                countdownLayout.setTranslationY(0);
                countdownLayout.setVisibility(GONE);
                //显示完第一个了，通知可以做题了。
                //如果cancel，就不通知了。
                if (listener != null && !cancelled) {
                    listener.onPositionChanged(mCurrentPosition);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        set2.start();
    }

    protected void addQuizView(View textView) {
        container.addView(textView);
    }

    /**
     * Implementations create one view per sentence and pass each to addQuizView in display order.
     * This runs after the stack is cleared and before the entry animator reads the children.
     */
    protected abstract void onBindSentences(List<Sentence> sentences, int selected);

    /** 滑到下一个题目 */
    public void advance() {
        // Once past the last child there is nothing left to move. This also returns on an empty
        // stack, where getChildAt would give null below.
        if (mCurrentPosition >= container.getChildCount()) {
            return;
        }
        final int count = container.getChildCount();
        ObjectAnimator topAlpha;
        ObjectAnimator topTranslate;
        ObjectAnimator nowAlpha;
        ObjectAnimator nowTranslate;
        ObjectAnimator nextAlpha;
        ObjectAnimator nextTranslate;
        ObjectAnimator bottomAlpha;
        ObjectAnimator bottomTranslate;
        // Every view below the current one rises by the current view's height plus the gap, so the
        // next view lands where the current one was. Example: a height of 120 and spacing of 100
        // give a step of 220.
        int step = container.getChildAt(mCurrentPosition).getHeight() + itemSpacing;

        AnimatorSet[] animatorSetArray = new AnimatorSet[count - mCurrentPosition];
        // Roles by index: the current view rises by slideDistance and fades out, the next becomes
        // fully opaque, the one after fades in to 0.30 as a preview, and the rest stay
        // transparent.
        for (int i = mCurrentPosition; i < count; i++) {
            View view = container.getChildAt(i);

            if (i == mCurrentPosition) {
                topAlpha = ObjectAnimator.ofFloat(view, "translationY",
                        view.getTranslationY(),
                        view.getTranslationY() - slideDistance);
                topTranslate = ObjectAnimator.ofFloat(view, "alpha", 1f, 0f);
                //两个动画加到一起
                AnimatorSet animatorSet = new AnimatorSet();
                animatorSet.playTogether(topAlpha, topTranslate);
                //对当前控件设置一个以上的动画，设置成playTogether
                animatorSetArray[i - mCurrentPosition] = animatorSet;
            } else if (i == mCurrentPosition + 1) {
                nowAlpha = ObjectAnimator.ofFloat(view, "translationY",
                        view.getTranslationY(),
                        view.getTranslationY() - step);
                nowTranslate = ObjectAnimator.ofFloat(view, "alpha", 0.30f, 1f);
                //两个动画加到一起
                AnimatorSet animatorSet = new AnimatorSet();
                animatorSet.playTogether(nowAlpha, nowTranslate);
                //对当前控件设置一个以上的动画，设置成playTogether
                animatorSetArray[i - mCurrentPosition] = animatorSet;
            } else if (i == mCurrentPosition + 2) {
                nextAlpha = ObjectAnimator.ofFloat(view, "translationY",
                        view.getTranslationY(),
                        view.getTranslationY() - step);
                nextTranslate = ObjectAnimator.ofFloat(view, "alpha", 0f, 0.30f);
                //两个动画加到一起
                AnimatorSet animatorSet = new AnimatorSet();
                animatorSet.playTogether(nextAlpha, nextTranslate);
                //对当前控件设置一个以上的动画，设置成playTogether
                animatorSetArray[i - mCurrentPosition] = animatorSet;
            } else {
                bottomAlpha = ObjectAnimator.ofFloat(view, "translationY",
                        view.getTranslationY(),
                        view.getTranslationY() - step);
                bottomTranslate = ObjectAnimator.ofFloat(view, "alpha", 0, 0f);
                //两个动画加到一起
                AnimatorSet animatorSet = new AnimatorSet();
                animatorSet.playTogether(bottomAlpha, bottomTranslate);
                //对当前控件设置一个以上的动画，设置成playTogether
                animatorSetArray[i - mCurrentPosition] = animatorSet;
            }
        }
        // The position is incremented before the animation starts, so the end listener reports the
        // new index. After advancing past the last view, the reported position equals the child
        // count.
        mCurrentPosition++;

        AnimatorSet set = new AnimatorSet();
        //将所有动画加到一起，设置成playTogether
        set.playTogether(animatorSetArray);
        // The 500 ms duration applies to every child animator in the set.
        set.setDuration(500);
        set.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                //显示完下一个了，通知可以做题了。
                if (listener != null && mCurrentPosition != 0) {
                    listener.onPositionChanged(mCurrentPosition);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        set.start();
    }

    /**
     * Resets every child to translation 0 and alpha 0, then lifts all of them by mHeight -
     * slideDistance, so the first view's top stops at slideDistance. With a height of 1000 that is
     * a lift of 770, ending at 230. Only the first two views become visible, at alpha 1 and 0.30.
     */
    private AnimatorSet getInitAnimator() {
        AnimatorSet[] animatorSetArray = new AnimatorSet[container.getChildCount()];
        ObjectAnimator nowAlpha; //动画 控件垂直平移
        ObjectAnimator nowTranslate; //动画 控件透明度
        for (int i = 0; i < container.getChildCount(); i++) {
            View view = container.getChildAt(i);
            view.setTranslationY(0);
            view.setAlpha(0);
            nowAlpha = ObjectAnimator.ofFloat(view, "translationY",
                    view.getTranslationY(),
                    view.getTranslationY() - (mHeight - slideDistance));
            if (i == 0) {
                nowTranslate = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f);
            } else if (i == 1) {
                nowTranslate = ObjectAnimator.ofFloat(view, "alpha", 0f, 0.30f);
            } else {
                nowTranslate = ObjectAnimator.ofFloat(view, "alpha", 0f, 0f);
            }
            //两个动画加到一起
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(nowAlpha, nowTranslate);
            //对当前控件设置一个以上的动画，设置成playTogether
            animatorSetArray[i] = animatorSet;
        }

        AnimatorSet set = new AnimatorSet();
        //将所有控件的动画加到一起
        set.playTogether(animatorSetArray);
        set.setDuration(1000);
        return set;
    }

    /**
     * Lifts the indicator by the same amount as the stack so the two rise together. It becomes
     * visible, at alpha 0, only when the animation starts.
     */
    private AnimatorSet createSlideInAnimator(final View countdownLayout) {
        AnimatorSet slideUpAndShowLayout = new AnimatorSet();
        slideUpAndShowLayout.playTogether(
                ObjectAnimator.ofFloat(countdownLayout, "translationY", countdownLayout.getTranslationY(), countdownLayout.getTranslationY() - (mHeight - slideDistance)),
                ObjectAnimator.ofFloat(countdownLayout, "alpha", 0f, 1f)
        );
        slideUpAndShowLayout.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                countdownLayout.setAlpha(0f);
                countdownLayout.setVisibility(VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        slideUpAndShowLayout.setDuration(1000);
        return slideUpAndShowLayout;
    }

    /**
     * Each digit fades over 250 ms, and the second and third each wait a further 250 ms, so the
     * countdown lasts 250 + 500 + 500 = 1250 ms.
     */
    private AnimatorSet getCountDownAnimator() {
        View countdown3 = countdownLayout.findViewById(R.id.quiz_countdown_3);
        View countdown2 = countdownLayout.findViewById(R.id.quiz_countdown_2);
        View countdown1 = countdownLayout.findViewById(R.id.quiz_countdown_1);

        AnimatorSet fadeOut3 = createFadeOutAnimator(countdown3);
        AnimatorSet fadeOut2 = createFadeOutAnimator(countdown2);
        fadeOut2.setStartDelay(250);
        AnimatorSet fadeOut1 = createFadeOutAnimator(countdown1);
        fadeOut1.setStartDelay(250);

        AnimatorSet set = new AnimatorSet();
        set.playSequentially(fadeOut3, fadeOut2, fadeOut1);
        set.setInterpolator(new DecelerateInterpolator());
        return set;
    }

    private AnimatorSet createFadeOutAnimator(final View target) {
        AnimatorSet fadeOut = new AnimatorSet();
        fadeOut.playTogether(ObjectAnimator.ofFloat(target, "alpha", 1f, 0f));
        // Visibility and alpha 1 are set when the animator is built, not when it starts. So all
        // three digits show at once, and each stays visible until its own fade runs.
        target.setVisibility(View.VISIBLE);
        target.setAlpha(1f);
        fadeOut.setDuration(250);
        return fadeOut;
    }

    /**
     * Lays its children out one under another, starting a full mHeight below its top with
     * itemSpacing between them, and reports a height tall enough for that. It reads the outer
     * view's measured values, so the outer onMeasure must run first.
     */
    class StackLayout extends LinearLayout {
        public StackLayout(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            measureChildren(widthMeasureSpec, heightMeasureSpec);
            int w = MeasureSpec.getSize(widthMeasureSpec);
            int h = mHeight;
            for (int i = 0; i < getChildCount(); i++) {
                View v = getChildAt(i);
                // Example: with mHeight 1000, two children of height 120 and spacing 100, the
                // height is 1000 + 220 + 220 = 1440.
                h += v.getMeasuredHeight() + itemSpacing;
            }
            setMeasuredDimension(w, h);
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            int top = mHeight;
            for (int i = 0; i < getChildCount(); i++) {
                View v = getChildAt(i);
                // Children keep their measured width at left 0; the LinearLayout orientation and
                // gravity are not used.
                int right = v.getMeasuredWidth();
                int bottom = top + v.getMeasuredHeight();
                v.layout(0, top, right, bottom);
                top = bottom + itemSpacing;
            }
        }
    }
}
