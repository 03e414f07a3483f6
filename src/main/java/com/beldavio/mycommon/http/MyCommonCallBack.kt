package com.beldavio.mycommon.http

/** 请求回调（见 unnamed.HttpCallback） */
typealias MyCommonCallBack<T> = unnamed.HttpCallback<T>
