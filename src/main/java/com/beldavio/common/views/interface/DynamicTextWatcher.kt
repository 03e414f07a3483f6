package com.beldavio.common.views.`interface`

import android.text.Editable
import android.text.TextWatcher

/**
 * 输入内容变化监听：只把 onTextChanged 交给传入的函数。
 */
class DynamicTextWatcher(
    private val onChanged: (charSequence: CharSequence?, start: Int, before: Int, count: Int) -> Unit
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        onChanged(s, start, before, count)
    }

    override fun afterTextChanged(s: Editable?) {
    }
}
