/*
 * Runs three areas against a local BackendServer whose base URL each test passes to the HTTP
 * client through a system property: the web activity given a URL and a title, the identity chooser
 * that routes to a qualification form, and the ARouter rule that uses the stored
 * DoctorExamineStatus to decide whether a route may open. setUp starts the server before it sets
 * the property, then registers /test/Guarded to GuardedStandIn, so each test has a fresh server
 * and a route with no real page behind it. tearDown clears the property and stops the server.
 * Tests that need a signed-in user store the token from HttpLayerTest.logIn under Authorization
 * before they build the activity.
 */
package com.beldavio.login.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.webkit.WebView;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.launcher.ARouter;
import com.beldavio.base.base.AppStart;
import com.beldavio.depression.R;
import com.beldavio.mycommon.service.QualificationsService;
import com.beldavio.web.ui.EasyWebActivity;

import java.util.concurrent.atomic.AtomicReference;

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

/** The agreement page, choosing an identity, and the route rule of LoginInterceptor. */
@RunWith(RobolectricTestRunner.class)
public class SignInRoutesTest {

    /**
     * A plain FragmentActivity that serves only as the Context passed to navigation in the
     * route-rule test.
     */
    public static class FormStandIn extends androidx.fragment.app.FragmentActivity {
    }

    /**
     * Target of the /test/Guarded route. The final assertion of the route test expects its class
     * name when the route is allowed through.
     */
    public static class GuardedStandIn extends Activity {
    }

    private BackendServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        // Port 0 is passed, and the real address comes back through baseUrl(), which the next line
        // hands to the client.
        server = BackendServer.start(0);
        System.setProperty(HttpClient.BASE_URL_PROPERTY, server.baseUrl());
        app = AppStart.started();
        // Gives the interceptor test a route outside the whitelist that opens a known, empty
        // activity.
        AppStart.standInRoute("/test/Guarded", RouteType.ACTIVITY, GuardedStandIn.class);
    }

    @After
    public void tearDown() {
        System.clearProperty(HttpClient.BASE_URL_PROPERTY);
        server.stop();
    }

    @Test
    public void theAgreementPageShowsTheUrlItIsGivenWithItsTitle() {
        Intent intent = new Intent(app, EasyWebActivity.class)
                .putExtra(EasyWebActivity.COMMON_URL, "https://agreement.example/web/agreement/sale_agreement_doctor.html")
                .putExtra(EasyWebActivity.COMMON_TITLE, "协议");
        EasyWebActivity web = Robolectric.buildActivity(EasyWebActivity.class, intent).setup().get();
        // The WebView is reached by searching under flWebContainer, because the test only knows
        // the container's id.
        WebView view = findWebView(web.findViewById(R.id.flWebContainer));
        // Robolectric's shadow records the last URL given to the WebView. This checks that the
        // extra was loaded exactly as given.
        assertEquals("https://agreement.example/web/agreement/sale_agreement_doctor.html", shadowOf(view).getLastLoadedUrl());
        assertEquals("协议", web.getTitleView().getTitleTextView().getText().toString());
    }

    /**
     * Depth-first search that returns the view itself if it is a WebView, otherwise the first
     * WebView found among its descendants. It returns null when no branch holds one.
     */
    private static WebView findWebView(android.view.View v) {
        if (v instanceof WebView) return (WebView) v;
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                WebView w = findWebView(g.getChildAt(i));
                if (w != null) return w;
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private Activity chooseIdentity(int status, String info) throws Exception {
        String name = "com.beldavio.login.ui.ChooseIdentityActivity";
        Intent intent = new Intent().putExtra("status", status);
        if (info != null) intent.putExtra("doctorCertificationInfo", info);
        return Robolectric.buildActivity((Class<Activity>) Class.forName(name), intent).setup().get();
    }

    @Test
    public void choosingAnIdentityConfirmsTheRoleAndOpensItsForm() throws Exception {
        KvStore.getInstance().getMmkv().encode("Authorization", HttpLayerTest.logIn(server, "13900000008"));
        Activity choose = chooseIdentity(0, null);
        // Confirming before any role is picked shows a toast and starts nothing.
        choose.findViewById(R.id.tvConfirm).performClick();
        assertEquals("请选择您的身份", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());

        choose.findViewById(R.id.llPsychologicalCounselor).performClick();
        Thread.sleep(1000);
        choose.findViewById(R.id.tvConfirm).performClick();
        // routeTarget resolves the ARouter path to its bound class, so the assertion does not
        // hard-code the form's class.
        Intent next = AppStart.nextStartedActivity(app);
        assertEquals(AppStart.routeTarget("/login/PsychologistQualificationActivity").getName(),
                next.getComponent().getClassName());
    }

    @Test
    public void aRejectedDoctorGetsTheFormWithTheStoredCertification() throws Exception {
        KvStore.getInstance().getMmkv().encode("Authorization", HttpLayerTest.logIn(server, "13800000003"));
        // Status 3 with the doctor role picked leads to the practice certification form instead of
        // the psychologist one.
        Activity choose = chooseIdentity(3, null);
        choose.findViewById(R.id.llDoctor).performClick();
        Thread.sleep(1000);
        choose.findViewById(R.id.tvConfirm).performClick();
        Intent next = AppStart.nextStartedActivity(app);
        assertEquals(AppStart.routeTarget("/login/PracticeCertificationActivity").getName(),
                next.getComponent().getClassName());
        // The form receives the certification query's response as a JSON string. Only its success
        // flag is checked.
        assertTrue(next.getStringExtra("doctorCertificationInfo").contains("\"success\":true"));

        // a failed query still answers, with nothing
        server.stop();
        // The reference starts at "none", so reaching null proves the callback ran with null and
        // did not simply stay uncalled.
        AtomicReference<String> answer = new AtomicReference<>("none");
        ((QualificationsService) ARouter.getInstance().build("/Qualifications/Qualifications").navigation())
                .queryCertificationInfo(answer::set);
        HttpLayerTest.await(() -> answer.get() == null);
        // A new server is started because tearDown stops whichever server the field holds.
        server = BackendServer.start(0);
    }

    @Test
    public void routesOutsideTheWhitelistPassOnlyForApprovedDoctors() throws Exception {
        Activity current = Robolectric.buildActivity(FormStandIn.class).setup().get();
        // Status 1: the guarded route is refused with a toast, and no activity starts.
        KvStore.getInstance().getMmkv().encode("DoctorExamineStatus", 1);
        ARouter.getInstance().build("/test/Guarded").navigation(current);
        assertNull(AppStart.nextStartedActivity(app));
        assertEquals("您的资质正在审核中，请耐心等待", ShadowToast.getTextOfLatestToast());

        // The web page route opens even with status 1, so that path is not held back by the
        // status.
        ARouter.getInstance().build("/web/EasyWebActivity").navigation(current);
        assertNotNull(AppStart.nextStartedActivity(app));

        // Status 0: the route is refused again, this time with a dialog instead of a toast.
        KvStore.getInstance().getMmkv().encode("DoctorExamineStatus", 0);
        ARouter.getInstance().build("/test/Guarded").navigation(current);
        assertNull(AppStart.nextStartedActivity(app));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // Of the three values tried, only status 2 lets the guarded route open GuardedStandIn.
        KvStore.getInstance().getMmkv().encode("DoctorExamineStatus", 2);
        ARouter.getInstance().build("/test/Guarded").navigation(current);
        assertEquals(GuardedStandIn.class.getName(), AppStart.nextStartedActivity(app).getComponent().getClassName());
    }
}
