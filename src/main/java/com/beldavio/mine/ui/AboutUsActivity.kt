/*
 * Shows app information from MineViewModel: initData subscribes to aboutUsData, then calls
 * getAboutUs, so the response flows through onAboutUsLoaded into fillData, which writes the name
 * and version into the layout.
 */
package com.beldavio.mine.ui

import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.facade.annotation.Route
import com.beldavio.common.activity.KMyLoadSirActivity
import com.beldavio.mine.entity.request.AboutUsEntity
import com.beldavio.mine.viewmodel.MineViewModel
import unnamed.R

/**
 * @Description: 关于我们
 */
@Route(path = "/mine/AboutUsActivity")
class AboutUsActivity : KMyLoadSirActivity(R.layout.mine_activity_about_us) {

    /**
     * Created on first access and scoped to this activity through ViewModelProvider, so it
     * survives configuration changes.
     */
    val viewModel by lazy { ViewModelProvider(this@AboutUsActivity).get(MineViewModel::class.java) }

    override fun initView() {}

    override fun initData() {
        // Delivery stops once the activity is destroyed, since the activity is the lifecycle
        // owner.
        viewModel.aboutUsData.observe(this@AboutUsActivity, { data -> onAboutUsLoaded(this, data) })
        viewModel.getAboutUs()
    }

    private fun onAboutUsLoaded(activity: AboutUsActivity, entity: AboutUsEntity) {
        activity.fillData(entity)
    }

    override fun getTitleResId(): Int {
        return R.string.mine_no_title
    }

    /**
     * Shows the app name and the issued version from the loaded info.
     */
    private fun fillData(entity: AboutUsEntity) {
        // A null or empty appName keeps the layout's existing text, while the version line is
        // written every time, even when issueVersion is missing.
        if (!entity.appName.isNullOrEmpty()) findViewById<TextView>(R.id.tvAppName).text = entity.appName
        findViewById<TextView>(R.id.tvVersion).text =
            String.format(resources.getString(R.string.mine_setting_version_name), entity.issueVersion)
    }
}
