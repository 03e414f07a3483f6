/*
 * Binds image paths or URLs to full-size picture pages. Each bind makes a click on the image call
 * the OnBackListener and loads the picture with Glide; whether the load succeeds or fails, the
 * Glide listener resumes the hosting activity's postponed enter transition.
 */
package com.beldavio.login.adapter

import android.app.Activity
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.beldavio.login.R
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * 大图预览：每页一张图片（本地路径或网络地址），点击图片返回
 */
class PictureViewAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.login_item_picture_view) {

    private var onBackListener: OnBackListener? = null

    /**
     * 是否允许下载；预览页没有下载按钮，只记下这个值
     */
    private var showDownload: Boolean = false

    /**
     * Replaces the whole data set through setList.
     */
    fun setData(pictures: ArrayList<String>?) {
        setList(pictures)
    }

    fun setShowDownload(show: Boolean) {
        showDownload = show
    }

    fun setOnBackListener(listener: OnBackListener) {
        onBackListener = listener
    }

    override fun convert(holder: BaseViewHolder, item: String) {
        val photo = holder.getView<ImageView>(R.id.pvPhoto)
        // The listener is read at click time, so one set after binding still applies, and with
        // none set a click does nothing.
        photo.setOnClickListener { onBackListener?.onBack() }
        Glide.with(photo)
            .load(item)
            .listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean
                ): Boolean {
                    startEnterTransition()
                    // Returning false lets Glide go on with its normal failure handling after the
                    // transition starts.
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable?, model: Any?, target: Target<Drawable>?,
                    dataSource: DataSource?, isFirstResource: Boolean
                ): Boolean {
                    startEnterTransition()
                    // Returning false lets Glide put the drawable into the ImageView as usual.
                    return false
                }
            })
            .into(photo)
    }

    /**
     * 预览页打开时推迟了共享元素动画，图片就绪后才开始
     */
    private fun startEnterTransition() {
        (context as? Activity)?.startPostponedEnterTransition()
    }

    interface OnBackListener {
        fun onBack()
    }
}
