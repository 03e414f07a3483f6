/*
 * Runs the first step of adding a patient: the user enters a name, phone and age, picks a sex and
 * a yes/no tumour flag, and submits them to PatientViewModel. Each sex or tumour tap restyles its
 * pair of toggles, and edits to the name or phone re-run showSelectStatus, which enables the right
 * confirm button only when name and phone are non-empty and a tumour choice exists. confirm
 * validates the fields and then posts a PatientBaseInfoDTO. The activity observes two LiveData: a
 * step result, which shows a toast and closes the screen, and an ID card result, which fills in
 * sex and age.
 */
package com.beldavio.patient.ui.add

import android.text.TextUtils
import com.alibaba.android.arouter.facade.annotation.Route
import com.beldavio.base.base.BaseApplication
import com.beldavio.common.activity.KMyLoadSirActivity
import com.beldavio.common.activity.mContext
import com.beldavio.common.views.`interface`.DynamicTextWatcher
import com.beldavio.patient.entity.request.PatientBaseInfoDTO
import com.beldavio.patient.entity.response.AddPatientStepResultEntity
import com.beldavio.patient.entity.response.IDCardResultEntity
import com.beldavio.patient.viewmodel.PatientViewModel
import kotlinx.android.synthetic.main.patient_activity_add_step_one.*
import androidx.core.content.ContextCompat
import unnamed.InputLengthFilter
import unnamed.PhoneNumberUtils
import unnamed.R
import unnamed.ToastUtils
import androidx.lifecycle.ViewModelProvider
import unnamed.onClick

/**
 * 描述 第一步创建患者基础信息
 * */
@Route(path = "/patient/PatientAddStepOne")
class PatientAddStepOneActivity : KMyLoadSirActivity(R.layout.patient_activity_add_step_one) {
    /**
     * Created on first access and scoped to this activity, so every call here uses the same
     * instance that initData observes.
     */
    val viewModel: PatientViewModel by lazy {
        ViewModelProvider(this).get(PatientViewModel::class.java)
    }
    /**
     * Is 0 for men and 1 for women; the init block sets it to 1 so that the changeSex(0) call in
     * initData passes the early return and paints the initial styles.
     */
    private var sexType: Int
    /**
     * Is -1 for no choice, 0 for no and 1 for yes; showSelectStatus treats -1 as incomplete.
     */
    var isTumourType: Int
    /**
     * Holds the type of the last request sent: 0 from the left button, 1 from the right.
     */
    var confirmType = 0
    private fun changeSex(sex: Int) {
        // A repeated tap on the selected sex does nothing, so no restyle happens.
        if (sexType == sex) {
            return
        }
        sexType = sex
        tvSexMen.run {
            paint.isFakeBoldText = (sex == 0)
        }
        tvSexMen.delegate
                .setBackgroundColor(ContextCompat.getColor(mContext, if ((sex == 0)) R.color.theme_color_143F6FFF else R.color.base_color_05000000))
        tvSexMen.setTextColor(ContextCompat.getColor(mContext, if ((sex == 0)) R.color.theme_color_3F6FFF else R.color.base_color_99000000))
        tvSexWomen.run {
            paint.isFakeBoldText = (sex == 1)
        }
        tvSexWomen.delegate
                .setBackgroundColor(ContextCompat.getColor(mContext, if (sex == 0) R.color.base_color_05000000 else R.color.theme_color_143F6FFF))
        tvSexWomen.setTextColor(ContextCompat.getColor(mContext, if (sex == 0) R.color.base_color_99000000 else R.color.theme_color_3F6FFF))
    }

    private fun changeTumourType(isTumour: Int) {
        isTumourType = isTumour
        tvYes.run {
            paint.isFakeBoldText = isTumour == 1
        }
        tvYes.delegate
                .setBackgroundColor(ContextCompat.getColor(mContext, if (isTumour == 1) R.color.theme_color_143F6FFF else R.color.base_color_05000000))
        tvYes.setTextColor(ContextCompat.getColor(mContext, if (isTumour == 1) R.color.theme_color_3F6FFF else R.color.base_color_99000000))
        tvNo.run {
            paint.isFakeBoldText = isTumour == 0
        }
        tvNo.delegate
                .setBackgroundColor(ContextCompat.getColor(mContext, if (isTumour == 0) R.color.theme_color_143F6FFF else R.color.base_color_05000000))
        tvNo.setTextColor(ContextCompat.getColor(mContext, if (isTumour == 0) R.color.theme_color_3F6FFF else R.color.base_color_99000000))
        // 检查确认按钮的状态
        showSelectStatus()
    }

    /**
     * Checks run in order and return on the first failure, so only one toast appears; for example,
     * an empty name with a bad phone reports only the name.
     */
    private fun confirm(type: Int) {
        // 基础验证
        when {
            TextUtils.isEmpty(etName.text.toString()) -> {
                ToastUtils.show(BaseApplication.getAppContext(),resources.getString(R.string.patient_please_enter_patient_name))
                return
            }
            TextUtils.isEmpty(etPhone.text.toString()) -> {
                ToastUtils.show(BaseApplication.getAppContext(),resources.getString(R.string.mycommon_please_enter_patient_phone))
                return
            }
            !PhoneNumberUtils.isPhoneNumber(etPhone.text.toString()) -> {
                ToastUtils.show(BaseApplication.getAppContext(),resources.getString(R.string.patient_please_enter_correct_phone_number))
                return
            }
        }
        // Stored only after validation passes, so a rejected tap leaves the previous type in
        // place.
        this.confirmType = type
        viewModel.addPatientBaseInfo(PatientBaseInfoDTO().apply {
            name = etName.text.toString()
            // Sent as text, so 0 becomes "0".
            sex = sexType.toString()
            age = etAge.text.toString()
            phone = etPhone.text.toString()
            isTumour = isTumourType
        })
    }

    /**
     * The result entity is ignored; any emission on addStepOneInfo shows success and closes the
     * page.
     */
    private fun showConfirmSuccess(entity: AddPatientStepResultEntity?) {
        ToastUtils.show(BaseApplication.getAppContext(),resources.getString(R.string.patient_add_success))
        finish()
    }

    private fun showIdCardResult(entity: IDCardResultEntity?) {
        entity ?: return
        // 自动填充信息
        entity.run {
            when {
                // The ID card sex is matched against the localized men and women strings; any
                // other text leaves the current choice unchanged.
                TextUtils.equals(resources.getString(R.string.common_men), sex) -> {
                    changeSex(0)
                }
                TextUtils.equals(resources.getString(R.string.common_women), sex) -> {
                    changeSex(1)
                }
            }
            // An empty age keeps whatever the user typed.
            if (!TextUtils.isEmpty(age)) {
                etAge.setText(age)
            }
        }
    }

    /**
     * Watches the name field; the phone field gets the separate textWatcher below, and both only
     * refresh the confirm state.
     */
    private var dynamicTextWatcher = DynamicTextWatcher { s: CharSequence?, start: Int, before: Int, count: Int ->
        showSelectStatus()
    }

    private val textWatcher = DynamicTextWatcher { s: CharSequence?, start: Int, before: Int, count: Int ->
        showSelectStatus()
    }

    /**
     * 检查页面填充状态
     */
    private fun showSelectStatus() {
        tvConfirmRight.isSelected = !TextUtils.isEmpty(etName.text.toString())
                && !TextUtils.isEmpty(etPhone.text.toString())
                && isTumourType != -1
        // Ties clickability to the selected look, so the right button cannot send a request until
        // the fields are filled; the phone format is checked later in confirm.
        tvConfirmRight.isEnabled = tvConfirmRight.isSelected
    }

    override fun getTitleResId(): Int {
        return R.string.patient_new_add_patient
    }

    override fun initData() {
        // Observers are tied to this activity's lifecycle, so results are delivered only while it
        // is active.
        viewModel.addStepOneInfo.observe(this) { entity -> this.showConfirmSuccess(entity) }
        viewModel.idCardResultEntity.observe(this) { entity -> this.showIdCardResult(entity) }
        changeSex(0)
        // Replaces the initial -1 with 0, so after setup the right button depends only on name and
        // phone.
        changeTumourType(0)
    }

    override fun initView() {
        // 姓名输入监听以及长度限制
        etName.addTextChangedListener(dynamicTextWatcher)
        etName.filters = arrayOf(InputLengthFilter(10))
        // 电话号码监听
        etPhone.addTextChangedListener(textWatcher)
        // 性别选择
        tvSexMen.onClick() {
            changeSex(0)
        }
        tvSexWomen.onClick() {
            changeSex(1)
        }
        // 确认按钮
        tvConfirmLeft.onClick() {
            // Sends type 0, while the right button sends type 1; the left button is never disabled
            // by showSelectStatus.
            confirm(0)
        }
        tvConfirmRight.onClick() {
            confirm(1)
        }
        // 是否肿瘤选择
        tvYes.onClick() {
            changeTumourType(1)
        }
        tvNo.onClick() {
            changeTumourType(0)
        }
    }

    init {
        sexType = 1
        isTumourType = -1
    }
}
