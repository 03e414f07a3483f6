/*
 * Provides highlightKeyword, which the search adapters use to colour one match in a name.
 */
package com.beldavio.login.adapter

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan

/**
 * 把 text 里第一次出现的 keyword 标成 color，没有匹配时原样返回
 */
internal fun highlightKeyword(text: String?, keyword: String?, color: Int): CharSequence {
    val source = text ?: ""
    if (keyword.isNullOrEmpty()) {
        return source
    }
    // Case-sensitive, first match only: "City Hospital" with "Hos" colours index 5 to 8, while
    // "hos" matches nothing.
    val start = source.indexOf(keyword)
    if (start < 0) {
        return source
    }
    val span = SpannableString(source)
    span.setSpan(ForegroundColorSpan(color), start, start + keyword.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    return span
}
