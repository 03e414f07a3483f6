/*
 * Lists certificate images from the doctor info stored under DoctorInfoJson, with no network
 * request. initData picks URLs by pageType, adds one full-width ImageView per URL to the
 * container, and shows the empty label only when no URL is found.
 */
package com.beldavio.mine.ui

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.beldavio.common.activity.KMyLoadSirActivity
import com.beldavio.mine.R
import com.beldavio.mycommon.entity.response.doc.DoctorInfomationEntity
import unnamed.DensityUtil
import unnamed.ImageLoader
import unnamed.KvStore

/**
 * 我的证件：已保存的医生信息中的证件图片。pageType 1 为医师执业证书，2 为职称证书，不传为全部
 */
@Route(path = "/mine/CertificatesInfoActivity")
class CertificatesInfoActivity : KMyLoadSirActivity(R.layout.mine_activity_certificates_info) {

    /**
     * Filled from the route's pageType extra by ARouter injection; stays 0 when absent and falls
     * to the else branch.
     */
    @Autowired
    @JvmField
    var pageType: Int = 0

    override fun getTitleResId(): Int = R.string.mine_my_certificates

    override fun initView() {}

    override fun initData() {
        // With nothing stored this is null, and every branch then yields an empty list.
        val info = KvStore.getInstance().getObject("DoctorInfoJson", DoctorInfomationEntity::class.java)
        // Without pageType, one qualification and two practice images and nothing else give three
        // URLs in that order.
        val urls = when (pageType) {
            1 -> info?.practiceCertificate.orEmpty()
            2 -> info?.titleCertificate.orEmpty()
            else -> info?.qualificationCertificatep.orEmpty() + info?.practiceCertificate.orEmpty() +
                    info?.titleCertificate.orEmpty() + info?.counselorLicense.orEmpty()
        }
        val container = findViewById<LinearLayout>(R.id.llCertificates)
        for (url in urls) {
            val image = ImageView(this)
            // With WRAP_CONTENT height this keeps each image's aspect ratio at full width.
            image.adjustViewBounds = true
            val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
            params.bottomMargin = DensityUtil.dp2px(this, 12f)
            container.addView(image, params)
            ImageLoader.load(url, image)
        }
        findViewById<View>(R.id.tvEmpty).visibility = if (urls.isEmpty()) View.VISIBLE else View.GONE
    }
}
