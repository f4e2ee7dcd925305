/*
 * Shows a tabbed discovery screen of four trend pages with an ad banner above them. onCreate fills
 * the tab titles, then initView builds the toolbar, pager and tabs, and loadBanner chooses between
 * a repository request and a fresh request by the time stored in TrendPrefs. On success both
 * banner paths add the shared bannerView to bannerContainer; on error they hide it and drop it.
 * onResume and onPause call start and stop on the banner while it exists, and onDestroy clears it
 * so that callbacks arriving later add nothing.
 */
package com.liulishuo.tydus.classgroup.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;

import com.liulishuo.tydus.ads.model.Ads;
import com.liulishuo.tydus.ads.widget.BannerView;
import com.liulishuo.tydus.classgroup.common.SwitchPageActivity;

import java.util.ArrayList;
import java.util.List;

import shared.AdsIdHelper;
import shared.AdsRepository;
import shared.DiscoverPagerAdapter;
import shared.R;
import shared.SimpleSubscriber;
import shared.ThemeHelper;
import shared.TrendPrefs;
import shared.UmsContext;
import shared.UmsEvent;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ClassgroupDiscoverActivity extends SwitchPageActivity {

    /**
     * Set in initView and filled only when ads arrive, so loadBanner must run after initView.
     */
    private FrameLayout bannerContainer;
    /**
     * Shared by both load paths and the lifecycle methods. It is null before creation, after an
     * error hid it, or after onDestroy, and every user checks for null first.
     */
    private BannerView bannerView;
    /**
     * The order of the titles is the order of the tabs, and the size of the list is the page count
     * passed to the adapter.
     */
    private List<String> titles = new ArrayList<>();

    private int pageCount;
    /**
     * The ad slot key used by both the repository request and the fresh request.
     */
    private final String trendKey = "trend_top";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ThemeHelper.applyTheme(activity, R.style.AppTheme);
        setContentView(R.layout.classgroup_discover);

        titles.add(getString(R.string.classgroup_trend_recommend_title));
        titles.add(getString(R.string.classgroup_trend_english_title));
        titles.add(getString(R.string.classgroup_trend_ja_title));
        titles.add(getString(R.string.classgroup_trend_kor_title));
        // Four titles are added above, so pageCount is 4.
        pageCount = titles.size();
        initView();
        loadBanner();
    }

    private void initView() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        getSupportActionBar().setTitle(R.string.classgroup_discover_title);
        mViewPager = findViewById(R.id.viewpager);
        if (mViewPager != null) {
            setupPager(mViewPager);
        }
        TabLayout tabs = findViewById(R.id.tabs);
        tabs.setupWithViewPager(mViewPager);

        bannerContainer = findViewById(R.id.banner_view);
    }

    private void setupPager(ViewPager viewPager) {
        DiscoverPagerAdapter adapter = new DiscoverPagerAdapter(
                getSupportFragmentManager(), titles, pageCount);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(0);
        // With 4 pages, a limit of 3 keeps every page alive from any position, so switching tabs
        // does not rebuild pages.
        viewPager.setOffscreenPageLimit(3);
        // Passing this as the listener requires the class, through SwitchPageActivity, to
        // implement ViewPager.OnPageChangeListener.
        viewPager.addOnPageChangeListener(this);
    }

    private void loadBanner() {
        // The banner and its click listener are created only once, and both load paths reuse this
        // instance.
        if (bannerView == null) {
            bannerView = new BannerView(activity);
            bannerView.setListener(new BannerView.OnBannerClickListener() {
                @Override
                public void onItemClick(int position, Ads ad) {
                    String bannerId = AdsIdHelper.getInstance().getAdId(activity, ad);
                    doUmsAction("click_banner", new UmsEvent("banner_id", bannerId),
                            new UmsEvent("category", UmsContext.CATEGORY));
                }
            });
        }

        // Reload the banner ads when the last load is more than an hour old
        if (System.currentTimeMillis() - TrendPrefs.getInstance().getLastFetchTime() > 60 * 60 * 1000) {
            // The threshold is 60 * 60 * 1000 = 3,600,000 ms. A last fetch two hours ago goes to
            // the fresh request, and one thirty minutes ago goes to the repository's fetchAds.
            fetchTrendBanner();
        } else {
            // fetchAds is subscribed on the io scheduler and its results are handled on the main
            // thread, because they touch views.
            Subscription bannerSub = AdsRepository.getInstance().fetchAds(trendKey)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new SimpleSubscriber<ArrayList<Ads>>() {
                        @Override
                        public void onNext(ArrayList<Ads> ads) {
                            showBanner(ads);
                        }

                        @Override
                        public void onError(Throwable e) {
                            if (bannerView != null) {
                                bannerView.setVisibility(View.GONE);
                                bannerView = null;
                            }
                        }

                        public void showBanner(ArrayList<Ads> ads) {
                            // A null or empty result, or a banner that was already dropped, falls
                            // back to the fresh request instead of showing nothing.
                            if (ads != null && ads.size() > 0 && bannerView != null) {
                                bannerView.setAds(ads);
                                bannerContainer.addView(bannerView);
                            } else {
                                fetchTrendBanner();
                            }
                        }
                    });
            addSubscription(bannerSub);
        }
        // Runs right after subscribing. Results are posted to the main thread and arrive later, so
        // the banner stays stopped until onResume calls start.
        bannerView.stop();
    }

    private void fetchTrendBanner() {
        // Fresh request path. Only this path writes the fetch time, and only after the ads are
        // shown, so a failed or dropped request keeps the old time and the next visit tries again.
        Subscription bannerSub = AdsRepository.getInstance().getAds(trendKey)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<ArrayList<Ads>>() {
                    @Override
                    public void onNext(ArrayList<Ads> ads) {
                        showBanner(ads);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (bannerView != null) {
                            bannerView.setVisibility(View.GONE);
                            bannerView = null;
                        }
                    }

                    public void showBanner(ArrayList<Ads> ads) {
                        if (bannerView != null) {
                            bannerView.setAds(ads);
                            bannerContainer.addView(bannerView);
                            TrendPrefs.getInstance().setLastFetchTime(System.currentTimeMillis());
                        }
                    }
                });
        addSubscription(bannerSub);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (bannerView != null) {
            bannerView.start();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (bannerView != null) {
            bannerView.stop();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // With the field cleared, callbacks delivered after destruction skip adding the view,
        // because each one checks for null.
        bannerView = null;
    }
}
