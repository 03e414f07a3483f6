/*
 * Gets a fresh upload policy for every upload and keeps no client or policy between uploads.
 * upload checks the file and fetches the policy, then hands it to put on the thread pool. put
 * builds a new client from the policy's endpoint and temporary credentials, stores the file, and
 * posts the result to the main thread.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.google.gson.JsonObject;

import java.io.File;
import java.util.UUID;

/**
 * 阿里云 OSS 上传：每次上传前从 {@link OssApiConstantsKt#ossPolicyUrl} 取上传策略（dir、expireTime、OssHost、
 * bucket，以及存储地址 endpoint 和临时凭证），用 OSS SDK 把文件放到 bucket 的 dir 下，
 * 成功回调文件的访问地址（OssHost + 对象名）。回调在主线程。
 */
public final class OssClientManager {

    private static final OssClientManager INSTANCE = new OssClientManager();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private OssClientManager() {
    }

    public static OssClientManager getInstance() {
        return INSTANCE;
    }

    /** 应用已初始化网络（有 Context）时可以建立客户端 */
    public boolean isClientReady() {
        // The client counts as ready when the network layer has a Context, which put needs in
        // order to build the client.
        return HttpClient.getContext() != null;
    }

    public void upload(final String filePath, final UploadCallback callback) {
        final File file = new File(filePath);
        if (!file.isFile()) {
            // A missing file fails at once on the calling thread, before any request is made.
            callback.onFailure(filePath, "file not found");
            return;
        }
        Http.getRequest(OssApiConstantsKt.ossPolicyUrl).execute(new SimpleCallback<JsonObject>(false) {
            @Override
            public void onSuccess(JsonObject policy) {
                // A null policy body is reported as a failure, and nothing is uploaded.
                if (policy == null) {
                    callback.onFailure(filePath, "no policy");
                    return;
                }
                // The SDK's putObject call blocks, so the upload runs on the thread pool.
                ThreadPool.execute(() -> put(HttpClient.getContext(), policy, file, callback));
            }

            @Override
            public void onError(ApiException e) {
                callback.onFailure(filePath, String.valueOf(e.getMessage()));
            }
        });
    }

    private void put(Context context, JsonObject policy, File file, UploadCallback callback) {
        try {
            ClientConfiguration conf = new ClientConfiguration();
            // Path-style access puts the bucket in the request path instead of the host name.
            conf.setPathStyleAccessEnable(true);
            OSSClient client = new OSSClient(context, policy.get("endpoint").getAsString(),
                    new OSSStsTokenCredentialProvider(policy.get("accessKeyId").getAsString(),
                            policy.get("accessKeySecret").getAsString(), policy.get("securityToken").getAsString()),
                    conf);
            // If a policy field is absent, get returns null and the call throws. The catch below
            // turns that into a failure callback.
            String dir = policy.get(OssApiConstantsKt.dirData).getAsString();
            // For dir uploads, the key is uploads/ plus 32 hex digits plus the file's extension.
            // An empty dir gives the bare random name.
            String objectKey = (dir.isEmpty() || dir.endsWith("/") ? dir : dir + "/")
                    + UUID.randomUUID().toString().replace("-", "") + ObsClientManager.extension(file.getName());
            client.putObject(new PutObjectRequest(policy.get(OssApiConstantsKt.BucketData).getAsString(), objectKey,
                    file.getPath()));
            String host = policy.get(OssApiConstantsKt.OssHostData).getAsString();
            // A host without a trailing slash gets one, so the host and the key join with a single
            // slash.
            String url = (host.endsWith("/") ? host : host + "/") + objectKey;
            mainHandler.post(() -> {
                callback.onProgress(file.length(), file.length());
                callback.onSuccess(url);
            });
        } catch (Exception e) {
            mainHandler.post(() -> callback.onFailure(file.getPath(), String.valueOf(e.getMessage())));
        }
    }
}
