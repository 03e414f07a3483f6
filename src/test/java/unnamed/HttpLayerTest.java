/*
 * Tests the HTTP client against a local BackendServer and provides static helpers that other tests
 * reuse: await polls the main looper until a condition holds, awaitRequests drains OkHttp's queue,
 * and logIn gets a token through the captcha and login requests. setUp starts the server, sets the
 * base-URL system property, clears any stored Authorization token and initialises HttpClient. The
 * tests cover token handling, a server error reaching onError in order, a multipart upload with
 * progress, and an unknown path reported by a toast.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.beldavio.common.entity.FileUploadDTO;
import com.beldavio.login.entity.response.LoginEntity;
import com.tencent.mmkv.MMKV;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

/** The HTTP layer against the backend replacement, the client pointed at it by app.baseUrl. */
@RunWith(RobolectricTestRunner.class)
public class HttpLayerTest {

    private static final String PHONE = "13800000002";
    private BackendServer server;

    @Before
    public void setUp() {
        server = BackendServer.start(0);
        System.setProperty(HttpClient.BASE_URL_PROPERTY, server.baseUrl());
        Application app = RuntimeEnvironment.getApplication();
        MMKV.initialize(app);
        // A null token makes the first certification query below go out unauthenticated.
        MMKV.defaultMMKV().encode("Authorization", (String) null);
        HttpClient.init(app);
        // The tests below still expect the local server's answers after this call, with the system
        // property set above.
        HttpClient.getInstance().setBaseUrl("https://api.server.example/");
    }

    @After
    public void tearDown() {
        System.clearProperty(HttpClient.BASE_URL_PROPERTY);
        server.stop();
    }

    /** Runs the main looper until the condition holds (callbacks arrive on the main thread). */
    public static void await(BooleanSupplier done) throws InterruptedException {
        // Checks the condition before each 10 ms sleep, for at most 500 rounds or about 5 seconds,
        // and idles the main looper so main-thread callbacks run; if the condition still fails,
        // the assertion reports no callback.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("no callback", done.getAsBoolean());
    }

    /** Requests still in flight answer now, on this test's looper, not in the next test. */
    public static void awaitRequests() throws InterruptedException {
        // Waits up to about 5 seconds for the dispatcher to have no running or queued calls, then
        // idles the looper once so their callbacks run here; it asserts nothing if calls remain.
        okhttp3.Dispatcher dispatcher = HttpClient.getInstance().okHttp().dispatcher();
        for (int i = 0; i < 500 && dispatcher.runningCallsCount() + dispatcher.queuedCallsCount() > 0; i++) {
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Code sent, then login: a String callback gets the whole body, a bean callback the data. */
    public static String logIn(BackendServer server, String phone) throws InterruptedException {
        AtomicReference<String> body = new AtomicReference<>();
        // The captcha request must be sent first, since login uses the code the server issued for
        // this phone.
        Http.postRequest(BackendServer.Paths.PHONE_CAPTCHA)
                .setJsonBody("{\"areaCode\":\"86\",\"clientType\":\"1\",\"phone\":\"" + phone
                        + "\",\"requestType\":\"1\",\"sendType\":\"1\"}")
                .execute(new SimpleCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        body.set(result);
                    }
                });
        await(() -> body.get() != null);
        // The String callback receives the whole JSON envelope, not just its data field.
        assertEquals("{\"success\":true,\"msg\":\"操作成功\",\"data\":null}", body.get());

        AtomicReference<LoginEntity> login = new AtomicReference<>();
        // server.lastCode reads the code issued by the request above, so it only works after that
        // request completed.
        Http.postRequest(BackendServer.Paths.LOGIN_BY_PHONE)
                .setJsonBody("{\"areaCode\":\"86\",\"clientType\":\"1\",\"code\":\"" + server.lastCode(phone)
                        + "\",\"phone\":\"" + phone + "\"}")
                .execute(new SimpleCallback<LoginEntity>() {
                    @Override
                    public void onSuccess(LoginEntity result) {
                        login.set(result);
                    }
                });
        await(() -> login.get() != null);
        // A bean callback receives the parsed data, from which the token is taken.
        return login.get().getToken();
    }

    @Test
    public void jsonPostsLogInAndTheStoredTokenAuthorisesLaterRequests() throws Exception {
        String token = logIn(server, PHONE);
        assertNotNull(token);

        AtomicReference<Object> result = new AtomicReference<>();
        // Without a stored token the server's login-required message still arrives through
        // onSuccess, as the body string.
        HttpManager.request(BackendServer.Paths.CERTIFICATION_QUERY).execute(new HttpCallback<String>() {
            @Override
            public void onSuccess(String body) {
                result.set(body);
            }
        });
        await(() -> result.get() != null);
        assertTrue(result.get().toString().contains("请先登录"));

        // Storing the token under Authorization is enough for the same request to succeed.
        MMKV.defaultMMKV().encode("Authorization", token);
        result.set(null);
        HttpManager.request(BackendServer.Paths.CERTIFICATION_QUERY).execute(new HttpCallback<String>() {
            @Override
            public void onSuccess(String body) {
                result.set(body);
            }
        });
        await(() -> result.get() != null);
        assertTrue(result.get().toString().startsWith("{\"success\":true"));
    }

    @Test
    public void serverFailureReachesOnErrorWithItsMessage() throws Exception {
        AtomicReference<ApiException> error = new AtomicReference<>();
        List<String> order = new ArrayList<>();
        Http.postRequest(BackendServer.Paths.LOGIN_BY_PHONE)
                .setJsonBody("{\"phone\":\"" + PHONE + "\",\"code\":\"000000\"}")
                .execute(new SimpleCallback<LoginEntity>(false) {
                    @Override
                    public void onStart() {
                        order.add("start");
                    }

                    @Override
                    public void onSuccess(LoginEntity result) {
                        order.add("success");
                    }

                    @Override
                    public void onError(ApiException e) {
                        order.add("error");
                        error.set(e);
                    }

                    @Override
                    public void onCompleted() {
                        order.add("completed");
                    }
                });
        await(() -> order.contains("completed"));
        // The callbacks run start, error, completed, with no success in between.
        assertEquals(Arrays.asList("start", "error", "completed"), order);
        assertEquals("验证码已失效，请重新获取", error.get().getMessage());
    }

    @Test
    public void multipartUploadReturnsTheFilesUrlsInRequestOrder() throws Exception {
        MMKV.defaultMMKV().encode("Authorization", logIn(server, PHONE));
        File dir = Files.createTempDirectory("upload").toFile();
        File first = new File(dir, "a.png"), second = new File(dir, "b.jpg");
        Files.write(first.toPath(), "first file".getBytes());
        Files.write(second.toPath(), "the second file".getBytes());
        List<long[]> progress = new ArrayList<>();
        AtomicReference<List<FileUploadDTO>> uploaded = new AtomicReference<>();

        // The path is passed as written, double slash included.
        UploadRequest request = HttpClient.post("/sampleapp-yyxq-api//sampleapp-yyxq-comp/batchUploadImages");
        request.addFiles("files", Arrays.asList(first, second),
                (current, total, done) -> progress.add(new long[]{current, total, done ? 1 : 0}));
        request.execute(new JsonCallback<List<FileUploadDTO>>() {
            @Override
            public void onSuccess(List<FileUploadDTO> files) {
                uploaded.set(files);
            }
        });
        await(() -> uploaded.get() != null);

        assertEquals(2, uploaded.get().size());
        // The first returned URL serves the first file and the second URL the second, so the order
        // of results follows the order of the files.
        assertArrayEquals(Files.readAllBytes(first.toPath()), read(uploaded.get().get(0).getOriginUrl()));
        assertArrayEquals(Files.readAllBytes(second.toPath()), read(uploaded.get().get(1).getOriginUrl()));
        // The last progress report must have current equal to total and done set.
        long[] last = progress.get(progress.size() - 1);
        assertEquals(last[1], last[0]);
        assertEquals(1, last[2]);
    }

    @Test
    public void anUnknownPathReachesOnErrorOfAStringCallbackAndIsShownByDefault() throws Exception {
        AtomicReference<ApiException> error = new AtomicReference<>();
        AtomicReference<String> body = new AtomicReference<>();
        Http.get("/edocyundtx-yyxq-api/nothing-here").subscribe(new SimpleCallback<String>() {
            @Override
            public void onSuccess(String result) {
                body.set(result);
            }

            @Override
            public void onError(ApiException e) {
                // Calling super keeps the default error handling, which the last assertion shows
                // puts the message in a toast.
                super.onError(e);
                error.set(e);
            }
        });
        await(() -> error.get() != null);
        assertNull(body.get());
        // The server's message for an unknown path names the requested path.
        assertEquals("接口不存在: /edocyundtx-yyxq-api/nothing-here", error.get().getMessage());
        assertEquals(error.get().getMessage(), ShadowToast.getTextOfLatestToast());
    }

    private static byte[] read(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        }
    }
}
