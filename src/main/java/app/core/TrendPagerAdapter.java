package app.core;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of the discover screen: page i is the TrendingClassgroupFragment of type i, titled
 * titles[i].
 */
public class TrendPagerAdapter extends FragmentPagerAdapter {
    private final List<String> titles;
    private final int count;

    public TrendPagerAdapter(FragmentManager fm, List<String> titles, int count) {
        super(fm);
        this.titles = titles;
        this.count = count;
    }

    @Override
    public Fragment getItem(int position) {
        return TrendingClassgroupFragment.newInstance(position);
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
