/*
 * Shows the consultant's profile and links to phone change, QR code, certificates and settings.
 * refreshDoctorInfo draws only the copy stored under DoctorInfoJson; when none is stored it asks
 * MineViewModel for the doctor info instead. Each result goes to saveInfo and then
 * refreshDoctorInfo reads the store again, and pull-to-refresh starts the same request. Every
 * pageStatus change goes through showStatusPage, which also ends the refresh animation.
 */
package com.beldavio.mine.ui

import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.beldavio.mine.R
import com.beldavio.mine.viewmodel.MineViewModel
import com.beldavio.mycommon.entity.response.doc.DoctorInfomationEntity
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import unnamed.ClickFlowUtils
import unnamed.ImageLoader
import unnamed.KMyLoadSirFragment
import unnamed.KvStore

/**
 * 咨询师的“我的”页：头像、姓名、身份证、手机号，我的二维码、我的证件（咨询师证书）、设置
 */
@Route(path = "/mine/ConsultantMineFragment")
class ConsultantMineFragment : KMyLoadSirFragment(R.layout.mine_fragment_consultant_mine) {

    /**
     * getDoctorInfo on it sets pageStatus to loading, then to content or timeout.
     */
    val viewModel: MineViewModel by lazy { ViewModelProvider(this).get(MineViewModel::class.java) }

    /**
     * A getter, not a cached field: each use looks the view up again, so it works only while the
     * view exists.
     */
    private val refreshLayout: SmartRefreshLayout get() = requireView().findViewById(R.id.refreshLayout)

    override fun initView() {
        //更换手机号
        ClickFlowUtils.setOnClickListener(requireView().findViewById(R.id.llPhone)) {
            ARouter.getInstance().build("/mine/ModifyPhoneActivity").navigation()
        }
        //我的二维码
        ClickFlowUtils.setOnClickListener(requireView().findViewById(R.id.llQRCode)) {
            ARouter.getInstance().build("/mine/MyQRCodeActivity").navigation()
        }
        //我的证件
        ClickFlowUtils.setOnClickListener(requireView().findViewById(R.id.llCertification)) {
            ARouter.getInstance().build("/mine/CertificatesInfoActivity").navigation()
        }
        //设置
        ClickFlowUtils.setOnClickListener(requireView().findViewById(R.id.llSetting)) {
            ARouter.getInstance().build("/mine/SettingActivity").navigation()
        }
        //刷新数据
        refreshLayout.setRefreshHeader(ClassicsHeader(context))
        refreshLayout.setEnableRefresh(true)
        refreshLayout.setOnRefreshListener { viewModel.getDoctorInfo() }
    }

    override fun showStatusPage(status: Int?) {
        super.showStatusPage(status)
        // Ends the pull-to-refresh animation on every status change, so a failed request stops it
        // too.
        refreshLayout.finishRefresh()
    }

    override fun initData() {
        viewModel.pageStatus.observe(this) { showStatusPage(it) }
        // A null result is not saved, but the stored copy is still redrawn.
        viewModel.getDoctorInfoEntity().observe(this) { data ->
            data?.saveInfo()
            refreshDoctorInfo()
        }
    }

    override fun onResume() {
        super.onResume()
        // Redraws on every resume, so data stored while another screen was open shows on return.
        refreshDoctorInfo()
    }

    /** 展示已保存的信息；没有时先请求 */
    private fun refreshDoctorInfo() {
        val info = KvStore.getInstance().decode("DoctorInfoJson", DoctorInfomationEntity::class.java)
        if (info == null) {
            viewModel.getDoctorInfo()
            return
        }
        val view = requireView()
        view.findViewById<TextView>(R.id.tvPhone).text = info.phone
        // An empty avatar leaves the current image as it is.
        if (!TextUtils.isEmpty(info.avatar)) {
            ImageLoader.load(info.avatar, view.findViewById<ImageView>(R.id.ivHead), R.drawable.common_pic_head)
        }
        view.findViewById<TextView>(R.id.tvName).text = info.doctorName
        view.findViewById<TextView>(R.id.tvIDCard).text =
            String.format(resources.getString(R.string.common_idcard_no_colon), info.identityCard)
        // Depends only on counselorLicense: null or empty shows not uploaded, anything else
        // uploaded.
        view.findViewById<TextView>(R.id.tvCertificationStatus1).text = resources.getString(
            if (info.counselorLicense.isNullOrEmpty()) R.string.mine_not_uploaded else R.string.mine_uploaded
        )
    }
}
