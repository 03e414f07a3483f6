/*
 * Issues doctor-side HTTP requests for the home screen and publishes each response into LiveData
 * that observers read. Each method fires one request through Http and subscribes a
 * MyCommonCallBack, whose overridden callbacks write the matching LiveData value. Only
 * getDoctorInfo drives pageStatus, moving it from showLoading to showContent or showTimeOut. The
 * methods share no state besides these LiveData fields.
 */
package com.beldavio.home.viewmodel

import androidx.lifecycle.MutableLiveData
import com.beldavio.common.viewmodel.CommonViewModel
import com.beldavio.common.viewmodel.showContent
import com.beldavio.common.viewmodel.showLoading
import com.beldavio.common.viewmodel.showTimeOut
import com.beldavio.home.entity.response.HomeChartInfoEntity
import com.beldavio.home.entity.response.LoginDTO
import com.beldavio.mycommon.entity.response.doc.DoctorInfomationEntity
import com.beldavio.mycommon.http.MyCommonCallBack
import java.net.SocketTimeoutException
import unnamed.Http
import unnamed.RequestException

/**
 * @desc: HomeViewModel
 */
class HomeViewModel : CommonViewModel(){

    /**
     * 数据统计数字
     */
    val homeChartInfoEntity = MutableLiveData<HomeChartInfoEntity>()

    /**
     * 医生信息
     */
    val doctorInfoEntity = MutableLiveData<DoctorInfomationEntity>()
    /**
     * 融云token
     */
    val rongyunToken = MutableLiveData<LoginDTO>()


    /**
     * @desc: 获取融云token
     */
    fun doctorToken() {
        // Only a success writes rongyunToken; on failure it keeps its previous value.
        Http.get("/sample-api/sample-doctor/doctor/getDoctorIMINfo")
            .subscribe(object : MyCommonCallBack<LoginDTO>() {
                override fun onSuccess(result: LoginDTO) {
                    rongyunToken.value = result
                }
            })
    }


    /**
     * @desc: 获取首页数据统计
     */
    fun getChartData() {
        Http.get("/sample-api/sample-doctor/doctor/iconStatistics").subscribe(object : MyCommonCallBack<HomeChartInfoEntity>() {
            override fun onSuccess(entity: HomeChartInfoEntity?) {
                homeChartInfoEntity.value = entity
            }

            override fun onError(e: RequestException?) {
                super.onError(e)
                // Clearing to null on error lets observers tell a failed load from no update, so
                // they must handle null.
                homeChartInfoEntity.value = null
            }
        })
    }

    /**
     * @desc: 获取医生个人信息
     */
    fun getDoctorInfo(){
        Http.get("/sample-api/sample-doctor/doctor/getDoctorInfo")
                .subscribe(object : MyCommonCallBack<DoctorInfomationEntity>() {
                    override fun onStart() {
                        super.onStart()
                        // Loading state is set when the request starts, so a screen observing
                        // pageStatus can show progress before any response arrives.
                        pageStatus.value = showLoading
                    }

                    override fun onCompleted() {
                        super.onCompleted()
                    }

                    override fun onError(e: RequestException?) {
                        super.onError(e)
                        if (e is SocketTimeoutException){
                        }
                        doctorInfoEntity.value = null
                        // Every error, timeout or not, ends in showTimeOut with doctorInfoEntity
                        // cleared to null.
                        pageStatus.value = showTimeOut
                    }

                    override fun onSuccess(entity: DoctorInfomationEntity?) {
                        doctorInfoEntity.value = entity
                        pageStatus.value = showContent
                    }
                })
    }

    /**
     * 更新医生是否就绪状态
     */
    fun updateDoctorOrPtcExamineIsReady(){
        // The response string is ignored, so callers get no signal of success or failure.
        Http.post("/sample-api/sample-doctor/doctorClient/updateDoctorOrPtcExamineIsReady").subscribe(object : MyCommonCallBack<String>() {
            override fun onSuccess(result: String) {
            }
        })
    }



}
