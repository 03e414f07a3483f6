/*
 * Starts MainActivity against a local BackendServer after signing a phone in and storing its
 * examine status. The tests check tab switching and back handling, the qualification prompt,
 * event-bus handling, the upgrade dialog for each update type, package download and install, the
 * one-time notification prompt, the home card and chart, and the patient pages. setUp registers
 * the settings and installer intents with AppStart.systemPage, and it turns off the first-run
 * notification flag, which only the notification test turns back on. settle() drains the main
 * looper between steps. tearDown settles and waits for outstanding requests before it stops the
 * server, so no callback lands in the next test.
 */
package com.beldavio.main.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.beldavio.base.base.AppStart;
import com.beldavio.common.event.AvtivityFinishEvent;
import com.beldavio.common.event.DoctorInfoRefreshEvent;
import com.beldavio.common.views.NoScrollViewPager;
import com.beldavio.depression.R;
import com.beldavio.home.ui.HomeFragment;
import com.beldavio.mycommon.entity.response.StatisticDataDTO;
import com.beldavio.patient.entity.response.PatientEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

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
import unnamed.AppEventBus;
import unnamed.AppManager;
import unnamed.Http;
import unnamed.HttpClient;
import unnamed.HttpLayerTest;
import unnamed.KvStore;
import unnamed.LineChartHelper;
import unnamed.PatientFragmentItem;
import unnamed.SimpleCallback;

/** The main page, its tabs, the upgrade and notification prompts. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private Application app;
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        app = AppStart.started();
        server = BackendServer.start(0);
        System.setProperty(HttpClient.BASE_URL_PROPERTY, server.baseUrl());
        KvStore.getInstance().getMmkv().encode("isFirstAreNotificationsEnabled", false);
        Uri self = Uri.fromParts("package", app.getPackageName(), null);
        AppStart.systemPage(new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", self));
        AppStart.systemPage(new Intent("android.settings.MANAGE_UNKNOWN_APP_SOURCES", self));
        AppStart.systemPage(new Intent(Intent.ACTION_VIEW).setType("application/vnd.android.package-archive"));
    }

    @After
    public void tearDown() throws Exception {
        // requests still in flight answer now, not in the next test
        settle();
        HttpLayerTest.awaitRequests();
        server.stop();
    }

    private MainActivity launch(String phone) throws Exception {
        KvStore.getInstance().getMmkv().encode("Authorization", HttpLayerTest.logIn(server, phone));
        // Only 13800000002 is stored with status 2; every other phone gets 0. The
        // qualification-prompt test depends on this.
        KvStore.getInstance().getMmkv().encode("DoctorExamineStatus", "13800000002".equals(phone) ? 2 : 0);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        return main;
    }

    /**
     * Runs thirty rounds of a 10 ms sleep followed by idling the main looper, about 300 ms in all.
     * This lets work posted from background threads reach the main thread and run.
     */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 30; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static int pager(MainActivity main) {
        return ((NoScrollViewPager) main.findViewById(R.id.cvpContent)).getCurrentItem();
    }

    /**
     * Returns the latest dialog only if it is showing and contains viewId, and null otherwise.
     * This tells dialogs apart by a view each one contains.
     */
    private static Dialog shown(int viewId) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() && dialog.findViewById(viewId) != null ? dialog : null;
    }

    @Test
    public void tabsFollowTheSelectionAndBackGoesHomeThenExitsOnTheSecondPress() throws Exception {
        MainActivity main = launch("13800000002");
        // ActivityLifecycle keeps the stack for the JVM's first Application only
        AppManager.getInstance().addActivity(main);
        main.findViewById(R.id.llMine).performClick();
        // Mine is page 2 of the pager. Its label takes the theme colour, while the home label is
        // black.
        assertEquals(2, pager(main));
        assertEquals(ContextCompat.getColor(main, R.color.theme_color_3F6FFF),
                ((TextView) main.findViewById(R.id.tvMine)).getCurrentTextColor());
        assertEquals(ContextCompat.getColor(main, R.color.base_black),
                ((TextView) main.findViewById(R.id.tvHome)).getCurrentTextColor());

        // The first back press from a non-home tab returns to page 0 without finishing. The second
        // press only shows the exit toast, and the third, straight after, finishes the activity.
        main.onBackPressed();
        assertEquals(0, pager(main));
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertEquals("再按一次退出应用", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void statusZeroPatientTabAsksToCompleteTheQualification() throws Exception {
        MainActivity main = launch("13900000009");
        main.findViewById(R.id.llPatient).performClick();
        // With status 0 the pager stays on page 0 and a dialog appears instead. Its confirm button
        // routes to the identity chooser.
        assertEquals(0, pager(main));
        Dialog dialog = shown(R.id.tvDialogConfirm);
        assertNotNull(dialog);
        assertEquals("您的资质还未完善，请先完善资质",
                ((TextView) dialog.findViewById(R.id.tvDialogMessage)).getText().toString());
        dialog.findViewById(R.id.tvDialogConfirm).performClick();
        Intent next = AppStart.nextStartedActivity(app);
        assertNotNull(next);
        assertEquals(AppStart.routeTarget("/login/ChooseIdentityActivity").getName(), next.getComponent().getClassName());
    }

    @Test
    public void busEventsSendHomeAndFinish() throws Exception {
        MainActivity main = launch("13800000002");
        main.findViewById(R.id.llMine).performClick();
        assertEquals(2, pager(main));
        KvStore.getInstance().getMmkv().encode("DoctorExamineStatus", 1);
        AppEventBus.getInstance().post(new DoctorInfoRefreshEvent());
        // Checked right after the post with no settle, so the refresh event moves the pager back
        // to page 0 while the post call runs.
        assertEquals(0, pager(main));
        AppEventBus.getInstance().post(new AvtivityFinishEvent());
        assertTrue(main.isFinishing());
    }

    @Test
    public void upgradeTypesDecideWhenTheDialogComesBack() throws Exception {
        // Update type 1 shows the dialog with the server's notes and no visible cancel button.
        server.publishVersion("2.0.0", 1, "新版本", new byte[]{1});
        launch("13800000002");
        Dialog dialog = shown(R.id.tvUpdateNow);
        assertNotNull(dialog);
        assertEquals("新版本", ((TextView) dialog.findViewById(R.id.tvUpdateContent)).getText().toString());
        assertFalse(dialog.findViewById(R.id.tvCancel).isShown());

        // type 3: "skip" is the only time it shows for that version
        server.publishVersion("3.0.0", 3, "三", new byte[]{1});
        launch("13800000002");
        shown(R.id.tvUpdateNow).findViewById(R.id.tvCancel).performClick();
        launch("13800000002");
        // The type-3 version, once skipped, no longer brings the dialog back on a new launch.
        assertNull(shown(R.id.tvUpdateNow));

        // type 2: "later" holds it back for the rest of the day only
        server.publishVersion("4.0.0", 2, "四", new byte[]{1});
        launch("13800000002");
        shown(R.id.tvUpdateNow).findViewById(R.id.tvCancel).performClick();
        // Cancelling a type-2 dialog stores today's date, formatted yyyy-MM-dd in Locale.CHINA,
        // under updateVersionTime followed by the version, here updateVersionTime4.0.0.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date()),
                KvStore.getInstance().getMmkv().decodeString("updateVersionTime4.0.0"));
        launch("13800000002");
        assertNull(shown(R.id.tvUpdateNow));
        // Replacing the stored date with a past day makes the next launch treat the hold as over
        // and show the dialog again.
        KvStore.getInstance().getMmkv().encode("updateVersionTime4.0.0", "2000-01-01");
        launch("13800000002");
        assertNotNull(shown(R.id.tvUpdateNow));
    }

    @Test
    public void updateDownloadsThePackageAndHandsItToTheInstaller() throws Exception {
        server.publishVersion("2.0.0", 1, "新版本", new byte[]{7, 7, 7});
        MainActivity main = launch("13800000002");
        // With install permission granted, tapping update downloads the package and starts the
        // installer intent directly.
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);
        shown(R.id.tvUpdateNow).findViewById(R.id.tvUpdateNow).performClick();
        Intent install = AppStart.nextStartedActivity(app);
        assertNotNull(install);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The cached upgrade.apk is 3 bytes long, matching the three-byte package published above.
        assertEquals(3, new java.io.File(main.getCacheDir(), "upgrade.apk").length());
    }

    @Test
    public void withoutInstallPermissionTheSettingsOpenFirst() throws Exception {
        server.publishVersion("2.0.0", 1, "新版本", new byte[]{7});
        MainActivity main = launch("13800000002");
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(false);
        shown(R.id.tvUpdateNow).findViewById(R.id.tvUpdateNow).performClick();
        // Without the permission, the app starts the unknown-sources settings for a result. That
        // is why the test reads the for-result queue instead of the plain started-activity queue.
        Intent settings = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals("android.settings.MANAGE_UNKNOWN_APP_SOURCES", settings.getAction());
    }

    @Test
    public void notificationPromptIsAskedOnce() throws Exception {
        // Notifications are turned off and the first-run flag is turned on, so this launch shows
        // the prompt.
        shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        KvStore.getInstance().getMmkv().encode("isFirstAreNotificationsEnabled", true);
        launch("13800000002");
        Dialog dialog = shown(R.id.tvDialogConfirm);
        assertEquals("检测到您没有打开通知权限，是否去打开",
                ((TextView) dialog.findViewById(R.id.tvDialogMessage)).getText().toString());
        dialog.findViewById(R.id.tvDialogConfirm).performClick();
        // Confirming opens this app's details settings, one of the intents registered in setUp.
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", shadowOf(app).getNextStartedActivity().getAction());
        launch("13800000002");
        // A second launch shows no prompt, so the first launch used up the flag.
        assertNull(shown(R.id.tvDialogConfirm));
    }

    @Test
    public void homeShowsTheDoctorCardAndChartAndATimeoutPageOnFailure() throws Exception {
        MainActivity main = launch("13800000002");
        HttpLayerTest.await(() -> ((TextView) main.findViewById(R.id.tvDoctorName)).getText().length() > 0);
        // The name on the card equals the one stored under DoctorInfoName.
        assertEquals(KvStore.getInstance().getMmkv().decodeString("DoctorInfoName"),
                ((TextView) main.findViewById(R.id.tvDoctorName)).getText().toString());
        LineChart chart = main.findViewById(R.id.lineChart);
        HttpLayerTest.await(() -> chart.getData() != null);
        assertEquals(1, chart.getData().getDataSetCount());
        // a later bind (a refresh) labels the X axis with its own dates
        StatisticDataDTO day = new StatisticDataDTO();
        day.setFinishDate("12-18");
        // Passes one entry at x 0 and one DTO with finish date 12-18, so the axis label at index 0
        // becomes 12-18.
        LineChartHelper.bindChartData(chart, List.of(new Entry(0, 5)), List.of(day));
        assertEquals("12-18", chart.getXAxis().getValueFormatter().getFormattedValue(0));

        // With the server down, a fresh activity hides the doctor card. settle lets the failing
        // callbacks run before a new server is started for tearDown.
        server.stop();
        MainActivity offline = Robolectric.buildActivity(MainActivity.class).setup().get();
        HttpLayerTest.await(() -> !offline.findViewById(R.id.tvDoctorName).isShown());
        settle();
        server = BackendServer.start(0);
    }

    @Test
    public void patientTabListsBothPagesAndItsTitleOpensTheSearch() throws Exception {
        MainActivity main = launch("13800000002");
        main.findViewById(R.id.llPatient).performClick();
        settle();
        // The patient fragment is found by its simple class name among the activity's fragments.
        Fragment patients = main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f.getClass().getSimpleName().equals("PatientFragment")).findFirst().get();
        ViewPager pages = patients.requireView().findViewById(R.id.viewPager);
        RecyclerView list = ((PatientFragmentItem) patients.getChildFragmentManager().getFragments().get(0))
                .requireView().findViewById(R.id.recyclerView);
        HttpLayerTest.await(() -> list.getAdapter().getItemCount() > 0);

        // onPageChange(1, 1) moves the patient fragment's inner ViewPager to its second page.
        main.onPageChange(1, 1);
        assertEquals(1, pages.getCurrentItem());

        ((TextView) patients.requireView().findViewById(R.id.common_title_text)).performClick();
        Intent next = AppStart.nextStartedActivity(app);
        assertEquals(AppStart.routeTarget("/patient/PatientSearchActivity").getName(), next.getComponent().getClassName());
    }

    /**
     * Picks the resumed PatientFragmentItem among the patient fragment's children, which is the
     * page currently in front.
     */
    private static PatientFragmentItem firstPatientPage(MainActivity main) {
        Fragment patients = main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f.getClass().getSimpleName().equals("PatientFragment")).findFirst().get();
        return (PatientFragmentItem) patients.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof PatientFragmentItem && f.isResumed()).findFirst().get();
    }

    @Test
    public void patientPagesReloadTheFirstPageOnResumeAndTheirRouteMakesOne() throws Exception {
        KvStore.getInstance().getMmkv().encode("Authorization", HttpLayerTest.logIn(server, "13800000002"));
        AtomicInteger added = new AtomicInteger();
        // Adds 21 patients, one more than the 20 rows the first page shows, so load-more has a row
        // to fetch. (10 + i) keeps each phone suffix at two digits, 10 to 30, so every phone is
        // distinct.
        for (int i = 0; i < 21; i++) {
            Http.postRequest(BackendServer.Paths.ADD_PATIENT_BASE_INFO)
                    .setJsonBody("{\"name\":\"患者" + i + "\",\"sex\":\"0\",\"age\":\"40\",\"phone\":\"137000010"
                            + (10 + i) + "\",\"isTumour\":0}")
                    .execute(new SimpleCallback<String>() {
                        @Override
                        public void onSuccess(String result) {
                            added.incrementAndGet();
                        }
                    });
        }
        HttpLayerTest.await(() -> added.get() == 21);
        KvStore.getInstance().getMmkv().encode("DoctorExamineStatus", 2);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        controller.get().findViewById(R.id.llPatient).performClick();
        settle();
        BaseQuickAdapter<?, ?> rows = (BaseQuickAdapter<?, ?>) ((RecyclerView) firstPatientPage(controller.get())
                .requireView().findViewById(R.id.recyclerView)).getAdapter();
        HttpLayerTest.await(() -> rows.getData().size() == 20);
        rows.getLoadMoreModule().loadMoreToLoading();
        HttpLayerTest.await(() -> rows.getData().size() > 20);

        // Pausing and resuming reloads the first page. The adapter must then hold exactly 20 rows
        // with 20 distinct ids, which shows the reload replaced the list instead of appending to
        // it.
        controller.pause().resume();
        settle();
        HttpLayerTest.awaitRequests();
        assertEquals(20, rows.getData().stream().map(r -> ((PatientEntity.RecordsBean) r).getId()).distinct().count());
        assertEquals(20, rows.getData().size());

        // the page's own route makes one too
        assertTrue(ARouter.getInstance().build("/patient/PatientFragment/PatientItem").navigation() instanceof PatientFragmentItem);
    }
}
