/*
 * ARouter path strings for fragments, built the same way as RouterActivityPath: a group prefix
 * plus a name. LoginInterceptor does not check these, because ARouter skips interceptors for
 * fragment routes.
 */
package com.beldavio.mycommon.router;

public class RouterFragmentPath {

    public static class Home {
        private static final String HOME = "/home/";
        public static final String PAGER_HOME = HOME + "HomeFragment";
    }

    public static class Patient {
        private static final String PATIENT = "/patient/";
        public static final String PAGER_PATIENT = PATIENT + "PatientFragment";
        /**
         * This path has three segments; ARouter takes only the first, "patient", as the group.
         */
        public static final String PAGER_PATIENT_ITEM = PATIENT + "PatientFragment/PatientItem";
    }

    public static class Chat {
        private static final String CHAT = "/chat/";
        public static final String PAGER_OFFICE = CHAT + "OfficeFragment";
    }

    public static class Mine {
        private static final String MINE = "/mine/";
        public static final String PAGER_MINE = MINE + "MineFragment";
        public static final String PAGER_CONSULTANTMINE = MINE + "ConsultantMineFragment";

    }
}
