package unnamed;

import android.app.Activity;
import android.util.DisplayMetrics;

/**
 * 屏幕尺寸。
 */
public final class DensityUtil {

    private DensityUtil() {
    }

    private static DisplayMetrics metrics(Activity activity) {
        return activity.getResources().getDisplayMetrics();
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
        double width = dm.widthPixels / (double) dm.xdpi;
        double height = dm.heightPixels / (double) dm.ydpi;
        return (float) Math.sqrt(width * width + height * height);
    }
}
