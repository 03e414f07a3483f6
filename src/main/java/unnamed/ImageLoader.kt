/*
 * Loads an image from a URL into an ImageView through Glide. An overload also takes a resource
 * that is shown while loading and on failure.
 */
package unnamed

import android.widget.ImageView
import com.bumptech.glide.Glide

/**
 * 网络图片加载（Glide）
 */
object ImageLoader {

    @JvmStatic
    fun load(url: String?, imageView: ImageView) {
        // Glide.with(imageView) ties the request to the lifecycle of the view's host.
        Glide.with(imageView).load(url).into(imageView)
    }

    /** 加载中与失败时显示 placeholder */
    @JvmStatic
    fun load(url: String?, imageView: ImageView, placeholder: Int) {
        Glide.with(imageView).load(url).placeholder(placeholder).error(placeholder).into(imageView)
    }

    @JvmStatic
    fun loadWithPlaceholder(url: String?, imageView: ImageView, placeholder: Int) = load(url, imageView, placeholder)
}
