/*
 * Shows a failed request's message as a short Toast.
 */
package unnamed;

import android.content.Context;
import android.widget.Toast;

/**
 * 请求失败的默认处理（回调没有关闭它时）：提示错误信息。在主线程调用。
 */
public class DefaultCallback {

    public void onError(ApiException e) {
        Context context = HttpClient.getContext();
        // No toast before HttpClient.init, or for a null exception or message.
        if (context != null && e != null && e.getMessage() != null) {
            Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}
