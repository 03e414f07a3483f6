/*
 * Collects a psychologist's name, ID card number and up to two certificate photos, either blank or
 * prefilled from a JSON string passed in through the router. Pressing confirm sends every photo
 * with a non-empty path to LoginViewModel for upload. The resourceUploads observer then builds the
 * certification DTO and submits it. The doctorConfirmInfo observer closes the login and identity
 * screens and opens the main screen. Photos come from a bottom dialog, permission checks and
 * TakePhotoUtil, which reports back through onFinish, so results and permission outcomes must be
 * forwarded to photoUtil and EasyPermissions.
 */
package com.beldavio.login.ui

import android.content.Intent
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
import com.beldavio.base.base.BaseApplication
import com.beldavio.common.activity.KMyLoadSirActivity
import com.beldavio.common.activity.mActivity
import com.beldavio.common.adapter.PicProviderMultiAdapter
import com.beldavio.common.entity.CommonResponseStrDTO
import com.beldavio.common.entity.DoctorCertificationInfoDTO
import com.beldavio.common.entity.PicSelectEntity
import com.beldavio.common.utils.TakePhotoUtil
import com.beldavio.common.views.click.CTextView
import com.beldavio.common.views.edit.ClearEditText
import com.beldavio.common.views.edit.NoEmojiEditText
import com.beldavio.login.R
import com.beldavio.login.entity.response.DoctorCertificationInfoEntity
import com.beldavio.login.viewmodel.LoginViewModel
import com.beldavio.mycommon.entity.response.CommonResponseAnyDTO
import com.beldavio.mycommon.entity.response.doc.DoctorCertificationInformationDTO
import com.beldavio.mycommon.service.OssService
import com.google.gson.reflect.TypeToken
import com.orhanobut.logger.Logger

import java.math.BigDecimal
import java.util.ArrayList

import pub.devrel.easypermissions.EasyPermissions

import unnamed.AppManager
import unnamed.AppRouterHelper
import unnamed.AuthorityManager
import unnamed.BottomSelectDialog
import unnamed.FileUtils
import unnamed.JsonUtils
import unnamed.TextWatcherAdapter
import unnamed.ToastUtils
import unnamed.onClick

@Route(path = "/login/PsychologistQualificationActivity")
class PsychologistQualificationActivity : KMyLoadSirActivity(R.layout.login_activity_psychologist_qualification) ,
    TakePhotoUtil.PhotoSelectListener,
    EasyPermissions.PermissionCallbacks {

    override fun getTitleResId(): Int = R.string.mycommon_app_name
    private var photoUtil: TakePhotoUtil? = null
    /**
     * Set to 0 when the add tile is tapped; onFinish only inserts a picked photo while this is 0.
     */
    var licenseTypeInt:Int = 0

    //Number of selectable photos
    private val canSelectPhotoNumber = 2

    /**
     * Backing adapter for the photo grid; its data mixes real photos with at most one add tile,
     * PicSelectEntity(1).
     */
    private val adapter1 : PicProviderMultiAdapter by lazy { PicProviderMultiAdapter() }

    private val viewModel: LoginViewModel by lazy { ViewModelProvider(this).get(LoginViewModel::class.java) }

    /**
     * JSON of a previous submission injected by ARouter; empty means a new submission.
     */
    @JvmField
    @Autowired
    var doctorCertificationInfo: String = ""

    /**
     * Prefills the form from an earlier submission; for example, one stored license URL gives
     * [url, add tile], and two give [url1, url2] with no add tile.
     */
    private fun fillData(entity: DoctorCertificationInfoEntity?) {
        findViewById<TextView>(R.id.tvFailTips).visibility = View.VISIBLE
        // The tip view is shown even when there is no reject reason, keeping its layout text in
        // that case.
        if (!TextUtils.isEmpty(entity?.rejectReason)) {
            findViewById<TextView>(R.id.tvFailTips).text = entity?.rejectReason
        }
        findViewById<ClearEditText>(R.id.etName).setText(entity?.doctorName)
        findViewById<NoEmojiEditText>(R.id.etIDCard).setText(entity?.identityCard)
        if(entity?.counselorLicenseList != null ){
            entity.counselorLicenseList.forEach{
                adapter1.addData(PicSelectEntity(it.certificateUrl))
            }
            if (adapter1.data.size < canSelectPhotoNumber) {
                adapter1.addData(PicSelectEntity(1))
            }
        }else {
            adapter1.addData(PicSelectEntity(1))
        }

        showSelectStatus()
    }

    /**
     * Observers are registered before any data is loaded, so upload and confirm results from the
     * view model always reach uploadInfo and showConfirmSuccess.
     */
    override fun initData() {
        viewModel.resourceUploads.observe(this) { list ->
            uploadInfo(list)
        }
        viewModel.doctorConfirmInfo.observe(this) {  it ->
            showConfirmSuccess(it)
        }
        (ARouter.getInstance().build("/ossservice/Oss").navigation() as OssService).release()
        if(!TextUtils.isEmpty(doctorCertificationInfo)) {
            // Parsed with a TypeToken so that data deserializes as DoctorCertificationInfoEntity
            // rather than a generic map.
            var response = JsonUtils.fromLocalJson(doctorCertificationInfo, object : TypeToken<CommonResponseAnyDTO<DoctorCertificationInfoEntity>>() {
            }.type) as CommonResponseAnyDTO<*>
            fillData(response.data as DoctorCertificationInfoEntity?)
        }else{//新增
            adapter1.addData(PicSelectEntity(1))
        }
    }

    override fun initView() {
        findViewById<CTextView>(R.id.tvConfirm).onClick {
            uploads()
        }
        // Every edit re-evaluates whether the confirm button is enabled.
        findViewById<ClearEditText>(R.id.etName).addTextChangedListener(TextWatcherAdapter(onTextChanged = { _, _, _, _ ->
            showSelectStatus()
        }))

        findViewById<NoEmojiEditText>(R.id.etIDCard).addTextChangedListener(TextWatcherAdapter(
            onTextChanged = { s, start, before, count ->
                if (!TextUtils.isEmpty(s)) {
                    // Lower-case x is rewritten as upper-case X, and the cursor is moved to the
                    // end because setText resets it.
                    if (s.toString().contains("x")) {
                        findViewById<NoEmojiEditText>(R.id.etIDCard).setText(s.toString().replace("x", "X"))
                        //光标位置
                        findViewById<NoEmojiEditText>(R.id.etIDCard).setSelection(s.toString().length)
                    }
                }
                showSelectStatus()
            }
        ))

        findViewById<RecyclerView>(R.id.rv1).layoutManager = GridLayoutManager(this, 3)
        findViewById<RecyclerView>(R.id.rv1).adapter = adapter1
        // Binds pathList1, which is still empty; initData adds the first items.
        adapter1.setNewInstance(pathList1)

        adapter1.setOnItemChildClickListener { baseQuickAdapter, view, position ->
            when {
                // Marks the pick as a new certificate photo before opening the source dialog.
                view.id == R.id.flAdd ->{//添加
                    licenseTypeInt = 0
                    selectPic()
                }
                view.id == R.id.ivDelete -> {
                    //加号不移除,删除最后一个且原数据有图片则添加空白加号
                    if (adapter1.data.size == canSelectPhotoNumber && !TextUtils.isEmpty(adapter1.data.last().path)) {
                        adapter1.data.removeAt(position)
                        adapter1.data.add(PicSelectEntity(1))
                    }else {
                        adapter1.data.removeAt(position)
                    }
                    // The backing list is edited directly, so the whole grid is redrawn.
                    adapter1.notifyDataSetChanged()
                    showSelectStatus()
                }
                view.id == R.id.ivPic->{//显示大图
                    val path: String = adapter1.getItem(position).path
                    showHeadBigPic(path , view)
                }
            }
        }
    }

    /**
     * Opens PictureViewActivity with one picture and a shared-element transition from the tapped
     * view.
     */
    @RequiresApi(api = 21)
    private fun showHeadBigPic(url: String , view: View) {
        val result: ArrayList<String> = arrayListOf()
        result.add(url)
        val options = ActivityOptionsCompat.makeSceneTransitionAnimation(this, view, resources.getString(R.string.common_share_pic))
        ARouter.getInstance().build("/login/PictureViewActivity").withStringArrayList("pictureResource", result)
            .withInt("position", 0)
            .withOptionsCompat(options)
            .navigation(mActivity)
    }

    /**
     * 选择照片
     */
    private fun selectPic() {


        // The first option requests the camera, and any other choice goes to the gallery path.
        BottomSelectDialog.BottomSelectDialogBuilder(mActivity)
            .setItems(listOf("拍照", "选取照片"))
            .setSelectCallback { data, position ->
                if (data == "拍照") {
                    takePhotoPermissions()
                } else {
                    selectPhotoPermissions()
                }
            }.show()
    }

    /**
     * Gathers every grid item with a non-empty path, so the add tile is skipped, and tags each one
     * with certificate type "4" before uploading with a loading indicator.
     */
    private fun dealWithUploadImages() {
        val list: MutableList<DoctorCertificationInfoDTO.DoctorCertificateListBean> = ArrayList()
        for (entity in adapter1.data) {
            if (!TextUtils.isEmpty(entity.path)) {
                list.add(
                    DoctorCertificationInfoDTO.DoctorCertificateListBean(
                        "4", entity.path))
            }
        }

        viewModel.uploadsWithLoading(list)
    }

    private fun selectPhotoPermissions() {
        // A new TakePhotoUtil is created only after AuthorityManager allows the action, and it is
        // kept so onActivityResult can deliver the result.
        if (AuthorityManager.judgeSelectPhoto(this)) {
            photoUtil = TakePhotoUtil(this, this,false)
            photoUtil?.selectPhotoPermissions()
        }
    }

    private fun takePhotoPermissions() {
        if (AuthorityManager.judgeTakePhoto(this)) {
            photoUtil = TakePhotoUtil(this, this,false)
            photoUtil?.takePhotoPermissions()
        }
    }

    private fun showPermissionsDenied() {
        AuthorityManager.showSettingsDialog(this)
    }

    /**
     * The response body is not read; success alone ends the login flow.
     */
    private fun showConfirmSuccess(dto: CommonResponseStrDTO?) {
        AppManager.getAppManager().finishActivity(LoginActivity::class.java)
        AppManager.getAppManager().finishActivity(ChooseIdentityActivity::class.java)
        AppRouterHelper.startToMainActivityAndFinish(this)
    }

    /**
     * The confirm button is selected and enabled only when both name and ID card are non-blank;
     * photos are not required.
     */
    private fun showSelectStatus() {
        findViewById<CTextView>(R.id.tvConfirm).isSelected =
            (!TextUtils.isEmpty(findViewById<ClearEditText>(R.id.etName).text.toString())
                    && !TextUtils.isEmpty(findViewById<NoEmojiEditText>(R.id.etIDCard).text.toString())
                    )

        findViewById<CTextView>(R.id.tvConfirm).isEnabled =findViewById<CTextView>(R.id.tvConfirm).isSelected
    }

    private fun uploads() {
        dealWithUploadImages()
    }

    /**
     * Runs after the upload finishes; the DTO is submitted even when the list is null, with an
     * empty license list.
     */
    private fun uploadInfo(list: List<DoctorCertificationInfoDTO.DoctorCertificateListBean>?) {
        val dto = DoctorCertificationInformationDTO()
        dto.doctorName = findViewById<ClearEditText>(R.id.etName).text.toString()
        dto.identityCard = findViewById<NoEmojiEditText>(R.id.etIDCard).text.toString()
        dto.type =2
        if (list != null) {
            dto.counselorLicenseList.clear()
            for (entity in list) {
                // Only items tagged "4" count as counselor licenses.
                if (entity.certificateType == "4") {
                    dto.counselorLicenseList.add(entity)
                }
            }

            //保存图片新地址
            var index = 0
            for (license in dto.counselorLicenseList) {
                // Uploaded URLs are written back to the grid by position, assuming the filtered
                // list keeps the grid's order, so a second submit reuses the new addresses.
                if (!TextUtils.equals(adapter1.data.get(index).path, license.certificateUrl)) {
                    adapter1.data.get(index).path = license.certificateUrl
                }
                index++
            }

        }

        viewModel.confirmDoctorInfo(dto)
    }

    /**
     * Initialized at construction, so it exists before initView binds it.
     */
    private val pathList1: MutableList<PicSelectEntity> = mutableListOf()

    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
    }

    /**
     * Any denial opens the settings dialog, whatever the request code.
     */
    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
        showPermissionsDenied()
    }

    /**
     * Called by TakePhotoUtil with the chosen file; new photos are put at the front of the grid.
     */
    override fun onFinish(filePath: String?) {
        Logger.e("选中图片filePath=${filePath}")
        val fileSize = FileUtils.getFileSize(filePath)
        // Bytes are converted to MiB rounded up to two places; for example, 20971520 bytes gives
        // 20.00 and is accepted, while 20971521 gives 20.01 and is rejected.
        val amount = BigDecimal(fileSize).divide(
            BigDecimal(1048576),
            2,
            BigDecimal.ROUND_UP
        )
        if(amount.toDouble() > 20){
            ToastUtils.showToast(BaseApplication.getInstance(), "单张图片不能超过20M")
            return
        }
        if (licenseTypeInt == 0){
            //小于选择数量，添加
            if (!TextUtils.isEmpty(filePath)){
                adapter1.data.add(0 , PicSelectEntity(filePath!!))
                // For example, [A, add tile] plus N gives [N, A, add tile], and trimming the last
                // item leaves [N, A], so the add tile disappears once two photos are present.
                if (adapter1.data.size > canSelectPhotoNumber) {
                    adapter1.data.remove(adapter1.data.last())
                }
                adapter1.notifyDataSetChanged()
            }
        }

        showSelectStatus()

    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>,
                                            grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Lets EasyPermissions route the outcome to onPermissionsGranted or onPermissionsDenied.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwards camera and gallery results so TakePhotoUtil can call onFinish.
        photoUtil?.onActivityResult(requestCode, resultCode, data)
    }


}
