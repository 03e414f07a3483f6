/*
 * Checks under Robolectric that SystemUtils.getDeviceIds, when the shadow TelephonyManager reports
 * no READ_PHONE_STATE permission, still returns a non-empty "meid" and uses that same value for
 * "imei1" and "imei2".
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SystemUtilsTest {

    @Test
    public void deviceIdsWithoutPhoneStateAccessFallBackToThePseudoId() {
        Context context = RuntimeEnvironment.getApplication();
        // The shadow then behaves as if the app lacks the phone-state permission.
        shadowOf((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).setReadPhoneStatePermission(false);

        Map<?, ?> ids = SystemUtils.getDeviceIds(context);
        assertFalse(TextUtils.isEmpty((CharSequence) ids.get("meid")));
        assertEquals(ids.get("meid"), ids.get("imei1"));
        assertEquals(ids.get("meid"), ids.get("imei2"));
    }
}
