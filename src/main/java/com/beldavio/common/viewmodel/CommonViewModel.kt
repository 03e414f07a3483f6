package com.beldavio.common.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * 带页面状态的 ViewModel：pageStatus 取 CommonViewModelKt 中的状态码
 */
open class CommonViewModel : ViewModel() {
    val pageStatus = MutableLiveData<Int>()
}
