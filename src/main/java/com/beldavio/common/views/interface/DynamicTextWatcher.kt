/*
 * Adapts a four-argument lambda to TextWatcher: onTextChanged hands its arguments straight to
 * block, and the other two callbacks do nothing.
 */
package com.beldavio.common.views.`interface`

import android.text.Editable
import android.text.TextWatcher

/**
 * 只关心文字变化的 TextWatcher：onTextChanged 时调用 block
 */
class DynamicTextWatcher(private val block: (CharSequence?, Int, Int, Int) -> Unit) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = block(s, start, before, count)

    override fun afterTextChanged(s: Editable?) {}
}
