/*
 * View extensions that wire a click lambda and hide a view with GONE.
 */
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
