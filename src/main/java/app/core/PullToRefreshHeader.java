package app.core;

import com.liulishuo.tydus.R;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.liulishuo.tydus.ui.pulltorefresh.PullToRefreshBase;

/**
 * Header view that inflates the vertical layout for both orientations and holds a text label, a
 * progress view and an arrow inside an inner frame.
 */
@SuppressLint("ViewConstructor")
public class PullToRefreshHeader extends FrameLayout implements ILoadingLayout {
	static final Interpolator LINEAR_INTERPOLATOR = new LinearInterpolator();

	protected final PullToRefreshBase.Mode mode;
	protected final PullToRefreshBase.Orientation orientation;
	
	protected final View progressView;
	protected final ImageView arrowView;
	private final TextView textView;

	private boolean refreshing = false;
	
	private FrameLayout innerLayout;

	public PullToRefreshHeader(Context context, PullToRefreshBase.Mode mode,
			PullToRefreshBase.Orientation scrollDirection, TypedArray attrs) {
		super(context);
		this.mode = mode;
		orientation = scrollDirection;

		// The vertical layout is used for both orientations
		LayoutInflater.from(context).inflate(
				R.layout.pull_to_refresh_header_vertical, this);

		innerLayout = (FrameLayout) findViewById(R.id.fl_inner);
		textView = (TextView) innerLayout.findViewById(R.id.pull_to_refresh_text);
		progressView = innerLayout.findViewById(R.id.pull_to_refresh_progress);
		arrowView = (ImageView) innerLayout.findViewById(R.id.pull_to_refresh_image);

		FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) innerLayout
				.getLayoutParams();

		// PULL_FROM_END pins the inner frame to the top (vertical) or left (horizontal); every
		// other mode pins it to the bottom or right.
		switch (mode) {
		case PULL_FROM_END:
			lp.gravity = scrollDirection == PullToRefreshBase.Orientation.VERTICAL ? Gravity.TOP
					: Gravity.LEFT;
			break;

		default:
			lp.gravity = scrollDirection == PullToRefreshBase.Orientation.VERTICAL ? Gravity.BOTTOM
					: Gravity.RIGHT;
			break;
		}

		// The background is replaced only when the attribute is present and resolves to a non-null
		// drawable.
		if (attrs.hasValue(R.styleable.PullToRefresh_ptrHeaderBackground)) {
			Drawable background = attrs
					.getDrawable(R.styleable.PullToRefresh_ptrHeaderBackground);
			if (null != background) {
				ViewCompat.setBackground(this, background);
			}
		}

		if (attrs.hasValue(R.styleable.PullToRefresh_ptrHeaderTextAppearance)) {
			TypedValue styleID = new TypedValue();
			attrs.getValue(R.styleable.PullToRefresh_ptrHeaderTextAppearance,
					styleID);
			setTextAppearance(styleID.data);
		}
		if (attrs.hasValue(R.styleable.PullToRefresh_ptrSubHeaderTextAppearance)) {
			TypedValue styleID = new TypedValue();
			attrs.getValue(
					R.styleable.PullToRefresh_ptrSubHeaderTextAppearance,
					styleID);
		}

		// Starts in the loading look (loading label, progress shown, arrow hidden) with refreshing
		// cleared.
		reset();
	}

	/**
	 * The header must already have layout params, i.e. be added to a parent, or this throws.
	 */
	public final void setHeight(int height) {
		getLayoutParams().height = height;
		requestLayout();
	}

	public final void setWidth(int width) {
		getLayoutParams().width = width;
		requestLayout();
	}

	/**
	 * Width for horizontal, height otherwise; both are 0 until the inner frame has been laid out.
	 */
	public final int getContentSize() {
		switch (orientation) {
		case HORIZONTAL:
			return innerLayout.getWidth();

		case VERTICAL:
		default:
			return innerLayout.getHeight();
		}
	}

	/**
	 * INVISIBLE keeps each view's space; views that are GONE stay GONE.
	 */
	public final void hideViews() {
		if (View.VISIBLE == textView.getVisibility()) {
			textView.setVisibility(View.INVISIBLE);
		}
		if (View.VISIBLE == progressView.getVisibility()) {
			progressView.setVisibility(View.INVISIBLE);
		}
		if (View.VISIBLE == arrowView.getVisibility()) {
			arrowView.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * The header does not react to the pull offset.
	 */
	public final void onPull(float offset) {
	}

	public void setLastUpdatedLabel(CharSequence label) {
	}

	public void setLoadingDrawable(Drawable imageDrawable) {
	}

	public void setPullLabel(CharSequence pullLabel) {
	}

	public void setRefreshingLabel(CharSequence refreshingLabel) {
	}

	public void setReleaseLabel(CharSequence releaseLabel) {
	}

	/**
	 * Shows the pull label with the arrow, or the loading label with the
	 * progress view once refreshing has started.
	 */
	public final void updateState() {
		// refreshing is set only by startRefreshing and cleared only by reset.
		if (!refreshing) {
			textView.setText("下拉刷新");

			progressView.setVisibility(View.INVISIBLE);
			arrowView.setVisibility(View.VISIBLE);
		} else {
			textView.setText("加载中...");

			progressView.setVisibility(View.VISIBLE);
			arrowView.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * Same look as startRefreshing but leaves the refreshing flag alone, so a later updateState
	 * falls back to the pull label.
	 */
	public final void showRefreshing() {
		textView.setText("加载中...");

		progressView.setVisibility(View.VISIBLE);
		arrowView.setVisibility(View.INVISIBLE);
	}
	
	public final void startRefreshing() {
		textView.setText("加载中...");
		
		progressView.setVisibility(View.VISIBLE);
		arrowView.setVisibility(View.INVISIBLE);
		
		refreshing = true;
	}

	public final void reset() {
		textView.setText("加载中...");

		progressView.setVisibility(View.VISIBLE);
		arrowView.setVisibility(View.INVISIBLE);

		refreshing = false;
	}

	public void setTextTypeface(Typeface tf) {
		textView.setTypeface(tf);
	}

	/**
	 * Only INVISIBLE views are shown again, so a GONE view stays hidden.
	 */
	public final void showViews() {
		if (View.INVISIBLE == textView.getVisibility()) {
			textView.setVisibility(View.VISIBLE);
		}
		if (View.INVISIBLE == progressView.getVisibility()) {
			progressView.setVisibility(View.VISIBLE);
		}
		if (View.INVISIBLE == arrowView.getVisibility()) {
			arrowView.setVisibility(View.VISIBLE);
		}
	}

	private void setTextAppearance(int value) {
		if (null != textView) {
				textView.setTextAppearance(getContext(), value);
		}
	}
}
