/*
 * Android view helpers for visibility, string maps, soft-keyboard tracking, compound drawables and
 * text. The keyboard watcher's layout listener reuses one Rect and one IntRef, so the recorded
 * height persists between layouts.
 */
package unnamed

import android.app.Activity
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.text.Editable
import android.view.View
import android.widget.EditText
import android.widget.TextView
import java.util.HashMap
import kotlin.jvm.internal.Ref

fun View.gone(){
    visibility=View.GONE
}

/**
 *  隐藏View
 */
fun View.hide(){
    visibility=View.INVISIBLE
}

/**
 * A later pair overwrites an earlier one with the same key.
 */
fun objectOf(vararg pair:Pair<String,Any>):Map<String,Any>{
    val temp = HashMap<String,Any>()
    pair.forEach { temp[it.first] = it.second }
    return temp
}

/**
 *  观察软键盘高度变化
 *  true = 打开 ； false = 关闭
 */
fun Activity.observeKeyboardChange(onChange:(isShowing: Boolean)->Unit){
    val rootView = window.decorView
    val r = Rect()
    // Last recorded visible height; 0 means nothing measured yet.
    val lastHeight = Ref.IntRef()
    rootView.viewTreeObserver.addOnGlobalLayoutListener { checkKeyboardHeight(rootView,r,lastHeight,onChange) }
}

// 高度变化超过200才回调，并只在回调时更新记录的高度
private fun checkKeyboardHeight(rootView:View,r:Rect,lastHeight:Ref.IntRef,onChange:(Boolean)->Unit){
    rootView.getWindowVisibleDisplayFrame(r)
    val height = r.height()
    // The first layout only records a baseline and never calls back.
    if (lastHeight.element==0){
        lastHeight.element =height
        return
    }
    val dHeight = lastHeight.element-height
    // Shrinking from 1800 to 1000 gives 800 and reports opening; a change of 150 is ignored and
    // keeps the old baseline.
    if (dHeight>200){
        onChange(true)
        lastHeight.element =height
    }else if (dHeight<-200){
        onChange(false)
        lastHeight.element =height
    }
}

/**
 * Directions 0 to 3 are left, top, right, bottom; other values change nothing, and flag false
 * removes all four drawables.
 */
fun TextView.setDrawable(flag:Boolean, direction:Int, drawable:Drawable) =
    when{
        flag -> with(drawable){
            setBounds(0,0,minimumWidth,minimumHeight)
            when(direction){
                0 -> setCompoundDrawables(this,null,null,null)
                1 -> setCompoundDrawables(null,this,null,null)
                2 -> setCompoundDrawables(null,null,this,null)
                3 -> setCompoundDrawables(null,null,null,this)
                else -> Unit
            }
        }
        else -> setCompoundDrawables(null,null,null,null)
    }

//手机号码在第3位和第7位后各插入一个空格
fun TextView.setSplitPhone(str:String){
    val sbPhone = StringBuffer(str)
    // Inserting at 7 first keeps index 3 valid, so 12345678901 becomes 123 4567 8901; strings
    // shorter than 7 throw.
    sbPhone.insert(7," ")
    sbPhone.insert(3," ")
    text=sbPhone.toString()
}

fun EditText.setViewText(i: Int){
    text = Editable.Factory.getInstance().newEditable(i.toString())
}

fun EditText.setViewText(s:String){
    text = Editable.Factory.getInstance().newEditable(s)
}

/**
 *  显示View
 */
fun View.show(){
    visibility=View.VISIBLE
}

fun View.show(flag: Boolean){if(flag)show()else gone()}
