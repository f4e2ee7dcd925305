package app.core;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.liulishuo.tydus.R;

import java.util.List;

/**
 * Pages of a banner, one image each. With cycle on, the page count is unbounded and page n shows
 * image n modulo the number of images, so the pager can run on forever.
 */
public class BannerAdapter extends PagerAdapter {
    private final Context context;
    private List<String> imageUrls;
    private boolean cycle;

    public BannerAdapter(Context context, List<String> imageUrls) {
        this.context = context;
        this.imageUrls = imageUrls;
    }

    public void setCycle(boolean cycle) {
        this.cycle = cycle;
    }

    public void setData(List<String> imageUrls) {
        this.imageUrls = imageUrls;
    }

    @Override
    public int getCount() {
        return cycle ? Integer.MAX_VALUE : imageUrls.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = (ImageView) LayoutInflater.from(context)
                .inflate(R.layout.ads_banner_view_item, container, false);
        ImageLoader.load(imageView, imageUrls.get(position % imageUrls.size()), R.drawable.btn_class_loading_small);
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
