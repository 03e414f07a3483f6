/*
 * Exchanges a one-click login token for login data and posts the result to mLoginDTO; observers
 * must subscribe to it before or after calling flashMobileLogin.
 */
package com.beldavio.main.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.beldavio.main.entity.response.LoginDTO
import unnamed.ApiCallback
import unnamed.RequestFactory

/**
 * @对象：OneClickLogin
 * @作用：一键登录(免密登录)
 *
 */
class OneClickLogin: ViewModel() {

    val mLoginDTO = MutableLiveData<LoginDTO>()

    /**
     * 一键登录(免密登录)
     *
     * token      string  闪验token
     * equipmentType  固定为 ANDROID
     */
    fun flashMobileLogin(token: String) {
        // equipmentType is always ANDROID.
        RequestFactory.create("/edocyundtx-yyxq-api/beldavio-auth/app/flashMobileLogin")
                .params("equipmentType", "ANDROID")
                .params("token", token)
                .execute(object : ApiCallback<LoginDTO>() {
                    override fun onSuccess(entity: LoginDTO?) {
                        // The nullable entity is stored as is, so observers must handle a null
                        // value.
                        mLoginDTO.value = entity
                    }
                })
    }

}
