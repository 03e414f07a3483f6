/*
 * Static helpers that set an image or a background on a view from a resource id.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

/**
 * 视图图片。
 */
public final class ImageViewUtils {

    private ImageViewUtils() {
    }

    /** 显示占位图 */
    public static void loadPlaceholder(android.widget.ImageView imageView, int resId) {
        // Makes the same call as setSrcRes, so the image is replaced at once with no loading step.
        imageView.setImageResource(resId);
    }

    /** 设置视图背景 */
    public static void setBackgroundResource(View view, int resId) {
        view.setBackgroundResource(resId);
    }

    /** 设置图片 */
    public static void setSrcRes(ImageView imageView, int resId) {
        imageView.setImageResource(resId);
    }
}
