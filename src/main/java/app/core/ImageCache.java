package app.core;

import android.graphics.Bitmap;

public interface ImageCache {

	/**
	 * Caches nothing: get always returns null, put discards the bitmap, and both sizes are 0.
	 */
	ImageCache EMPTY = new ImageCache() {

		@Override
		public Bitmap get(String url) {
			return null;
		}

		@Override
		public void put(String url, Bitmap bitmap) {
		}

		@Override
		public int size() {
			return 0;
		}

		@Override
		public int maxSize() {
			return 0;
		}

	};

	int maxSize();
	
	int size();

	void put(String url, Bitmap bitmap);

	Bitmap get(String url);
	
}
