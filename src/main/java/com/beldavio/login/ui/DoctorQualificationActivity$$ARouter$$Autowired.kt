/*
 * Copies the "doctorCertificationInfo" string extra from the launching intent into a
 * DoctorQualificationActivity, keeping the field's current value when the extra is absent. ARouter
 * passes the activity as target, and any other target type fails the cast.
 */
package com.beldavio.login.ui

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `DoctorQualificationActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null
  override fun inject(target: Any?) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    val substitute = target as DoctorQualificationActivity
    substitute.doctorCertificationInfo = substitute.intent.getStringExtra("doctorCertificationInfo") ?: substitute.doctorCertificationInfo
  }
}
