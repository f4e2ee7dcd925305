/*
 * Shows a non-negative number of up to four digits on four cyclic 0 to 9 wheels, one per decimal
 * place from thousands to units. setValue splits the number into the digit and visibility fields
 * and hides the wheels for leading zero places. refreshWheels then jumps the visible wheels to
 * their digits, while smoothScrollTo hands the digits to each visible wheel's scrollTo with an
 * animation time, so one of them must follow setValue for the wheels to change. setTextSize
 * rebuilds the wheels from the layout and reapplies the stored settings and visibilities.
 */
package com.liulishuo.tydus.ui.widget.wheel;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.RelativeLayout;

import java.util.Date;

import app.core.Resources2;
import com.liulishuo.tydus.R;
import app.core.NumericWheelAdapter;

public class WheelNumSuit extends RelativeLayout {

	private WheelView unitsWheel;
	private WheelView tensWheel;
	private WheelView hundredsWheel;
	private WheelView thousandsWheel;
	private Context mContext;

	private int itemIndex;
	private int visibleItems;
	private int textSize;
	private int defaultValue = 0;
	private boolean textBold = false;
	private int textColor;

	/**
	 * Visibility and digit per place, written by setValue and read by refreshWheels,
	 * smoothScrollTo, setScrollListener and setTextSize; they keep the last value while the wheels
	 * are rebuilt.
	 */
	int thousandsVisibility = View.GONE;
	int hundredsVisibility = View.GONE;
	int tensVisibility = View.GONE;
	int unitsVisibility = View.GONE;
	int thousandsDigit = 0;
	int hundredsDigit = 0;
	int tensDigit = 0;
	int unitsDigit = 0;

	private boolean converse = true;
	private Date date = new Date();

	private int valueCount = 0;
	private int selectedIndex = -1;
	private int scrollOffset = 0;
	private int lastValue = 0;

	public WheelNumSuit(Context context) {
		this(context, null);
	}

	public WheelNumSuit(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		LayoutInflater.from(context).inflate(Resources2.Layout.wheelnum_suit, this, true);

		thousandsWheel = (WheelView) findViewById(Resources2.Id.score_thousands_wheel);
		hundredsWheel = (WheelView) findViewById(Resources2.Id.score_hundreds_wheel);
		tensWheel = (WheelView) findViewById(Resources2.Id.score_tens_wheel);
		unitsWheel = (WheelView) findViewById(Resources2.Id.score_units_wheel);
		readAttributes(attrs);

	}

	/**
	 * Android calls this after the layout is inflated from XML, so wheel setup and the
	 * defaultValue attribute take effect here; hidden wheels are left on item 1, while
	 * refreshWheels moves the visible ones to their digits.
	 */
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		setupWheel(thousandsWheel);
		setupWheel(hundredsWheel);
		setupWheel(tensWheel);
		setupWheel(unitsWheel);

		thousandsWheel.setCurrentItem(1);
		hundredsWheel.setCurrentItem(1);
		tensWheel.setCurrentItem(1);
		unitsWheel.setCurrentItem(1);

		thousandsWheel.setVisibility(thousandsVisibility);
		hundredsWheel.setVisibility(hundredsVisibility);
		tensWheel.setVisibility(tensVisibility);
		unitsWheel.setVisibility(unitsVisibility);

		setValue(defaultValue);
		refreshWheels();
	}

	/**
	 * When an attribute is absent, text size falls back to 30 pixels, visible items to 1, color to
	 * black and converse to true.
	 */
	private void readAttributes(AttributeSet attrs) {
		TypedArray d = mContext.obtainStyledAttributes(attrs, R.styleable.ScrollNum);
		itemIndex = d.getInt(R.styleable.ScrollNum_itemIndex, 0);
		visibleItems = d.getInt(R.styleable.ScrollNum_visibleItems, 1);
		textSize = (int) d.getDimension(R.styleable.ScrollNum_textSize, 30);
		defaultValue = d.getInt(R.styleable.ScrollNum_defaultValue, 0);
		textBold = d.getBoolean(R.styleable.ScrollNum_textBold, false);
		textColor = d.getColor(R.styleable.ScrollNum_textColor, Color.BLACK);
		converse = d.getBoolean(R.styleable.ScrollNum_converse, true);
		d.recycle();
	}

	/**
	 * Each wheel gets an adapter of digits 0 to 9 and is put at the itemIndex attribute, so
	 * calling this also resets the wheel's position.
	 */
	private void setupWheel(WheelView wheel) {
		wheel.setConverse(converse);
		wheel.setAdapter(new NumericWheelAdapter(0, 9));
		wheel.setCurrentItem(itemIndex);
		wheel.setTextSize(textSize);
		wheel.setVisibleItems(visibleItems);
		wheel.setCyclic(true);
		wheel.setInterpolator(new AccelerateDecelerateInterpolator());
		wheel.setTextBold(textBold);
		wheel.setTextColor(textColor);
	}

	/**
	 * Only the four lowest decimal digits are kept: for 45 the thousands and hundreds digits are 0
	 * and only tens and units are shown, while for 12345 the wheels hold 2345. A negative value
	 * fails every test and hides all four wheels.
	 */
	public void setValue(int value) {
		thousandsVisibility = View.GONE;
		hundredsVisibility = View.GONE;
		tensVisibility = View.GONE;
		unitsVisibility = View.GONE;

		thousandsDigit = digitAt(value, 4);
		hundredsDigit = digitAt(value, 3);
		tensDigit = digitAt(value, 2);
		unitsDigit = digitAt(value, 1);

		if (value >= 1000)
			thousandsVisibility = View.VISIBLE;

		if (value >= 100)
			hundredsVisibility = View.VISIBLE;

		if (value >= 10)
			tensVisibility = View.VISIBLE;

		if (value >= 0)
			unitsVisibility = View.VISIBLE;

		thousandsWheel.setVisibility(thousandsVisibility);
		hundredsWheel.setVisibility(hundredsVisibility);
		tensWheel.setVisibility(tensVisibility);
		unitsWheel.setVisibility(unitsVisibility);
	}

	public void setValueAndRefresh(int value) {
		setValue(value);
		refreshWheels();
	}

	/**
	 * Hidden places are skipped, so their wheels stay where they were; animTime is passed to each
	 * wheel as is.
	 */
	public void smoothScrollTo(int animTime) {
		if (thousandsVisibility == View.VISIBLE) {
			thousandsWheel.scrollTo(thousandsDigit, true, animTime);

		}

		if (hundredsVisibility == View.VISIBLE) {
			hundredsWheel.scrollTo(hundredsDigit, true, animTime);

		}

		if (tensVisibility == View.VISIBLE) {
			tensWheel.scrollTo(tensDigit, true, animTime);
		}

		if (unitsVisibility == View.VISIBLE) {
			unitsWheel.scrollTo(unitsDigit, true, animTime);
		}
	}

	public void refreshWheels() {
		if (thousandsVisibility == View.VISIBLE) {
			thousandsWheel.setCurrentItem(thousandsDigit);

		}

		if (hundredsVisibility == View.VISIBLE) {
			hundredsWheel.setCurrentItem(hundredsDigit);

		}

		if (tensVisibility == View.VISIBLE) {
			tensWheel.setCurrentItem(tensDigit);
		}

		if (unitsVisibility == View.VISIBLE) {
			unitsWheel.setCurrentItem(unitsDigit);
		}
	}

	/**
	 * Attaches the listener to one wheel only, the lowest place whose digit is nonzero, so for 120
	 * it goes to the tens wheel. When every digit is 0, as after setValue(0), no wheel gets it.
	 */
	public void setScrollListener(WheelView.OnWheelScrollListener scrollListener) {
		if (unitsDigit != 0)
			unitsWheel.setScrollingListener(scrollListener);
		else if (tensDigit != 0)
			tensWheel.setScrollingListener(scrollListener);
		else if (hundredsDigit != 0)
			hundredsWheel.setScrollingListener(scrollListener);
		else if (thousandsDigit != 0)
			thousandsWheel.setScrollingListener(scrollListener);
	}

	public void setTextColor(int resId) {
		unitsWheel.setTextColor(resId);
		tensWheel.setTextColor(resId);
		hundredsWheel.setTextColor(resId);
		thousandsWheel.setTextColor(resId);
	}

	/**
	 * The new wheels start at itemIndex rather than at the current digits, and a font from setFont
	 * or a scroll listener set earlier is not carried over, so call refreshWheels and reapply
	 * those afterwards.
	 */
	public void setTextSize(int textSizePx) {
		this.textSize = textSizePx;

		// re-init wheel!
		this.removeAllViews();
		LayoutInflater.from(mContext).inflate(Resources2.Layout.wheelnum_suit, this, true);

		thousandsWheel = (WheelView) findViewById(Resources2.Id.score_thousands_wheel);
		hundredsWheel = (WheelView) findViewById(Resources2.Id.score_hundreds_wheel);
		tensWheel = (WheelView) findViewById(Resources2.Id.score_tens_wheel);
		unitsWheel = (WheelView) findViewById(Resources2.Id.score_units_wheel);

		setupWheel(thousandsWheel);
		setupWheel(hundredsWheel);
		setupWheel(tensWheel);
		setupWheel(unitsWheel);

		thousandsWheel.setVisibility(thousandsVisibility);
		hundredsWheel.setVisibility(hundredsVisibility);
		tensWheel.setVisibility(tensVisibility);
		unitsWheel.setVisibility(unitsVisibility);
	}

	public void setFont(Typeface font) {
		thousandsWheel.setFont(font);
		hundredsWheel.setFont(font);
		tensWheel.setFont(font);
		unitsWheel.setFont(font);
	}

	/**
	 * Java's remainder keeps the sign of n, so -7 gives -7.
	 */
	public static int lastDigit(int n) {
		return n % 10;
	}

	/**
	 * radix is the place counted from the right, starting at 1; r becomes 10 to the power radix -
	 * 1, so digitAt(4567, 3) divides by 100 to get 45 and returns 5.
	 */
	public static int digitAt(int n, int radix) {

		if (radix == 1)
			return lastDigit(n);

		int r = 1;

		for (int i = 1; i < radix; i++)
			r *= 10;

		return lastDigit(n / r);
	}

}
