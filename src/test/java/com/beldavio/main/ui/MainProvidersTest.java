/*
 * Obtains the two services registered under /doctorinfoservice through ARouter and checks what
 * they do against a local BackendServer with a signed-in account at status 2. The checks cover the
 * user-info callback and what is stored alongside it, and the online flag as the server records
 * it. A further test starts the main page via ARouterUtils with the server stopped and checks that
 * the caller finishes at once.
 */
package com.beldavio.main.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.beldavio.base.base.AppStart;
import com.beldavio.common.service.DoctorInfoService;
import com.beldavio.mycommon.entity.response.doc.DoctorInfomationEntity;
import com.beldavio.mycommon.service.UserInfoService;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;
import unnamed.ARouterUtils;
import unnamed.HttpClient;
import unnamed.HttpLayerTest;
import unnamed.KvStore;

/** The two /doctorinfoservice providers, and ARouterUtils' start of the main page, which finishes the caller at once. */
@RunWith(RobolectricTestRunner.class)
public class MainProvidersTest {

    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        AppStart.started();
        server = BackendServer.start(0);
        System.setProperty(HttpClient.BASE_URL_PROPERTY, server.baseUrl());
        KvStore.getInstance().getMmkv().encode("Authorization", HttpLayerTest.logIn(server, "13800000002"));
        KvStore.getInstance().getMmkv().encode("DoctorExamineStatus", 2);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void userInfoIsFetchedAndStoredBeforeTheCallback() throws Exception {
        AtomicReference<DoctorInfomationEntity> got = new AtomicReference<>();
        ((UserInfoService) ARouter.getInstance().build("/doctorinfoservice/UserInfoService").navigation())
                .getUserInfo(got::set);
        // Once the callback has run, the same doctor name is already stored as JSON under
        // DoctorInfoJson and as a string under DoctorInfoName. So storing happens before the
        // callback.
        HttpLayerTest.await(() -> got.get() != null);
        DoctorInfomationEntity stored = KvStore.getInstance().getObject("DoctorInfoJson", DoctorInfomationEntity.class);
        assertEquals(got.get().getDoctorName(), stored.getDoctorName());
        assertEquals(got.get().getDoctorName(), KvStore.getInstance().getMmkv().decodeString("DoctorInfoName"));
    }

    @Test
    public void doctorInfoReportsTheOnlineStatus() throws Exception {
        DoctorInfoService service = (DoctorInfoService) ARouter.getInstance().build("/doctorinfoservice/DoctorInfo").navigation();
        service.setOnlineStatus(true);
        // Each change is awaited on the server's own record for this phone, not asserted at once,
        // because the server learns the status through a request.
        HttpLayerTest.await(() -> server.isOnline("13800000002"));
        service.setOnlineStatus(false);
        HttpLayerTest.await(() -> !server.isOnline("13800000002"));
    }

    @Test
    public void startMainFinishesTheCallerAtOnce() throws Exception {
        // Stopping the server makes the main page's requests fail. Finishing the caller must not
        // depend on them.
        server.stop();
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        ARouterUtils.INSTANCE.startToMainActivity(caller);
        assertTrue(caller.isFinishing());
        // A new server is started because tearDown stops whichever server the field holds.
        server = BackendServer.start(0);
    }
}
