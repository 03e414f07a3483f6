/*
 * Shows the avatar, name, ID card text and QR code image stored under DoctorInfo keys, and opens
 * the QR code in an image viewer when tapped. Tapping runs saveFilePermissions, which either shows
 * the viewer or requests storage permissions. The permission result is passed to EasyPermissions,
 * which calls saveFilePermissions again once access is granted.
 */
package com.beldavio.mine.ui.qrcode

import com.alibaba.android.arouter.facade.annotation.Route
import com.beldavio.common.activity.KMyLoadSirActivity
import kotlinx.android.synthetic.main.mine_activity_my_qrcode.*
import unnamed.R
import unnamed.ImageLoader
import unnamed.ImageViewer
import unnamed.KvStore
import pub.devrel.easypermissions.AfterPermissionGranted
import pub.devrel.easypermissions.EasyPermissions
import unnamed.setSafeClickListener

@Route(path = "/mine/MyQRCodeActivity")
class MyQRCodeActivity : KMyLoadSirActivity(R.layout.mine_activity_my_qrcode) {

    override fun getTitleResId(): Int = R.string.mine_my_qrcode

    /**
     * Each value is read with an empty-string default, so a missing key gives an empty field
     * instead of null.
     */
    override fun initView() {
        ImageLoader.loadWithPlaceholder(
            KvStore.getInstance().getMmkv().decodeString("DoctorInfoAvatar", ""),
            ivHead, R.drawable.common_pic_head
        )
        tvName.text = KvStore.getInstance().getMmkv().decodeString("DoctorInfoName", "")
        tvIDCard.text = KvStore.getInstance().getMmkv().decodeString("DoctorInfoIdCard", "")
        val qrCodeUrl = KvStore.getInstance().getMmkv().decodeString("DoctorInfoQRSCode", "")
        // Unlike the avatar, the QR image is loaded with no placeholder.
        ImageLoader.load(qrCodeUrl, ivQrCode)
        ivQrCode.setSafeClickListener {
            saveFilePermissions()
        }
    }

    override fun initData() {

    }

    // Hands the permission result to EasyPermissions, which re-invokes the method annotated
    // with the granted request code.
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    // Re-invoked after the storage permissions are granted for request code 10002
    @AfterPermissionGranted(10002)
    fun saveFilePermissions() {
        // Both permissions must be held. The request code 10002 must match the annotation, or the
        // method will not run again after the permissions are granted.
        if (EasyPermissions.hasPermissions(this, "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE")) {
            ImageViewer.Builder(this).setTargetView(ivQrCode).show()
        } else {
            EasyPermissions.requestPermissions(this, "打开存储权限", 10002, "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE")
        }
    }
}
