/*
 * Callback for a single upload: byte progress, then either a failure with path and message or a
 * typed result.
 */
package unnamed;

/**
 * 上传结果回调
 */
public interface UploadCallback<T> {

    void onProgress(long currentSize, long totalSize);

    void onFailure(String filePath, String errorMsg);

    void onSuccess(T result);
}
