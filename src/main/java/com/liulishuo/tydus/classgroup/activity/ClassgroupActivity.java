/*
 * Shows one class, passed in as a serialized UserKlass under the "userklass" extra, by swapping a
 * course fragment and a live fragment in one content area. With a course it opens on the course
 * view and shows an enter-live card; tapping the card slides it down, then shows the live view,
 * whose listener can switch back to the course view and slide the toolbar on scroll.
 * currentFragment records which fragment is shown and decides how back is handled. Without a
 * course the live view is shown at start.
 */
package com.liulishuo.tydus.classgroup.activity;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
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
import com.liulishuo.tydus.model.classgroup.UserKlass;

import common.CourseFragment;
import common.LiveFragment;
import common.R;

public class ClassgroupActivity extends BaseFragmentActivity {

    private Toolbar mToolbar;
    private View enterLiveCard;
    /**
     * Last fragment placed in content_layout; onBackPressed and the scroll listener test its type.
     */
    private Fragment currentFragment;
    private UserKlass userKlass;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.classgroup_class);
        // Must be read before initViews, which dereferences userKlass for the title and fragment
        // arguments; a missing extra makes those calls throw.
        userKlass = (UserKlass) getIntent().getSerializableExtra("userklass");

        initViews();
    }

    private void initViews() {
        mToolbar= (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar) ;
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onBackPressed();
            }
        });
        getSupportActionBar().setTitle(userKlass.getTitle());

        enterLiveCard = findViewById(R.id.enter_live_card);
        // Hidden at start; showCourseFragment reveals it and showLiveFragment hides it again.
        enterLiveCard.setVisibility(View.GONE);
        enterLiveCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabled at once so a second tap during the 800 ms slide cannot start another
                // animation.
                enterLiveCard.setClickable(false);
                // Moves the card down by its height plus bottom margin, e.g. a 120 px card with a
                // 16 px margin travels 136 px, past its own margin.
                Animation anim = new TranslateAnimation(0,0,0,enterLiveCard.getHeight()+ ((ViewGroup.MarginLayoutParams)enterLiveCard.getLayoutParams()).bottomMargin);
                anim.setInterpolator(new AnticipateInterpolator(2.0f));
                anim.setDuration(800);
                anim.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // The fragment swap waits for the slide to end; showLiveFragment then
                        // hides the card.
                        enterLiveCard.clearAnimation();
                        showLiveFragment(true);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
                enterLiveCard.startAnimation(anim);
            }
        });

        // The first course view passes isPop true; returning from live passes false.
        if (hasCourse()) {
            showCourseFragment(false,true);
        } else {
            showLiveFragment(false);
        }

        mToolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Any menu item click opens the detail screen for this class id.
                ClassgroupDetailActivity.launch(mContext,userKlass.getId(),true);
                return true;
            }
        });
    }

    @Override
    public void onBackPressed() {
        // While the live fragment reports it can go back, back is handed to it and the activity
        // stays.
        if (currentFragment instanceof LiveFragment
                && ((LiveFragment) currentFragment).canGoBack()) {
            ((LiveFragment)currentFragment).onBackPressed();
        } else {
            try {
                // MainActivity is looked up by name, so this class needs no compile-time reference
                // to it; if absent, the trace is printed and back still finishes.
                Class clazz = Class.forName("com.liulishuo.tydus.activity.MainActivity");
                Intent intent = new Intent(this, clazz);
                // CLEAR_TOP with SINGLE_TOP brings an existing MainActivity forward and drops
                // activities above it rather than stacking a new one.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
            super.onBackPressed();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_study, menu);
        return true;
    }

    /**
     * needAnim adds the slide transition when coming back from live; isPop goes straight to
     * CourseFragment.
     */
    private void showCourseFragment (boolean needAnim,boolean isPop) {
        FragmentTransaction ft=getSupportFragmentManager().beginTransaction();
        if (needAnim) {
            ft.setCustomAnimations(R.anim.course_in, R.anim.live_out);
        }
        // getCourse() must be non-null here, or this line throws.
        currentFragment = CourseFragment.newInstance(userKlass.getCourse().getId(),userKlass.getId(),isPop);

        ft.replace(R.id.content_layout,currentFragment);
        // commitAllowingStateLoss lets the swap run even after state is saved, at the cost of
        // losing it on restore.
        ft.commitAllowingStateLoss();
        enterLiveCard.setVisibility(View.VISIBLE);
        enterLiveCard.setClickable(true);
        if (needAnim) {
            // Reverse of the exit slide: the card starts its height plus margin below and rises
            // into place.
            Animation anim = new TranslateAnimation(0, 0, enterLiveCard.getHeight()+ ((ViewGroup.MarginLayoutParams)enterLiveCard.getLayoutParams()).bottomMargin, 0);
            anim.setInterpolator(new AnticipateOvershootInterpolator(2.0f));
            // Delayed by the platform long animation time so the card rises after the fragment
            // transition has begun.
            anim.setStartOffset(getResources().getInteger(android.R.integer.config_longAnimTime));
            anim.setDuration(800);
            anim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    enterLiveCard.clearAnimation();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            enterLiveCard.startAnimation(anim);
        }
    }

    private void showLiveFragment(boolean needAnim) {
        FragmentTransaction ft=getSupportFragmentManager().beginTransaction();
        if (needAnim) {
            ft.setCustomAnimations(R.anim.live_in, R.anim.course_out);
        }
        // With no course an empty course id is sent, and hasCourse tells the fragment whether a
        // course exists.
        currentFragment = LiveFragment.newInstance(userKlass.getId(),userKlass.getCourse()!=null?userKlass.getCourse().getId():"",(hasCourse()));

        ft.replace(R.id.content_layout,currentFragment);
        ft.commitAllowingStateLoss();
        enterLiveCard.setVisibility(View.GONE);
        enterLiveCard.setClickable(false);
        ((LiveFragment)currentFragment).setListener(new LiveFragment.Listener() {
            @Override
            public void onEnterCourse() {
                // Replaces the live view with a new CourseFragment, animated, with isPop false.
                showCourseFragment(true,false);
            }

            @Override
            public void onScrollDirection(boolean isDown) {
                ObjectAnimator anim = null;
                // Scrolling down while live is current lifts the toolbar by its own height over
                // 350 ms; any other case brings it back from that offset in 200 ms.
                if (isDown && currentFragment instanceof LiveFragment) {
                    anim = ObjectAnimator.ofFloat(mToolbar, "translationY",
                            new float[] { 0, mToolbar.getHeight() *  -1f});
                    anim.setDuration(350);
                } else {
                    anim = ObjectAnimator.ofFloat(mToolbar, "translationY",
                            new float[] {mToolbar.getHeight() *  -1f, 0});
                    anim.setDuration(200);
                }
                if (anim != null) {
                    anim.start();
                }
            }
        });
    }

    private boolean hasCourse() {
        // A course counts only when it exists and its id is non-empty; TextUtils.isEmpty treats
        // null as empty too.
        return userKlass.getCourse()!=null && !TextUtils.isEmpty(userKlass.getCourse().getId());
    }

    /**
     * Stores userKlass under the same key onCreate reads, then starts this activity through the
     * base class launch.
     */
    public static void startClassgroup(BaseFragmentActivity activity,UserKlass userKlass) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("userklass",userKlass);
        activity.launch(ClassgroupActivity.class,bundle);
    }
}
