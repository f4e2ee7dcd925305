/*
 * Converts dp values to pixels using the system display density.
 */
package app.core;

import android.content.res.Resources;
import android.util.DisplayMetrics;

public class DensityUtils
{
    /**
     * dp单位转为pixel像素单位
     *
     * @param dpValue dp的值
     * @return int 像素值
     */
    public static int dpToPx(float dpValue)
    {
        DisplayMetrics dm = Resources.getSystem().getDisplayMetrics();
        // Adding 0.5 before truncation rounds to the nearest pixel: 3 dp at density 1.5 gives 4.5
        // + 0.5 = 5.
        return (int) (dpValue * dm.density + 0.5f);
    }
}
