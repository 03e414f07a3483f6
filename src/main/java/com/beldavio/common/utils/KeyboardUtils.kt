package com.beldavio.common.utils

/** 软键盘工具：同 [unnamed.SoftInputHelper] */
typealias KeyboardUtils = unnamed.SoftInputHelper
