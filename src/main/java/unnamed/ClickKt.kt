package unnamed

import android.view.View

/** 绑定点击 */
fun View.bindClick(block: (View) -> Unit) {
    setOnClickListener { block(it) }
}

/** 隐藏并不占位 */
fun View.reset() {
    visibility = View.GONE
}

/** 两次点击的最短间隔（毫秒），间隔内的点击被忽略 */
private const val CLICK_INTERVAL = 500L

/** 防重复点击：间隔内的第二次点击不执行 */
fun View.onClick(block: () -> Unit) {
    var last = 0L
    setOnClickListener {
        val now = android.os.SystemClock.elapsedRealtime()
        if (last == 0L || now - last >= CLICK_INTERVAL) {
            last = now
            block()
        }
    }
}

/** 同 onClick */
fun View.p(block: () -> Unit) = onClick(block)

/** 同 onClick，供以 ClickFlowUtils 调用的页面 */
object ClickFlowUtils {
    @JvmStatic
    fun onClick(view: View, clickBlock: () -> Unit) = view.onClick(clickBlock)
}
