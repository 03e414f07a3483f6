/*
 * Integer codes for page display states, from shown content to timeout.
 */
package com.beldavio.common.viewmodel

/**
 * @desc: 页面状态
 */
const val showContent = 0

const val showLoading = 1

const val showEmpty = 2

const val showSearchEmpty = 3

const val showTimeOut = 4
