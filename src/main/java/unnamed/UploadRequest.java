/*
 * Builds a POST whose body is a multipart form of the added files, and reports progress while that
 * body is written. addFiles fills the shared multipart builder and the listener list. body then
 * builds the form and wraps it in a ProgressBody. ProgressBody counts the bytes passing through a
 * forwarding sink and posts the running count to each listener on the main thread through
 * HttpClient. Progress covers the whole body, not each file.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

/**
 * 文件上传：multipart/form-data 的 POST，文件按加入的顺序发出。
 */
public class UploadRequest extends HttpRequest {

    private final MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
    private final List<ProgressListener> listeners = new ArrayList<>();

    UploadRequest(String path) {
        super("POST", path);
    }

    /** 每个文件一个名为 key 的部分；listener 得到整个请求体的上传进度 */
    public UploadRequest addFiles(String key, List<File> files, ProgressListener listener) {
        for (File file : files) {
            String type = URLConnection.guessContentTypeFromName(file.getName());
            // A file name with no recognised extension falls back to application/octet-stream.
            MediaType mediaType = MediaType.parse(type != null ? type : "application/octet-stream");
            // Every file goes under the same key, so the server receives repeated parts with one
            // field name, in list order.
            multipart.addFormDataPart(key, file.getName(), RequestBody.create(mediaType, file));
        }
        // A null listener is skipped. Listeners from separate addFiles calls all stay, and each
        // one receives progress for the whole body.
        if (listener != null) {
            listeners.add(listener);
        }
        return this;
    }

    @Override
    RequestBody body() {
        // A new multipart body is built on each call, from the parts added so far.
        return new ProgressBody(multipart.build());
    }

    private final class ProgressBody extends RequestBody {

        private final RequestBody delegate;

        ProgressBody(RequestBody delegate) {
            this.delegate = delegate;
        }

        @Override
        public MediaType contentType() {
            return delegate.contentType();
        }

        @Override
        public long contentLength() throws IOException {
            return delegate.contentLength();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            // The total comes from the delegate. If the delegate reports -1 for an unknown length,
            // the done flag current == total is never true.
            long total = contentLength();
            // Wraps the real sink so each chunk is counted after it has been passed on. Because of
            // the buffer on top, counts arrive per emitted chunk, not per byte.
            BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
                private long written;

                @Override
                public void write(Buffer source, long byteCount) throws IOException {
                    super.write(source, byteCount);
                    // The count is cumulative. For example, chunks of 8192, 8192 and 1000 bytes
                    // against a total of 17384 report 8192, 16384 and 17384, and only the last has
                    // the done flag true.
                    written += byteCount;
                    // Copied into a local so each posted lambda keeps the count of its own write,
                    // not the field's later value.
                    long current = written;
                    for (ProgressListener listener : listeners) {
                        // Each write posts one callback per listener to the main thread, so
                        // listeners may touch UI. Callbacks arrive after the write they report.
                        HttpClient.getInstance().runOnMain(() -> listener.onProgress(current, total, current == total));
                    }
                }
            });
            delegate.writeTo(counting);
            // The flush pushes the bytes still held in the counting buffer into the real sink.
            // Without it, the tail would be neither sent nor counted.
            counting.flush();
        }
    }
}
