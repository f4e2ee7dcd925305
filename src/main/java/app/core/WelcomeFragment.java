/*
 * Welcome screen that tags itself through setPage as the welcome page of the login category. It
 * wires a sign-in button to the account module's login stream and shows a swipeable pager of five
 * images with a dot indicator. A user emitted by the login stream is stored in AppSession, and the
 * subscription is handed to addSubscription.
 */
package app.core;

import com.liulishuo.tydus.R;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.liulishuo.tydus.net.model.common.User;
import com.liulishuo.tydus.widget.ViewPagerIndicator;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;

public class WelcomeFragment extends BaseFragment {

  @Override
  public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
    setPage(PageCategory.LOGIN, "welcome");

    View view = inflater.inflate(R.layout.welcome_fragment, container, false);
    initViews(view);

    return view;
  }

  private void initViews(View v) {

    v.findViewById(R.id.facebook_sign_in).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(final View clicked) {
        trackEvent("click_login");

        // observeLogin can return null; that case is logged and ends the click without
        // subscribing.
        Observable<User> oblogin = CourseRouter.getAccountModule().observeLogin(activity);
        if (null == oblogin) {
          Logger.e(TAG, "CourseRouter.getAccountModule().observeLogin is null");
          return;
        }

        Subscription s = oblogin.subscribe(new Action1<User>() {
          @Override
          public void call(User u) {
            handleUser(u);
          }

          private void handleUser(User u) {
            AppSession.getInstance().setUser(u);
          }
        });
        // Each click creates and registers a new subscription.
        addSubscription(s);
      }
    });

    final ViewPagerIndicator indicator = (ViewPagerIndicator) v.findViewById(R.id.vpi_welcome_page_indicator);
    final ViewPager pager = (ViewPager) v.findViewById(R.id.vp_welcome_pages);
    final ImagePagerAdapter adapter = new ImagePagerAdapter();
    pager.setAdapter(adapter);
    pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

      @Override
      public void onPageScrollStateChanged(final int state) {
      }

      @Override
      public void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {
      }

      @Override
      public void onPageSelected(final int position) {
        // indicator positions are 1-based
        indicator.setIndicator(position + 1);
      }
    });
    pager.setCurrentItem(0);

    indicator.setVisibility(View.VISIBLE);
    // One dot per image, so five dots with the array below.
    indicator.setIndicateNum(adapter.getCount(), R.drawable.indicator_dot);
    // The first page's dot is set directly here rather than waiting for onPageSelected.
    indicator.setIndicator(1);
  }

  class ImagePagerAdapter extends PagerAdapter {

    /**
     * Pages follow array order. Adding or removing an id changes the page count and the dot count
     * together.
     */
    int[] imageResIds = {R.drawable.welcome_chart
      , R.drawable.welcome_quickshare
      , R.drawable.welcome_task_silde
      , R.drawable.welcome_chart_2
      , R.drawable.welcome_sub
    };

    private ImagePagerAdapter() {
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
      // The object is the view that instantiateItem returned, so the cast holds and that page is
      // detached from the pager.
      container.removeView((View) object);
    }

    @Override
    public int getCount() {
      return imageResIds.length;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
      // position runs from 0 to getCount()-1 and indexes the array directly, so position 2 shows
      // the third image.
      int resId = imageResIds[position];
      View v = createImageView(resId);
      container.addView(v);
      return v;
    }

    private View createImageView(int resId) {
      ImageView view = new ImageView(activity);
      view.setImageResource(resId);
      // Center-cropping fills the page at the cost of trimming edges that do not fit.
      view.setScaleType(ImageView.ScaleType.CENTER_CROP);
      view.setFocusable(true);
      view.setAdjustViewBounds(false);
      return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
      // The views themselves serve as page keys, so an identity comparison is enough.
      return view == object;
    }
  }
}
