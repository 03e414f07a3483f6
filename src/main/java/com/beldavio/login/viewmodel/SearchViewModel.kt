/*
 * Loads paged, name-filtered hospital and department lists for a search screen, each into its own
 * LiveData. Both methods send the search text, page number and page size as query parameters. Each
 * posts either the response's records list or null, so observers must handle null.
 */
package com.beldavio.login.viewmodel

import android.annotation.SuppressLint
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.beldavio.common.entity.DepartmentEntity
import com.beldavio.common.entity.HospitalEntity
import unnamed.Http
import unnamed.HttpError
import unnamed.SimpleCallback

class SearchViewModel : ViewModel() {
    val hospitalListInfo = MutableLiveData<MutableList<HospitalEntity.RecordsBean>>()
    val departmentListInfo = MutableLiveData<MutableList<DepartmentEntity.RecordsBean>>()

    @SuppressLint("CheckResult")
    fun getDepartmentList(pageNum: Int, pageSize: Int, searchStr: String) {
        // The search text goes as hospitalDeptName. The page numbers are sent as strings, e.g.
        // pageNum=1, pageSize=20.
        Http.getRequest("/edocyundtx-yyxq-api/edocyundtx-yyxq-doctor/doctor/queryHospitalDept")
            .addParam("hospitalDeptName", searchStr)
            .addParam("pageNum", pageNum.toString())
            .addParam("pageSize", pageSize.toString())
            .execute(object : SimpleCallback<DepartmentEntity>() {
                override fun onError(e: HttpError?) {
                    super.onError(e)
                    departmentListInfo.setValue(null)
                }
                override fun onSuccess(entity: DepartmentEntity?) {
                    // A null entity or null records also posts null, the same value posted on
                    // error, so observers cannot tell an empty response from a failed one.
                    departmentListInfo.setValue(entity?.records)
                }
            })
    }

    @SuppressLint("CheckResult")
    fun getHospitalList(pageNum: Int, pageSize: Int, searchStr: String) {
        // The search text goes as hospitalName here. Paging is the same as in getDepartmentList.
        Http.getRequest("/edocyundtx-yyxq-api/edocyundtx-yyxq-doctor/doctor/queryHospital")
            .addParam("hospitalName", searchStr)
            .addParam("pageNum", pageNum.toString())
            .addParam("pageSize", pageSize.toString())
            .execute(object : SimpleCallback<HospitalEntity>() {
                override fun onError(e: HttpError?) {
                    super.onError(e)
                    hospitalListInfo.setValue(null)
                }

                override fun onSuccess(entity: HospitalEntity?) {
                    hospitalListInfo.setValue(entity?.records)
                }
            })
    }
}
