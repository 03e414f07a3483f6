/*
 * Opens a full-screen black dialog that shows the drawable a target ImageView currently holds. The
 * Builder collects the activity and the target. show builds the view, makes a tap dismiss the
 * dialog, and returns the dialog already open so the caller can close it.
 */
package unnamed

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.view.ViewGroup
import android.widget.ImageView

/**
 * 全屏查看一张图片（目标视图当前显示的图），点击关闭
 */
class ImageViewer private constructor(private val activity: Activity, private val target: ImageView?) {

    class Builder(private val activity: Activity) {
        private var target: ImageView? = null

        fun setTargetView(view: ImageView): Builder {
            target = view
            return this
        }

        fun show(): Dialog = ImageViewer(activity, target).show()
    }

    private fun show(): Dialog {
        val dialog = Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
        val image = ImageView(activity)
        image.setBackgroundColor(Color.BLACK)
        image.scaleType = ImageView.ScaleType.FIT_CENTER
        // The target's own Drawable instance is shown. If no target was set, the dialog is only
        // black.
        image.setImageDrawable(target?.drawable)
        image.setOnClickListener { dialog.dismiss() }
        dialog.setContentView(image, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        dialog.show()
        return dialog
    }
}
