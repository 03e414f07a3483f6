/*
 * Holds ARouter path strings for activities, grouped in nested classes by module. Each path is a
 * private group prefix plus an activity name, so the first segment becomes the ARouter group. For
 * example, "/login/" + "LoginActivity" gives "/login/LoginActivity" in group "login".
 * LoginInterceptor compares navigation targets against many of these constants.
 */
package com.beldavio.mycommon.router;

public class RouterActivityPath {

    /**
     * Of these, only MainActivity, SplashActivity and LowBatteryActivity pass LoginInterceptor
     * without an approved audit status.
     */
    public static class Main {

        /**
         * The prefix must keep its leading and trailing slash, because each constant simply
         * appends a name to it.
         */
        private static final String MAIN = "/main/";
        public static final String PAGER_MAIN = MAIN + "MainActivity";
        public static final String PAGER_SPASH = MAIN + "SplashActivity";
        public static final String PAGER_FORBID = MAIN + "ForbidActivity";
        public static final String PAGER_GUIDE = MAIN + "GuideActivity";
        public static final String PAGER_PROTOCOL = MAIN + "ProtocolActivity";
        public static final String PAGER_CHOOSEHOSPITAL = MAIN + "ChooseHospitalActivity";
        public static final String PAGER_LOW_BATTERY = MAIN + "LowBatteryActivity";
    }

    /**
     * Shares the "/home/" group with RouterFragmentPath.Home; InvitePatientActivity opens only
     * with audit status 2.
     */
    public static class Home {

        private static final String HOME = "/home/";
        public static final String PAGER_INVITEPATIENT = HOME + "InvitePatientActivity";

    }

    /**
     * Every path here is on LoginInterceptor's pass list, so the whole login and certification
     * flow opens before the audit is approved.
     */
    public static class Login {
        private static final String LOGIN = "/login/";
        public static final String PAGER_LOGIN = LOGIN + "LoginActivity";
        public static final String PAGER_PRACTICECERTIFICATION = LOGIN + "PracticeCertificationActivity";//执业资格认证
        public static final String PAGER_CHOOSEIDENTITY = LOGIN + "ChooseIdentityActivity";//选择身份
        public static final String PAGER_PSYCHOLOGISTQUALIFICATION = LOGIN + "PsychologistQualificationActivity";
        public static final String PAGER_HOSPITAL_SEARCH = LOGIN + "HospitalSearchActivity";//选择医院
        public static final String PAGER_DEPARTMENT_SEARCH = LOGIN + "DepartmentSearchActivity";//选择科室
        public static final String PAGER_PICTUREVIEW = LOGIN + "PictureViewActivity";    //图片查看
    }

    /**
     * EasyWebActivity is on the interceptor's pass list.
     */
    public static class Web{
        private static final String WEB = "/web/";
        public static final String PAGER_WEB = WEB+"EasyWebActivity";
    }

    /**
     * All Mine pages pass LoginInterceptor except MyQRCodeActivity and CertificatesInfoActivity,
     * which need status 2.
     */
    public static class Mine{
        private static final String MINE = "/mine/";
        public static final String PAGER_SETTING = MINE+"SettingActivity";
        public static final String PAGER_MYQRCODE = MINE+"MyQRCodeActivity";
        public static final String PAGER_UPLOADCERTIFICATIONLIST = MINE+"CertificatesInfoActivity";  //证书详情页
        public static final String PAGER_ABOUTUS = MINE+"AboutUsActivity";  //关于我们
        public static final String PAGER_TEST_SETTING = MINE+"TestSettingActivity";
        public static final String PAGER_ACCOUNT_SECURITY = MINE+"AccountSecurityActivity";  //账号安全
        public static final String PAGER_ACCOUNT_LOGOUT_CODE = MINE+"AccountLogoutCodeActivity";  //注销确认
        public static final String PAGER_MODIFYPHONE = MINE+"ModifyPhoneActivity";  //修改手机
        public static final String PAGER_MODIFYPHONECODE = MINE+"ModifyPhoneCodeActivity";  //修改手机

    }

    /**
     * Not on the interceptor's pass list, so PushMsgTestActivity opens only with status 2.
     */
    public static class Chat{

        private static final String CHAT = "/chat/";
        public static final String PAGER_MSGTEST = CHAT+"PushMsgTestActivity";

    }

    /**
     * Only PatientSearchActivity skips the audit check; the other patient pages need status 2.
     */
    public static class Patient{
        private static final String PATIENT = "/patient/";
        public static final String PAGER_DETAILS = PATIENT+"PatientDetailsActivity";
        public static final String PAGER_SEARCHDRUGS = PATIENT+"PatientDrugsSearchActivity";
        public static final String PAGER_SEARCHPATIENT = PATIENT+"PatientSearchActivity";
        public static final String PAGER_DRUGS_CONFIRM = PATIENT+"DrugsConfirmActivity";//选择药品后返回的药品列表
        public static final String PAGER_ADD_STEP_ONE = PATIENT+"PatientAddStepOne";//添加患者第一步
        public static final String PAGER_ADD_STEP_TWO = PATIENT+"PatientAddStepTwo";//添加患者第二步
        public static final String PAGER_ADD_STEP_THREE = PATIENT+"PatientAddStepThree";//添加患者第三步
        public static final String PAGER_DRUGS_LIST = PATIENT+"PatientDrugsList";//选择药品结果界面
    }

}
