/*
 * Sends the add-patient step and the details query, and publishes each parsed response to its
 * LiveData. addPatientBaseInfo serializes the DTO into a JSON body and overrides only onSuccess,
 * so a failure posts nothing to addStepOneInfo. getPatientDetails also sets pageStatus, which
 * PatientDetailsActivity relies on for its loading and retry states.
 */
package com.beldavio.patient.viewmodel

import androidx.lifecycle.MutableLiveData
import com.beldavio.common.viewmodel.CommonViewModel
import com.beldavio.common.viewmodel.showContent
import com.beldavio.common.viewmodel.showTimeOut
import com.beldavio.patient.entity.request.PatientBaseInfoDTO
import com.beldavio.patient.entity.response.AddPatientStepResultEntity
import com.beldavio.patient.entity.response.IDCardResultEntity
import com.beldavio.patient.entity.response.PatientInfoDetailsEntity
import unnamed.Http
import unnamed.HttpError
import unnamed.JsonUtils
import unnamed.SimpleCallback

/**
 * 新增患者与患者详情
 */
class PatientViewModel : CommonViewModel() {
    /**
     * Receives whatever entity comes back, null included, so observers must handle null.
     */
    val addStepOneInfo = MutableLiveData<AddPatientStepResultEntity?>()
    val idCardResultEntity = MutableLiveData<IDCardResultEntity?>()
    val patientDetailsInfo = MutableLiveData<PatientInfoDetailsEntity?>()

    /**
     * 失败时只提示服务器的消息（HttpClient 的默认处理），页面留在原处
     */
    fun addPatientBaseInfo(dto: PatientBaseInfoDTO) {
        Http.postRequest("/edocyundtx-yyxq-api/edocyundtx-yyxq-patient/patient/addPatientBaseInfo")
            .setJsonBody(JsonUtils.toJson(dto))
            .execute(object : SimpleCallback<AddPatientStepResultEntity>() {
                override fun onSuccess(entity: AddPatientStepResultEntity?) {
                    addStepOneInfo.value = entity
                }
            })
    }

    fun getPatientDetails(patientId: String) {
        Http.getRequest("/edocyundtx-yyxq-api/edocyundtx-yyxq-patient/patient/queryPatientDetails")
            .addParam("patientId", patientId)
            .execute(object : SimpleCallback<PatientInfoDetailsEntity>() {
                override fun onError(e: HttpError?) {
                    super.onError(e)
                    // patientDetailsInfo keeps its old value on failure, and only pageStatus
                    // changes.
                    pageStatus.value = showTimeOut
                }

                override fun onSuccess(entity: PatientInfoDetailsEntity?) {
                    // pageStatus is set first, so its observers run before the details observer
                    // fills the views.
                    pageStatus.value = showContent
                    patientDetailsInfo.value = entity
                }
            })
    }
}
