/*
 * Robolectric tests of the account screens, run against a local backend. setUp gives every test
 * the same logged-in doctor: a stored token, phone, status 2 and a stored doctor record with three
 * certificate image URLs. The tests build each screen, click its views, and then check toasts,
 * dialogs, started intents, the key-value store and the server's own state. Work done on the
 * network is awaited through HttpLayerTest. Repeated taps are spaced by nextTap, because the click
 * views reject a second tap within a second of wall-clock time.
 */
package com.beldavio.mine.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.beldavio.base.base.AppStart;
import com.beldavio.common.views.SelectorImageView;
import com.beldavio.mine.R;
import com.beldavio.mine.ui.phone.ModifyPhoneActivity;
import com.beldavio.mine.ui.phone.ModifyPhoneCodeActivity;
import com.beldavio.mine.ui.qrcode.MyQRCodeActivity;
import com.beldavio.mine.ui.security.AccountSecurityActivity;
import com.beldavio.mycommon.entity.response.doc.DoctorInfomationEntity;
import com.beldavio.mycommon.service.UserInfoService;

import java.time.Duration;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;
import unnamed.Http;
import unnamed.HttpClient;
import unnamed.HttpLayerTest;
import unnamed.KvStore;
import unnamed.SimpleCallback;

/** The mine screens against the backend replacement, as doctor 13800000002 (approved). */
@RunWith(RobolectricTestRunner.class)
public class MineScreensTest {

    /**
     * The doctor account the server knows as approved; tests compare shown and stored phones
     * against it.
     */
    private static final String PHONE = "13800000002";
    /**
     * The two storage permissions the QR screen requests, granted by hand in that test.
     */
    private static final String[] STORAGE = {"android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE"};

    private BackendServer server;
    private Application app;

    /** Stands in for a route of another screen, so that a navigation to it can be seen. */
    @Before
    public void setUp() throws Exception {
        // Port 0 lets the server take any free port; its base URL is then given to the HTTP client
        // through a system property.
        server = BackendServer.start(0);
        System.setProperty(HttpClient.BASE_URL_PROPERTY, server.baseUrl());
        app = AppStart.started();
        // The permission controller's request intent is registered through AppStart before any
        // screen can ask for a permission.
        AppStart.systemPage(new Intent(PackageManager.ACTION_REQUEST_PERMISSIONS)
                .setPackage(app.getPackageManager().getPermissionControllerPackageName()));
        // The token comes from a real login, so the server accepts the screens' later requests.
        KvStore.getInstance().getMmkv().encode("Authorization", HttpLayerTest.logIn(server, PHONE));
        KvStore.getInstance().getMmkv().encode("currentUserPhone", PHONE);
        KvStore.getInstance().getMmkv().encode("DoctorExamineStatus", 2);
        DoctorInfomationEntity info = new DoctorInfomationEntity();
        info.setPhone(PHONE);
        info.setDoctorName("李医生");
        info.setStatus(2);
        // One practice certificate and two title certificates are seeded; the certificates test
        // counts these three images.
        info.setPracticeCertificate(Arrays.asList(server.baseUrl() + "files/p1.png"));
        info.setTitleCertificate(Arrays.asList(server.baseUrl() + "files/t1.png", server.baseUrl() + "files/t2.png"));
        info.saveInfo();
    }

    @After
    public void tearDown() {
        // The property is cleared so that a later test does not inherit this server's URL.
        System.clearProperty(HttpClient.BASE_URL_PROPERTY);
        server.stop();
    }

    private static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The click views take one tap a second (by the wall clock). */
    private static void nextTap() throws InterruptedException {
        // The real sleep gets past the wall-clock click limit, and idleFor moves the looper clock
        // forward by the same 1100 ms.
        Thread.sleep(1100);
        idleFor(1100);
    }

    private static void enterCode(Activity activity, String code) {
        ((EditText) activity.findViewById(R.id.pcCode).findViewById(R.id.et_code)).setText(code);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void testSettingsStoreEachPairAndShowItBack() {
        ActivityController<TestSettingActivity> first = Robolectric.buildActivity(TestSettingActivity.class).setup();
        TestSettingActivity activity = first.get();
        // With nothing stored yet, img1 starts checked.
        assertTrue(((SelectorImageView) activity.findViewById(R.id.img1)).isChecked());
        activity.findViewById(R.id.img11).performClick();
        activity.findViewById(R.id.img44).performClick();
        assertTrue(KvStore.getInstance().getMmkv().decodeBool("test_isCheckResolution", false));
        assertTrue(KvStore.getInstance().getMmkv().decodeBool("test_isCheckSDKINT", false));
        // The first instance is destroyed so that the second one reads the values back from the
        // store only.
        first.pause().stop().destroy();

        TestSettingActivity again = Robolectric.buildActivity(TestSettingActivity.class).setup().get();
        assertTrue(((SelectorImageView) again.findViewById(R.id.img11)).isChecked());
        // img11 and img1 exclude each other, while img2 stays checked next to img44.
        assertFalse(((SelectorImageView) again.findViewById(R.id.img1)).isChecked());
        assertTrue(((SelectorImageView) again.findViewById(R.id.img44)).isChecked());
        assertTrue(((SelectorImageView) again.findViewById(R.id.img2)).isChecked());
    }

    @Test
    public void aboutUsShowsTheFetchedInfo() throws Exception {
        AboutUsActivity activity = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        TextView version = activity.findViewById(R.id.tvVersion);
        // The version text arrives from the server, so the test waits for it rather than reading
        // it at once.
        HttpLayerTest.await(() -> "V1.0.0".contentEquals(version.getText()));
        assertEquals("医生端", ((TextView) activity.findViewById(R.id.tvAppName)).getText().toString());
    }

    @Test
    public void qrCodeShowsTheServersCodeAndOpensEnlargedOnlyOnceStorageIsGranted() throws Exception {
        // the doctor info as the app fetches and stores it, with the QR code's URL
        AtomicReference<DoctorInfomationEntity> fetched = new AtomicReference<>();
        ((UserInfoService) ARouter.getInstance().build("/doctorinfoservice/UserInfoService").navigation())
                .getUserInfo(fetched::set);
        // The fetch stores the doctor info before the screen opens, so the screen can read it.
        HttpLayerTest.await(() -> fetched.get() != null);
        MyQRCodeActivity activity = Robolectric.buildActivity(MyQRCodeActivity.class).setup().get();
        // "王芳" is the server's name for this phone, not the "李医生" seeded in setUp, so the fetch
        // has replaced the stored record.
        assertEquals("王芳", ((TextView) activity.findViewById(R.id.tvName)).getText().toString());
        HttpLayerTest.await(() -> ((ImageView) activity.findViewById(R.id.ivQrCode)).getDrawable() != null);
        activity.findViewById(R.id.ivQrCode).performClick();
        // Without storage permission, a tap shows no viewer and asks for the permission instead.
        assertNull(ShadowDialog.getLatestDialog());
        assertNotNull(shadowOf(activity).getLastRequestedPermission());

        shadowOf(app).grantPermissions(STORAGE);
        // The grant is delivered by hand under request code 10002, the code the activity is given
        // back; the idle lets the viewer dialog appear.
        activity.onRequestPermissionsResult(10002, STORAGE,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        shadowOf(Looper.getMainLooper()).idle();
        Dialog viewer = ShadowDialog.getLatestDialog();
        assertNotNull(viewer);
        assertTrue(viewer.isShowing());
    }

    @Test
    public void accountSecurityShowsThePhoneAndAsksBeforeTheCancellationCode() throws Exception {
        AccountSecurityActivity activity = Robolectric.buildActivity(AccountSecurityActivity.class).setup().get();
        assertEquals(PHONE, ((TextView) activity.findViewById(R.id.tvPhone)).getText().toString());

        activity.findViewById(R.id.llPhone).performClick();
        Intent modify = AppStart.nextStartedActivity(app);
        assertEquals(ModifyPhoneActivity.class.getName(), modify.getComponent().getClassName());

        // nextTap lets the next tap past the one-second click limit.
        nextTap();
        activity.findViewById(R.id.tvAccountLogOut).performClick();
        // Cancel in the confirm dialog must start nothing.
        ShadowDialog.getLatestDialog().findViewById(unnamed.R.id.tvDialogCancel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(app).getNextStartedActivity());

        nextTap();
        activity.findViewById(R.id.tvAccountLogOut).performClick();
        ShadowDialog.getLatestDialog().findViewById(unnamed.R.id.tvDialogConfirm).performClick();
        Intent code = AppStart.nextStartedActivity(app);
        assertNotNull(code);
        // Confirm starts a page that is not the phone-change page, so the two rows lead to
        // different places.
        assertNotEquals(ModifyPhoneActivity.class.getName(), code.getComponent().getClassName());
    }

    @Test
    public void phoneChangeChecksTheNumberSendsTheCodeAndStoresTheNewToken() throws Exception {
        ModifyPhoneActivity modify = Robolectric.buildActivity(ModifyPhoneActivity.class).setup().get();
        EditText mobile = modify.findViewById(R.id.cetMobile);
        modify.findViewById(R.id.tvSendCode).performClick();
        // An empty number gives one message and "12345" gives another; only the eleven-digit
        // number goes through.
        assertEquals(app.getString(R.string.login_please_enter_correct_number), ShadowToast.getTextOfLatestToast());
        mobile.setText("12345");
        nextTap();
        modify.findViewById(R.id.tvSendCode).performClick();
        assertEquals(app.getString(R.string.login_please_enter_correct_phone_number), ShadowToast.getTextOfLatestToast());

        String newPhone = "13900000009";
        mobile.setText(newPhone);
        nextTap();
        modify.findViewById(R.id.tvSendCode).performClick();
        Intent next = AppStart.nextStartedActivity(app);
        assertNotNull(next);
        assertEquals(ModifyPhoneCodeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(newPhone, next.getStringExtra("phone"));
        // The area code "86" is passed on even though the test never entered it.
        assertEquals("86", next.getStringExtra("areaCode"));
        assertTrue(modify.isFinishing());
        // The token before the change is kept so the test can show that a new one was stored.
        String oldToken = KvStore.getInstance().getMmkv().decodeString("Authorization");

        ModifyPhoneCodeActivity code = Robolectric.buildActivity(ModifyPhoneCodeActivity.class, next).setup().get();
        // The server records each code it sends, so the right code can be typed in.
        enterCode(code, server.lastCode(newPhone));
        HttpLayerTest.await(code::isFinishing);
        assertEquals(newPhone, KvStore.getInstance().getMmkv().decodeString("currentUserPhone"));
        assertEquals(newPhone, KvStore.getInstance().getObject("DoctorInfoJson", DoctorInfomationEntity.class).getPhone());
        assertNotEquals(oldToken, KvStore.getInstance().getMmkv().decodeString("Authorization"));

        AtomicReference<DoctorInfomationEntity> after = new AtomicReference<>();
        // A fresh request confirms that the server itself holds the new phone, not only the local
        // store.
        Http.getRequest(BackendServer.Paths.DOCTOR_INFO).execute(new SimpleCallback<DoctorInfomationEntity>() {
            @Override
            public void onSuccess(DoctorInfomationEntity entity) {
                after.set(entity);
            }
        });
        HttpLayerTest.await(() -> after.get() != null);
        assertEquals(newPhone, after.get().getPhone());
    }

    @Test
    public void aWrongPhoneChangeCodeKeepsThePage() throws Exception {
        Intent intent = new Intent(app, ModifyPhoneCodeActivity.class).putExtra("phone", "13900000009").putExtra("areaCode", "86");
        ModifyPhoneCodeActivity code = Robolectric.buildActivity(ModifyPhoneCodeActivity.class, intent).setup().get();
        // "000000" is not the code the server sent, so a toast appears, the page stays open and
        // the stored phone keeps its old value.
        enterCode(code, "000000");
        HttpLayerTest.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertFalse(code.isFinishing());
        assertEquals(PHONE, KvStore.getInstance().getMmkv().decodeString("currentUserPhone"));
    }

    @Test
    public void theResendCountdownRunsSixtySecondsThenResetsForTheNextSend() throws Exception {
        Intent intent = new Intent(app, ModifyPhoneCodeActivity.class).putExtra("phone", "13900000009").putExtra("areaCode", "86");
        ModifyPhoneCodeActivity code = Robolectric.buildActivity(ModifyPhoneCodeActivity.class, intent).setup().get();
        TextView resend = code.findViewById(R.id.tvResendCode);
        assertFalse(resend.isEnabled());
        // The countdown starts at setup: 59 seconds first, then 58 after 1000 ms; after 60000 ms
        // more the button is enabled and its text has no number.
        assertEquals(String.format(app.getString(R.string.mine_count_down), "59秒后"), resend.getText().toString());
        idleFor(1000);
        assertEquals(String.format(app.getString(R.string.mine_count_down), "58秒后"), resend.getText().toString());
        idleFor(60_000);
        assertTrue(resend.isEnabled());
        assertEquals(String.format(app.getString(R.string.mine_count_down), ""), resend.getText().toString());

        resend.performClick();
        // The click disables the button at once, and the count only shows 59 again after the send
        // round-trip.
        assertFalse(resend.isEnabled());
        String restarted = String.format(app.getString(R.string.mine_count_down), "59秒后");
        HttpLayerTest.await(() -> restarted.contentEquals(resend.getText()));
        assertFalse(resend.isEnabled());
        // The resend reached the server, which now holds a code for the number.
        assertNotNull(server.lastCode("13900000009"));
    }

    @Test
    public void certificatesShowTheStoredImagesOfTheKind() {
        Intent titles = new Intent(app, CertificatesInfoActivity.class).putExtra("pageType", 2);
        CertificatesInfoActivity activity = Robolectric.buildActivity(CertificatesInfoActivity.class, titles).setup().get();
        LinearLayout list = activity.findViewById(R.id.llCertificates);
        // With pageType 2, the list has one child more than the two seeded title images.
        assertEquals(1 + 2, list.getChildCount());

        CertificatesInfoActivity all = Robolectric.buildActivity(CertificatesInfoActivity.class).setup().get();
        // With no pageType, it has one child more than all three seeded images.
        assertEquals(1 + 3, ((LinearLayout) all.findViewById(R.id.llCertificates)).getChildCount());
    }
}
