package unnamed

/**
 * 页面路由与网页页的参数名
 */
object AppConst {
    /** 网页页（参数 W_VIEW_URL、W_VIEW_TITLE） */
    const val H5_Activity = "/web/EasyWebActivity"
    const val W_VIEW_URL = "commonUrl"
    const val W_VIEW_TITLE = "commonTitle"
    const val ABOUT_US = "/mine/AboutUsActivity"
    const val PRODUCT_SALES_PROMOTION_AGREEMENT = H5_Activity
}
