/*
 * Collects a doctor's certification details on a form: name, ID number, hospital, department, job
 * title and up to two photos in each of three certificate groups. Submitting runs in two stages
 * through LoginViewModel. collectUploads tags the photo paths and uploads them, resourceUploads
 * delivers the result to uploadInfo, which builds the DTO for confirmDoctorInfo, and
 * doctorConfirmInfo then closes the login screens and opens the main screen. Each group's adapter
 * list holds the picture entries followed by an add entry while below maxPhotoCount, and
 * selectedPicType tells onFinish which list a newly picked file joins. When
 * doctorCertificationInfo is non-empty, initData parses it and prefills the form for a
 * resubmission.
 */
package com.beldavio.login.ui

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.annotation.RequiresApi
import androidx.core.app.ActivityOptionsCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.beldavio.base.base.BaseApplication
import com.beldavio.common.activity.KMyLoadSirActivity
import com.beldavio.common.activity.getActivityContext
import com.beldavio.common.entity.CommonResponseStrDTO
import com.beldavio.common.entity.DepartmentEntity
import com.beldavio.common.entity.DoctorCertificationInfoDTO
import com.beldavio.common.entity.HospitalEntity
import com.beldavio.common.entity.PicSelectEntity
import com.beldavio.common.views.click.CLinearLayout
import com.beldavio.common.views.click.CTextView
import com.beldavio.common.views.edit.ClearEditText
import com.beldavio.common.views.edit.NoEmojiEditText
import com.beldavio.login.entity.response.DoctorCertificationInfoEntity
import com.beldavio.login.viewmodel.LoginViewModel
import com.beldavio.mycommon.entity.response.CommonResponseAnyDTO
import com.beldavio.mycommon.entity.response.doc.DoctorCertificationInformationDTO
import com.beldavio.mycommon.service.OssService
import com.google.gson.reflect.TypeToken
import com.orhanobut.logger.Logger
import java.math.BigDecimal
import pub.devrel.easypermissions.EasyPermissions
import unnamed.COMMON_JOB_TITLE
import unnamed.AppManager
import unnamed.AppRouterHelper
import unnamed.AuthorityManager
import unnamed.BottomSelectDialog
import unnamed.FileUtils
import unnamed.JsonUtils
import com.beldavio.common.utils.TakePhotoUtil
import unnamed.PicProviderMultiAdapter
import unnamed.R
import unnamed.TextChangedWatcher
import unnamed.ToastUtils
import unnamed.onClick

/**
 * Reached through this router path, and receives picked files through onFinish as the
 * TakePhotoUtil listener and permission results through the EasyPermissions callbacks.
 */
@Route(path = "/login/PracticeCertificationActivity")
class DoctorQualificationActivity :
    KMyLoadSirActivity(R.layout.login_activity_doctor_qualification), TakePhotoUtil.PhotoSelectListener,
    EasyPermissions.PermissionCallbacks {
    /**
     * Replaced on every camera or gallery request; onActivityResult forwards every result to the
     * current instance, and stays null until the first request.
     */
    private var photoUtil: TakePhotoUtil? = null

    // 已选中的图片列表索引
    var selectedPicType = 0

    //选中的 医院
    var hospitalEntity: HospitalEntity.RecordsBean? = null

    //选中的 科室
    var departmentEntity: DepartmentEntity.RecordsBean? = null

    //选择医院
    private val hospitalRequestCode = 257

    //选择科室
    private val departmentRequestCode = 258


    /**
     * 跳转过来的带的认证信息字符串
     */
    @JvmField
    var doctorCertificationInfo = ""


    /**
     * Caps each group's list, add entry included, at two items. [photo, add] still offers adding,
     * while [photo, photo] is full and has no add entry.
     */
    private val maxPhotoCount = 2

    /**
     * 执业资格证书
     */
    private val pathList1: MutableList<PicSelectEntity> = ArrayList()

    /**
     * 主要医师执业证书照片
     */
    private val pathList2: MutableList<PicSelectEntity> = ArrayList()

    /**
     * 职称证书
     */
    private val pathList3: MutableList<PicSelectEntity> = ArrayList()
    /**
     * The three adapters are created on first use; initView gives them pathList1, pathList2 and
     * pathList3 and attaches them to rv1, rv2 and rv3, and every later edit goes through
     * getData().
     */
    private val pictureAdapter1: PicProviderMultiAdapter by lazy {
        PicProviderMultiAdapter()
    }
    private val pictureAdapter2: PicProviderMultiAdapter by lazy {
        PicProviderMultiAdapter()
    }
    private val pictureAdapter3: PicProviderMultiAdapter by lazy {
        PicProviderMultiAdapter()
    }

    /**
     * Scoped to this activity; initData observes its resourceUploads and doctorConfirmInfo to
     * drive the two submit stages.
     */
    private val viewModel: LoginViewModel by lazy {
        ViewModelProvider(this).get(LoginViewModel::class.java)
    }

    /**
     * Order matters: entries are added group by group in adapter order, and uploadInfo later
     * matches the returned URLs back to adapter items by index within each group. For example,
     * group 1 [a, add], group 2 [b, c] and group 3 [add] give [("1", a), ("2", b), ("2", c)];
     * entries with empty paths, such as the add entries, are skipped.
     */
    private fun collectUploads() {
        val finalList = ArrayList<DoctorCertificationInfoDTO.DoctorCertificateListBean>()
        pictureAdapter1.getData().forEach {
            //过滤掉没有的照片,然后把路径赋值给实体
            if (!TextUtils.isEmpty(it.path)) {
                val build = DoctorCertificationInfoDTO.DoctorCertificateListBean(
                    "1", it.path
                )
                finalList.add(build)
            }
        }
        pictureAdapter2.getData().forEach {
            //过滤掉没有的照片,然后把路径赋值给实体
            if (!TextUtils.isEmpty(it.path)) {
                val build = DoctorCertificationInfoDTO.DoctorCertificateListBean(
                    "2", it.path
                )
                finalList.add(build)
            }
        }
        pictureAdapter3.getData().forEach {
            //过滤掉没有的照片,然后把路径赋值给实体
            if (!TextUtils.isEmpty(it.path)) {
                val build = DoctorCertificationInfoDTO.DoctorCertificateListBean(
                    "3", it.path
                )
                finalList.add(build)
            }
        }
        // With no photo in any group, nothing is uploaded and only a toast is shown.
        if (finalList.size == 0) {
            //没有任何证书照片,直接给一个提示
            ToastUtils.showToast(
                BaseApplication.getInstance(),
                getString(R.string.login_please_upload_relevant_certificates_first)
            )
        } else {
            //拿到上传资源的路径就将路径列表拿去上传
            viewModel.uploadsWithLoading(finalList)
        }
    }

    /**
     * 重新提交的时候填充数据
     */
    private fun fillData(data: DoctorCertificationInfoEntity?) {
        // The failure tip is shown on every resubmission, and its text is replaced only when the
        // server sent a non-empty rejectReason.
        findViewById<TextView>(R.id.tvFailTips).visibility = View.VISIBLE
        if (!TextUtils.isEmpty(data?.rejectReason)) {
            //给一个驳回提示
            findViewById<TextView>(R.id.tvFailTips).text = data?.rejectReason
        }
        //填充医生名字
        findViewById<ClearEditText>(R.id.etName).setText(data?.doctorName)
        //填充身份证号
        findViewById<NoEmojiEditText>(R.id.etIDCard).setText(data?.identityCard)
        //填充医院
        hospitalEntity =
            HospitalEntity.RecordsBean(data?.hospitalId, data?.hospitalName)
        // Rebuilding hospitalEntity and departmentEntity from the saved ids and names lets
        // uploadInfo send them even if the user never opens the pickers again.
        findViewById<TextView>(R.id.tvHospital).text = hospitalEntity?.hospitalName
        //填充科室
        departmentEntity = DepartmentEntity.RecordsBean(data?.deptId, data?.deptName)
        findViewById<TextView>(R.id.tvDepartment).text = departmentEntity?.name
        //填充职称
        findViewById<TextView>(R.id.tvTechnicalTitle).text = data?.professionalName
        //填充图片
        data?.doctorCertificateList?.forEach {
            // Saved photos are appended before the add entry, which keeps the "pictures first, add
            // entry last" order that deletion, onFinish and uploadInfo rely on.
            pictureAdapter1.addData(PicSelectEntity(it.certificateUrl))
        }
        // 图片不足对应个数的时候 需要添加一个FooterView的实体
        if (pictureAdapter1.getData().size < maxPhotoCount) {
            pictureAdapter1.addData(PicSelectEntity(1))
        }

        data?.doctorlicensedList?.forEach {
            pictureAdapter2.addData(PicSelectEntity(it.certificateUrl))
        }
        // 图片不足对应个数的时候 需要添加一个FooterView的实体
        if (pictureAdapter2.getData().size < maxPhotoCount) {
            pictureAdapter2.addData(PicSelectEntity(2))
        }

        data?.doctorTitleCertificateList?.forEach {
            pictureAdapter3.addData(PicSelectEntity(it.certificateUrl))
        }
        // 图片不足对应个数的时候 需要添加一个FooterView的实体
        if (pictureAdapter3.getData().size < maxPhotoCount) {
            pictureAdapter3.addData(PicSelectEntity(3))
        }
        //填充数据后需要判断下一步按钮状态
        updateConfirmButton()
    }


    override fun getTitleResId(): Int {
        return R.string.mycommon_app_name
    }

    /**
     * 上传完图片文件后
     */
    private fun onUploadsLoaded(list: List<DoctorCertificationInfoDTO.DoctorCertificateListBean>?) {
        // The list carries the uploaded certificates; uploadInfo also writes their URLs back into
        // the adapters.
        uploadInfo(list)
    }

    /**
     * 提交认证资料
     */
    private fun onConfirmResult(dto: CommonResponseStrDTO) {
        // Runs when doctorConfirmInfo emits, which happens after confirmDoctorInfo in uploadInfo.
        showConfirmSuccess(dto)
    }

    /**
     * 科室选择
     */
    private fun openDepartmentSearch(view: View) {
        // The result comes back in onActivityResult under departmentRequestCode, with the chosen
        // department as the "data" parcelable.
        ARouter.getInstance().build("/login/DepartmentSearchActivity")
            .navigation(this, departmentRequestCode)
    }

    /**
     * 认证图片1的点击事件回调
     */
    private fun onPictureAdapter1ChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Handles taps on a picture cell: delete, preview, or the add cell, which opens the source
        // dialog.
        when (view.id) {
            R.id.ivDelete -> {
                //个数已满且最后一个是图片时，删除后需要补一个添加按钮的实体，否则不显示添加按钮了
                if (pictureAdapter1.getData().size == maxPhotoCount && !TextUtils.isEmpty(
                        pictureAdapter1.getData()
                            .last().path
                    )
                ) {
                    pictureAdapter1.getData().removeAt(position)
                    pictureAdapter1.getData().add(PicSelectEntity(1))
                } else {
                    pictureAdapter1.getData().removeAt(position)
                }
                // The list was changed directly through getData(), so the whole adapter must be
                // refreshed, and the confirm button state is rechecked because the photo count
                // changed.
                pictureAdapter1.notifyDataSetChanged()
                updateConfirmButton()
            }
            R.id.ivPic -> {
                val entity = pictureAdapter1.getItem(position)
                // The path may be a local file or an uploaded URL, since uploadInfo overwrites
                // paths after an upload.
                previewPicture(entity.path, view)
            }
            R.id.flAdd -> {
                // Records which group the picked file belongs to. onFinish reads it when TakePhotoUtil
                // calls back.
                selectedPicType = 0
                showPicSourceDialog()
            }
        }
    }

    /**
     * 认证图片2的点击事件回调
     */
    private fun onPictureAdapter2ChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Same delete, preview and add handling as onPictureAdapter1ChildClick, applied to
        // pictureAdapter2 and its add entry PicSelectEntity(2).
        when (view.id) {
            R.id.ivDelete -> {
                //个数已满且最后一个是图片时，删除后需要补一个添加按钮的实体，否则不显示添加按钮了
                if (pictureAdapter2.getData().size == maxPhotoCount && !TextUtils.isEmpty(
                        pictureAdapter2.getData()
                            .last().path
                    )
                ) {
                    pictureAdapter2.getData().removeAt(position)
                    pictureAdapter2.getData().add(PicSelectEntity(2))
                } else {
                    pictureAdapter2.getData().removeAt(position)
                }
                pictureAdapter2.notifyDataSetChanged()
                updateConfirmButton()
            }
            R.id.ivPic -> {
                val entity = pictureAdapter2.getItem(position)
                previewPicture(entity.path, view)
            }
            R.id.flAdd -> {
                // A value of 1 routes the next onFinish file into pictureAdapter2.
                selectedPicType = 1
                showPicSourceDialog()
            }
        }
    }

    /**
     * 认证图片3的点击事件回调
     */
    private fun onPictureAdapter3ChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Same delete, preview and add handling as onPictureAdapter1ChildClick, applied to
        // pictureAdapter3 and its add entry PicSelectEntity(3).
        when (view.id) {
            R.id.ivDelete -> {
                //个数已满且最后一个是图片时，删除后需要补一个添加按钮的实体，否则不显示添加按钮了
                if (pictureAdapter3.getData().size == maxPhotoCount && !TextUtils.isEmpty(
                        pictureAdapter3.getData()
                            .last().path
                    )
                ) {
                    pictureAdapter3.getData().removeAt(position)
                    pictureAdapter3.getData().add(PicSelectEntity(3))
                } else {
                    pictureAdapter3.getData().removeAt(position)
                }
                pictureAdapter3.notifyDataSetChanged()
                updateConfirmButton()
            }
            R.id.ivPic -> {
                val entity = pictureAdapter3.getItem(position)
                previewPicture(entity.path, view)
            }
            R.id.flAdd -> {
                // A value of 2 routes the next onFinish file into pictureAdapter3.
                selectedPicType = 2
                showPicSourceDialog()
            }
        }
    }

    /**
     * 请求相册
     */
    private fun requestSelectPhoto() {
        // When judgeSelectPhoto returns false, no picker opens and photoUtil keeps its previous
        // instance.
        if (AuthorityManager.judgeSelectPhoto(this)) {
            // A new TakePhotoUtil is created per request. onActivityResult forwards to whichever was
            // created last.
            photoUtil = TakePhotoUtil(this, this, false)
            photoUtil?.selectPhotoPermissions()
        }
    }

    /**
     * 展示选择照片的弹窗
     */
    private fun showPicSourceDialog() {
        val dialog = BottomSelectDialog.BottomSelectDialogBuilder(getActivityContext())
        // The choice is made by comparing the label text, so the first label and the check inside
        // selectCallBack must change together. Any other label opens the gallery.
        dialog.setItems(listOf("拍照", "选取照片"))
            .setSelectCallback(object : BottomSelectDialog.SelectCallBack {
                override fun selectCallBack(data: String, position: Int) {
                    if (data == "拍照") {
                        requestTakePhoto()
                    } else {
                        requestSelectPhoto()
                    }
                }
            })
            .show()
    }

    /**
     * 确定成功之后，展示成功，跳转到主界面
     */
    private fun showConfirmSuccess(dto: CommonResponseStrDTO) {
        //关闭登录界面
        AppManager.getInstance().finishActivity(LoginActivity::class.java)
        //关闭身份选择界面
        AppManager.getInstance().finishActivity(ChooseIdentityActivity::class.java)

        // The login and identity screens are finished before the jump, so the main screen is not
        // left with them behind it.
        AppRouterHelper.startToMainActivityAndFinish(this)
    }

    /**
     * 预览大图
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private fun previewPicture(picPath: String, view: View) {
        // The preview screen gets a one-item list opened at position 0, with the tapped view as
        // the shared element of the transition.
        val pictureList = ArrayList<String>()
        pictureList.add(picPath)
        val sceneTransitionAnimation =
            ActivityOptionsCompat.makeSceneTransitionAnimation(
                this,
                view,
                getString(R.string.common_share_pic)
            )
        ARouter.getInstance()
            .build("/login/PictureViewActivity")
            .withStringArrayList("pictureResource", pictureList)
            .withInt("position", 0)
            .withOptionsCompat(sceneTransitionAnimation)
            .navigation(getActivityContext())
    }

    /**
     * Observers are registered before any work starts, so results from both submit stages reach
     * this screen. The branch below chooses between resubmission (a non-empty extra) and a first
     * attempt.
     */
    override fun initData() {
        viewModel.resourceUploads.observe(this, {
            onUploadsLoaded(it)
        })
        viewModel.doctorConfirmInfo.observe(this, {
            onConfirmResult(it)
        })
        (ARouter.getInstance().build("/ossservice/Oss")
            .navigation() as OssService).release()
        //判断是否是来重新提交的
        if (!TextUtils.isEmpty(doctorCertificationInfo)) {
            //重新提交模式
            val resultDTO = JsonUtils.fromLocalJson<CommonResponseAnyDTO<DoctorCertificationInfoEntity>>(
                doctorCertificationInfo, object : TypeToken<CommonResponseAnyDTO<DoctorCertificationInfoEntity>>() {}.type
            )
            // A null data still shows the failure tip and leaves each group holding only its add
            // entry.
            fillData(resultDTO.data)
        } else {
            //第一次认证
            pictureAdapter1.addData(PicSelectEntity(1))
            // On a first attempt each group starts as just its add entry; the Int passed in
            // differs per group.
            pictureAdapter2.addData(PicSelectEntity(2))
            pictureAdapter3.addData(PicSelectEntity(3))
        }
    }

    /**
     * Wires the click handlers, the input watchers and the three photo grids of three columns
     * each.
     */
    override fun initView() {
        //添加点击事件
        findViewById<CTextView>(R.id.tvConfirm).onClick {
            // tvConfirm becomes clickable only once updateConfirmButton has enabled it.
            submitInfo()
        }
        //医院
        findViewById<CLinearLayout>(R.id.llHospital).onClick {
            // The result arrives in onActivityResult under hospitalRequestCode, with the chosen
            // hospital as the "data" parcelable.
            ARouter.getInstance()
                .build("/login/HospitalSearchActivity")
                .navigation(this@DoctorQualificationActivity, hospitalRequestCode)
        }
        //科室
        findViewById<CLinearLayout>(R.id.llDepartment).setOnClickListener {
            openDepartmentSearch(it)
        }
        //职称
        findViewById<CLinearLayout>(R.id.llTechnicalTitle).onClick {
            // The current title text is used as the dialog's heading, and the chosen item replaces
            // it. The title is not part of the confirm rule, so no button update follows.
            BottomSelectDialog.BottomSelectDialogBuilder(getActivityContext())
                .setTitle(findViewById<TextView>(R.id.tvTechnicalTitle).text.toString())
                .setItems(COMMON_JOB_TITLE)
                .setSelectCallback(object : BottomSelectDialog.SelectCallBack {
                    override fun selectCallBack(data: String, position: Int) {
                        findViewById<TextView>(R.id.tvTechnicalTitle).text = data
                    }
                }).show()
        }
        //添加输入监听
        findViewById<ClearEditText>(R.id.etName).addTextChangedListener(
            TextChangedWatcher(onTextChanged = { _, _, _, _ ->
                updateConfirmButton()
            })
        )
        //添加输入监听
        findViewById<NoEmojiEditText>(R.id.etIDCard).addTextChangedListener(
            TextChangedWatcher(onTextChanged = { s, _, _, _ ->
                if (!TextUtils.isEmpty(s)) {
                    //包含小写的x就替换为大写
                    if (s.toString().contains("x")) {
                        // setText calls this watcher again; the second pass finds no lowercase x
                        // and stops. setSelection then moves the cursor to the end, so "12x"
                        // becomes "12X" with the cursor at 3.
                        findViewById<NoEmojiEditText>(R.id.etIDCard).setText(
                            s.toString().replace("x", "X")
                        )
                        findViewById<NoEmojiEditText>(R.id.etIDCard).setSelection(s.toString().length)
                    }
                }
                updateConfirmButton()
            })
        )
        //设置数据
        findViewById<RecyclerView>(R.id.rv1).layoutManager =
            GridLayoutManager(this, 3)
        findViewById<RecyclerView>(R.id.rv2).layoutManager =
            GridLayoutManager(this, 3)
        findViewById<RecyclerView>(R.id.rv3).layoutManager =
            GridLayoutManager(this, 3)
        //图片点击监听
        pictureAdapter1.setOnItemChildClickListener { adapter, view, position ->
            onPictureAdapter1ChildClick(adapter, view, position)
        }
        pictureAdapter2.setOnItemChildClickListener { adapter, view, position ->
            onPictureAdapter2ChildClick(adapter, view, position)
        }
        pictureAdapter3.setOnItemChildClickListener { adapter, view, position ->
            onPictureAdapter3ChildClick(adapter, view, position)
        }
        // Each RecyclerView gets its adapter and that adapter's backing list; the click listeners
        // above are already attached by then.
        findViewById<RecyclerView>(R.id.rv1).adapter = pictureAdapter1
        pictureAdapter1.setNewData(pathList1)
        findViewById<RecyclerView>(R.id.rv2).adapter = pictureAdapter2
        pictureAdapter2.setNewData(pathList2)
        findViewById<RecyclerView>(R.id.rv3).adapter = pictureAdapter3
        pictureAdapter3.setNewData(pathList3)
    }


    /**
     * 获取活动返回信息，处理选择的医院,科室
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Picker results are applied only on RESULT_OK. A missing "data" extra sets the entity to
        // null and blanks the label.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == hospitalRequestCode) {
                hospitalEntity =
                    data?.getParcelableExtra<HospitalEntity.RecordsBean>("data")
                findViewById<TextView>(R.id.tvHospital).text = hospitalEntity?.hospitalName
            } else if (requestCode == departmentRequestCode) {
                departmentEntity =
                    data?.getParcelableExtra<DepartmentEntity.RecordsBean>("data")
                findViewById<TextView>(R.id.tvDepartment).text = departmentEntity?.name
            }
        }
        // Every result is forwarded, including the hospital and department ones, and TakePhotoUtil
        // receives all of them.
        photoUtil?.onActivityResult(requestCode, resultCode, data)
    }


    /**
     * 回调权限的接受情况
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // EasyPermissions reports the outcome back through onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
        //权限请求成功
    }

    /**
     * A denial opens the settings dialog from AuthorityManager; the pending photo request is not
     * retried.
     */
    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
        //权限请求失败
        showPermissionsDenied()
    }

    /**
     * 当前权限被禁止了，显示权限弹窗
     */
    private fun showPermissionsDenied() {
        //弹出 提示窗口
        AuthorityManager.showSettingsDialog(this)
    }


    /**
     * 更新下一步按钮的状态
     */
    private fun updateConfirmButton() {
        // Logs the five conditions of the rule below, joined by "----". A group counts as filled
        // when its list has more than one item: [add] has size 1 and fails, while [p, add] and
        // [p1, p2] pass. Hospital, department and title are not checked, and isEnabled simply
        // follows isSelected.
        Logger.i(
            ((!TextUtils.isEmpty(
                findViewById<ClearEditText>(R.id.etName).text.toString()
            )).toString() + "----"
                    + !TextUtils.isEmpty(
                findViewById<NoEmojiEditText>(R.id.etIDCard).text.toString()
            ) + "----"
                    + (pictureAdapter1.getData().size > 1) + "----"
                    + (pictureAdapter2.getData().size > 1) + "----"
                    + (pictureAdapter3.getData().size > 1))
        )
        //有名字，身份证号
        findViewById<CTextView>(R.id.tvConfirm).isSelected =
            !TextUtils.isEmpty(findViewById<ClearEditText>(R.id.etName).text.toString()) &&
                    !TextUtils.isEmpty(findViewById<NoEmojiEditText>(R.id.etIDCard).text.toString()) &&
                    pictureAdapter1.getData().size > 1 &&
                    pictureAdapter2.getData().size > 1 &&
                    pictureAdapter3.getData().size > 1
        //完善了ui信息之后才可以点击
        findViewById<CTextView>(R.id.tvConfirm).isEnabled =
            findViewById<CTextView>(R.id.tvConfirm).isSelected
    }

    /**
     * 请求拍照
     */
    private fun requestTakePhoto() {
        // When judgeTakePhoto returns false, no camera opens and photoUtil keeps its previous
        // instance.
        if (AuthorityManager.judgeTakePhoto(this)) {
            photoUtil = TakePhotoUtil(this, this, false)
            photoUtil?.takePhotoPermissions()
        }
    }

    /**
     * Checks the file size first, then adds the file to the group chosen by selectedPicType.
     */
    override fun onFinish(filePath: String?) {
        //判断文件大小
        val fileSize = FileUtils.getFileSize(filePath)
        //换算成MB
        val sizeInMb = BigDecimal(fileSize).divide(
            BigDecimal(1048576), 2,
            BigDecimal.ROUND_UP
        ).toDouble()
        Logger.i(sizeInMb.toString())
        // The size is divided by 1048576 and rounded up to two decimals, so 20971520 bytes gives
        // 20.00 and is accepted, while 20971521 bytes gives 20.01 and is rejected without changing
        // any list.
        if (sizeInMb > 20.0) {
            //大于20M
            ToastUtils.showToast(BaseApplication.getInstance(), "单张图片不能超过20M")
            return
        }
        // A value other than 0, 1 or 2 adds nothing, but the button state is still refreshed
        // below.
        when (selectedPicType) {
            0 -> {
                // The new file goes in at index 0, ahead of the add entry. [add] becomes [p1,
                // add]; then [p2, p1, add] has size 3 and is trimmed to [p2, p1], which drops the
                // add entry.
                if (!filePath.isNullOrEmpty()) {
                    //获取到图片的路径
                    pictureAdapter1.getData().add(0, PicSelectEntity(filePath))
                    //超过最大个数时需要移除最后的添加按钮实体
                    if (pictureAdapter1.getData().size > maxPhotoCount) {
                        //删除最后一个元素
                        pictureAdapter1.getData().remove(pictureAdapter1.getData().last())
                    }
                    pictureAdapter1.notifyDataSetChanged()
                }
            }
            1 -> {
                if (!filePath.isNullOrEmpty()) {
                    //获取到图片的路径
                    pictureAdapter2.getData().add(0, PicSelectEntity(filePath))
                    //超过最大个数时需要移除最后的添加按钮实体
                    if (pictureAdapter2.getData().size > maxPhotoCount) {
                        //删除最后一个元素
                        pictureAdapter2.getData().remove(pictureAdapter2.getData().last())
                    }
                    pictureAdapter2.notifyDataSetChanged()
                }
            }
            2 -> {
                if (!filePath.isNullOrEmpty()) {
                    //获取到图片的路径
                    pictureAdapter3.getData().add(0, PicSelectEntity(filePath))
                    //超过最大个数时需要移除最后的添加按钮实体
                    if (pictureAdapter3.getData().size > maxPhotoCount) {
                        //删除最后一个元素
                        pictureAdapter3.getData().remove(pictureAdapter3.getData().last())
                    }
                    pictureAdapter3.notifyDataSetChanged()
                }
            }
        }
        // Refreshed because the photo count may have changed.
        updateConfirmButton()
    }

    /**
     * 提交认证信息
     */
    private fun uploadInfo(certificates: List<DoctorCertificationInfoDTO.DoctorCertificateListBean>?) {
        Logger.i("uploadInfo------- " + JsonUtils.toJson(certificates))
        //构建上传实体
        val doctorInfo = DoctorCertificationInformationDTO().apply {
            type = 1
            doctorName = findViewById<ClearEditText>(R.id.etName).text.toString()
            identityCard = findViewById<NoEmojiEditText>(R.id.etIDCard).text.toString()
            // The hospital and department are copied only when chosen or prefilled; otherwise the
            // DTO keeps its own defaults for those fields.
            departmentEntity?.let {
                deptId = it.id
                deptName = it.name
            }
            hospitalEntity?.let {
                hospitalId = it.id
                hospitalName = it.hospitalName
            }
            // An empty title text leaves professionalName at the DTO's default.
            if (!TextUtils.isEmpty(findViewById<TextView>(R.id.tvTechnicalTitle).text.toString())) {
                professionalName = findViewById<TextView>(R.id.tvTechnicalTitle).text.toString()
            }
            // The lists are cleared before regrouping so that only this upload's entries are sent;
            // a null certificates list leaves the three lists untouched.
            certificates?.let { list ->
                doctorCertificateList.clear()
                doctorlicensedList.clear()
                doctorTitleCertificateList.clear()

                // Entries are split by the type string set in collectUploads, and any other type
                // is dropped.
                list.forEach { bean ->
                    when (bean.certificateType) {
                        "1" -> doctorCertificateList.add(bean)
                        "2" -> doctorlicensedList.add(bean)
                        "3" -> doctorTitleCertificateList.add(bean)
                    }
                }

                // Writes each returned URL back to the adapter item at the same index, which
                // relies on collectUploads order and on pictures preceding the add entry. With
                // group 1 [a, add] and the upload returning ("1", urlA), item 0's path becomes
                // urlA, and later previews and submissions use urlA.
                doctorCertificateList.forEachIndexed { index, bean ->
                    if (!TextUtils.equals(pictureAdapter1.getData()[index].path, bean.certificateUrl)) {
                        pictureAdapter1.getData()[index].path = bean.certificateUrl
                    }
                }

                doctorlicensedList.forEachIndexed { index, bean ->
                    if (!TextUtils.equals(pictureAdapter2.getData()[index].path, bean.certificateUrl)) {
                        pictureAdapter2.getData()[index].path = bean.certificateUrl
                    }
                }

                doctorTitleCertificateList.forEachIndexed { index, bean ->
                    if (!TextUtils.equals(pictureAdapter3.getData()[index].path, bean.certificateUrl)) {
                        pictureAdapter3.getData()[index].path = bean.certificateUrl
                    }
                }
            }
        }
        // The server's reply arrives on doctorConfirmInfo and goes to onConfirmResult.
        viewModel.confirmDoctorInfo(doctorInfo)
    }

    /**
     * 提交执业证书照片
     */
    private fun submitInfo() {
        //获取所有图片路径
        collectUploads()
    }
}
