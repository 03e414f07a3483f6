/*
 * Lets the user pick between two identities, doctor (type 1) and psychological counselor (type 2),
 * and then routes them to the matching qualification screen. Tapping either row calls
 * selectIdentity, which stores the choice in mType and updates both selector views. Tapping
 * confirm sends mType through LoginViewModel.confirmRole. When the view model's identityEntity
 * emits, toImproveInformation picks the next page from mType and the injected status. If an
 * injected JSON string is present, it preselects the identity from a saved certification record.
 */
package com.beldavio.login.ui

import android.text.TextUtils
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.beldavio.base.base.BaseApplication
import com.beldavio.common.activity.KMyLoadSirActivity
import com.beldavio.common.activity.getContext
import com.beldavio.common.views.SelectorImageView
import com.beldavio.common.views.click.CRoundTextView
import com.beldavio.login.R
import com.beldavio.login.entity.response.DoctorCertificationInfoEntity
import com.beldavio.login.viewmodel.LoginViewModel
import com.beldavio.mycommon.entity.response.CommonResponseAnyDTO
import com.beldavio.mycommon.service.QualificationsService
import com.google.gson.reflect.TypeToken
import kotlinx.android.synthetic.main.login_activity_choose_identity.*
import androidx.core.content.ContextCompat
import unnamed.JsonUtils
import com.alibaba.android.arouter.launcher.ARouter
import unnamed.ToastUtils
import unnamed.ViewClickFlow
import androidx.lifecycle.ViewModelProvider

@Route(path = "/login/ChooseIdentityActivity")
class ChooseIdentityActivity : KMyLoadSirActivity(R.layout.login_activity_choose_identity) {
    /**
     * Injected routing extra. After confirmation only the values 0 and 3 lead to another page; any
     * other value leaves the user on this screen.
     */
    @JvmField
    @Autowired
    var status: Int = 0

    /**
     * Injected JSON of a certification response. When it is empty there is no prior record, so
     * nothing is preselected.
     */
    @JvmField
    @Autowired
    var doctorCertificationInfo: String = ""

    /**
     * Defaults to 1, so judgeConfirm checks the selector views' checked state rather than this
     * value to tell whether the user chose anything.
     */
    private var mType = 1

    private val viewModel: LoginViewModel by lazy {
        ViewModelProvider(this)[LoginViewModel::class.java]
    }

    override fun initView() {
        ViewClickFlow.onClick(llDoctor) { selectIdentity(1) }
        ViewClickFlow.onClick(llPsychologicalCounselor) { selectIdentity(2) }
        ViewClickFlow.onClick(tvConfirm) { judgeConfirm() }
    }

    override fun initData() {
        // The emitted Boolean is passed on, but toImproveInformation never reads it; navigation
        // depends only on mType and status.
        viewModel.identityEntity.observe(this) { toImproveInformation(it) }
        if (!TextUtils.isEmpty(doctorCertificationInfo)) {
            val mDoctorCertificationInfo: CommonResponseAnyDTO<DoctorCertificationInfoEntity> =
                JsonUtils.fromLocalJson(
                    doctorCertificationInfo,
                    object : TypeToken<CommonResponseAnyDTO<DoctorCertificationInfoEntity>>() {}.type
                )
            showDoctorInfo(mDoctorCertificationInfo.data)
        }
    }

    private fun selectIdentity(type: Int) {
        //类型
        mType = type
        // Any selection turns the confirm button to the theme color, and nothing in this class
        // changes it back.
        tvConfirm.delegate.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.theme_color_3F6FFF))
        // A type other than 1 or 2 still changes mType and the button color but checks neither
        // view.
        when (type) {
            1 -> {
                sivDoctor.applyChecked(true)
                sivPsychologicalCounselor.applyChecked(false)
            }
            2 -> {
                sivDoctor.applyChecked(false)
                sivPsychologicalCounselor.applyChecked(true)
            }
        }
    }

    private fun showDoctorInfo(data: DoctorCertificationInfoEntity) {
        // A record type other than 1 or 2 leaves both views unchecked, so confirm will show the
        // selection tip.
        if (data.type == 1) {
            selectIdentity(1)
        } else if (data.type == 2) {
            selectIdentity(2)
        }
    }

    private fun judgeConfirm() {
        // For example, opening the screen with no prior record and tapping confirm shows the tip,
        // even though mType is already 1.
        if (!sivDoctor.isChecked && !sivPsychologicalCounselor.isChecked) {
            ToastUtils.show(
                BaseApplication.getInstance(),
                resources.getString(R.string.login_please_select_your_identity_tips)
            )
            return
        }
        viewModel.confirmRole(mType)
    }

    /**
     * 选择身份后，判断是否完善资质信息
     */
    private fun toImproveInformation(result: Boolean) {
        if (mType == 1) {
            when (status) {
                0 -> {
                    //精神科医生资质填写
                    ARouter.getInstance().build("/login/PracticeCertificationActivity")
                        .navigation(getContext())
                }
                3 -> {
                    //跳转到精神科医生的审核页面
                    val serviceClass: QualificationsService = ARouter.getInstance()
                        .build("/Qualifications/Qualifications").navigation() as QualificationsService
                    // Fetches the existing certification as a string and passes it to the form as
                    // doctorCertificationInfo so the form opens with that record. Navigation
                    // happens only inside this callback.
                    serviceClass.queryCertificationInfo { s ->
                        ARouter.getInstance()
                            .build("/login/PracticeCertificationActivity")
                            .withString("doctorCertificationInfo", s)
                            .navigation(getContext())
                    }
                }
            }
        } else {
            // Any mType other than 1 takes this counselor branch.
            when (status) {
                0 -> {
                    //心理咨询师，资质填写
                    ARouter.getInstance()
                        .build("/login/PsychologistQualificationActivity")
                        .navigation(getContext())
                }
                3 -> {
                    //跳转到心理咨询师的审核页面
                    val serviceClass: QualificationsService = ARouter.getInstance()
                        .build("/Qualifications/Qualifications").navigation() as QualificationsService
                    serviceClass.queryCertificationInfo { s ->
                        ARouter.getInstance()
                            .build("/login/PsychologistQualificationActivity")
                            .withString("doctorCertificationInfo", s)
                            .navigation(getContext())
                    }
                }
            }
        }
    }
}
