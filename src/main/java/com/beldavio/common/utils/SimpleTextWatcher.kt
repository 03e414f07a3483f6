/*
 * Turns a four-argument lambda into a TextWatcher; the before and after callbacks are empty.
 */
package com.beldavio.common.utils

import android.text.Editable
import android.text.TextWatcher

/**
 * 只关心文字变化的 TextWatcher
 */
class SimpleTextWatcher(private val onTextChanged: (CharSequence?, Int, Int, Int) -> Unit) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    /**
     * onTextChanged here names the constructor lambda, not this method, so the call does not
     * recurse.
     */
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = onTextChanged.invoke(s, start, before, count)

    override fun afterTextChanged(s: Editable?) {}
}
