/*
 * Shows a trend screen with five language tabs in a ViewPager and an ad banner above them.
 * onCreate fills the tab titles first, then initViews builds the pager and tabs from them, then
 * loadBanner fills the banner. Ads come from the local cache while the stored banner timestamp is
 * under an hour old, and otherwise from a remote fetch, which records a new timestamp when it
 * succeeds. An empty cached list also falls back to the remote fetch. The banner field is shared
 * by the subscribers and the lifecycle callbacks: an error hides and clears it, onResume and
 * onPause start and stop it only while it exists, and onDestroy drops it.
 */
package com.liulishuo.tydus.function.classgroup.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;

import com.liulishuo.tydus.center.block.ads.model.Ads;
import com.liulishuo.tydus.center.block.ads.ui.widget.BannerView;
import com.liulishuo.tydus.function.classgroup.common.SwitchPageActivity;

import java.util.ArrayList;
import java.util.List;

import app.core.AdsIdResolver;
import app.core.AdsRepository;
import app.core.AppPrefs;
import app.core.EventConstants;
import app.core.EventParam;
import com.liulishuo.tydus.R;
import app.core.SimpleSubscriber;
import app.core.ThemeHelper;
import app.core.TrendPagerAdapter;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 趋势页面
 */
public class ClassgroupDiscoverActivity extends SwitchPageActivity {

	/**
	 * Category key used by both the cache lookup and the remote fetch, so both paths read the same
	 * ads.
	 */
	private final String trendCategory = "trend_top";

	private BannerView banner;
	private List<String> titles = new ArrayList<String>();
	private FrameLayout bannerContainer;
	/**
	 * Set from titles.size() only after every title is added, so it is 5 here; the pager adapter
	 * receives it together with the titles.
	 */
	private int tabCount;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		ThemeHelper.applyTheme(currentActivity, R.style.AppTheme);
		setContentView(R.layout.classgroup_discover);

		titles.add(getString(R.string.classgroup_trend_recommend_title));
		titles.add(getString(R.string.classgroup_trend_english_title));
		titles.add(getString(R.string.classgroup_trend_ja_title));
		titles.add(getString(R.string.classgroup_trend_kor_title));
		titles.add("德语");
		// Titles must be complete before initViews, because setupViewPager hands this list and
		// count to the adapter.
		tabCount = titles.size();
		initViews();
		loadBanner();
	}

	private void initViews() {
		// 标题栏
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		toolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		getSupportActionBar().setTitle(R.string.classgroup_discover_title);

		// mViewPager is inherited from SwitchPageActivity; if the layout lacks the view, adapter
		// setup is skipped.
		mViewPager = (ViewPager) findViewById(R.id.viewpager);
		if (mViewPager != null) {
			setupViewPager(mViewPager);
		}

		((TabLayout) findViewById(R.id.tabs)).setupWithViewPager(mViewPager);

		bannerContainer = (FrameLayout) findViewById(R.id.banner_view);
	}

	private void setupViewPager(ViewPager viewPager) {
		TrendPagerAdapter adapter = new TrendPagerAdapter(getSupportFragmentManager(), titles, tabCount);
		viewPager.setAdapter(adapter);
		viewPager.setCurrentItem(0);
		// With five pages, a limit of 4 on each side keeps every page alive once it has been
		// created.
		viewPager.setOffscreenPageLimit(4);
		// The activity itself is passed as the listener, so the superclass must supply the
		// page-change callbacks.
		viewPager.addOnPageChangeListener(this);
	}

	private void loadBanner() {
		// The banner and its click listener are built once; a later call reuses them.
		if (banner == null) {
			banner = new BannerView(currentActivity);
			banner.setListener(new BannerView.OnBannerClickListener() {
				@Override
				public void onBannerClick(int position, Ads ads) {
					String resourceId = AdsIdResolver.getInstance().resolveId(currentActivity, ads);
					// Position is zero-based but reported one-based, so the first banner, at
					// position 0, is sent as "1".
					trackEvent("click_banner",
							new EventParam("resource_id", resourceId),
							new EventParam("category", EventConstants.CATEGORY_CLASSGROUP),
							new EventParam("position", String.valueOf((position + 1)))
					);
				}
			});
		}
		// Milliseconds since the last successful remote fetch, whose time loadBannerRemote stores.
		long duration = System.currentTimeMillis() - AppPrefs.getInstance().getBannerTimestamp();
		// 3600000 ms is one hour: an elapsed 3,600,001 ms forces a remote fetch, while exactly
		// 3,600,000 still uses the cache.
		if (duration > 3600000L) {
			// 缓存已过期，重新拉取
			loadBannerRemote();
		} else {
			addSubscription(AdsRepository.getInstance().getCachedAds(trendCategory)
					.observeOn(AndroidSchedulers.mainThread())
					.subscribeOn(Schedulers.io())
					.subscribe(new SimpleSubscriber() {

						@Override
						public void onNext(Object o) {
							handleAds((ArrayList<Ads>) o);
						}

						@Override
						public void onError(Throwable e) {
							// Hiding the banner and clearing the field makes onResume, onPause and
							// any later handler skip it.
							if (banner != null) {
								banner.setVisibility(View.GONE);
								banner = null;
							}
						}

						public void handleAds(ArrayList<Ads> adsList) {
							// A null or empty cached list, or a banner already cleared by an
							// error, falls through to the remote fetch.
							if (adsList != null && adsList.size() > 0 && banner != null) {
								banner.showAds(adsList);
								bannerContainer.addView(banner);
							} else {
								loadBannerRemote();
							}
						}
					}));
		}
		// Runs right after the request is made; because onResume follows onCreate, the banner is
		// started again there.
		banner.stop();
	}

	private void loadBannerRemote() {
		addSubscription(AdsRepository.getInstance().fetchAds(trendCategory)
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new SimpleSubscriber() {

					@Override
					public void onNext(Object o) {
						handleAds((ArrayList<Ads>) o);
					}

					@Override
					public void onError(Throwable e) {
						if (banner != null) {
							banner.setVisibility(View.GONE);
							banner = null;
						}
					}

					// Unlike the cached path, this shows whatever list arrives; the timestamp is
					// stored only while the banner still exists, so a cleared banner does not
					// reset the one-hour window.
					public void handleAds(ArrayList<Ads> adsList) {
						if (banner != null) {
							banner.showAds(adsList);
							bannerContainer.addView(banner);
							AppPrefs.getInstance().setBannerTimestamp(System.currentTimeMillis());
						}
					}
				}));
	}

	@Override
	public void onResume() {
		super.onResume();
		if (banner != null) {
			banner.start();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		if (banner != null) {
			banner.stop();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Once the field is null, a subscriber callback that arrives late finds no banner and
		// changes nothing.
		banner = null;
	}

}
