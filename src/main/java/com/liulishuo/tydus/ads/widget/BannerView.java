/*
 * Banner carousel that shows ads in an auto-scrolling ViewPager with a dot indicator and reports
 * each click together with the ad at the current position. setAds copies the list, builds or
 * refreshes a BannerPagerAdapter from titles given by AdsTitleHelper, and turns on looping, the
 * indicator and auto-scroll only when there are two or more ads. The page change listener keeps
 * currentPosition in step with the pager, and the click listener uses it to pick the ad.
 */
package com.liulishuo.tydus.ads.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.liulishuo.tydus.ads.model.Ads;

import java.util.ArrayList;
import java.util.List;

import o.AdsTitleHelper;
import o.BannerPagerAdapter;
import o.R;

public class BannerView extends FrameLayout {

    private AutoScrollViewPager viewPager;
    private PagerIndicator indicator;

    private Context mContext;

    public OnBannerClickListener listener;
    List<Ads> ads = new ArrayList<>();

    /**
     * Index into ads, kept within 0..count-1 by setPosition even though the looping adapter
     * reports larger pager positions.
     */
    private int currentPosition = 0;

    public BannerView(Context context) {
        this(context, null);
    }

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context).inflate(R.layout.ads_banner_view, this, true);
        mContext = context;

        viewPager = (AutoScrollViewPager) findViewById(R.id.view_pager);
        indicator = (PagerIndicator) findViewById(R.id.indicator);
        indicator.setVisibility(GONE);
        viewPager.setVisibility(GONE);
        viewPager.setOnPageClickListener(new AutoScrollViewPager.OnPageClickListener() {
            @Override
            public void onPageClick(AutoScrollViewPager child, int currentPage) {
                if (listener != null){
                    try {
                        // If currentPosition is past the end of the list, ads.get throws; the
                        // catch prints the trace and no click is reported.
                        listener.onItemClick(currentPosition, ads.get(currentPosition));
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    public void setAds(ArrayList<Ads> ads) {
        if (ads != null && ads.size() > 0) {
            // A shallow copy, so later changes to the caller's list do not alter the ads shown or
            // clicked.
            this.ads = (ArrayList<Ads>)ads.clone();
            viewPager.setVisibility(VISIBLE);
            List<String> titles = AdsTitleHelper.getInstance().getTitles(this.ads);
            BannerPagerAdapter pagerAdapter = (BannerPagerAdapter)viewPager.getAdapter();
            // Pager settings and the page listener are set only when the first adapter is created;
            // later calls just replace the titles.
            if (pagerAdapter == null) {
                pagerAdapter = new BannerPagerAdapter(mContext, titles);
                pagerAdapter.setInfiniteLoop(true);
                viewPager.setAdapter(pagerAdapter);

                viewPager.setInterval(3000);
                viewPager.setCycle(false);
                viewPager.setSlideBorderMode(2);
                viewPager.setAutoScrollDurationFactor(3);//scroller的3倍
                viewPager.setOnPageChangeListener(new BannerPageChangeListener());
            }else {
                pagerAdapter.setData(titles);
            }

            // With one ad there is nothing to scroll: looping is off, the indicator is hidden, and
            // start() returns without scrolling.
            if (this.ads.size() <= 1){
                currentPosition = 0;
                indicator.setVisibility(GONE);
                pagerAdapter.setInfiniteLoop(false);
            }else {
                // The dot count is updated before setPosition so the modulo uses the new count;
                // for example, position 4 from five earlier ads becomes 1 with three new ads.
                indicator.setIndicateNum(this.ads.size());
                indicator.setVisibility(VISIBLE);
                pagerAdapter.setInfiniteLoop(true);
                setPosition(currentPosition);
            }
            pagerAdapter.notifyDataSetChanged();
            start();
        }else {
            viewPager.setVisibility(GONE);
            indicator.setVisibility(GONE);
            // An empty or null list hides the pager and indicator and stops scrolling, but keeps
            // the previous ads list.
            viewPager.stopAutoScroll();
        }
    }

    public void stop(){
        viewPager.stopAutoScroll();
    }

    public void start(){
        if (ads.size() <= 1)
            return;
        viewPager.startAutoScroll();
    }

    class BannerPageChangeListener implements ViewPager.OnPageChangeListener{
        @Override
        public void onPageScrolled(int i, float v, int i2) {

        }

        @Override
        public void onPageSelected(int position) {
            setPosition(position);
        }

        @Override
        public void onPageScrollStateChanged(int i) {

        }
    }

    private void setPosition(int position) {
        try {
            // The looping adapter yields positions past the ad count; with 3 dots, pager position
            // 7 gives 7 % 3 = 1 and selects dot 2. With zero dots the modulo throws
            // ArithmeticException, which the catch logs, and currentPosition stays unchanged.
            currentPosition = position % indicator.getIndicateNums();
            indicator.setIndicator(currentPosition + 1);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void setListener(OnBannerClickListener listener) {
        this.listener = listener;
    }

    public interface OnBannerClickListener{
        void onItemClick(int page, Ads banner);
    }


}
