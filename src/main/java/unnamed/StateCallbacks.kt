/*
 * LoadSir state pages, each tied to one layout resource. LoadSir switches between pages by
 * callback class.
 */
package unnamed

import com.kingja.loadsir.callback.Callback
import com.kingja.loadsir.callback.SuccessCallback

/** LoadSir 的状态页，启动时由 ThemeModule 注册 */

/** 内容：显示被包裹的页面本身 */
class ContentCallback : SuccessCallback()

class LoadingCallback : Callback() {
    override fun onCreateView(): Int = R.layout.base_layout_loading
}

class EmptyCallback : Callback() {
    override fun onCreateView(): Int = R.layout.base_layout_empty_blue
}

class SearchEmptyCallback : Callback() {
    override fun onCreateView(): Int = R.layout.base_layout_search_empty
}

class TimeoutCallback : Callback() {
    override fun onCreateView(): Int = R.layout.base_layout_timeout_blue
}

class ErrorCallback : Callback() {
    override fun onCreateView(): Int = R.layout.base_layout_error
}

/**
 * Uses the same layout as ErrorCallback but is a separate class, so callers can show either state
 * by its class.
 */
class FailureCallback : Callback() {
    override fun onCreateView(): Int = R.layout.base_layout_error
}
