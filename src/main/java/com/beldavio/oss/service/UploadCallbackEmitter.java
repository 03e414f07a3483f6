/*
 * Adapts the OSS upload callback to a single-item Observable. Success and failure each emit one
 * string and then complete, so the subscriber sees one value per upload.
 */
package com.beldavio.oss.service;

import io.reactivex.ObservableEmitter;
import unnamed.UploadCallback;

public class UploadCallbackEmitter implements UploadCallback<String> {
    public final UploadEmitterSource source;
    public final ObservableEmitter<String> emitter;

    public UploadCallbackEmitter(UploadEmitterSource source, ObservableEmitter<String> emitter) {
        this.source = source;
        this.emitter = emitter;
    }

    @Override
    public void onProgress(long currentSize, long totalSize) {

    }

    @Override
    public void onFailure(String filePath, String errorMsg) {
        // Failure is encoded as an empty string, which UploadResultConsumer turns back into
        // onFailure for the caller.
        emitter.onNext("");
        emitter.onComplete();
    }

    @Override
    public void onSuccess(String url) {
        emitter.onNext(url);
        emitter.onComplete();
    }
}
