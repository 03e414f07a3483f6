/*
 * Tests the OSS upload service against a local BackendServer, as a logged-in doctor. setUp points
 * the HTTP client at the server through a system property, logs in with HttpLayerTest.logIn,
 * stores the token and an examine status in KvStore, opens a HospitalSearchActivity, and only then
 * fetches the service through ARouter. One test uploads two files in a batch and checks the URLs
 * come back in request order. The other uploads one file, checks the URL prefix and content, and
 * then checks that a missing file fails.
 */
package com.beldavio.oss.service;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.alibaba.android.arouter.launcher.ARouter;
import com.beldavio.base.base.AppStart;
import com.beldavio.common.entity.FileUploadDTO;
import com.beldavio.login.ui.search.HospitalSearchActivity;
import com.beldavio.mycommon.service.OssService;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;
import unnamed.HttpClient;
import unnamed.HttpLayerTest;
import unnamed.KvStore;
import unnamed.UploadCallback;
import unnamed.UploadListCallback;

/** /ossservice/Oss: the batch upload and the one-file upload through OssClientManager (Aliyun OSS SDK). */
@RunWith(RobolectricTestRunner.class)
public class OssServiceTest {

    private BackendServer server;
    private Application app;
    private OssService oss;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start(0);
        // Sends HttpClient requests to the local server; tearDown clears the property so later
        // tests do not inherit it.
        System.setProperty(HttpClient.BASE_URL_PROPERTY, server.baseUrl());
        app = AppStart.started();
        // logIn runs the captcha and login requests and returns the token, which is stored under
        // Authorization so the upload requests are authorised.
        KvStore.getInstance().getMmkv().encode("Authorization", HttpLayerTest.logIn(server, "13800000001"));
        // Status 2 marks the doctor as approved, matching what PatientScreensTest stores for the
        // login interceptor.
        KvStore.getInstance().getMmkv().encode("DoctorExamineStatus", 2);
        // the loading dialog sits on the top activity
        Robolectric.buildActivity(HospitalSearchActivity.class).setup();
        oss = (OssService) ARouter.getInstance().build("/ossservice/Oss").navigation();
    }

    @After
    public void tearDown() {
        System.clearProperty(HttpClient.BASE_URL_PROPERTY);
        server.stop();
    }

    private File file(String name, byte[] bytes) throws Exception {
        File file = new File(app.getCacheDir(), name);
        Files.write(file.toPath(), bytes);
        return file;
    }

    private static byte[] fetch(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        }
    }

    @Test
    public void uploadListReturnsTheUrlsInRequestOrder() throws Exception {
        byte[] a = {1, 1}, b = {2, 2, 2};
        AtomicReference<List<FileUploadDTO>> result = new AtomicReference<>();
        // The list order is a.jpg then b.jpg, and the assertions below match the results by index
        // against that order.
        oss.uploadList(Arrays.asList(file("a.jpg", a).getPath(), file("b.jpg", b).getPath()), new UploadListCallback() {
            @Override
            public void onSuccess(List<FileUploadDTO> paths) {
                result.set(paths);
            }

            @Override
            public void onError() {
            }
        }, true);
        // Blocks for up to about 5 seconds, idling the main looper, until onSuccess has delivered
        // the list; onError does nothing, so a failure ends in the await's own assertion.
        HttpLayerTest.await(() -> result.get() != null);

        assertEquals(2, result.get().size());
        // Index 0 must hold the bytes of a and index 1 those of b, which proves the URLs keep the
        // request order.
        assertArrayEquals(a, fetch(result.get().get(0).getOriginUrl()));
        assertArrayEquals(b, fetch(result.get().get(1).getOriginUrl()));
    }

    @Test
    public void uploadPutsOneFileThroughTheOssClientAndAMissingFileFails() throws Exception {
        byte[] bytes = {5, 6, 7, 8};
        AtomicReference<String> url = new AtomicReference<>();
        AtomicReference<String> failure = new AtomicReference<>();
        UploadCallback<String> callback = new UploadCallback<String>() {
            @Override
            public void onProgress(long currentSize, long totalSize) {
            }

            @Override
            public void onFailure(String filePath, String errorMsg) {
                failure.set(errorMsg);
            }

            @Override
            public void onSuccess(String result) {
                url.set(result);
            }
        };
        oss.upload(file("one.jpg", bytes).getPath(), callback, false);
        // Runs main-looper work posted with up to 600 ms delay before polling for the callback.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        HttpLayerTest.await(() -> url.get() != null || failure.get() != null);

        assertNull(failure.get());
        // The URL's prefix is the server base URL plus files/oss/doctor/.
        assertTrue(url.get(), url.get().startsWith(server.baseUrl() + "files/oss/doctor/"));
        assertArrayEquals(bytes, fetch(url.get()));

        // url is reset so the next assertion shows the missing-file upload produced no URL;
        // failure is still null from the successful upload.
        url.set(null);
        // There is no wait between this call and the assertions, so the failure for a missing file
        // has to be reported synchronously inside upload, with the message fail.
        oss.upload(new File(app.getCacheDir(), "none.jpg").getPath(), callback, false);
        assertNull(url.get());
        assertEquals("fail", failure.get());
    }
}
