package com.beldavio.common.utils

/** 富文本拼接（AndroidUtilCode 的 SpanUtils） */
typealias SpanUtil = com.blankj.utilcode.util.SpanUtils
