/*
 * Backs the phone-login and doctor-certification screens. Each method sends one HTTP request, or
 * an upload for certificates, and publishes the outcome into its own LiveData for the screen to
 * observe. Captcha and login use the auth endpoints, while role choice and certification info use
 * the doctor endpoints. Certificates whose URL is still a local path are first uploaded through an
 * OssService found with ARouter. Their URLs are then replaced with the returned ones before the
 * list is published. All results are set with setValue, which LiveData only permits on the main
 * thread.
 */
package com.beldavio.login.viewmodel

import android.annotation.SuppressLint
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.beldavio.common.callback.OSSFilesCallback
import com.beldavio.common.entity.CommonResponseStrDTO
import com.beldavio.common.entity.DoctorCertificationInfoDTO
import com.beldavio.common.entity.DoctorCertificationInfoDTO.DoctorCertificateListBean
import com.beldavio.common.entity.FileUploadDTO
import com.beldavio.login.entity.request.PhoneCodeDTO
import com.beldavio.login.entity.request.UserLoginDTO
import com.beldavio.login.entity.response.LoginEntity
import com.beldavio.mycommon.service.OssService
import com.google.gson.Gson
import com.orhanobut.logger.Logger
import unnamed.Http
import unnamed.HttpError
import unnamed.KvStore
import com.alibaba.android.arouter.launcher.ARouter
import unnamed.SimpleCallback
import unnamed.ToastUtils

class LoginViewModel : ViewModel() {
    val verificationCodeInfo=MutableLiveData<CommonResponseStrDTO>()
    val loginEntityInfo=MutableLiveData<LoginEntity>()
    val doctorIDCardCheckInfo=MutableLiveData<CommonResponseStrDTO>()
    val resourceUploads= MutableLiveData<MutableList<DoctorCertificateListBean>>()
    val doctorConfirmInfo=MutableLiveData<CommonResponseStrDTO>()
    /**
     * Only ever set to true, after confirmRole succeeds. No code here sets it to false.
     */
    val identityEntity=MutableLiveData<Boolean>()
    /**
     * 身份标识
     */
    fun confirmRole(type:Int){
        // The role type travels as a query parameter in the URL, not in a body. Errors fall to
        // SimpleCallback's default handling, so identityEntity is left unchanged on failure.
        Http.postRequest("/edocyundtx-yyxq-api/edocyundtx-yyxq-doctor/doctor/confirmRole?type=${type}").execute(object :SimpleCallback<String>(){
            override fun onSuccess(result: String) {
                identityEntity.setValue(true)
            }

        })
    }
    /**
     * 证书上传
     */
    fun uploadsWithLoading(certificates:MutableList<DoctorCertificateListBean>) {
        var noUploadFilePaths = mutableListOf<String>()
        for(certificate in certificates){
            // A URL starting with "http" counts as already uploaded. Anything else, such as
            // "/storage/a.jpg", is treated as a local file path to upload.
            if(!certificate.certificateUrl.startsWith("http")){
                noUploadFilePaths.add(certificate.certificateUrl)
            }
        }
        if(noUploadFilePaths.size>0){
            val ossService = ARouter.getInstance().build("/ossservice/Oss").navigation() as OssService
            ossService.uploadList(noUploadFilePaths, object : OSSFilesCallback {
                override fun onSuccess(paths: MutableList<FileUploadDTO>) {
                    var doctorCertificateList = mutableListOf<DoctorCertificateListBean>()
                    for(certificate in certificates){
                        if(certificate.certificateUrl.startsWith("http")){
                            doctorCertificateList.add(certificate)
                        }else{
                            // Returned files are matched to local certificates purely by order,
                            // consuming the head of paths each time. Example: [http A, local B,
                            // local C] with results [P1, P2] gives B=P1.originUrl and
                            // C=P2.originUrl. If fewer results come back than were sent, the
                            // leftover local certificates are left out of the published list.
                            if(paths.size>0){
                                certificate.certificateUrl = paths[0].originUrl
                                doctorCertificateList.add(certificate)
                                paths.removeAt(0)
                            }
                        }
                    }
                    resourceUploads.setValue(doctorCertificateList)
                }
                // On upload failure nothing is published, so observers of resourceUploads receive
                // no new value.
                override fun onError() {
                }
            }, true)
        }else{
            // With nothing local to upload, the caller's own list instance is published unchanged.
            resourceUploads.setValue(certificates)
        }
    }
    /**
     * 信息确认
     */
    @SuppressLint("CheckResult")
    fun confirmDoctorInfo(doctorCertificationInfoDTO:DoctorCertificationInfoDTO) {
        // The whole DTO is serialized with Gson as the JSON body. On transport errors, the error
        // message is shown as a toast.
        Http.postRequest("/edocyundtx-yyxq-api/edocyundtx-yyxq-doctor/doctor/doctorCertificationInfo")
            .setJsonBody(Gson().toJson(doctorCertificationInfoDTO)).execute(object : SimpleCallback<String>(false) {
            override fun onError(e: HttpError?) {
                super.onError(e)
                if (e != null) {
                    ToastUtils.show(e.message)
                }
            }

            override fun onSuccess(result: String) {
                Logger.i("confirmDoctorInfo:"+result)
                val commonResponseStrDTO=Gson().fromJson(result,CommonResponseStrDTO::class.java)
                // A request can succeed at the HTTP level while the server reports failure through
                // isSuccess. Only on server success is doctorConfirmInfo set and
                // DoctorExamineStatus stored as 1 in MMKV. Otherwise the server's msg is toasted.
                if(commonResponseStrDTO.isSuccess){
                    doctorConfirmInfo.setValue(commonResponseStrDTO)
                    KvStore.instance().mmkv().encode("DoctorExamineStatus",1)
                }else{
                    ToastUtils.show(commonResponseStrDTO.msg)
                }
            }
        })
    }
    /**
     * 获取验证码
     */
    @SuppressLint("CheckResult")
    fun getPhoneCaptcha(phoneCodeDTO: PhoneCodeDTO) {
        Http.postRequest("/edocyundtx-yyxq-api/edocyundtx-yyxq-auth/phoneCaptcha")
            .setJsonBody(Gson().toJson(phoneCodeDTO)).execute(object : SimpleCallback<String>() {
            override fun onError(e: HttpError?) {
                super.onError(e)
                // Posting null lets observers tell a failed request apart. On success, the parsed
                // response is posted whether or not its isSuccess flag holds.
                verificationCodeInfo.setValue(null)
            }

            override fun onSuccess(result: String) {
                verificationCodeInfo.setValue(Gson().fromJson(result,CommonResponseStrDTO::class.java))
            }
        })
    }
    /**
     * 手机号登陆
     */
    @SuppressLint("CheckResult")
    fun login(userLoginDTO: UserLoginDTO) {
        // SimpleCallback delivers the response already typed as LoginEntity, unlike the other
        // methods, which parse a raw string with Gson. Errors fall to the default handling and
        // leave loginEntityInfo unchanged.
        Http.postRequest("/edocyundtx-yyxq-api/edocyundtx-yyxq-auth/loginByPhone")
            .setJsonBody(Gson().toJson(userLoginDTO)).execute(object : SimpleCallback<LoginEntity>() {
            override fun onSuccess(result: LoginEntity) {
                loginEntityInfo.setValue(result)
            }
        })
    }

}
