package unnamed

import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat

/**
 *     desc   : 底部选择对话框：点选一项回调该项文字和位置后关闭，取消只关闭
 */
class BottomSelectDialog {

    /** 选择回调 */
    fun interface SelectCallBack {
        fun selectCallBack(data: String, position: Int)
    }

    /** The same callback under the name the login page uses. */
    fun interface SelectCallback : SelectCallBack

    open class BottomSelectDialogBuilder(context: Context) :
        BaseDialog.Builder<BottomSelectDialogBuilder>(context) {

        private var dataList: List<String> = emptyList()
        private var selectedPosition = -1
        private var selectData: String? = null
        private var callBack: SelectCallBack? = null
        private val tvTitle: TextView by lazy { findViewById(R.id.tvDialogTitle) }
        private val llItems: LinearLayout by lazy { findViewById(R.id.llDialogItems) }

        init {
            setContentView(R.layout.common_dialog_bottom_select)
            setGravity(BaseDialog.Gravity.BOTTOM)
            findViewById<TextView>(R.id.tvDialogCancel).setOnClickListener { dismiss() }
        }

        fun setTitle(title: String): BottomSelectDialogBuilder {
            tvTitle.text = title
            if (TextUtils.isEmpty(title)) gone(tvTitle) else show(tvTitle)
            return this
        }

        fun setDataList(dataList: List<String>): BottomSelectDialogBuilder {
            this.dataList = dataList
            return this
        }

        fun setItems(items: List<String>): BottomSelectDialogBuilder = setDataList(items)

        /** 选中项的位置，-1 为无 */
        fun setSelectedPosition(position: Int): BottomSelectDialogBuilder {
            selectedPosition = position
            return this
        }

        /** 选中项的文字 */
        fun setSelectData(data: String): BottomSelectDialogBuilder {
            selectData = data
            return this
        }

        fun setSelectCallBack(callBack: SelectCallBack): BottomSelectDialogBuilder {
            this.callBack = callBack
            return this
        }

        fun setSelectCallback(callBack: SelectCallBack): BottomSelectDialogBuilder = setSelectCallBack(callBack)

        override fun show(): BaseDialog {
            llItems.removeAllViews()
            val density = resources.displayMetrics.density
            dataList.forEachIndexed { position, data ->
                val item = TextView(context)
                item.text = data
                item.gravity = Gravity.CENTER
                item.textSize = 16f
                val selected = position == selectedPosition || data == selectData
                item.setTextColor(
                    ContextCompat.getColor(context, if (selected) R.color.theme_color_3F6FFF else R.color.base_black)
                )
                item.setOnClickListener {
                    callBack?.selectCallBack(data, position)
                    dismiss()
                }
                llItems.addView(item, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (48 * density).toInt()))
            }
            return super.show()
        }
    }

    class Builder(context: Context) : BottomSelectDialogBuilder(context)
}
