package unnamed

import android.widget.FrameLayout
import android.widget.LinearLayout

/**
 * Holds a list adapter's empty layout and footer layout (BaseQuickAdapter keeps its own fields
 * private, so the copied property references read them here).
 */
class HeaderAndFooterWrapper {
    class FooterHolder {
        var mEmptyLayout: FrameLayout? = null
        lateinit var mFooterLayout: LinearLayout
    }
}

typealias FooterHolder = HeaderAndFooterWrapper.FooterHolder
