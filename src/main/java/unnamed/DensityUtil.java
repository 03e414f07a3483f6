/*
 * Converts between dp, sp and pixels using the context's DisplayMetrics, and reports the screen
 * size in pixels and in inches.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;

/**
 * 屏幕尺寸与单位换算
 */
public final class DensityUtil {

    private DensityUtil() {
    }

    private static DisplayMetrics metrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel; e.g. 10 dp at density 2.75
        // gives 27.5 + 0.5, which truncates to 28 px.
        return (int) (dp * metrics(context).density + 0.5f);
    }

    public static int pxToSp(Context context, float px) {
        // scaledDensity includes the user's font scale, so the result changes with that setting.
        return (int) (px / metrics(context).scaledDensity + 0.5f);
    }

    /** 屏幕宽（像素） */
    public static int getScreenWidth(Activity activity) {
        return metrics(activity).widthPixels;
    }

    /** 屏幕高（像素） */
    public static int getScreenHeight(Activity activity) {
        return metrics(activity).heightPixels;
    }

    /** 屏幕对角线尺寸（英寸） */
    public static float getScreenSize(Activity activity) {
        DisplayMetrics dm = metrics(activity);
        // Pixels divided by dots per inch gives inches per axis; the diagonal then follows from
        // Pythagoras.
        double width = dm.widthPixels / (double) dm.xdpi;
        double height = dm.heightPixels / (double) dm.ydpi;
        return (float) Math.sqrt(width * width + height * height);
    }
}
