/*
 * Frame layout showing Ads as an auto-scrolling image pager with an indicator and reporting taps
 * as banner clicks. showAds copies the list, feeds image URLs to a BannerAdapter created once and
 * reused, and starts scrolling; page selections map the pager position to an index in that list,
 * which clicks use.
 */
package com.liulishuo.tydus.center.block.ads.ui.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import app.core.AdsRepository;
import app.core.BannerAdapter;
import com.liulishuo.tydus.R;

import com.liulishuo.tydus.center.block.ads.model.Ads;

import java.util.ArrayList;
import java.util.List;

public class BannerView extends FrameLayout {

  private Context mContext;
  private AutoScrollViewPager viewPager;
  private PagerIndicator indicator;
  /**
   * Index into ads derived from the pager position modulo the indicator count; both the indicator
   * and click lookups use it.
   */
  private int currentPosition = 0;
  List<Ads> ads = new ArrayList<>();
  public OnBannerClickListener listener;

  public BannerView(Context context) {
    this(context, null);
  }

  public BannerView(Context context, AttributeSet attrs) {
    super(context, attrs);
    LayoutInflater.from(context).inflate(R.layout.ads_banner_view, this, true);
    mContext = context;
    viewPager = (AutoScrollViewPager) findViewById(R.id.view_pager);
    indicator = (PagerIndicator) findViewById(R.id.indicator);
    // Both stay hidden until showAds receives a non-empty list.
    indicator.setVisibility(GONE);
    viewPager.setVisibility(GONE);
    viewPager.setOnPageClickListener(new AutoScrollViewPager.OnPageClickListener() {
      @Override public void onPageClick(AutoScrollViewPager viewPager, int position) {
        if(listener != null){
          try {
            // Uses currentPosition rather than the pager position, and catches any failure, such
            // as an index past the list, so a click never throws.
            listener.onBannerClick(currentPosition,ads.get(currentPosition));
          } catch (Exception ex){
            ex.printStackTrace();
          }
        }
      }
    });
  }

  public void showAds(ArrayList<Ads> ads) {
    if (null != ads && ads.size() > 0) {
      // Shallow copy, so later changes to the caller's list do not alter what clicks resolve to.
      this.ads = (List<Ads>) ads.clone();
      viewPager.setVisibility(VISIBLE);
      List<String> imageUrls = AdsRepository.getInstance().toImageUrls(this.ads);
      BannerAdapter imageAdapter = (BannerAdapter) viewPager.getAdapter();
      // Pager settings and the page listener are applied only on the first call; later calls just
      // replace the adapter's data.
      if (null == imageAdapter) {
        imageAdapter = new BannerAdapter(mContext, imageUrls);
        imageAdapter.setCycle(true);
        viewPager.setAdapter(imageAdapter);
        viewPager.setInterval(3000);
        viewPager.setCycle(false);
        viewPager.setSlideBorderMode(2);
        viewPager.setAutoScrollDurationFactor(3);
        viewPager.setOnPageChangeListener(new PageChangeListener());
      } else {
        imageAdapter.setData(imageUrls);
      }
      // A single ad hides the indicator and gets no auto scroll, since start returns early for it.
      if (this.ads.size() <= 1) {
        currentPosition = 0;
        indicator.setVisibility(GONE);
        imageAdapter.setCycle(false);
      } else {
        indicator.setIndicateNum(this.ads.size());
        indicator.setVisibility(VISIBLE);
        imageAdapter.setCycle(true);
        // The indicator count is set first because setPosition divides by it.
        setPosition(currentPosition);
      }
      imageAdapter.notifyDataSetChanged();
      start();
    } else {
      // Null or empty input hides the pager and the indicator and stops scrolling.
      viewPager.setVisibility(GONE);
      indicator.setVisibility(GONE);
      viewPager.stopAutoScroll();
    }
  }

  public void stop() {
    viewPager.stopAutoScroll();
  }

  public void start() {
    if (ads.size() <= 1) {
      return;
    }
    viewPager.startAutoScroll();
  }

  private void setPosition(int position) {
    try {
      // With 3 ads and pager position 7, currentPosition becomes 1 and the indicator shows its
      // second dot; a count of 0 throws, which is caught and leaves currentPosition unchanged.
      currentPosition = position % indicator.getIndicateNums();
      indicator.setIndicator(currentPosition + 1);
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  class PageChangeListener implements ViewPager.OnPageChangeListener {

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override public void onPageSelected(int position) {
      setPosition(position);
    }
  }

  public interface OnBannerClickListener{
    void onBannerClick(int position,Ads ads);
  }

  public void setListener(OnBannerClickListener listener) {
    this.listener = listener;
  }
}
