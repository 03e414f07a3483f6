/*
 * Issues the patient, PHQ and drug requests and publishes each result to its own LiveData for an
 * observing screen. The list loads also set pageStatus to showContent on success and showTimeOut
 * on failure. updatePhqResolve and searchDrugs report failure only through their own LiveData.
 * Nothing here cancels an earlier request, so with overlapping calls the last reply to arrive sets
 * the value.
 */
package com.beldavio.patient.viewmodel

import androidx.lifecycle.MutableLiveData
import com.beldavio.common.viewmodel.CommonViewModel
import com.beldavio.common.viewmodel.showContent
import com.beldavio.common.viewmodel.showTimeOut
import com.beldavio.patient.entity.response.DrugsListEntity
import com.beldavio.patient.entity.response.DrugsSearchListEntity
import com.beldavio.patient.entity.response.PatientEntity
import unnamed.Http
import unnamed.HttpError
import unnamed.SimpleCallback

/**
 * 患者列表、PHQ 预警处理、药品分类与药品搜索
 */
class PatientSearchViewModel : CommonViewModel() {
    /**
     * getPatientList never posts null here: a missing records field becomes an empty list.
     */
    val patientListInfo = MutableLiveData<List<PatientEntity.RecordsBean>?>()
    /**
     * true only when the server returns true. A null body or an error both post false.
     */
    val phqResolveStatus = MutableLiveData<Boolean>()
    /**
     * Unlike the patient list, a null body is passed through as null here.
     */
    val drugsListInfo = MutableLiveData<MutableList<DrugsListEntity>?>()
    val drugsSearchInfo = MutableLiveData<MutableList<DrugsListEntity.DrugsListBean>?>()

    /**
     * type：2 全部患者，1 已购买的患者；失败时 pageStatus 为 4
     */
    fun getPatientList(pageNo: Int, pageSize: Int, keyword: String, type: String) {
        // pageNo is sent under the name pageNum, and every value goes as a string.
        Http.getRequest("/edocyundtx-yyxq-api/edocyundtx-yyxq-patient/patient/queryPatientList")
            .addParam("pageNum", pageNo.toString())
            .addParam("pageSize", pageSize.toString())
            .addParam("keyword", keyword)
            .addParam("type", type)
            .execute(object : SimpleCallback<PatientEntity>() {
                override fun onError(e: HttpError?) {
                    super.onError(e)
                    // The list LiveData is left untouched on failure, so observers keep the
                    // previous rows.
                    pageStatus.value = showTimeOut
                }

                override fun onSuccess(entity: PatientEntity?) {
                    pageStatus.value = showContent
                    patientListInfo.value = entity?.records ?: arrayListOf()
                }
            })
    }

    fun updatePhqResolve(id: String) {
        Http.postRequest("/edocyundtx-yyxq-api/edocyundtx-yyxq-patient/patient/updatePhqResolve")
            .addParam("id", id)
            .execute(object : SimpleCallback<Boolean>() {
                override fun onError(e: HttpError?) {
                    super.onError(e)
                    phqResolveStatus.value = false
                }

                override fun onSuccess(result: Boolean?) {
                    phqResolveStatus.value = result == true
                }
            })
    }

    fun getDrugsList(diseaseId: String) {
        Http.getRequest("/edocyundtx-yyxq-api/edocyundtx-yyxq-patient/drugs/queryDrugsList")
            .addParam("diseaseId", diseaseId)
            .execute(object : SimpleCallback<MutableList<DrugsListEntity>>() {
                override fun onError(e: HttpError?) {
                    super.onError(e)
                    // drugsListInfo keeps its last value on failure, and only pageStatus changes.
                    pageStatus.value = showTimeOut
                }

                override fun onSuccess(list: MutableList<DrugsListEntity>?) {
                    pageStatus.value = showContent
                    drugsListInfo.value = list
                }
            })
    }

    /**
     * 在 diseaseId 的药品中按名称搜索；失败时 drugsSearchInfo 为 null
     */
    fun searchDrugs(diseaseId: String, drugName: String, pageNo: Int, pageSize: Int) {
        Http.getRequest("/edocyundtx-yyxq-api/edocyundtx-yyxq-patient/drugs/searchDrugs")
            .addParam("diseaseId", diseaseId)
            .addParam("drugName", drugName)
            .addParam("pageNum", pageNo.toString())
            .addParam("pageSize", pageSize.toString())
            .execute(object : SimpleCallback<DrugsSearchListEntity>() {
                override fun onError(e: HttpError?) {
                    super.onError(e)
                    // Posting null here, not an empty list, lets the screen tell a failure from a
                    // search with no results.
                    drugsSearchInfo.value = null
                }

                override fun onSuccess(entity: DrugsSearchListEntity?) {
                    // A missing records field becomes an empty list, so a null body shows the
                    // empty state, not the timeout.
                    drugsSearchInfo.value = entity?.records ?: arrayListOf()
                }
            })
    }
}
