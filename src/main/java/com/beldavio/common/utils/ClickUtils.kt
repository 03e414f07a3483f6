package com.beldavio.common.utils

import android.view.View
import unnamed.onClick

/** 同 [unnamed.onClick] */
fun View.click(clickBlock: () -> Unit) = onClick(clickBlock)
