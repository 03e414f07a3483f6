/*
 * Shows the signed-in doctor's profile and lets the user edit parts of it. initView sets up the
 * click handlers: some only open other screens, and the profile edits first pass
 * checkDoctorExamineStatus. Each edit sends a DoctorInfoDTO with only the changed fields through
 * updateDoctorInfo to MineViewModel. The observers set in initData then fetch the doctor info
 * again after an update, save it, and redraw the screen through refreshDoctorInfo, which reads the
 * cached JSON from KvStore. A new avatar goes from the photo picker to TakePhotoUtil, then
 * onFinish, the upload, the avatarInfo observer and finally updateDoctorInfo.
 */
package unnamed

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.beldavio.common.entity.DepartmentEntity
import com.beldavio.common.entity.DoctorInfoDTO
import com.beldavio.common.entity.HospitalEntity
import com.beldavio.common.utils.TakePhotoUtil
import com.beldavio.mine.viewmodel.MineViewModel
import com.beldavio.mycommon.entity.response.doc.DoctorInfomationEntity
import com.beldavio.mycommon.service.OssService
import com.beldavio.mycommon.service.QualificationsService
import com.scwang.smart.refresh.header.ClassicsHeader
import kotlinx.android.synthetic.main.mine_fragment_mine.*

@Route(path = "/mine/MineFragment")
class MineFragment : KMyLoadSirFragment(R.layout.mine_fragment_mine),
    TakePhotoUtil.PhotoSelectListener {

    // Created lazily on first access and scoped to this fragment, so every observer and call below
    // works with the same MineViewModel.
    val viewModel: MineViewModel by lazy { ViewModelProvider(this).get(MineViewModel::class.java) }

    // These codes let onActivityResult tell which search screen returned. Both kinds of result are
    // also passed on to photoUtil afterwards.
    private val hospitalRequestCode = 0x0101
    private val departmentRequestCode = 0x0102

    private fun getDoctorInfo() {
        viewModel.getDoctorInfo()
    }

    override fun initView() {

        //更换手机号
        ClickFlowUtils.setOnClickListener(llPhone) {
            ARouter.getInstance().build("/mine/ModifyPhoneActivity").navigation()
        }

        //修改姓名
        ClickFlowUtils.setOnClickListener(tvName) {
            // A status other than approved stops here. checkDoctorExamineStatus has already sent
            // that status to the qualifications service.
            if (!checkDoctorExamineStatus()) {
                return@setOnClickListener
            }
        }

        //修改身份证
        ClickFlowUtils.setOnClickListener(tvIDCard) {
            if (!checkDoctorExamineStatus()) {
                return@setOnClickListener
            }
        }

        //修改头像--需要判断是否审核通过
        ClickFlowUtils.setOnClickListener(ivHead) {
            if (!checkDoctorExamineStatus()) {
                return@setOnClickListener
            }
            showPhotoPickerDialog()
        }

        //修改所在医院--需要判断是否审核通过
        ClickFlowUtils.setOnClickListener(llHospital) {
            if (!checkDoctorExamineStatus()) {
                return@setOnClickListener
            }
            // completion resolves postcard.destination, which is needed to build an explicit
            // Intent. Starting that Intent from the fragment sends the result back to this
            // fragment's onActivityResult under hospitalRequestCode.
            val postcard = ARouter.getInstance().build("/login/HospitalSearchActivity")
            LogisticsCenter.completion(postcard)
            val intent = Intent(context, postcard.destination)
            intent.putExtras(postcard.extras)
            startActivityForResult(intent, hospitalRequestCode)
        }

        //修改所在科室--需要判断是否审核通过
        ClickFlowUtils.setOnClickListener(llDepartment) {
            if (!checkDoctorExamineStatus()) {
                return@setOnClickListener
            }
            // Same steps as the hospital picker, but the result arrives under
            // departmentRequestCode.
            val postcard = ARouter.getInstance().build("/login/DepartmentSearchActivity")
            LogisticsCenter.completion(postcard)
            val intent = Intent(context, postcard.destination)
            intent.putExtras(postcard.extras)
            startActivityForResult(intent, departmentRequestCode)
        }

        //修改职称--需要判断是否审核通过
        ClickFlowUtils.setOnClickListener(llTechnicalTitle) {
            if (!checkDoctorExamineStatus()) {
                return@setOnClickListener
            }
            //显示职称选择框
            BottomSelectDialog.Builder(activity as FragmentActivity)
                .setSelectData(tvTechnicalTitle.text.toString())
                .setDataList(COMMON_JOB_TITLE)
                .setSelectCallBack(object : BottomSelectDialog.SelectCallBack {
                    override fun selectCallBack(data: String, position: Int) {
                        // The label changes at once, before the server answers. The DTO carries
                        // only professionalName, so no other field is sent.
                        tvTechnicalTitle.text = data
                        //更新职称
                        val doctorInfoDTO = DoctorInfoDTO()
                        doctorInfoDTO.professionalName = data
                        updateDoctorInfo(doctorInfoDTO)
                    }
                })
                .show()
        }

        //我的二维码
        ClickFlowUtils.setOnClickListener(llQRCode) {
            ARouter.getInstance().build("/mine/MyQRCodeActivity").navigation()
        }

        //我的证件_查看
        ClickFlowUtils.setOnClickListener(llCertification) {
            ARouter.getInstance().build("/mine/CertificatesInfoActivity").navigation()
        }

        //医师执业证书--点击会进入到我的证件查看
        ClickFlowUtils.setOnClickListener(llDoctorLicensed) {
            // Opens the same screen as llCertification but adds a pageType extra of 1. The title
            // certificate row below sends 2.
            ARouter.getInstance().build("/mine/CertificatesInfoActivity")
                .withInt("pageType", 1)
                .navigation()
        }

        //职称信息--点击会进入到我的证件查看
        ClickFlowUtils.setOnClickListener(llTitleCertificate) {
            ARouter.getInstance().build("/mine/CertificatesInfoActivity")
                .withInt("pageType", 2)
                .navigation()
        }


        //设置
        ClickFlowUtils.setOnClickListener(llSetting) {
            ARouter.getInstance().build("/mine/SettingActivity").navigation()
        }

        //刷新数据
        refreshLayout.setRefreshHeader(ClassicsHeader(context))
        refreshLayout.setEnableRefresh(true)
        // A pull calls getDoctorInfo. The spinner is stopped in showStatusPage, not here.
        refreshLayout.setOnRefreshListener {
            getDoctorInfo()
        }

    }

    override fun showStatusPage(status: Int?) {
        super.showStatusPage(status)
        // Called on every status the view model publishes, so the refresh spinner stops whether
        // the load succeeds or fails.
        refreshLayout.finishRefresh()
    }

    override fun initData() {
        // avatarInfo carries the result of the avatar upload. It is sent on as an update that
        // contains only the avatar field.
        viewModel.avatarInfo.observe(this) { data ->
            val doctorInfoDTO = DoctorInfoDTO()
            doctorInfoDTO.avatar = data
            updateDoctorInfo(doctorInfoDTO)
        }
        viewModel.pageStatus.observe(this) { pageState ->
            showStatusPage(pageState)
        }
        // The value sent is ignored. Any update result triggers a new fetch, so the cached profile
        // is refreshed.
        viewModel.getUpdateInfoData().observe(this) { data ->
            //更新信息后重新请求详情
            viewModel.getDoctorInfo()
        }

        // A null entity skips saveInfo but the screen is still redrawn. refreshDoctorInfo reads
        // the KvStore cache, not this data.
        viewModel.getDoctorInfoEntity().observe(this) { data ->
            data?.saveInfo()

            refreshDoctorInfo()
        }
        (ARouter.getInstance().build("/ossservice/Oss").navigation() as OssService).release()
    }

    private fun requestSelectPhotoPermission() {
        // A new TakePhotoUtil is made for each request and kept in photoUtil so onActivityResult
        // can pass results to it.
        photoUtil = TakePhotoUtil(activity, this, true).apply { selectPhotoPermissions() }
    }

    private fun requestTakePhotoPermission(): Unit {
        photoUtil = TakePhotoUtil(activity, this, true).apply { takePhotoPermissions() }
    }

    private fun showPhotoPickerDialog() {
        // 选择方式
        BottomSelectDialog.Builder(activity as FragmentActivity)
            .setDataList(listOf("拍照", "选取照片"))
            .setSelectCallBack(object : BottomSelectDialog.SelectCallBack {
                override fun selectCallBack(data: String, position: Int) {
                    // The choice is matched by label text. Only the first label starts the camera
                    // path, and any other value opens the gallery path.
                    when (data) {
                        "拍照" -> {
                            requestTakePhotoPermission()
                        }

                        else -> {
                            requestSelectPhotoPermission()
                        }
                    }
                }
            })
            .show()
    }

    /**
     * 选择图片-回调
     */
    override fun onFinish(filePath: String) {
        // filePath comes from TakePhotoUtil. The uploaded result comes back through
        // viewModel.avatarInfo, which is observed in initData.
        viewModel.uploadsAvatarImg(activity as FragmentActivity, filePath)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when {
            // Only RESULT_OK results for the two search codes change the profile. Any other result
            // goes straight on to photoUtil below.
            resultCode == Activity.RESULT_OK -> when (requestCode) {
                hospitalRequestCode -> {
                    data?.getParcelableExtra<HospitalEntity.RecordsBean>("data").let {
                        tvHospital.text = it?.hospitalName
                        //更新医院信息
                        val doctorInfoDTO = DoctorInfoDTO()
                        // The DTO carries both the hospital id and its name, taken from the
                        // returned RecordsBean extra "data".
                        doctorInfoDTO.hospitalId = it?.id
                        doctorInfoDTO.hospitalName = it?.hospitalName
                        updateDoctorInfo(doctorInfoDTO)
                    }
                }

                departmentRequestCode -> {
                    data?.getParcelableExtra<DepartmentEntity.RecordsBean>("data").let {
                        tvDepartment.text = it?.name

                        //更新科室
                        val doctorInfoDTO = DoctorInfoDTO()
                        // Like the hospital case, it sends the department id and name together.
                        doctorInfoDTO.deptId = it?.id
                        doctorInfoDTO.deptName = it?.name
                        updateDoctorInfo(doctorInfoDTO)
                    }
                }
            }
        }
        // Every result reaches this line whatever its code. Nothing happens if no photo request
        // has been made yet.
        photoUtil?.run { handleActivityResult(requestCode, resultCode, data) }
    }

    private fun updateDoctorInfo(doctorInfoDTO: DoctorInfoDTO) {
        viewModel.updateDoctorInfo(doctorInfoDTO)
    }



    private fun checkDoctorExamineStatus(): Boolean {
        // 审核状态为2时放行，否则交给资质服务处理
        KvStore.getInstance().mmkv.decodeInt("DoctorExamineStatus").let {
            if (it != 2) {
                (ARouter.getInstance().build("/Qualifications/Qualifications")
                    .navigation() as QualificationsService)
                    .handleAuditStatus(it)
                return false
            }
            return true
        }
    }

    // 复用刷新逻辑
    override fun onResume() {
        super.onResume()
        // Redrawing from the cache on every resume shows changes made on other screens, such as
        // after ModifyPhoneActivity.
        refreshDoctorInfo()
    }

    private fun refreshDoctorInfo() {
        // When nothing is cached, the method fetches from the server and returns. Drawing then
        // happens later in the getDoctorInfoEntity observer.
        val doctorInfoEntity =
            KvStore.getInstance().decode("DoctorInfoJson", DoctorInfomationEntity::class.java)
        if (doctorInfoEntity == null) {
            getDoctorInfo()
            return
        }
        //展示信息
        tvPhone.text = doctorInfoEntity.phone

        // With status 0 the screen shows the placeholder avatar and a prompt to complete the
        // profile. Hospital, department, title and certificate labels keep their current text.
        if (doctorInfoEntity.status == 0) {
            ImageViewUtils.loadPlaceholder(ivHead, R.drawable.common_pic_head)
            tvName.text = "资料未完善，请先完善资料"
            tvIDCard.text = ""
        } else {
            // An empty avatar leaves whatever image ivHead already shows.
            if (!TextUtils.isEmpty(doctorInfoEntity.avatar)) {
                ImageLoader.load(doctorInfoEntity.avatar, ivHead, R.drawable.common_pic_head)
            }
            tvName.text = doctorInfoEntity.doctorName
            tvIDCard.text = String.format(resources.getString(R.string.common_idcard_no_colon),doctorInfoEntity.identityCard)
            tvHospital.text = doctorInfoEntity.hospitalName
            tvDepartment.text = doctorInfoEntity.deptName
            tvTechnicalTitle.text = doctorInfoEntity.professionalName

            // 医师资格证书，医师执业证书，职称证书
            tvCertificationStatus1.text = if (doctorInfoEntity.qualificationCertificatep.isNullOrEmpty()) {
                resources.getString(R.string.mine_not_uploaded)
            } else {
                resources.getString(R.string.mine_uploaded)
            }
            tvCertificationStatus2.text = if (doctorInfoEntity.practiceCertificate.isNullOrEmpty()) {
                resources.getString(R.string.mine_not_uploaded)
            } else {
                resources.getString(R.string.mine_uploaded)
            }
            tvCertificationStatus3.text = if (doctorInfoEntity.titleCertificate.isNullOrEmpty()) {
                resources.getString(R.string.mine_not_uploaded)
            } else {
                resources.getString(R.string.mine_uploaded)
            }
        }
    }

    // Stays null until the first camera or gallery request. The onActivityResult forwarding
    // depends on it.
    private var photoUtil: TakePhotoUtil? = null
}
