/*
 * Collects top-level constants shared across the app: key names for intents and stored values,
 * activity request codes, fixed numbers, digit strings, display labels and two agreement page
 * addresses. Each `const val` is inlined where Kotlin code uses it, so changing a value means
 * rebuilding every caller. `COMMON_JOB_TITLE` is the only runtime object, and it is the only
 * shared state here.
 */
package unnamed

//通用模块
const val commonTitleStatusData: String = "commonTitleStatus"
/**
 * Request codes 110, 111 and 112 are distinct, so a result callback can tell the department pick,
 * the hospital pick and the phone-state request apart.
 */
const val CHOOSE_DEPARTMENT_REQUEST: Int = 110

/**
 * A single `mutableListOf` shared by the whole process: any caller that adds, removes or reorders
 * entries changes it for every other reader. The four titles run from most to least senior.
 */
val COMMON_JOB_TITLE = mutableListOf("主任医师", "副主任医师", "主治医师", "住院医师")

/**
 * 通用标题跳转传值
 */
const val commonTitleData: String = "commonTitle"
/**
 * 选择医院请求码
 */
const val CHOOSE_HOSPITAL_REQUEST: Int = 111

/**
 * 通用页面类型标识
 */
const val commonPageType: String = "pageType"

/**
 * 通用数据传递
 */
const val INTENT_DATA: String = "data"

const val READ_PHONE_STATE_REQUEST: Int = 112

/**
 * 通用拍照标识
 */
const val common_takePhoto: String = "拍照"

/**
 * 通用选取照片
 */
const val common_selectPic: String = "选取照片"

/**
 * 逗号
 */
const val common_comma: String = ","

/**
 * 句号
 */
const val common_period: String = "."

const val COMMON_SIGN_REQUEST: Int = 1110

const val COMMON_SINGLE_REQUEST: Int = 1110

/**
 * 通用图片资源
 */
const val common_PictureResourceData: String = "pictureResource"

const val common_PositionData: String = "position"

const val RequestPreamble: String = "/example-api"

const val common_burden_one: Int = -1

const val common_zero: Int = 0

const val common_one: Int = 1

const val common_two: Int = 2

const val common_three: Int = 3

const val common_four: Int = 4

const val common_five: Int = 5

const val common_six: Int = 6

const val common_seven: Int = 7

const val common_eight: Int = 8

const val common_Ten: Int = 10

const val common_nine: Int = 9

const val common_11: Int = 11

const val common_14: Int = 14

const val common_15: Int = 15

const val common_16: Int = 16

const val common_17: Int = 17

const val common_50:Int = 50

const val common_60:Int = 60

const val common_90:Int = 90

const val common_100:Int = 100

const val common_300:Int = 300

/**
 * Same value as `common_300` but typed Long, so calls that take a Long need no conversion.
 * `common_500` below is also Long even though its name has no suffix.
 */
const val common_300L:Long = 300

const val common_500:Long = 500

const val common_1000:Int = 1000

const val common_zeroF:Float = 0.0f


/**
 * 通用token
 */
const val Authorization: String = "Authorization"

const val DeviceId: String = "deviceId"


const val  NewUser:String = "newUser"

const val  common_99Str:String = "99+"

const val doctorToken:String = "doctorToken"


const val common_zeroStr: String = "0"

const val ProtocolTypeInt:String = "protocolTypeInt"

const val common_oneStr: String = "1"

const val CommonisEditable:String = "isEditable"

const val common_twoStr: String = "2"

const val FirstAreNotificationsEnabled:String = "isFirstAreNotificationsEnabled"

const val common_threeeStr: String = "3"

const val ModeSwitching:String = "ModeSwitching"

const val common_fourStr: String = "4"

const val clientTypeData:String = "clientType"

const val common_fiveStr: String = "5"

const val messageData:String = "message"

const val common_Android:String = "ANDROID"

const val equipmentTypeData:String = "equipmentType"

/**
 * Held as a String, so a status must be compared in string form; the Int 200 would not equal it.
 */
const val common_result:String = "200"

const val pageNumData:String = "pageNum"

const val COMMON_LOADING_OFTEN_TIME:Long = 5000

const val pageSizeData:String = "pageSize"


// 通用性别
const val common_man: String = "男"
const val common_woman: String = "女"

// 搜索关键字
const val keyWordData: String = "keyword"

// 医生信息
const val DoctorInfoJson:String = "DoctorInfoJson"
// 医生审核状态信息
const val DoctorExamineStatus:String = "DoctorExamineStatus"

// 医生二维码
const val DoctorInfoQRSCode:String = "DoctorInfoQRSCode"

// 医生身份证照片
const val DoctorInfoIdCard:String = "DoctorInfoIdCard"

// 医生头像
const val DoctorInfoAvatar:String = "DoctorInfoAvatar"

// 医生姓名
const val DoctorInfoName:String = "DoctorInfoName"

// TOKEN
const val tokenData: String = "token"

// 通用布尔值
const val common_true: Boolean = true
const val common_false: Boolean = false

// 医院名称
const val hospitalNameData: String = "hospitalName"

// 科室名称
const val departmentNameData: String = "hospitalDeptName"

// 药品名称
const val drugNameData: String = "drugName"

const val common_PageSize:Int = 20

const val common_30:Int = 30

const val commonUrlData:String = "commonUrl"

/**
 * The text form of false, for places that keep booleans as strings rather than using
 * `common_false`.
 */
const val common_falseStr:String = "false"

/**
 * Both agreement page addresses are fixed at compile time, so pointing to a different page needs a
 * new build.
 */
const val common_regist_agreement:String = "https://miniapp.example/register.html"

const val common_secret_agreement:String = "https://miniapp.example/yinsi.html"
