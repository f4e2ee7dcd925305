/*
 * Base activity for ViewPager screens that, when a page is selected, finds that page's fragment
 * and calls its ResultCallback.onResult(false).
 */
package com.liulishuo.tydus.function.classgroup.common;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.liulishuo.frame.activity.BaseFragmentActivity;

import app.core.ResultCallback;

public abstract class SwitchPageActivity extends BaseFragmentActivity implements
        ViewPager.OnPageChangeListener {

    public ViewPager mViewPager;

    protected Fragment getPageFragment(int index) {

        // The tag rebuilds the one FragmentPagerAdapter assigns to its fragments from the pager id
        // and item id, so the adapter must be a FragmentPagerAdapter, and the result is null until
        // that page exists.
        return getSupportFragmentManager().findFragmentByTag("android:switcher:" + mViewPager.getId() + ":" + ((FragmentPagerAdapter)mViewPager.getAdapter()).getItemId(index));
    }

    @Override
    public void onPageSelected(int position) {
        // Every page fragment must implement ResultCallback, or this cast throws.
        ResultCallback fragment = (ResultCallback)getPageFragment(position);
        if (null != fragment) {
            fragment.onResult(false);
        }
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }
}
