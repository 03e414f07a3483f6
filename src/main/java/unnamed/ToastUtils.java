/*
 * Shows short toasts. Every overload ends in show(Context, String), which drops the call when the
 * context is null or the message is null or empty.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * 短提示。
 */
public final class ToastUtils {

    private ToastUtils() {
    }

    /** 以应用 Context 显示短提示 */
    public static void show(String message) {
        // Takes the application instance from BaseApplication, so it works without an Activity. If
        // that instance is null, the null check below drops the call.
        show(com.beldavio.base.base.BaseApplication.getInstance(), message);
    }

    /** 显示短提示；空消息不显示 */
    public static void show(Context context, String message) {
        if (context == null || TextUtils.isEmpty(message)) {
            return;
        }
        // The application context is used, so the toast keeps no reference to a passed Activity.
        Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
    }

    public static void showShort(Context context, String message) {
        show(context, message);
    }

    public static void showToast(Context context, String message) {
        show(context, message);
    }
}
