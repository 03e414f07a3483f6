/*
 * A callback that receives the bytes so far, the total bytes and a completion flag.
 */
package unnamed;

/**
 * 上传进度，在主线程回调。
 */
public interface ProgressListener {

    void onProgress(long currentBytes, long totalBytes, boolean done);
}
