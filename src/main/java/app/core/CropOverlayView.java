/*
 * Draws a translucent dark overlay with a white outline around a centred square crop area.
 * getCropRect works out the square from the view's measured size on its first call and keeps it
 * after that. onDraw then paints four dark bands above, below, left and right of that square, and
 * strokes its border.
 */
package app.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

/**
 * 覆盖在裁剪区域上的View，用来显示可裁剪区域
 */

public class CropOverlayView extends View{

    private Paint overlayPaint;//绘制覆盖层的画笔
    private Rect cropRect;

    public CropOverlayView(Context context){
        super(context);
        initPaint();
    }

    private void initPaint(){
        overlayPaint = new Paint();
    }

    @Override
    protected void onDraw(Canvas canvas){
        super.onDraw(canvas);

        Rect rect = getCropRect();//获取裁剪区域
        int screenWidth = getMeasuredWidth();//视图宽度
        int screenHeight = getMeasuredHeight();//视图高度

        // The paint is switched to FILL here because the same Paint object is left in STROKE mode
        // at the end of each draw.
        overlayPaint.setStyle(Paint.Style.FILL);
        overlayPaint.setColor(Color.argb(100, 0, 0, 0));

        //绘制四周半透明的遮盖层
        canvas.drawRect(0, 0, screenWidth, rect.top, overlayPaint);//裁剪区域上方的遮盖层
        canvas.drawRect(0, rect.bottom, screenWidth, screenHeight, overlayPaint);//裁剪区域下方的遮盖层
        canvas.drawRect(0, rect.top, rect.left, rect.bottom, overlayPaint);//裁剪区域左侧的遮盖层
        canvas.drawRect(rect.right, rect.top, screenWidth, rect.bottom, overlayPaint);//裁剪区域右侧的遮盖层
        canvas.drawColor(Color.argb(100, 0, 0, 0));

        overlayPaint.setStyle(Paint.Style.STROKE);//绘制裁剪区域的边框
        overlayPaint.setColor(Color.WHITE);
        canvas.drawRect(rect.left, rect.top, rect.right - 1,
                rect.bottom, overlayPaint);//裁剪区域的边框
    }

    /**
     * The first call must come after measurement. Otherwise the rectangle is built from zero sizes
     * and cached as is.
     */
    public Rect getCropRect(){
        if(cropRect == null)
        {
            cropRect = new Rect();
            int screenWidth = getMeasuredWidth();//视图宽度
            int screenHeight = getMeasuredHeight();//视图高度
            // For example, a 720x1280 view gives min(min(1140, 720), 640) = 640. That puts left at
            // (720-640)/2 = 40 and top at (1280-640)/2 = 320, giving the rectangle (40, 320, 680,
            // 960).
            int cropHeight = Math.min(Math.min(screenHeight - 60 - 80, screenWidth), 640);//裁剪区域正方形边长
            int cropWidth = cropHeight;
            int cropLeft = (screenWidth - cropWidth) / 2;//裁剪区域左边坐标
            int cropTop = (screenHeight - cropHeight) / 2;//裁剪区域顶部坐标

            cropRect.set(cropLeft, cropTop, cropLeft + cropWidth,
                    cropTop + cropHeight);
        }

        return cropRect;
    }
}
