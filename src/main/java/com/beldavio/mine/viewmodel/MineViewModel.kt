/*
 * Runs the "mine" section's network calls and publishes each result through its own LiveData for
 * screens to observe. Only getDoctorInfo drives the shared pageStatus, setting loading before the
 * request and content or timeout after it. Code sending, code checking and logout confirmation go
 * through postForStatus, which parses the raw body and hands null on a failed request; both
 * code-sending calls post to phoneEditCodeStatus, so its observers see whichever answered last.
 * Calls without an onError override leave their LiveData unchanged when the request fails.
 */
package com.beldavio.mine.viewmodel

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.beldavio.base.base.BaseApplication
import com.beldavio.common.entity.CommonResponseStrDTO
import com.beldavio.common.entity.DoctorInfoDTO
import com.beldavio.common.entity.FileUploadDTO
import com.beldavio.common.viewmodel.CommonViewModel
import com.beldavio.common.viewmodel.showContent
import com.beldavio.common.viewmodel.showLoading
import com.beldavio.common.viewmodel.showTimeOut
import com.beldavio.mine.entity.request.AboutUsEntity
import com.beldavio.mine.entity.request.CheckLogoutPhoneCodeDTO
import com.beldavio.mine.entity.request.SendLogoutPhoneCodeDTO
import com.beldavio.mine.entity.request.SendPhoneCodeDTO
import com.beldavio.mine.entity.response.PhoneChangeEntity
import com.beldavio.mycommon.entity.response.doc.DoctorInfomationEntity
import com.google.gson.Gson
import unnamed.Http
import unnamed.HttpClient
import unnamed.HttpError
import unnamed.InstallConfig
import unnamed.SimpleCallback
import java.io.File

/**
 * 我的：医生信息、头像、手机号修改、账号注销、关于我们、版本检查
 */
class MineViewModel : CommonViewModel() {
    /**
     * Set only for a non-null entity, so an empty response notifies no one.
     */
    val aboutUsData = MutableLiveData<AboutUsEntity>()

    /** 版本检查的整个响应体（调用方按 CommonResponseAnyDTO<AppVersionDTO> 解析） */
    val appVersionData = MutableLiveData<String>()

    /** 手机号修改成功（新 token）；失败为 null */
    val updateDoctorInfoStatus = MutableLiveData<PhoneChangeEntity?>()

    /** 验证码发送结果（修改手机号与注销共用）；请求失败为 null */
    val phoneEditCodeStatus = MutableLiveData<CommonResponseStrDTO?>()
    /**
     * These two receive only non-null results from postForStatus, so a failed check or confirm
     * posts nothing, unlike phoneEditCodeStatus which gets null.
     */
    val checkLogoutCodeData = MutableLiveData<CommonResponseStrDTO>()
    val confirmLogoutData = MutableLiveData<CommonResponseStrDTO>()

    /** 上传后的头像地址 */
    val avatarInfo = MutableLiveData<String>()
    /**
     * Exposed read-only through getUpdateInfoData; holds whatever the partial update returns,
     * possibly null.
     */
    private val updateInfoData = MutableLiveData<Any?>()
    private val doctorInfoEntity = MutableLiveData<DoctorInfomationEntity?>()

    fun getUpdateInfoData(): LiveData<Any?> = updateInfoData

    fun getDoctorInfoEntity(): LiveData<DoctorInfomationEntity?> = doctorInfoEntity

    fun getAboutUs() {
        Http.getRequest("/edocyundtx-yyxq-api/edocyundtx-yyxq-doctor/doctor/aboutUs")
            .execute(object : SimpleCallback<AboutUsEntity>() {
                override fun onSuccess(entity: AboutUsEntity?) {
                    if (entity != null) aboutUsData.value = entity
                }
            })
    }

    fun getAppVersionInfo() {
        // Sends the installed version name with versionType 3 and posts the body unparsed.
        Http.getRequest("/edocyundtx-yyxq-api/edocyundtx-yyxq-doctor/doctor/latestVersionUpgradeType")
            .addParam("versionNo", InstallConfig.getInstance().getVersionName(BaseApplication.getInstance()))
            .addParam("versionType", "3")
            .execute(object : SimpleCallback<String>() {
                override fun onSuccess(result: String) {
                    appVersionData.value = result
                }
            })
    }

    fun getDoctorInfo() {
        // Set before the request so the page shows loading at once; a callback replaces it when
        // the request ends.
        pageStatus.value = showLoading
        Http.getRequest("/sample-api/sample-doctor/doctor/getDoctorInfo")
            .execute(object : SimpleCallback<DoctorInfomationEntity>() {
                override fun onError(e: HttpError?) {
                    super.onError(e)
                    // Every failure shows the timeout page, whatever the error.
                    pageStatus.value = showTimeOut
                }

                override fun onSuccess(entity: DoctorInfomationEntity?) {
                    // Content is shown even for a null entity, and observers receive that null.
                    pageStatus.value = showContent
                    doctorInfoEntity.value = entity
                }
            })
    }

    /** 部分更新医生信息（只带要改的字段）；成功后 updateInfoData 通知 */
    fun updateDoctorInfo(doctorInfoDTO: DoctorInfoDTO) {
        // Gson leaves out null fields by default, so only the fields set on the DTO are sent.
        Http.postRequest("/edocyundtx-yyxq-api/edocyundtx-yyxq-doctor/doctor/updateDoctorInfo")
            .setJsonBody(Gson().toJson(doctorInfoDTO))
            .execute(object : SimpleCallback<PhoneChangeEntity>() {
                override fun onSuccess(entity: PhoneChangeEntity?) {
                    // Posts even a null entity, so observers must allow null.
                    updateInfoData.value = entity
                }
            })
    }

    /** 以新手机号和它收到的验证码修改手机号 */
    fun updateDoctorInfo(phone: String, code: String, areaCode: String) {
        // Same endpoint as the partial update, with only phone, captcha and area code filled in.
        val doctorInfoDTO = DoctorInfoDTO()
        doctorInfoDTO.phone = phone
        doctorInfoDTO.phoneCaptcha = code
        doctorInfoDTO.areaCode = areaCode
        Http.postRequest("/edocyundtx-yyxq-api/edocyundtx-yyxq-doctor/doctor/updateDoctorInfo")
            .setJsonBody(Gson().toJson(doctorInfoDTO))
            .execute(object : SimpleCallback<PhoneChangeEntity>() {
                override fun onError(e: HttpError?) {
                    super.onError(e)
                    // A successful response without a body also yields null here.
                    updateDoctorInfoStatus.value = null
                }

                override fun onSuccess(entity: PhoneChangeEntity?) {
                    updateDoctorInfoStatus.value = entity
                }
            })
    }

    /** 向新手机号发送修改验证码 */
    fun phoneEditCode(areaCode: String, phone: String, sendType: String) {
        postForStatus("/edocyundtx-yyxq-api/edocyundtx-yyxq-auth/updatePhoneCaptcha",
            Gson().toJson(SendPhoneCodeDTO(areaCode, phone, sendType))) { phoneEditCodeStatus.value = it }
    }

    /** 向当前手机号发送注销验证码，结果在 phoneEditCodeStatus */
    fun getPhoneLogoutCode() {
        // No number is passed; the body is Gson's form of a fresh SendLogoutPhoneCodeDTO.
        postForStatus("/edocyundtx-yyxq-api/edocyundtx-yyxq-auth/logoutPhoneCaptcha",
            Gson().toJson(SendLogoutPhoneCodeDTO())) { phoneEditCodeStatus.value = it }
    }

    fun phoneLogoutCodeCheck(code: String) {
        postForStatus("/edocyundtx-yyxq-api/edocyundtx-yyxq-auth/checkLogoutPhoneCaptcha",
            Gson().toJson(CheckLogoutPhoneCodeDTO(code))) { if (it != null) checkLogoutCodeData.value = it }
    }

    fun phoneLogoutConfirm() {
        // The body is an empty JSON object.
        postForStatus("/edocyundtx-yyxq-api/edocyundtx-yyxq-auth/logoutConfirm", "{}") { if (it != null) confirmLogoutData.value = it }
    }

    /** 上传头像，成功后地址进 avatarInfo */
    fun uploadsAvatarImg(activity: FragmentActivity, filePath: String) {
        // Sends the one file under the form field "files".
        HttpClient.post("/sampleapp-yyxq-api//sampleapp-yyxq-comp/batchUploadImages")
            .addFiles("files", listOf(File(filePath)), null)
            .execute(object : SimpleCallback<List<FileUploadDTO>>() {
                override fun onSuccess(list: List<FileUploadDTO>?) {
                    // Only the first upload's originUrl is used; nothing is posted if the activity
                    // is finishing or the list is null or empty.
                    if (!activity.isFinishing && !list.isNullOrEmpty()) avatarInfo.value = list[0].originUrl
                }
            })
    }

    /** 响应按 {success, msg} 交给 onResult；请求失败时为 null */
    private fun postForStatus(path: String, json: String, onResult: (CommonResponseStrDTO?) -> Unit) {
        // Each request ends in exactly one onResult call: the parsed body on success, null on
        // error.
        Http.postRequest(path).setJsonBody(json).execute(object : SimpleCallback<String>() {
            override fun onError(e: HttpError?) {
                super.onError(e)
                onResult(null)
            }

            override fun onSuccess(result: String) {
                // Gson maps the body, such as {"success":true,"msg":"ok"}, onto the DTO.
                onResult(Gson().fromJson(result, CommonResponseStrDTO::class.java))
            }
        })
    }
}
