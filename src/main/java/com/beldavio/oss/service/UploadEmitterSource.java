/*
 * Starts the upload when the Observable is subscribed, passing the runnable's service and path
 * along with an emitter-backed callback.
 */
package com.beldavio.oss.service;

import io.reactivex.annotations.NonNull;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class UploadEmitterSource implements ObservableOnSubscribe<String> {
    public final OssUploadRunnable runnable;

    public UploadEmitterSource(OssUploadRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void subscribe(@NonNull final ObservableEmitter<String> emitter) throws Exception {
        OssServiceImpl.uploadFrom(runnable.service, runnable.filePath, new UploadCallbackEmitter(this, emitter));
    }
}
