/*
 * Hosts a class group screen that swaps a course fragment and a live fragment inside one content
 * container, using the UserKlass handed over by launch. onCreate reads that extra, registers a
 * predicate filter on the event bus so that test receives live-fragment actions, and initViews
 * picks the first fragment from hasCourse. While the course fragment shows, an enter-live card
 * sits at the bottom. Tapping it either slides the card away and switches to the live fragment, or
 * first asks through a dialog when isLiveNow is false. Live events then drive the return to the
 * course fragment and the toolbar hide and show animations.
 */
package com.liulishuo.tydus.function.classgroup.activity;

import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnticipateInterpolator;
import android.view.animation.AnticipateOvershootInterpolator;
import android.view.animation.TranslateAnimation;

import com.liulishuo.frame.activity.BaseFragmentActivity;
import com.liulishuo.tydus.center.event.LiveFragmentActionEvent;
import com.liulishuo.tydus.net.model.classgroup.UserKlass;
import com.liulishuo.tydus.ui.widget.RoundImageView;

import app.core.CourseRouter;
import app.core.EventBus;
import app.core.EventParam;
import app.core.Item;
import app.core.Logger;
import app.core.PredicateFilter;
import com.liulishuo.tydus.R;

public class ClassgroupActivity extends BaseFragmentActivity implements PredicateFilter.Predicate {
    private UserKlass userKlass;
    private Fragment currentFragment;
    private View enterLiveCard;
    private Toolbar mToolbar;
    private RoundImageView liveStateImage;
    /**
     * Created in onCreate with this activity as its predicate and registered under the same event
     * name that onDestroy unregisters, so this same instance must be kept for the unregister call
     * to match.
     */
    public PredicateFilter eventListener;

    /** Seconds before the session start from which the live counts as running */
    private long preStartWindow = 15 * 60;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.classgroup_class);
        // launch writes the extra under this key; later methods dereference userKlass without a
        // null check, so the activity relies on being opened through launch.
        userKlass = (UserKlass) getIntent().getSerializableExtra("userklass");
        eventListener = new PredicateFilter(this);
        EventBus.instance.register("LiveFragmentActionEvent", eventListener);
        initViews();
    }

    private void initViews() {
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {

            @Override public void onClick(View v) {
                onBackPressed();
            }
        });

        getSupportActionBar().setTitle(userKlass.getTitle());
        enterLiveCard = findViewById(R.id.enter_live_card);
        // Stays hidden until showCourseFragment makes it visible, so a screen that opens on the
        // live fragment never shows the card.
        enterLiveCard.setVisibility(View.GONE);
        enterLiveCard.setOnClickListener(new View.OnClickListener() {

            @Override public void onClick(View v) {
                // When the session counts as live, the card goes straight to the live fragment.
                // Otherwise a non-cancelable dialog lets the user open the live page anyway or
                // stay on the units, and each choice is tracked with the course id.
                if (isLiveNow()) {
                    hideEnterLiveCard();
                } else {
                    new AlertDialog.Builder(currentActivity, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT)
                            .setTitle(R.string.classgroup_live_none)
                            .setMessage(R.string.classgroup_live_none_msg)
                            .setPositiveButton(R.string.classgroup_live_none_pos, new DialogInterface.OnClickListener() {

                                @Override public void onClick(DialogInterface dialog, int which) {
                                    trackEvent("click_see_live",
                                            new EventParam("course_id", userKlass.getCourse().getId()));

                                    // Same path as the live case: the card slides out, and the
                                    // live fragment is shown when that animation ends.
                                    hideEnterLiveCard();

                                    dialog.dismiss();
                                }
                            })
                            .setNegativeButton(R.string.classgroup_live_none_no, new DialogInterface.OnClickListener() {

                                @Override public void onClick(DialogInterface dialog, int which) {
                                    trackEvent("click_to_learn_units",
                                            new EventParam("course_id", userKlass.getCourse().getId()));
                                    dialog.dismiss();
                                }
                            })
                            .setCancelable(false)
                            .create()
                            .show();
                }
            }
        });
        // Picks the first fragment without animation; the course fragment is opened with resume
        // true here, whereas an Exit event from the live fragment reopens it with resume false.
        if (hasCourse()) {
            showCourseFragment(false, true);
        } else {
            showLiveFragment(false);
        }
        mToolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {

            @Override public boolean onMenuItemClick(MenuItem item) {
                ClassgroupDetailActivity.launch(currentActivity, userKlass.getId(), true);
                return true;
            }
        });
        liveStateImage = (RoundImageView) findViewById(R.id.live_state_image);
        // The indicator colour is set once here from isLiveNow and is not refreshed while the
        // screen stays open, even if the session window opens or closes later.
        if (isLiveNow()) {
            liveStateImage.setBackgroundColor(getResources().getColor(R.color.FF7ED321));
        } else {
            liveStateImage.setBackgroundColor(getResources().getColor(R.color.C8C8C8C));
        }
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        EventBus.instance.unregister("LiveFragmentActionEvent", eventListener);
    }

    @Override protected void onPause() {
        super.onPause();
    }

    @Override protected void onResume() {
        super.onResume();
    }

    /**
     * While the live fragment is current, the back press is swallowed; otherwise the base
     * activity's finishActivitiesAbove is called with the named main activity, and
     * super.onBackPressed is not called in either branch.
     */
    @Override public void onBackPressed() {
        if (CourseRouter.getLiveModule().isLiveFragment(currentFragment)){
            return;
        }
        BaseFragmentActivity.finishActivitiesAbove("com.liulishuo.tydus.activity.MainActivity");
    }

    @Override public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_study, menu);
        return true;
    }

    /**
     * Replaces the content with the fragment from the course module. animation adds the
     * course-in/live-out transition and the card slide-in, and resume is forwarded to the module
     * unchanged.
     */
    private void showCourseFragment(boolean animation, boolean resume) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        if (animation) {
            fragmentTransaction.setCustomAnimations(R.anim.course_in, R.anim.live_out);
        }
        currentFragment = CourseRouter.getCourseModule().getCourseFragment(
                userKlass.getCourse().getId(),
                userKlass.getId(),
                resume
        );
        // On a null fragment the transaction is abandoned uncommitted and the card keeps its
        // previous visibility, so the old fragment stays on screen.
        if (currentFragment == null) {
            Logger.error(this, "getCourseStudyFragmentInstance failed");
            return;
        }
        fragmentTransaction.replace(R.id.content_layout, currentFragment);
        // Allowing state loss lets the switch commit instead of throwing when an event triggers it
        // after the activity state has been saved.
        fragmentTransaction.commitAllowingStateLoss();
        enterLiveCard.setVisibility(View.VISIBLE);
        enterLiveCard.setClickable(true);
        if (animation) {
            // The card starts offset downward by its height plus bottom margin and rises into
            // place; e.g. a 120 px card with a 16 px margin starts 136 px below its resting
            // position.
            Animation showAnimation =
                    new TranslateAnimation(0, 0, enterLiveCard.getHeight()
                            + ((ViewGroup.MarginLayoutParams) enterLiveCard.getLayoutParams()).bottomMargin, 0);
            showAnimation.setInterpolator(new AnticipateOvershootInterpolator(2));
            // The slide-in waits the platform's long animation time, so the fragment transition
            // plays first.
            showAnimation.setStartOffset(getResources().getInteger(android.R.integer.config_longAnimTime));
            showAnimation.setDuration(800);
            showAnimation.setAnimationListener(new Animation.AnimationListener() {

                @Override public void onAnimationStart(Animation animation) {
                }

                @Override public void onAnimationEnd(Animation animation) {
                    // Clearing drops the finished animation so the view is left at its laid-out
                    // position.
                    enterLiveCard.clearAnimation();
                }

                @Override public void onAnimationRepeat(Animation animation) {
                }
            });
            enterLiveCard.startAnimation(showAnimation);
        }
    }

    private void showLiveFragment(boolean animation) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        if (animation) {
            fragmentTransaction.setCustomAnimations(R.anim.live_in, R.anim.course_out);
        }
        String sessionId = userKlass.getId();
        String stageId = userKlass.getCourse() != null ? userKlass.getCourse().getId() : "";
        // Without a course, the stage id falls back to an empty string and hasCourse() passes
        // false as well.
        currentFragment = CourseRouter.getLiveModule().getLiveFragment(sessionId, stageId, hasCourse());
        if (currentFragment == null) {
            Logger.error(this, "getLiveFragment failed");
            return;
        }
        fragmentTransaction.replace(R.id.content_layout, currentFragment);
        fragmentTransaction.commitAllowingStateLoss();
        // Hidden and made unclickable while the live fragment shows, so the card cannot trigger
        // hideEnterLiveCard again.
        enterLiveCard.setVisibility(View.GONE);
        enterLiveCard.setClickable(false);
    }

    /**
     * Called for events registered under LiveFragmentActionEvent, and casts them without a type
     * check. Exit returns to the course fragment with animation. Hide slides the toolbar up by its
     * full height in 350 ms, and Show slides it back from that offset in 200 ms. Every branch
     * returns false.
     */
    @Override public boolean test(Item event) {
        LiveFragmentActionEvent liveFragmentActionEvent = (LiveFragmentActionEvent) event;
        LiveFragmentActionEvent.Action action = liveFragmentActionEvent.action;
        if (action == LiveFragmentActionEvent.Action.Exit) {
            Logger.debug(this, "Exit event");
            showCourseFragment(true, false);
        } else if (action == LiveFragmentActionEvent.Action.Hide) {
            Logger.debug(this, "Hide event");
            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(mToolbar, "translationY", 0, mToolbar.getHeight() * -1);
            objectAnimator.setDuration(350);
            if (objectAnimator != null) {
                objectAnimator.start();
            }
        } else if (action == LiveFragmentActionEvent.Action.Show) {
            Logger.debug(this, "Show event");
            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(mToolbar, "translationY", mToolbar.getHeight() * -1, 0);
            objectAnimator.setDuration(200);
            if (objectAnimator != null) {
                objectAnimator.start();
            }
        }
        return false;
    }

    private boolean hasCourse() {
        // A course with a null or empty id counts as no course, which makes initViews open the
        // live fragment first.
        return userKlass.getCourse() != null && !TextUtils.isEmpty(userKlass.getCourse().getId());
    }

    private void hideEnterLiveCard() {
        // Made unclickable before the 800 ms slide, so repeated taps cannot start a second
        // animation and a second fragment switch.
        enterLiveCard.setClickable(false);
        // Mirror of the slide-in: moves the card from its place down by its height plus bottom
        // margin, ending out of view.
        Animation animation =
                new TranslateAnimation(0, 0, 0, enterLiveCard.getHeight()
                        + ((ViewGroup.MarginLayoutParams) enterLiveCard.getLayoutParams()).bottomMargin);
        animation.setInterpolator(new AnticipateInterpolator(2));
        animation.setDuration(800);
        animation.setAnimationListener(new Animation.AnimationListener() {

            @Override public void onAnimationStart(Animation animation) {
            }

            @Override public void onAnimationEnd(Animation animation) {
                enterLiveCard.clearAnimation();
                // The live fragment switch is chained to the end of the slide-out, so the card is
                // gone before the content changes.
                showLiveFragment(true);
            }

            @Override public void onAnimationRepeat(Animation animation) {
            }
        });
        enterLiveCard.startAnimation(animation);
    }

    /**
     * Compares whole seconds. A zero start time, or a current time past the end, means not live.
     * Otherwise the session counts as live once its start is less than 900 s away. For example,
     * start 10,000 and now 9,200 gives 10,100 > 10,000, so it is live; now 9,000 gives 9,900, so
     * it is not.
     */
    private boolean isLiveNow() {
        long startTime = userKlass.getSessionStartTime();
        long endTime = userKlass.getSessionEndTime();
        long now = System.currentTimeMillis() / 1000;
        if (startTime == 0 || now > endTime) {
            return false;
        } else {
            return startTime < now + preStartWindow;
        }
    }

    /**
     * Stores the class as a Serializable under the key that onCreate reads back.
     */
    public static void launch(BaseFragmentActivity activity, UserKlass userKlass) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("userklass", userKlass);
        activity.openActivityWithBundle(ClassgroupActivity.class, bundle);
    }
}
