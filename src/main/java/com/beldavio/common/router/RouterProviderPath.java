/*
 * Holds route path strings for providers, each built by joining a group prefix and a name. For
 * example, "/service/" + "FileProvider" gives "/service/FileProvider".
 */
package com.beldavio.common.router;

/**
 * Description RouterProviderPath
 * <p>
 */

public class RouterProviderPath {
    //FileProvider
    public static class Service {
        private static final String SERVICE = "/service/";
        public static final String PAGER_FILEPROVIDER = SERVICE + "FileProvider";
    }

    public static class DoctorInfoService {
        private static final String DOCTORINFO_SERVICE = "/doctorinfoservice/";
        public static final String PAGER_DOCTORINFO = DOCTORINFO_SERVICE + "DoctorInfo";
    }
}
