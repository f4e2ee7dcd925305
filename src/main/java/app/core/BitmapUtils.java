package app.core;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;

import java.net.URL;

public class BitmapUtils
{
  /**
   * ARGB_4444 uses half the memory of ARGB_8888 at the cost of colour depth.
   */
  private static final Bitmap.Config defaultConfig = Bitmap.Config.ARGB_4444;
  
  /**
   * Note the order: height before width. The source is scaled to cover the target, centred, and
   * the overflow clipped; a 200x100 source into 100x100 gives scale 1 and left -50, so 50px are
   * cut each side.
   */
  public static Bitmap centerCrop(Bitmap source, int height, int width)
  {
    int sourceWidth = source.getWidth();
    int sourceHeight = source.getHeight();
    float scale = Math.max((float) width / sourceWidth, (float) height / sourceHeight);
    float scaledWidth = scale * sourceWidth;
    float scaledHeight = scale * sourceHeight;
    float left = (width - scaledWidth) / 2.0F;
    float top = (height - scaledHeight) / 2.0F;
    RectF targetRect = new RectF(left, top, left + scaledWidth, top + scaledHeight);
    Bitmap result = Bitmap.createBitmap(width, height, defaultConfig);
    Canvas canvas = new Canvas(result);
    Paint paint = new Paint();
    paint.setAntiAlias(true);
    paint.setFilterBitmap(true);
    paint.setDither(true);
    canvas.drawBitmap(source, null, targetRect, paint);
    return result;
  }
  
  /**
   * Paths starting with "http" are fetched over the network on the calling thread; anything else
   * is read as a file. Any failure returns null.
   */
  public static Bitmap loadBitmap(String path)
  {
    Bitmap bitmap = null;
    try
    {
      if ((!TextUtils.isEmpty(path)) && (path.startsWith("http"))) {
        bitmap = BitmapFactory.decodeStream(new URL(path).openStream());
      } else {
        bitmap = BitmapFactory.decodeFile(path);
      }
    }
    catch (Throwable e) {}
    return bitmap;
  }
}
