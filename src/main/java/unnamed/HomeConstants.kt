package unnamed

/**
 * 获取医生信息URL
 */
const val home_getDoctorInfo = "/demoapp-api/demoapp-doctor/doctor/getDoctorInfo"

/**
 * 图标统计信息URL
 */
const val home_iconStatistics = "/demoapp-api/demoapp-doctor/doctor/iconStatistics"

/**
 * 获取医生IM信息URL
 */
const val home_doctorUrl = "/demoapp-api/demoapp-doctor/doctor/getDoctorIMINfo"

/**
 * 登录退出URL
 */
const val home_logout = "/demoapp-api/demoapp-auth/logout"

/**
 * 更新审核就绪状态URL
 */
const val home_updateDoctorOrPtcExamineIsReadyt = "/demoapp-api/demoapp-doctor/doctorClient/updateDoctorOrPtcExamineIsReady"

/**
 * 授权头
 */
const val home_Authorization = "Authorization"

/**
 * 医生token
 */
const val home_RongToken = "doctorToken"

/**
 * 医生IM ID
 */
const val home_RongID = "doctorImId"
