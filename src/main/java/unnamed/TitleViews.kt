/*
 * Gives extra Kotlin names for the shared title-bar view types. TitleViewImpl and DefaultTitleView
 * name one class, and SearchBarViewImpl and SearchTitleView name another.
 */
package unnamed

/** 标题栏的其他名字 */
typealias ITitleView = com.beldavio.common.views.impl.ITitleView
typealias DefaultTitleView = com.beldavio.common.views.impl.DefaultTitleView
typealias TitleViewImpl = com.beldavio.common.views.impl.DefaultTitleView
typealias SearchTitleView = com.beldavio.common.views.impl.TitleView
typealias SearchBarViewImpl = com.beldavio.common.views.impl.TitleView
