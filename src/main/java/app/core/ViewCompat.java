package app.core;

import android.annotation.TargetApi;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;

public class ViewCompat {

	public static void postOnAnimation(View view, Runnable r) {
		// On API 16+ the runnable runs on the next animation frame; older versions post it after
		// 16 ms, about one frame at 60 fps.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			Api16Impl.postOnAnimation(view, r);
		} else {
			view.postDelayed(r, 16);
		}
	}

	public static void setBackground(View view, Drawable drawable) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			Api16Impl.setBackground(view, drawable);
		} else {
			view.setBackgroundDrawable(drawable);
		}
	}

	/**
	 * API 16 calls live in this class and are reached only after the version check.
	 */
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	static class Api16Impl {

		public static void postOnAnimation(View view, Runnable r) {
			view.postOnAnimation(r);
		}

		public static void setBackground(View view, Drawable drawable) {
			view.setBackground(drawable);
		}

	}
}
