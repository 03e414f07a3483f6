/*
 * Drives the push receiver by calling its SDK callbacks directly on the Robolectric application,
 * and drives the notification-open screen by launching it with a JSON payload as its data URI.
 * Each test checks the visible side effects: values in the key-value store, broadcasts the
 * application sent, activities started, and HomePagerRefreshEvent posts on the app event bus. The
 * subscription opened in setUp collects every refresh event into a list, and tearDown disposes it
 * so later tests do not feed this instance's list. Refreshes are checked by polling, so an event
 * posted after the callback returns still counts.
 */
package com.beldavio.jpush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.NotificationMessage;

import com.beldavio.base.base.AppStart;
import com.beldavio.common.event.HomePagerRefreshEvent;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import io.reactivex.disposables.Disposable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;
import unnamed.AppEventBus;
import unnamed.HttpClient;
import unnamed.HttpLayerTest;
import unnamed.KvStore;
import unnamed.R;

/** The push receiver driven as the SDK calls it, and the vendor-channel open screen. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    private Application app;
    /**
     * The bus subscriber adds to this list while the test thread reads it, possibly from another
     * thread, so a copy-on-write list keeps reads consistent without locking.
     */
    private final List<Object> refreshes = new CopyOnWriteArrayList<>();
    private Disposable subscription;

    @Before
    public void setUp() throws Exception {
        app = AppStart.started();
        subscription = AppEventBus.getInstance().toObservable(HomePagerRefreshEvent.class).subscribe(refreshes::add);
    }

    @After
    public void tearDown() {
        subscription.dispose();
    }

    /**
     * Polls at most 100 times at 20 ms, about two seconds, and returns as soon as one event is
     * present. It never fails on its own, so the size assert that follows is what reports a
     * missing refresh.
     */
    private void awaitRefresh() throws InterruptedException {
        for (int i = 0; i < 100 && refreshes.isEmpty(); i++) {
            TimeUnit.MILLISECONDS.sleep(20);
        }
    }

    @Test
    public void registerStoresTheIdsLoginSendsAndAnnouncesIt() {
        new PushMessageReceiver().onRegister(app, "reg-42");

        assertEquals("reg-42", KvStore.getInstance().getMmkv().decodeString("registrationId"));
        // The stored deviceId must match the SDK's UDID for the same context.
        assertEquals(JPushInterface.getUdid(app), KvStore.getInstance().getMmkv().decodeString("deviceId"));
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        // Only the most recent broadcast is checked, so the registration broadcast must be the
        // last one sent, whatever the app sent earlier.
        assertEquals("com.edoucyun.jiguang.register", sent.get(sent.size() - 1).getAction());
    }

    @Test
    public void customMessageIsForwardedAsTheAppBroadcast() {
        CustomMessage message = new CustomMessage();
        message.message = "hello";
        new PushMessageReceiver().onMessage(app, message);

        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        Intent last = sent.get(sent.size() - 1);
        assertEquals("com.edoucyun.doc.jiguang.message", last.getAction());
        assertEquals("hello", last.getStringExtra("msg"));
        // The intent carries the app's own package, which limits delivery to receivers inside this
        // app.
        assertEquals(app.getPackageName(), last.getPackage());
    }

    @Test
    public void arrivedNotificationStoresItsStatusAndRefreshesHome() throws Exception {
        NotificationMessage message = new NotificationMessage();
        // The status arrives as the string "2" inside the extras JSON and must be stored as the
        // int 2.
        message.notificationExtras = "{\"status\":\"2\"}";
        new PushMessageReceiver().onNotifyMessageArrived(app, message);

        assertEquals(2, KvStore.getInstance().getMmkv().decodeInt("DoctorExamineStatus"));
        awaitRefresh();
        // Exactly one refresh: a second post for the same arrival would fail here.
        assertEquals(1, refreshes.size());
    }

    @Test
    public void arrivedNotificationWithoutStatusChangesNothing() throws Exception {
        KvStore.getInstance().getMmkv().encode("DoctorExamineStatus", 1);
        NotificationMessage message = new NotificationMessage();
        message.notificationExtras = "{}";
        new PushMessageReceiver().onNotifyMessageArrived(app, message);

        // A fixed wait gives any asynchronous refresh time to arrive before asserting that none
        // came. awaitRefresh cannot serve here because it only stops early on a non-empty list.
        TimeUnit.MILLISECONDS.sleep(100);
        assertEquals(1, KvStore.getInstance().getMmkv().decodeInt("DoctorExamineStatus"));
        assertTrue(refreshes.isEmpty());
    }

    @Test
    public void tappedNotificationOpensMainOnlyForALoggedInUser() throws Exception {
        NotificationMessage message = new NotificationMessage();
        message.notificationExtras = "{\"status\":\"2\"}";
        // No Authorization is stored yet. Idling the main looper runs any posted navigation, and
        // none may start.
        new PushMessageReceiver().onNotifyMessageOpened(app, message);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(app).getNextStartedActivity());

        // the main route waits for the user-info provider, which asks the server
        BackendServer server = BackendServer.start(0);
        // Port 0 lets the server take a free port, and the system property points HttpClient at
        // it.
        System.setProperty(HttpClient.BASE_URL_PROPERTY, server.baseUrl());
        try {
            // Logs the number in at the test server and stores the returned token, which counts as
            // a logged-in user.
            KvStore.getInstance().getMmkv().encode("Authorization", HttpLayerTest.logIn(server, "13800000002"));
            new PushMessageReceiver().onNotifyMessageOpened(app, message);
            Intent next = AppStart.nextStartedActivity(app);
            assertNotNull(next);
            // Compared with the class the route resolves to, not a hard-coded activity name.
            assertEquals(AppStart.routeTarget("/main/MainActivity").getName(), next.getComponent().getClassName());
        } finally {
            server.stop();
        }
    }

    @Test
    public void openScreenShowsThePayloadStoresTheStatusAndCloses() throws Exception {
        KvStore.getInstance().getMmkv().encode("Authorization", "token-1");
        // rom_type 2 should appear as its platform label in the shown text, and the status "3"
        // inside n_extras should be stored as 3.
        String payload = "{\"msg_id\":\"m1\",\"rom_type\":2,\"n_title\":\"T\",\"n_content\":\"C\","
                + "\"n_extras\":{\"status\":\"3\"}}";
        Intent intent = new Intent(app, OpenClickActivity.class).setData(Uri.parse(payload));
        // Only create() is run: the screen has to show, store and finish within onCreate.
        OpenClickActivity screen = Robolectric.buildActivity(OpenClickActivity.class, intent).create().get();

        String shown = ((TextView) screen.findViewById(R.id.tvContent)).getText().toString();
        assertTrue(shown, shown.contains("title:T") && shown.contains("content:C") && shown.contains("platform:huawei"));
        assertEquals(3, KvStore.getInstance().getMmkv().decodeInt("DoctorExamineStatus"));
        awaitRefresh();
        assertEquals(1, refreshes.size());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void openScreenWithoutAStatusKeepsTheStoredOneAndCloses() {
        KvStore.getInstance().getMmkv().encode("Authorization", "token-1");
        KvStore.getInstance().getMmkv().encode("DoctorExamineStatus", 1);
        // n_extras is empty, so nothing may overwrite the stored status of 1.
        String payload = "{\"msg_id\":\"m2\",\"n_title\":\"T\",\"n_extras\":{}}";
        Intent intent = new Intent(app, OpenClickActivity.class).setData(Uri.parse(payload));
        OpenClickActivity screen = Robolectric.buildActivity(OpenClickActivity.class, intent).create().get();

        assertTrue(screen.isFinishing());
        assertEquals(1, KvStore.getInstance().getMmkv().decodeInt("DoctorExamineStatus"));
    }

    @Test
    public void openScreenWithoutPayloadStillCloses() {
        // An intent with no data: the screen must still finish, and the status stays at the
        // store's default of 0.
        OpenClickActivity screen = Robolectric.buildActivity(OpenClickActivity.class,
                new Intent(app, OpenClickActivity.class)).create().get();

        assertTrue(screen.isFinishing());
        assertEquals(0, KvStore.getInstance().getMmkv().decodeInt("DoctorExamineStatus"));
    }
}
