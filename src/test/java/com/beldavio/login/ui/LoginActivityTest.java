/*
 * Drives the sign-in activity under Robolectric against a local BackendServer, covering the
 * consent dialog, the verification-code button with its checks and countdown, login with routing
 * by examine status, and the area-code picker. setUp starts the server on a free port and sets the
 * base-URL system property before starting the app. tearDown clears the property and stops the
 * server. Each test launches a fresh activity, sets text fields directly and taps through click(),
 * which waits one wall-clock second per tap. Tests that should not see the consent dialog first
 * store firstOpen=false.
 */
package com.beldavio.login.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.beldavio.base.base.AppStart;
import com.beldavio.base.base.BaseApplication;
import com.beldavio.common.views.SelectorImageView;
import com.beldavio.depression.R;
import com.beldavio.login.viewmodel.LoginViewModel;
import com.beldavio.web.ui.EasyWebActivity;

import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;
import unnamed.HttpClient;
import unnamed.HttpLayerTest;
import unnamed.KvStore;

/** The sign-in page against the backend replacement: consent, code, login and the area code. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /**
     * Named as a string and resolved with Class.forName in launch().
     */
    private static final String LOGIN = "com.beldavio.login.ui.LoginActivity";

    private BackendServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start(0);
        System.setProperty(HttpClient.BASE_URL_PROPERTY, server.baseUrl());
        app = AppStart.started();
    }

    @After
    public void tearDown() {
        System.clearProperty(HttpClient.BASE_URL_PROPERTY);
        if (server != null) server.stop();
    }

    @SuppressWarnings("unchecked")
    private Activity launch() throws Exception {
        // setup() takes the activity through create, start, resume and visible, so the first-open
        // dialog timer starts here.
        return Robolectric.buildActivity((Class<Activity>) Class.forName(LOGIN)).setup().get();
    }

    private static void idleFor(long millis) {
        // Advances the main looper's clock by the given span and runs every delayed post that
        // falls due in it. Wall time and the server's clock do not move.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void type(Activity a, int id, String value) {
        ((TextView) a.findViewById(id)).setText(value);
    }

    /** The C* views take one click a second (of the wall clock). */
    private static void click(Activity a, int id) throws InterruptedException {
        // A full second before every tap, so the views' one-per-second guard accepts it. Each
        // click() therefore costs a second of real test time.
        Thread.sleep(1000);
        a.findViewById(id).performClick();
    }

    /**
     * Reads the private flag through reflection. It turns true once the initialization that waits
     * for consent has run.
     */
    private static boolean consentRan() throws Exception {
        Field f = BaseApplication.class.getDeclaredField("initializedAfterAuthorization");
        f.setAccessible(true);
        return f.getBoolean(BaseApplication.getInstance());
    }

    @Test
    public void firstOpenShowsThePrivacyDialogAndAcceptingStoresConsent() throws Exception {
        Activity login = launch();
        // Pins the dialog's delay: it is absent after 400 ms of looper time and showing after 500
        // ms.
        idleFor(400);
        assertNull(ShadowDialog.getLatestDialog());
        idleFor(100);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        // The agreement link opens the web page with the agreement URL while the dialog stays up.
        dialog.findViewById(R.id.tvDoctorFawnServiceAgreement).performClick();
        Intent web = AppStart.nextStartedActivity(app);
        assertEquals(EasyWebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://agreement.example/web/agreement/use_agreement_doctor.html",
                web.getStringExtra(EasyWebActivity.COMMON_URL));
        assertTrue(dialog.isShowing());

        assertFalse(consentRan());
        dialog.findViewById(R.id.tvConfirm).performClick();
        assertFalse(dialog.isShowing());
        // The default true means this reads false only when false was actually stored.
        assertFalse(KvStore.getInstance().getMmkv().decodeBool("firstOpen", true));
        assertTrue(((SelectorImageView) login.findViewById(R.id.sivPrivacyPolicySelect)).isChecked());
        assertTrue(consentRan());

        // Clears the recorded dialogs so that a second launch, now with firstOpen false, can be
        // shown to open none within a second.
        ShadowDialog.reset();
        launch();
        idleFor(1000);
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void decliningThePrivacyDialogClosesThePage() throws Exception {
        Activity login = launch();
        idleFor(500);
        ShadowDialog.getLatestDialog().findViewById(R.id.tvCancle).performClick();
        assertTrue(login.isFinishing());
        // Declining leaves firstOpen unset, so it still reads as the default true and the dialog
        // returns on the next launch.
        assertTrue(KvStore.getInstance().getMmkv().decodeBool("firstOpen", true));
    }

    @Test
    public void theCodeButtonChecksTheNumberThenCountsDown() throws Exception {
        KvStore.getInstance().getMmkv().encode("firstOpen", false);
        Activity login = launch();
        click(login, R.id.tvGetVerificationCode);
        // With the number field empty, the tap gives the empty-number toast.
        assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast());
        type(login, R.id.cetMobile, "12345678901");
        click(login, R.id.tvGetVerificationCode);
        // "12345678901" has eleven digits but fails the format check, so the other toast appears
        // and no code is requested, as the server's empty record shows.
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        assertNull(server.lastCode("12345678901"));

        type(login, R.id.cetMobile, "13800000001");
        click(login, R.id.tvGetVerificationCode);
        // The button disables at once, and a label starting with "59" shows that the countdown has
        // ticked.
        assertFalse(login.findViewById(R.id.tvGetVerificationCode).isEnabled());
        HttpLayerTest.await(() -> text(login, R.id.tvGetVerificationCode).startsWith("59"));
        assertNotNull(server.lastCode("13800000001"));
        // 61 seconds of looper time outlast the 60-second countdown, which restores the label and
        // re-enables the button.
        idleFor(61_000);
        assertTrue(login.findViewById(R.id.tvGetVerificationCode).isEnabled());
        assertEquals("获取验证码", text(login, R.id.tvGetVerificationCode));

        // The server's clock has not moved: it refuses a second unused code, and says why.
        click(login, R.id.tvGetVerificationCode);
        // The looper clock moved but the server's did not, so the server still refuses within its
        // own window. The button re-enables after the refusal with its label unchanged.
        HttpLayerTest.await(() -> login.findViewById(R.id.tvGetVerificationCode).isEnabled());
        assertEquals("验证码已发送，请60秒后再试", ShadowToast.getTextOfLatestToast());
        assertEquals("获取验证码", text(login, R.id.tvGetVerificationCode));
    }

    @Test
    public void loginChecksConsentAndNumberThenStoresAndRoutesByStatus() throws Exception {
        KvStore.getInstance().getMmkv().encode("firstOpen", false);
        Activity login = launch();
        // Login enables once both fields are non-empty. A ten-digit number is enough to enable it,
        // although login later rejects it.
        assertFalse(login.findViewById(R.id.tvLogin).isEnabled());
        type(login, R.id.cetMobile, "1380000000");
        type(login, R.id.cetVerificationCode, "123456");
        assertTrue(login.findViewById(R.id.tvLogin).isEnabled());
        click(login, R.id.tvLogin);
        // Consent is checked before the number, so this toast comes first.
        assertEquals("请先阅读并同意平台协议和隐私政策", ShadowToast.getTextOfLatestToast());
        click(login, R.id.sivPrivacyPolicySelect);
        click(login, R.id.tvLogin);
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());

        type(login, R.id.cetMobile, "13800000002");
        click(login, R.id.tvGetVerificationCode);
        HttpLayerTest.await(() -> server.lastCode("13800000002") != null);
        String code = server.lastCode("13800000002");
        // Picks a wrong code that differs from the real one whatever the server sent.
        type(login, R.id.cetVerificationCode, code.equals("000000") ? "111111" : "000000");
        click(login, R.id.tvLogin);
        // A real-time wait lets the HTTP reply land, then a looper idle runs its callbacks. A
        // wrong code must start nothing and store no token.
        Thread.sleep(300);
        idleFor(100);
        assertNull(shadowOf(app).getNextStartedActivity());
        assertNull(KvStore.getInstance().getMmkv().decodeString("Authorization"));
        // a login delivered without an entity stores nothing either
        new ViewModelProvider((ViewModelStoreOwner) login).get(LoginViewModel.class).getLoginEntityInfo().setValue(null);
        assertNull(KvStore.getInstance().getMmkv().decodeString("currentUserPhone"));

        type(login, R.id.cetVerificationCode, code);
        click(login, R.id.tvLogin);
        Intent next = AppStart.nextStartedActivity(app);
        // With the right code, the user goes to main and the phone, token and this account's
        // status 2 are stored.
        assertEquals(AppStart.routeTarget("/main/MainActivity").getName(), next.getComponent().getClassName());
        assertEquals("13800000002", KvStore.getInstance().getMmkv().decodeString("currentUserPhone"));
        assertNotNull(KvStore.getInstance().getMmkv().decodeString("Authorization"));
        assertEquals(2, KvStore.getInstance().getMmkv().decodeInt("DoctorExamineStatus"));
    }

    @Test
    public void aNewDoctorGoesToChooseIdentity() throws Exception {
        KvStore.getInstance().getMmkv().encode("firstOpen", false);
        Activity login = launch();
        click(login, R.id.sivPrivacyPolicySelect);
        type(login, R.id.cetMobile, "13900000009");
        click(login, R.id.tvGetVerificationCode);
        HttpLayerTest.await(() -> server.lastCode("13900000009") != null);
        type(login, R.id.cetVerificationCode, server.lastCode("13900000009"));
        click(login, R.id.tvLogin);
        Intent next = AppStart.nextStartedActivity(app);
        assertEquals(AppStart.routeTarget("/login/ChooseIdentityActivity").getName(), next.getComponent().getClassName());
        // An unknown number logs in as a new doctor with status 0. The default of -1 distinguishes
        // a missing extra from 0.
        assertEquals(0, next.getIntExtra("status", -1));
        assertEquals(0, KvStore.getInstance().getMmkv().decodeInt("DoctorExamineStatus"));
    }

    @Test
    public void theChosenAreaCodeIsTheOneSent() throws Exception {
        KvStore.getInstance().getMmkv().encode("firstOpen", false);
        Activity login = launch();
        click(login, R.id.tvAreaNo);
        Dialog picker = ShadowDialog.getLatestDialog();
        ((ViewGroup) picker.findViewById(R.id.llDialogItems)).getChildAt(1).performClick();
        assertEquals("+852", text(login, R.id.tvAreaNo));

        type(login, R.id.cetMobile, "13800000001");
        click(login, R.id.tvGetVerificationCode);
        HttpLayerTest.await(() -> server.lastCode("13800000001") != null);
        assertEquals("852", server.lastAreaCode("13800000001"));
    }
}
