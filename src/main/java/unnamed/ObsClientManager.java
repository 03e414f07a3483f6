/*
 * Uploads files to an OBS bucket. connect builds the shared client and stores the bucket, the
 * directory prefix and the public base address. upload then puts the file under a random key on
 * the thread pool and reports its public address, or an error message, on the main thread.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.obs.services.ObsClient;
import com.obs.services.ObsConfiguration;
import com.obs.services.model.AuthTypeEnum;

import java.io.File;
import java.util.UUID;

/**
 * OBS 对象存储客户端：connect 建立客户端，upload 把一个文件上传到 bucket 的 defaultDir 下，
 * 成功回调文件的访问地址（resourceUrl + 对象名）。回调在主线程。
 */
public final class ObsClientManager {

    private static final ObsClientManager INSTANCE = new ObsClientManager();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Volatile so that uploads on other threads see the client set by connect; upload reads it
     * once into a local.
     */
    private volatile ObsClient client;
    private String resourceUrl;
    private String bucketName;
    private String defaultDir;

    private ObsClientManager() {
    }

    public static ObsClientManager getInstance() {
        return INSTANCE;
    }

    public ObsClient getClient() {
        return client;
    }

    public synchronized void connect(String accessKey, String secretKey, String endpoint, String resourceUrl,
                                     String bucketName, String defaultDir) {
        ObsConfiguration config = new ObsConfiguration();
        config.setEndPoint(endpoint);
        config.setPathStyle(true);
        config.setAuthType(AuthTypeEnum.OBS);
        config.setAuthTypeNegotiation(false);
        // Adds a trailing slash when it is missing, so the base and the object key join with
        // exactly one slash.
        this.resourceUrl = resourceUrl.endsWith("/") ? resourceUrl : resourceUrl + "/";
        this.bucketName = bucketName;
        this.defaultDir = defaultDir == null ? "" : defaultDir;
        this.client = new ObsClient(accessKey, secretKey, config);
    }

    public void upload(final String filePath, final UploadCallback callback) {
        final ObsClient obsClient = client;
        final File file = new File(filePath);
        // These two failures are reported straight on the calling thread rather than posted to the
        // main thread.
        if (obsClient == null || !file.isFile()) {
            callback.onFailure(filePath, obsClient == null ? "client not connected" : "file not found");
            return;
        }
        // For defaultDir avatar and photo.jpg, the key is avatar/ followed by 32 hex digits and
        // .jpg. An empty directory leaves just the random name.
        final String objectKey = (defaultDir.isEmpty() || defaultDir.endsWith("/") ? defaultDir : defaultDir + "/")
                + UUID.randomUUID().toString().replace("-", "") + extension(file.getName());
        ThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    obsClient.putObject(bucketName, objectKey, file);
                    final String url = resourceUrl + objectKey;
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Progress is reported once, with both values equal to the file
                            // length, just before success. None is reported during the transfer.
                            callback.onProgress(file.length(), file.length());
                            callback.onSuccess(url);
                        }
                    });
                } catch (final Exception e) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onFailure(filePath, String.valueOf(e.getMessage()));
                        }
                    });
                }
            }
        });
    }

    /**
     * Takes a bare file name and keeps everything from the last dot on: a.tar.gz gives .gz, and
     * readme gives an empty string.
     */
    static String extension(String name) {
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot);
    }
}
