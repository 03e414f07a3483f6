package com.beldavio.mine.ui

import com.beldavio.main.ui.UpgradeClickListener
import com.beldavio.mycommon.entity.response.AppVersionDTO

/**
 * 设置页的升级回调，与主页的 UpgradeClickListener 相同
 */
class UpgradeConfirmCallback(dto: AppVersionDTO, activity: SettingActivity) : UpgradeClickListener(dto, activity)
