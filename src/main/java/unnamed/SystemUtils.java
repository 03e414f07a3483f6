/*
 * Collects device, process and app facts: build fields, locale, package version, SIM state,
 * running tasks and the current process name. getDeviceIds builds the identifier map. It picks a
 * reader by API level: getImei below 21, a SystemProperties reflection path below 23, and
 * TelephonyManager slot calls from 23 on. It then fills an empty meid from getPseudoDeviceId and
 * an empty imei1 or imei2 from meid. Every method reads the platform afresh; no state is kept
 * between calls.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.beldavio.base.base.BaseApplication;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

public final class SystemUtils {
    private static final String TAG = "SystemTool";

    public static String getCurrentProcessName(Context context) {
        int pid = android.os.Process.myPid();
        // Matches this process's pid against the running app processes and returns null when none
        // matches.
        for (ActivityManager.RunningAppProcessInfo appProcess : ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getRunningAppProcesses()) {
            if (appProcess.pid == pid) {
                return appProcess.processName;
            }
        }
        return null;
    }

    public static String formatDate(String pattern) {
        // The pattern is applied with the default locale; an invalid pattern throws
        // IllegalArgumentException.
        SimpleDateFormat sf = new SimpleDateFormat(pattern);
        return sf.format(new Date());
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    public static int getBlueFilterColor(int percent) {
        float maxPercent = 80.0f;
        int minPercent = 10;

        // Clamps percent to the range 10 to 80, so ratio runs from 0.125 to 1.
        if (percent < minPercent) {
            percent = minPercent;
        } else if (percent > maxPercent) {
            percent = (int) maxPercent;
        }
        float ratio = percent / maxPercent;

        // As ratio rises, alpha grows while red, green and blue fall toward 10, 10 and 0; e.g.
        // percent 40 gives ratio 0.5 and argb(90, 105, 95, 30), and percent 5 is clamped to 10,
        // giving argb(22, 176, 158, 52).
        return Color.argb((int) (180 * ratio), (int)(200 - 190 * ratio), (int)(180 - 170 * ratio), (int)(60 - 60 * ratio));
    }

    public static String getBuildId() {
        return Build.ID;
    }

    @SuppressLint("MissingPermission")
    public static String getImei(Context ctx) {
        TelephonyManager tm = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
        // Returns null when no telephony service is returned.
        if (tm != null) {
            return tm.getDeviceId();
        }
        return null;
    }

    public static Map getDeviceIds(Context ctx) {
        Map imeiMsg = new HashMap();
        // Below API 21 a single device id fills all three keys.
        if (Build.VERSION.SDK_INT < 21) {
            String imei = getImei(ctx);
            imeiMsg.put("imei1", imei);
            imeiMsg.put("imei2", imei);
            imeiMsg.put("meid", imei);
        } else {
            // API 21 and 22 use the reflection reader; API 23 and up use the TelephonyManager slot
            // methods.
            if (Build.VERSION.SDK_INT < 23) {
                imeiMsg = getDeviceIdsApi23(ctx);
            } else {
                imeiMsg = getDeviceIdsApi26(ctx);
            }
        }
        // meid is filled first, so that imei1 and imei2 can fall back to it.
        if (TextUtils.isEmpty((CharSequence) imeiMsg.get("meid"))) {
            imeiMsg.put("meid", getPseudoDeviceId());
        }
        if (TextUtils.isEmpty((CharSequence) imeiMsg.get("imei1"))) {
            imeiMsg.put("imei1", (String) imeiMsg.get("meid"));
        }
        if (TextUtils.isEmpty((CharSequence) imeiMsg.get("imei2"))) {
            imeiMsg.put("imei2", (String) imeiMsg.get("meid"));
        }
        return imeiMsg;
    }

    @SuppressLint("MissingPermission")
    @TargetApi(Build.VERSION_CODES.O)
    public static Map getDeviceIdsApi26(Context context) {
        Map ids = new HashMap();
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        try {
            String imei0 = tm.getImei(0);
            String imei1 = tm.getImei(1);
            // When neither slot has an IMEI, the MEID fills both keys.
            if (TextUtils.isEmpty(imei0) && TextUtils.isEmpty(imei1)) {
                ids.put("imei1", tm.getMeid());
                ids.put("imei2", tm.getMeid());
            } else {
                ids.put("imei1", imei0);
                ids.put("imei2", imei1);
            }
            // meid takes getDeviceId when it is non-empty and getMeid otherwise.
            if (TextUtils.isEmpty(tm.getDeviceId())) {
                ids.put("meid", tm.getMeid());
            } else {
                ids.put("meid", tm.getDeviceId());
            }
            return ids;
        } catch (NoSuchMethodError e) {
            String imei = tm.getDeviceId();
            if (TextUtils.isEmpty(imei)) {
                imei = Settings.Secure.getString(context.getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
            }
            ids.put("meid", imei);
            ids.put("imei1", imei);
            ids.put("imei2", imei);
            return ids;
        } catch (SecurityException e) {
            // Without privileged phone-state access no id can be read; getDeviceIds fills the
            // keys from the pseudo device id.
            return ids;
        }
    }

    @SuppressLint("MissingPermission")
    @TargetApi(Build.VERSION_CODES.M)
    public static Map getDeviceIdsApi23(Context ctx) {
        Map imeiMap = new HashMap<>();
        TelephonyManager tm = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
        String meid = "";
        String imeiResult = "";

        try {
            // android.os.SystemProperties is reached through reflection; get(key, default) returns
            // its second argument when the property is unset.
            Class cl = Class.forName("android.os.SystemProperties");
            Method m = cl.getMethod("get", String.class, String.class);
            imeiResult = (String) m.invoke(null, "ril.gsm.imei", "");
            meid = (String) m.invoke(null, "ril.cdma.meid", "");
            if (TextUtils.isEmpty(meid)) {
                imeiMap.put("meid", tm.getDeviceId());
            } else {
                imeiMap.put("meid", meid);
            }
            if (TextUtils.isEmpty(imeiResult)) {
                imeiMap.put("imei1", tm.getDeviceId(0));
                imeiMap.put("imei2", tm.getDeviceId(1));
            } else {
                // The property may hold both IMEIs separated by a comma, e.g. "A,B" gives imei1 A
                // and imei2 B; with a single value, imei2 comes from slot 1.
                String[] imeiArray = imeiResult.split(",");
                if (imeiArray != null && imeiArray.length > 0) {
                    imeiMap.put("imei1", imeiArray[0]);
                    if (imeiArray.length > 1) {
                        imeiMap.put("imei2", imeiArray[1]);
                    } else {
                        imeiMap.put("imei2", tm.getDeviceId(1));
                    }
                } else {
                    imeiMap.put("imei1", tm.getDeviceId(0));
                    imeiMap.put("imei2", tm.getDeviceId(1));
                }
            }
        } catch (ClassNotFoundException e) {
            // A reflection failure returns whatever keys were already put, possibly none;
            // getDeviceIds then fills the empty ones.
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
        return imeiMap;
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            PackageManager pm = context.getPackageManager();
            // Any failure is printed and the method returns null.
            return pm.getPackageInfo(context.getPackageName(), PackageManager.GET_CONFIGURATIONS);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String getBluetoothName() {
        try {
            // getDefaultAdapter returns null where Bluetooth is absent; the exception that
            // follows, like any other, falls back to Build.DEVICE.
            return BluetoothAdapter.getDefaultAdapter().getName();
        } catch (Exception e) {
            e.printStackTrace();
            return Build.DEVICE;
        }
    }

    public static int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }

    public static String getLanguage() {
        return Locale.getDefault().getLanguage();
    }

    public static Locale[] getAvailableLocales() {
        return Locale.getAvailableLocales();
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getPseudoDeviceId() {
        // Builds a 15-character string: "35" followed by the last digit of the length of each of
        // thirteen Build fields; e.g. a BRAND of length 7 adds 7 and a MODEL of length 12 adds 2.
        String id = "35" +
                Build.BOARD.length() % 10 +
                Build.BRAND.length() % 10 +
                Build.CPU_ABI.length() % 10 +
                Build.DEVICE.length() % 10 +
                Build.DISPLAY.length() % 10 +
                Build.HOST.length() % 10 +
                Build.ID.length() % 10 +
                Build.MANUFACTURER.length() % 10 +
                Build.MODEL.length() % 10 +
                Build.PRODUCT.length() % 10 +
                Build.TAGS.length() % 10 +
                Build.TYPE.length() % 10 +
                Build.USER.length() % 10;
        String serial = null;
        try {
            // SERIAL is read through reflection; the hashes of the digit string and the serial,
            // widened to long, become the UUID's high and low halves, so the same build and serial
            // give the same id.
            serial = Build.class.getField("SERIAL").get(null).toString();
            return new UUID(id.hashCode(), serial.hashCode()).toString();
        } catch (Exception e) {
            return new UUID(id.hashCode(), serial.hashCode()).toString();
        }
    }

    public static int getVersionCode(Context context) {
        return getPackageInfo(context).versionCode;
    }

    public static String getVersionName() {
        // Reads the application instance rather than a passed Context.
        return getPackageInfo(BaseApplication.getInstance()).versionName;
    }

    public static boolean hasSimCard(Context context) {
        TelephonyManager telephonyManager =
                (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        int simState = telephonyManager.getSimState();
        boolean result = true;
        // Only SIM_STATE_ABSENT and SIM_STATE_UNKNOWN count as no card; every other state returns
        // true.
        switch (simState) {
            case TelephonyManager.SIM_STATE_ABSENT:
                result = false;
                break;
            case TelephonyManager.SIM_STATE_UNKNOWN:
                result = false;
                break;
        }
        return result;
    }

    public static boolean isPackageRunning(Context context, String packageName) {
        boolean result = false;
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Checks the base activity of up to 100 tasks; newer platforms limit getRunningTasks to
        // the caller's own tasks.
        List<ActivityManager.RunningTaskInfo> list = am.getRunningTasks(100);
        int count = list.size();
        if (count <= 0) {
            return false;
        }
        for (ActivityManager.RunningTaskInfo info : list) {
            if (info.baseActivity.getPackageName().equals(packageName)) {
                result = true;
                break;
            }
        }
        return result;
    }

    /**
     *  判定当前是否为主进程
     */
    public static boolean isMainProcess(Context context){
        // The main process is the one whose name equals the package name; an empty or null process
        // name counts as not main.
        boolean isMainProcess = !TextUtils.isEmpty(getCurrentProcessName(context)) && getCurrentProcessName(context).equals(context.getPackageName());
        return isMainProcess;
    }


    /**
     * 判断当前正在运行的Activity
     */
    public static boolean isTopActivity(Context context, String activityClassPartName) {
        if (context == null) {
            return false;
        }
        if (TextUtils.isEmpty(activityClassPartName)) {
            return false;
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Only the top task is read, and the test is a substring match on the top activity's class
        // name, so "Main" matches both "MainActivity" and "MainSettingsActivity".
        List<ActivityManager.RunningTaskInfo> runningTasks = am.getRunningTasks(1);
        if (runningTasks != null && runningTasks.size() > 0) {
            ComponentName cn = runningTasks.get(0).topActivity;
            String className1 = cn.getClassName();
            LogUtils.log("自定义消息", "className1==" + className1);
            if (className1.contains(activityClassPartName)) {
                return true;
            }
        }
        return false;
    }
}
