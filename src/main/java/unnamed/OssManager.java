/*
 * Uploads a file with a plain HTTP PUT to a bucket address set by init. init stores the bucket
 * address and the public base address. upload names the object with a random key, streams the file
 * on the thread pool, and reports the public address or an error message on the main thread.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.UUID;

/**
 * 对象存储（S3 风格）客户端：init 设置存储地址，upload 以 PUT endPoint/bucketName/对象名 上传一个文件，
 * 成功回调文件的访问地址（serviceUrl + 对象名）。回调在主线程。
 */
public final class OssManager {

    private static final OssManager INSTANCE = new OssManager();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /** 存储桶地址（endPoint/bucketName/），init 之前为 null */
    private volatile String client;
    /**
     * Public base address; it ends with a slash once init has run.
     */
    private String serviceUrl;

    private OssManager() {
    }

    public static OssManager getInstance() {
        return INSTANCE;
    }

    public Object getClient() {
        return client;
    }

    public synchronized void init(String keyId, String keySecret, String endPoint, String serviceUrl,
                                  String bucketName, String region) {
        this.serviceUrl = serviceUrl.endsWith("/") ? serviceUrl : serviceUrl + "/";
        // For endpoint e and bucket b, the stored address becomes e/b/, so the object key is
        // appended directly.
        this.client = (endPoint.endsWith("/") ? endPoint : endPoint + "/") + bucketName + "/";
    }

    public void upload(final String filePath, final UploadCallback callback) {
        final String bucketUrl = client;
        final File file = new File(filePath);
        if (bucketUrl == null || !file.isFile()) {
            // Reported on the calling thread, before any network work starts.
            callback.onFailure(filePath, bucketUrl == null ? "client not initialised" : "file not found");
            return;
        }
        // There is no directory prefix: the key is 32 hex digits plus the file's extension.
        final String objectKey = UUID.randomUUID().toString().replace("-", "") + ObsClientManager.extension(file.getName());
        ThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                String error = null;
                try {
                    HttpURLConnection conn = (HttpURLConnection) new URL(bucketUrl + objectKey).openConnection();
                    conn.setRequestMethod("PUT");
                    conn.setDoOutput(true);
                    // The exact byte count is declared up front, so the body streams out without
                    // being buffered whole in memory.
                    conn.setFixedLengthStreamingMode(file.length());
                    try (InputStream in = new FileInputStream(file); OutputStream out = conn.getOutputStream()) {
                        byte[] buf = new byte[8192];
                        // read returns -1 at the end of the file, which ends the loop. The file is
                        // copied at most 8192 bytes at a time.
                        for (int n; (n = in.read(buf)) > 0; ) {
                            out.write(buf, 0, n);
                        }
                    }
                    int code = conn.getResponseCode();
                    conn.disconnect();
                    // Any status from 200 to 299 counts as success. A 403, for example, divides to
                    // 4 and gives the message HTTP 403.
                    if (code / 100 != 2) {
                        error = "HTTP " + code;
                    }
                } catch (Exception e) {
                    error = String.valueOf(e.getMessage());
                }
                // error stays null only when no exception occurred and the status was 2xx. The
                // final copy lets the posted Runnable read it.
                final String failure = error;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (failure != null) {
                            callback.onFailure(filePath, failure);
                        } else {
                            callback.onProgress(file.length(), file.length());
                            callback.onSuccess(serviceUrl + objectKey);
                        }
                    }
                });
            }
        });
    }
}
