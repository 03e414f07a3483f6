/*
 * ARouter path strings for service providers, each a group prefix plus a name. Implementations
 * register under these paths with @Route, and callers look them up with
 * ARouter.build(path).navigation(), as LoginInterceptor does for QualificationsService. Provider
 * routes skip interceptors, so the audit check never blocks these lookups.
 */
package com.beldavio.mycommon.router;

public class RouterProviderPath {
    public static class BuriedService {
        private static final String BURIED_SERVICE = "/buriedservice/";
        public static final String PAGER_BURIED = BURIED_SERVICE + "Buried";
    }

    public static class EoSService {
        private static final String EOS_SERVICE = "/eosservice/";
        public static final String PAGER_EOS = EOS_SERVICE + "Eos";
    }

    public static class OBSService {
        private static final String OBS_SERVICE = "/obsservice/";
        public static final String PAGER_OBS = OBS_SERVICE + "Obs";
    }

    public static class OSSService {
        private static final String OSS_SERVICE = "/ossservice/";
        public static final String PAGER_OSS = OSS_SERVICE + "Oss";
    }

    public static class CHatService {
        private static final String CHAT_SERVICE = "/chatservice/";
        public static final String PAGER_CHATMANAGER = CHAT_SERVICE + "ChatManager";
    }

    public static class CAService {
        private static final String CA_SERVICE = "/caservice/";
        public static final String PAGER_CA = CA_SERVICE + "Ca";
    }

    /**
     * Both paths sit in the single "doctorinfoservice" group.
     */
    public static class DoctorInfoService{
        private static final String DOCTORINFO_SERVICE = "/doctorinfoservice/";
        public static final String PAGER_USERINFOSERVICE = DOCTORINFO_SERVICE+"UserInfoService";
        public static final String PAGER_DOCTORINFO = DOCTORINFO_SERVICE+"DoctorInfo";
    }

    /**
     * Puts two different providers under the shared "/service/" group.
     */
    public static class Service {
        private static final String SERVICE = "/service/";
        public static final String PAGER_CONSULTATION = SERVICE + "Consultation";
        public static final String PAGER_FILEPROVIDER = SERVICE + "FileProvider";
    }

    public static class QualificationsService {
        private static final String QUALIFICATIONS_SERVICE = "/Qualifications/";
        public static final String PAGER_QUALIFICATIONS = QUALIFICATIONS_SERVICE + "Qualifications";
    }

}
