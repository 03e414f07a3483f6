/*
 * Robolectric tests of the settings page and of closing an account, run as an approved doctor on a
 * local backend. Each dialog-backed action is tapped twice: once answered with cancel, which must
 * change nothing, and again after nextTap, answered with confirm. The tests check dial intents,
 * cache files, the upgrade dialog, the server's online flag and the stored token. Both logout and
 * cancellation must empty the token and send the app back to the splash.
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
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.beldavio.base.base.AppStart;
import com.beldavio.common.service.DoctorInfoService;
import com.beldavio.mine.R;
import com.beldavio.mine.ui.security.AccountLogoutCodeActivity;
import com.beldavio.mine.ui.security.AccountSecurityActivity;
import com.beldavio.mycommon.entity.response.doc.DoctorInfomationEntity;

import java.io.File;
import java.io.FileOutputStream;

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
import unnamed.InstallConfig;
import unnamed.KvStore;

/** The settings page and the account cancellation, as doctor 13800000002. */
@RunWith(RobolectricTestRunner.class)
public class SettingAndCancellationTest {

    private static final String PHONE = "13800000002";

    private BackendServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start(0);
        System.setProperty(HttpClient.BASE_URL_PROPERTY, server.baseUrl());
        app = AppStart.started();
        // The dial intent is registered through AppStart, so the confirmed dial has a page to
        // start.
        AppStart.systemPage(new Intent(Intent.ACTION_DIAL, android.net.Uri.parse("tel:")));
        KvStore.getInstance().getMmkv().encode("Authorization", HttpLayerTest.logIn(server, PHONE));
        KvStore.getInstance().getMmkv().encode("DoctorExamineStatus", 2);
        KvStore.getInstance().getMmkv().encode("currentUserPhone", PHONE);
        // Only the phone and status are stored, and the settings page reads from this record.
        DoctorInfomationEntity info = new DoctorInfomationEntity();
        info.setPhone(PHONE);
        info.setStatus(2);
        info.saveInfo();
    }

    @After
    public void tearDown() {
        System.clearProperty(HttpClient.BASE_URL_PROPERTY);
        server.stop();
    }

    /** The click views take one tap a second (by the wall clock). */
    private static void nextTap() throws InterruptedException {
        // The sleep gets past the wall-clock click limit. Unlike the other test's helper, this one
        // does not move the looper clock.
        Thread.sleep(1100);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void press(int buttonId) {
        // The button is always looked up in the most recent dialog, and the idle runs whatever the
        // click posted.
        ShadowDialog.getLatestDialog().findViewById(buttonId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void settingsDialAndClearOnlyOnConfirmAndShowTheTestRowOnlyForTestNumbers() throws Exception {
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals(String.format(app.getString(R.string.mine_setting_version_name), InstallConfig.getInstance().getVersionName(app)),
                ((TextView) activity.findViewById(R.id.tvVersion)).getText().toString());
        // The test-settings row is hidden for an ordinary phone number.
        assertNotEquals(View.VISIBLE, activity.findViewById(R.id.llTestSetting).getVisibility());

        activity.findViewById(R.id.llPhone).performClick();
        press(unnamed.R.id.tvDialogCancel);
        assertNull(shadowOf(activity).getNextStartedActivity());
        nextTap();
        activity.findViewById(R.id.llPhone).performClick();
        press(unnamed.R.id.tvDialogConfirm);
        // Only the confirm leads to a started intent, and its action is ACTION_DIAL.
        assertEquals(Intent.ACTION_DIAL, shadowOf(activity).getNextStartedActivity().getAction());

        File cached = new File(app.getCacheDir(), "c.bin");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            // A 4096-byte file in the cache dir must survive cancel and be gone after confirm.
            out.write(new byte[4096]);
        }
        activity.findViewById(R.id.llClearLocalCache).performClick();
        press(unnamed.R.id.tvDialogCancel);
        assertTrue(cached.exists());
        nextTap();
        activity.findViewById(R.id.llClearLocalCache).performClick();
        press(unnamed.R.id.tvDialogConfirm);
        assertFalse(cached.exists());

        KvStore.getInstance().getMmkv().encode("currentUserPhone", "10000000001");
        // A new activity is built because the row's visibility is read when the page is created
        // from the stored phone.
        SettingActivity tester = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals(View.VISIBLE, tester.findViewById(R.id.llTestSetting).getVisibility());
    }

    @Test
    public void checkUpdateToastsLatestOrShowsTheUpgradeDialog() throws Exception {
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        activity.findViewById(R.id.llCheckUpdate).performClick();
        // With no published version, the check toasts that the app is up to date and shows no
        // dialog.
        HttpLayerTest.await(() -> "当前已是最新版本".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(ShadowDialog.getLatestDialog());

        // Publishing 9.9.9 with the notes "新版本" makes the next check show the upgrade dialog with
        // those notes.
        server.publishVersion("9.9.9", 1, "新版本", new byte[]{1});
        nextTap();
        activity.findViewById(R.id.llCheckUpdate).performClick();
        HttpLayerTest.await(() -> ShadowDialog.getLatestDialog() != null);
        Dialog upgrade = ShadowDialog.getLatestDialog();
        assertTrue(upgrade.isShowing());
        assertEquals("新版本", ((TextView) upgrade.findViewById(unnamed.R.id.tvUpdateContent)).getText().toString());
    }

    @Test
    public void logoutGoesOfflineClearsTheSessionAndReturnsToTheSplash() throws Exception {
        ((DoctorInfoService) ARouter.getInstance().build("/doctorinfoservice/DoctorInfo").navigation()).setOnlineStatus(true);
        // The account is put online through the routed service first, so the logout's change to
        // the server is visible.
        HttpLayerTest.await(() -> server.isOnline(PHONE));
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        activity.findViewById(R.id.tvLoginOut).performClick();
        press(unnamed.R.id.tvDialogCancel);
        assertFalse(activity.isFinishing());
        nextTap();
        activity.findViewById(R.id.tvLoginOut).performClick();
        press(unnamed.R.id.tvDialogConfirm);
        // Confirm takes the account offline on the server, empties the token, finishes the page
        // and starts the splash.
        HttpLayerTest.await(() -> !server.isOnline(PHONE));
        assertTrue(KvStore.getInstance().getMmkv().decodeString("Authorization", "").isEmpty());
        assertTrue(activity.isFinishing());
        Intent splash = AppStart.nextStartedActivity(app);
        assertNotNull(splash);
        assertTrue(splash.getComponent().getClassName().endsWith("SplashActivity"));
    }

    @Test
    public void cancellationSendsTheCodeChecksItAsksAgainClosesTheAccountPagesAndReturnsToTheSplash() throws Exception {
        // The login code is recorded so a newly sent cancellation code can be told apart from it.
        String loginCode = server.lastCode(PHONE);
        Activity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        Activity security = Robolectric.buildActivity(AccountSecurityActivity.class).setup().get();
        // All three account pages are built so the test can check that cancellation finishes each
        // of them.
        AccountLogoutCodeActivity code = Robolectric.buildActivity(AccountLogoutCodeActivity.class).setup().get();
        HttpLayerTest.await(() -> server.lastCode(PHONE) != null && !server.lastCode(PHONE).equals(loginCode));
        TextView resend = code.findViewById(R.id.tvResendCode);
        // The countdown showing 59 seconds marks that the send has finished.
        HttpLayerTest.await(() -> String.format(app.getString(R.string.mine_count_down), "59秒后").contentEquals(resend.getText()));

        ((EditText) code.findViewById(R.id.pcCode).findViewById(R.id.et_code)).setText(server.lastCode(PHONE));
        HttpLayerTest.await(() -> ShadowDialog.getLatestDialog() != null);
        press(unnamed.R.id.tvDialogConfirm);
        HttpLayerTest.await(() -> app.getString(R.string.mine_account_cancelled).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(code.isFinishing());
        assertTrue(security.isFinishing());
        assertTrue(setting.isFinishing());
        // the way back in: no token stays, and the splash starts (and routes to login)
        assertTrue(KvStore.getInstance().getMmkv().decodeString("Authorization", "").isEmpty());
        assertTrue(AppStart.nextStartedActivity(app).getComponent().getClassName().endsWith("SplashActivity"));
    }
}
