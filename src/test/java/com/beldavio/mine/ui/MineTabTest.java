/*
 * Robolectric tests of the account tab on the main page, for a doctor and for a counsellor account
 * on a local backend. mineTab signs in through the server, has the user-info service fetch and
 * store the account before MainActivity is built, and then taps the tab. The tests find the tab's
 * fragment and read its views, the activities it asks to start, and the record stored under
 * "DoctorInfoJson". Server work that finishes after a tap is awaited; settle also drains it before
 * the server stops.
 */
package com.beldavio.mine.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.beldavio.base.base.AppStart;
import com.beldavio.common.activity.KBaseActivity;
import com.beldavio.common.utils.TakePhotoUtil;
import com.beldavio.common.views.impl.TitleView;
import com.beldavio.login.ui.search.HospitalSearchActivity;
import com.beldavio.main.ui.MainActivity;
import com.beldavio.mine.R;
import com.beldavio.mycommon.entity.response.doc.DoctorInfomationEntity;
import com.beldavio.mycommon.service.UserInfoService;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;
import unnamed.HttpClient;
import unnamed.HttpLayerTest;
import unnamed.KvStore;

/** The mine tab of the main page, for a doctor and for a counsellor. */
@RunWith(RobolectricTestRunner.class)
public class MineTabTest {

    private Application app;
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        app = AppStart.started();
        server = BackendServer.start(0);
        System.setProperty(HttpClient.BASE_URL_PROPERTY, server.baseUrl());
        // The notifications flag is stored as false before any page opens.
        KvStore.getInstance().getMmkv().encode("isFirstAreNotificationsEnabled", false);
    }

    @After
    public void tearDown() throws Exception {
        // Posted callbacks from requests still in flight run before the server stops.
        settle();
        System.clearProperty(HttpClient.BASE_URL_PROPERTY);
        server.stop();
    }

    private static void settle() throws InterruptedException {
        // Thirty rounds of a 10 ms real sleep and an idle, about 300 ms in total, give background
        // responses time to post back to the main thread.
        for (int i = 0; i < 30; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Signs in as the login page does (user info stored before the main page opens) and opens the mine tab. */
    private MainActivity mineTab(String phone) throws Exception {
        // The routine mirrors login: token, status 2, and then the user info fetched and stored
        // before MainActivity exists.
        KvStore.getInstance().getMmkv().encode("Authorization", HttpLayerTest.logIn(server, phone));
        KvStore.getInstance().getMmkv().encode("DoctorExamineStatus", 2);
        AtomicBoolean stored = new AtomicBoolean();
        ((UserInfoService) ARouter.getInstance().build("/doctorinfoservice/UserInfoService").navigation())
                .getUserInfo(info -> stored.set(true));
        HttpLayerTest.await(stored::get);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The tab's fragment only has a view after the click and the settle.
        main.findViewById(R.id.llMine).performClick();
        settle();
        return main;
    }

    private static View tab(MainActivity main, String fragmentName) {
        // Fragments are matched by simple class name. get() throws if the tab has not been added.
        Fragment mine = main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f.getClass().getSimpleName().equals(fragmentName)).findFirst().get();
        // requireView throws if the fragment has no view yet.
        return mine.requireView();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static DoctorInfomationEntity stored() {
        return KvStore.getInstance().getObject("DoctorInfoJson", DoctorInfomationEntity.class);
    }

    @Test
    public void doctorTabShowsTheDoctorOpensItsRowsAndHoldsEditsWhileInReview() throws Exception {
        MainActivity main = mineTab("13800000002");
        View mine = tab(main, "MineFragment");
        // Every field here comes from the server's record for this phone, not from values the test
        // wrote.
        assertEquals("王芳", text(mine, R.id.tvName));
        assertEquals("13800000002", text(mine, R.id.tvPhone));
        assertEquals("市肿瘤医院", text(mine, R.id.tvHospital));
        assertEquals("副主任医师", text(mine, R.id.tvTechnicalTitle));
        assertEquals(app.getString(R.string.mine_uploaded), text(mine, R.id.tvCertificationStatus3));

        mine.findViewById(R.id.llDoctorLicensed).performClick();
        Intent certificates = AppStart.nextStartedActivity(app);
        assertEquals(AppStart.routeTarget("/mine/CertificatesInfoActivity").getName(),
                certificates.getComponent().getClassName());
        // The licensed-doctor row opens the certificates page with pageType 1.
        assertEquals(1, certificates.getIntExtra("pageType", 0));
        mine.findViewById(R.id.llSetting).performClick();
        assertEquals(AppStart.routeTarget("/mine/SettingActivity").getName(),
                AppStart.nextStartedActivity(app).getComponent().getClassName());

        // The loop body is empty; the loop pops the for-result starts queued above, so the later
        // null check only sees what the in-review tap started.
        while (shadowOf(main).getNextStartedActivityForResult() != null) {
            // the pages opened above
        }
        // Status 1 makes the hospital row show the in-review toast and start nothing.
        KvStore.getInstance().getMmkv().encode("DoctorExamineStatus", 1);
        mine.findViewById(R.id.llHospital).performClick();
        assertEquals(app.getString(R.string.mycommon_status_in_review_tip), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivityForResult());
    }

    @Test
    public void hospitalChangeGoesThroughTheSearchPageAndTheServer() throws Exception {
        MainActivity main = mineTab("13800000002");
        View mine = tab(main, "MineFragment");
        mine.findViewById(R.id.llHospital).performClick();
        // The hospital row starts the search page for a result, so its request code and intent are
        // kept.
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(HospitalSearchActivity.class.getName(), started.intent.getComponent().getClassName());

        HospitalSearchActivity search = Robolectric.buildActivity(HospitalSearchActivity.class, started.intent).setup().get();
        RecyclerView rv = search.findViewById(R.id.recyclerView);
        ((EditText) ((TitleView) ((KBaseActivity) search).getMTitleView()).getSearchInput()).setText("第二人民");
        // The test waits until the typed query has been answered with exactly one hospital and the
        // list is on screen.
        HttpLayerTest.await(() -> ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().size() == 1 && rv.isShown());
        // The list is measured and laid out at 1080×1920 so it creates view holders; without this,
        // findViewHolderForAdapterPosition(0) has nothing to return.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();

        // The two activities were built separately, so the search page's result is handed to the
        // main page by hand.
        shadowOf(main).receiveResult(started.intent, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        // The row updates straight from the returned result.
        assertEquals("第二人民医院", text(mine, R.id.tvHospital));
        // the stored record changes only through the re-fetch that follows the server's update
        HttpLayerTest.await(() -> "第二人民医院".equals(stored().getHospitalName()));
    }

    @Test
    public void aPickedPhotoBecomesTheStoredHead() throws Exception {
        MainActivity main = mineTab("13800000002");
        // The fragment is found as the photo-selection listener, and onFinish is called with a
        // 3-byte file path as if a photo had been picked.
        TakePhotoUtil.PhotoSelectListener mine = (TakePhotoUtil.PhotoSelectListener) main.getSupportFragmentManager()
                .getFragments().stream().filter(f -> f instanceof TakePhotoUtil.PhotoSelectListener).findFirst().get();
        File photo = new File(main.getCacheDir(), "head.png");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        mine.onFinish(photo.getPath());
        // upload, then the update with the returned address, then the re-fetch
        HttpLayerTest.await(() -> stored().getAvatar() != null && !stored().getAvatar().isEmpty());
    }

    @Test
    public void counsellorGetsTheConsultantTab() throws Exception {
        // This number's account gets ConsultantMineFragment instead of MineFragment.
        MainActivity main = mineTab("13800000004");
        View mine = tab(main, "ConsultantMineFragment");
        assertEquals("陈静", text(mine, R.id.tvName));
        assertEquals("13800000004", text(mine, R.id.tvPhone));
        assertEquals(app.getString(R.string.mine_uploaded), text(mine, R.id.tvCertificationStatus1));

        mine.findViewById(R.id.llQRCode).performClick();
        assertEquals(AppStart.routeTarget("/mine/MyQRCodeActivity").getName(),
                AppStart.nextStartedActivity(app).getComponent().getClassName());

        // the state pages show in the tab itself
        ConsultantMineFragment consultant = (ConsultantMineFragment) main.getSupportFragmentManager().getFragments()
                .stream().filter(f -> f instanceof ConsultantMineFragment).findFirst().get();
        // Status page 3 is the one checked to show the tv_empty view inside the fragment's own
        // layout.
        consultant.showStatusPage(3);
        View empty = consultant.requireView().findViewById(R.id.tv_empty);
        assertTrue(empty != null && empty.isShown());
    }
}
