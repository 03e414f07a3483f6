/*
 * Tests two upload services and a FileProvider authority, each obtained through ARouter, against a
 * BackendServer that is started before each test and stopped after it. Each upload test configures
 * its service with startCall, passes connect a file written into the app cache, and waits on a
 * Result callback by idling the Robolectric main looper. The returned URL is then read back over
 * HTTP and compared byte for byte with what was written. The last test only resolves a content Uri
 * for a cached file.
 */
package com.beldavio.mycommon.service;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.Uri;
import android.os.Looper;

import androidx.core.content.FileProvider;

import com.alibaba.android.arouter.launcher.ARouter;
import com.beldavio.base.base.AppStart;
import com.beldavio.common.service.ConfigurationService;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import backend.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.UploadCallback;

/** The OBS and EOS providers upload one file to the backend replacement; the FileProvider authority resolves. */
@RunWith(RobolectricTestRunner.class)
public class StorageProvidersTest {

    private Application app;
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        // The Application from AppStart provides the cache directory that photo writes into and
        // the context for the FileProvider lookup.
        app = AppStart.started();
        server = BackendServer.start(0);
    }

    @After
    public void tearDown() {
        // Stopping the server here means each test starts with its own fresh server.
        server.stop();
    }

    /** Records the one result of an upload. */
    private static final class Result implements UploadCallback<String> {
        /**
         * Both fields stay null until a callback arrives, so await and the assertions tell success
         * from failure by which one is non-null.
         */
        String url;
        String failure;

        @Override
        public void onProgress(long currentSize, long totalSize) {
        }

        @Override
        public void onFailure(String filePath, String errorMsg) {
            failure = errorMsg;
        }

        @Override
        public void onSuccess(String result) {
            url = result;
        }

        /**
         * Polls up to 250 times with 20 ms sleeps, about 5 seconds, idling the main looper each
         * round so that callbacks posted to it run; on timeout it returns without asserting, so a
         * missing result surfaces in the test's own assertions.
         */
        void await() throws InterruptedException {
            for (int i = 0; i < 250 && url == null && failure == null; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                TimeUnit.MILLISECONDS.sleep(20);
            }
        }
    }

    private File photo(byte[] bytes) throws Exception {
        // Every call reuses the name photo.jpg and overwrites it, and the Uri path asserted in the
        // FileProvider test depends on that name.
        File file = new File(app.getCacheDir(), "photo.jpg");
        Files.write(file.toPath(), bytes);
        return file;
    }

    private static byte[] fetch(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        }
    }

    @Test
    public void obsUploadsOneFileAfterStartCall() throws Exception {
        ObsService obs = (ObsService) ARouter.getInstance().build("/obsservice/Obs").navigation();
        byte[] bytes = {1, 2, 3, 4};
        File file = photo(bytes);

        // The fourth argument is the server URL plus files/doctor-bucket/ and the sixth is avatar;
        // the assertion below expects the returned URL to be that prefix followed by avatar/.
        obs.startCall("ak", "sk", server.baseUrl(), server.baseUrl() + "files/doctor-bucket/", "doctor-bucket", "avatar");
        // isConnected must already be true after startCall, before any upload has run.
        assertTrue(obs.isConnected());
        Result result = new Result();
        obs.connect(file.getPath(), result);
        result.await();

        assertEquals(null, result.failure);
        assertTrue(result.url, result.url.startsWith(server.baseUrl() + "files/doctor-bucket/avatar/"));
        assertArrayEquals(bytes, fetch(result.url));
    }

    @Test
    public void eosUploadsOneFileAndFailsForAMissingOne() throws Exception {
        EosService eos = (EosService) ARouter.getInstance().build("/eosservice/Eos").navigation();
        byte[] bytes = {9, 8, 7};
        File file = photo(bytes);

        eos.startCall("id", "secret", server.baseUrl(), server.baseUrl() + "files/eos-bucket/", "eos-bucket", "r1");
        assertTrue(eos.isConnected());
        Result result = new Result();
        eos.connect(file.getPath(), result);
        result.await();
        assertArrayEquals(bytes, fetch(result.url));

        Result missing = new Result();
        // none.jpg is never written, so this upload has to report a failure rather than a URL.
        eos.connect(new File(app.getCacheDir(), "none.jpg").getPath(), missing);
        missing.await();
        assertEquals(null, missing.url);
        // A non-empty message is required; if await timed out, failure is still null and this line
        // throws instead.
        assertFalse(missing.failure.isEmpty());
    }

    @Test
    public void fileProviderAuthorityGivesAContentUri() throws Exception {
        ConfigurationService config = (ConfigurationService) ARouter.getInstance().build("/service/FileProvider").navigation();
        File file = photo(new byte[]{1});

        // The authority passed to FileProvider is whatever the configuration service returns.
        Uri uri = FileProvider.getUriForFile(app, config.getConfigValue(), file);

        assertEquals("content", uri.getScheme());
        assertEquals("com.beldavio.depression.fileprovider", uri.getAuthority());
        assertEquals("/cache/photo.jpg", uri.getPath());
    }
}
