/*
 * Shows the splash screen, sets up app services once, then either sends a user holding a token
 * straight to MainActivity or shows a five-page guide pager with a login button. initServices runs
 * setup in a Handler-posted task and delays showWelcomePage so the splash stays up for a minimum
 * time, unless AppComponent is already initialized, in which case the page appears at once from
 * onCreate. The resumed flag, set in onResume, decides whether the page-enter event is logged. A
 * successful login stores the user, identifies them and opens MainActivity.
 */
package com.liulishuo.tydus.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.liulishuo.frame.activity.BaseFragmentActivity;
import com.liulishuo.tydus.R;
import com.liulishuo.tydus.app.MyApplication;
import com.liulishuo.tydus.model.common.User;
import com.liulishuo.tydus.widget.ViewPagerIndicator;

import java.util.ArrayList;
import java.util.List;

import o.AnalyticsManager;
import o.AppComponent;
import o.ConfigModule;
import o.DownloadManager;
import o.ImageModule;
import o.LogModule;
import o.NetworkModule;
import o.PushModule;
import o.ServerCall;
import o.ServiceModule;
import o.SettingsPrefs;
import o.SimpleSubscriber;
import o.StatModule;
import o.ThemeHelper;
import o.UmsContext;
import o.UmsLogger;

import rx.Subscription;
import rx.functions.Action1;

public class WelcomeActivity extends BaseFragmentActivity {

    /**
     * Minimum time in milliseconds from the start of service setup to showWelcomePage; the initial
     * 200 ms post delay comes on top of it.
     */
    private final int splashDurationMs = 1300;

    /**
     * Stays false when showWelcomePage runs straight from onCreate, because onResume has not run
     * yet, so that path skips the page-enter log.
     */
    private boolean resumed = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ThemeHelper.apply(mContext, 2131165300);
        setContentView(R.layout.activity_welcome);
        initServices();
    }

    private void initServices() {
        if (AppComponent.getInstance().isInitialized()) {
            showWelcomePage();
        } else {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    final long time1 = System.currentTimeMillis();
                    List<ServiceModule> setups = new ArrayList<>();
                    setups.add(new ConfigModule());
                    setups.add(new NetworkModule());
                    setups.add(new ImageModule());
                    setups.add(new StatModule());
                    setups.add(new PushModule());
                    setups.add(new LogModule());
                    // Runs before showWelcomePage, which reads the user from AppComponent.
                    AppComponent.getInstance().init(MyApplication.getInstance(), setups);

                    SettingsPrefs.getInstance().init(mContext);
                    AnalyticsManager.getInstance().init(mContext);
                    DownloadManager.getInstance().init(mContext);

                    long time2 = System.currentTimeMillis();
                    // 保证欢迎页至少展示 splashDurationMs
                    final long remainder = Math.max(0, splashDurationMs - (time2 - time1));

                    // Example: setup taking 500 ms leaves a remainder of 800 ms; setup taking 1500
                    // ms gives -200, which max clamps to 0, so showWelcomePage is posted with no
                    // extra delay.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            showWelcomePage();
                        }
                    }, remainder);
                }
            }, 200);

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
    }


    private ViewPagerIndicator indicator;

    private void showWelcomePage() {
        // A non-empty token means a user is already logged in, so the guide and login UI are
        // skipped and MainActivity opens directly.
        if (!TextUtils.isEmpty(AppComponent.getInstance().getUser().getToken())) {
            MainActivity.launch(mContext);
            return;
        }

        initUmsContext(UmsContext.PAGE_CATEGORY, "welcome");

        if (resumed) {
            UmsLogger.logEnterPage("welcome", UmsContext.PAGE_CATEGORY, mContext.cloneUmsActionContext());
        }

        // The progress bar gives way to the login button only once setup is done; on the token
        // path above, both are left unchanged.
        findViewById(R.id.progressbar).setVisibility(View.GONE);
        findViewById(R.id.login).setVisibility(View.VISIBLE);

        findViewById(R.id.login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doUmsAction("click_login");
                // Success goes to saveUserAndEnter, and the error callback ignores the failure.
                Subscription s = ServerCall.login(mContext).subscribe(new Action1<User>() {
                    @Override
                    public void call(User user) {
                        saveUserAndEnter(user);
                    }

                    public void saveUserAndEnter(User user) {

                        // The user is stored before identifying and launching MainActivity, so the
                        // next screen can read it from AppComponent.
                        AppComponent.getInstance().setUser(user);
                        // 优先使用邮箱作为用户的标识，如果没有邮箱则使用手机号
                        if (TextUtils.isEmpty(user.getEmail()) || user.getEmail().contains("example.com")) {
                            // An email that contains the checked domain string counts as a missing
                            // email, so the mobile number is used instead.
                            ServerCall.identifyUser(user.getMobile());
                        } else {
                            ServerCall.identifyUser(user.getEmail());
                        }
                        MainActivity.launch(mContext);

                        // This follow-up call is subscribed only after MainActivity is launched,
                        // and SimpleSubscriber receives its result.
                        ServerCall.afterLogin().subscribe(new SimpleSubscriber());
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        // The login button stays visible, so the user can try again.
                    }
                });
                getCompositeSubscription().add(s);
            }
        });

        indicator = (ViewPagerIndicator) findViewById(R.id.indicator);
        ViewPager pager = (ViewPager) findViewById(R.id.guide);
        GuidePagerAdapter guidePagerAdapter = new GuidePagerAdapter();
        pager.setAdapter(guidePagerAdapter);
        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i2) {

            }

            @Override
            public void onPageSelected(int i) {
                // Pager pages are 0-based while the indicator is 1-based, so page 0 selects dot 1.
                indicator.setIndicator(i + 1);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        pager.setCurrentItem(0);
        indicator.setVisibility(View.VISIBLE);
        // The dot count comes from the adapter (five images). setIndicator(1) must follow, because
        // setIndicateNum rebuilds the dots and leaves none selected.
        indicator.setIndicateNum(guidePagerAdapter.getCount(), R.drawable.selector_icon_page_black);
        indicator.setIndicator(1);
    }

    @Override
    public void onBackPressed() {
        finishAllActivity(mContext);
        super.onBackPressed();
    }

    class GuidePagerAdapter extends PagerAdapter {

        /**
         * Guide images in page order; their count sets both the adapter's page count and the
         * indicator's dot count.
         */
        int[] imageResIds = new int[]{
                R.drawable.guide_0000,
                R.drawable.guide_0001,
                R.drawable.guide_0002,
                R.drawable.guide_0003,
                R.drawable.guide_0004,
        };

        @Override
        public void destroyItem(ViewGroup view, int position, Object object) {
            view.removeView((View) object);
        }

        @Override
        public int getCount() {
            return imageResIds.length;
        }

        @Override
        public Object instantiateItem(ViewGroup view, int position) {
            // Each page is a fresh ImageView, added to the container and returned as its key.
            // isViewFromObject matches that key by identity, and destroyItem removes it.
            View view1 = createImageView(imageResIds[position]);
            view.addView(view1);
            return view1;
        }

        private View createImageView(int imageResId) {
            ImageView iv = new ImageView(mContext);
            iv.setImageResource(imageResId);
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            iv.setFocusable(true);
            iv.setAdjustViewBounds(false);
            return iv;
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }
    }
}
