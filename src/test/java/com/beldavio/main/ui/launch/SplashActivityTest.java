/*
 * Robolectric tests that start the app the way the launcher does and check where the first screen
 * sends the user. Each test writes a token, a status or the battery-check flag into the key-value
 * store before launch. It then advances the main looper's paused clock and reads the next activity
 * the application was asked to start. The main-route test starts a local backend, because that
 * route needs a server before it can open.
 */
package com.beldavio.main.ui.launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.BatteryManager;
import android.os.Looper;

import com.beldavio.base.base.AppStart;
import com.beldavio.depression.R;
import com.beldavio.main.ui.LowBatteryActivity;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import backend.BackendServer;
import unnamed.HttpClient;
import unnamed.HttpLayerTest;
import unnamed.KvStore;

/** The launcher, started as Android starts it, routes by the stored token and status. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        // Each test gets the application from AppStart; started activities are read from this
        // object.
        app = AppStart.started();
    }

    @SuppressWarnings("unchecked")
    private ActivityController<Activity> launch() throws Exception {
        // The activity is found through the MAIN/LAUNCHER intent rather than by naming a class, so
        // the test follows whichever activity the manifest marks as the launcher. setPackage
        // limits the lookup to this app.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        ResolveInfo info = app.getPackageManager().resolveActivity(launcher, 0);
        // The class is loaded by the name the manifest declares. If no launcher activity resolves,
        // info is null and the test fails here.
        Class<Activity> type = (Class<Activity>) Class.forName(info.activityInfo.name);
        // setup() drives the activity through create, start and resume. The same launcher intent
        // is passed in so the activity sees the intent the system would give it.
        return Robolectric.buildActivity(type, launcher).setup();
    }

    private static void idleFor(long millis) {
        // Runs every main-looper task due within the given span of virtual time, including delayed
        // posts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void withoutTokenItOpensTheLoginRouteAfterTwoSeconds() throws Exception {
        ActivityController<Activity> splash = launch();
        // 1900 ms is just short of the delay, so nothing may have started yet; another 100 ms
        // reaches 2000 ms, when the login route must start.
        idleFor(1900);
        assertNull(shadowOf(app).getNextStartedActivity());

        idleFor(100);
        Intent next = AppStart.nextStartedActivity(app);
        assertNotNull(next);
        assertEquals(AppStart.routeTarget("/login/LoginActivity").getName(), next.getComponent().getClassName());
        // Finishing is only asserted after another 200 ms of virtual time.
        idleFor(200);
        assertTrue(splash.get().isFinishing());
    }

    @Test
    public void withTokenAndStatusTwoItOpensTheMainRoute() throws Exception {
        // the main route waits for the user-info provider, which asks the server
        BackendServer server = BackendServer.start(0);
        System.setProperty(HttpClient.BASE_URL_PROPERTY, server.baseUrl());
        try {
            // A real token is obtained by logging in against the local server. Status 2 is the
            // value that this test pairs with the main route.
            KvStore.getInstance().getMmkv().encode("Authorization", HttpLayerTest.logIn(server, "13800000002"));
            KvStore.getInstance().getMmkv().encode("DoctorExamineStatus", 2);

            ActivityController<Activity> splash = launch();
            idleFor(2000);
            Intent next = AppStart.nextStartedActivity(app);
            assertNotNull(next);
            assertEquals(AppStart.routeTarget("/main/MainActivity").getName(), next.getComponent().getClassName());
            assertTrue(splash.get().isFinishing());
        } finally {
            // Outstanding HTTP requests are awaited before the server stops, so none is cut off
            // mid-flight.
            HttpLayerTest.awaitRequests();
            server.stop();
        }
    }

    @Test
    public void withTheBatteryCheckOnALowBatteryOpensThePageAndLoginWaitsForConfirm() throws Exception {
        // The flag turns the battery check on. The sticky broadcast reports level 15 of scale 100,
        // a 15% charge.
        KvStore.getInstance().getMmkv().encode("test_isCheckBattery", true);
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 15).putExtra(BatteryManager.EXTRA_SCALE, 100));
        ActivityController<Activity> splash = launch();
        // The low-battery page is started at launch itself, with no delay run first.
        Intent page = AppStart.nextStartedActivity(app);
        assertEquals(LowBatteryActivity.class.getName(), page.getComponent().getClassName());
        // The splash is paused as it would be when the page covers it; the page is then built from
        // the intent the splash sent.
        splash.pause();
        LowBatteryActivity dialog = Robolectric.buildActivity(LowBatteryActivity.class, page).setup().get();
        idleFor(2000);
        // Even after the full 2000 ms, no route starts while the page is open.
        assertNull(shadowOf(app).getNextStartedActivity());

        dialog.findViewById(R.id.tvConfirm).performClick();
        assertTrue(dialog.isFinishing());
        // Only after confirm and resume does the splash reach the login route within 2000 ms.
        splash.resume();
        idleFor(2000);
        Intent next = AppStart.nextStartedActivity(app);
        assertNotNull(next);
        assertEquals(AppStart.routeTarget("/login/LoginActivity").getName(), next.getComponent().getClassName());
    }
}
