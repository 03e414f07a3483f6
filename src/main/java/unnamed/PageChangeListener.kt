package unnamed

/**
 * 主页的页面切换通知：position 为主页的页，id 为该页里要切到的子页
 */
interface PageChangeListener {
    fun onPageChange(position: Int, id: Int)
}

/** 同 PageChangeListener */
typealias MainPageChangeListener = PageChangeListener
