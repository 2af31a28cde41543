/*
 * Wraps an OkHttp response body so that each read from its source reports download progress, as a
 * whole percentage, to a ProgressListener. The listener is found by URL in
 * ProgressInterceptor.listenerMap when the body is built. source() wraps the underlying source
 * once in a ProgressSource and caches the buffered result, so later calls share one stream and one
 * running count. contentType and contentLength pass straight through.
 */
package com.belromex.framework.glide;

import android.util.Log;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

public class ProgressResponseBody extends ResponseBody {
    public static final String TAG = "ProgressResponseBody";

    public BufferedSource bufferedSource;
    public ResponseBody responseBody;
    public ProgressListener listener;

    public ProgressResponseBody(String url, ResponseBody responseBody) {
        this.responseBody = responseBody;
        // The listener is fetched once here. If none is registered for the URL, reads still count
        // bytes but report nothing.
        this.listener = ProgressInterceptor.listenerMap.get(url);
    }

    @Override
    public MediaType contentType() {
        return responseBody.contentType();
    }

    @Override
    public long contentLength() {
        return responseBody.contentLength();
    }

    @Override
    public BufferedSource source() {
        // Cached so repeated calls return the same stream. Wrapping again would start a second
        // count from zero.
        if (bufferedSource == null) {
            bufferedSource = Okio.buffer(new ProgressSource(responseBody.source()));
        }
        return bufferedSource;
    }

    public class ProgressSource extends ForwardingSource {
        public int lastProgress;
        public long bytesRead = 0;

        public ProgressSource(Source delegate) {
            super(delegate);
        }

        @Override
        public long read(Buffer sink, long byteCount) throws IOException {
            long bytesReadTemp = super.read(sink, byteCount);
            long totalBytes = responseBody.contentLength();
            // -1 marks the end of the stream, so the count is set to the declared length and the
            // percentage reaches 100.
            if (bytesReadTemp == -1) {
                bytesRead = totalBytes;
            } else {
                bytesRead += bytesReadTemp;
            }
            // Percent of the declared length. For example, 512 of 2048 bytes gives 25. With no
            // declared length (-1) it stays 0 until the end of the stream, which gives 100.
            int progress = totalBytes == -1 && bytesReadTemp != -1 ? 0 : (int) (bytesRead * 100.0F / totalBytes);
            Log.d(TAG, "download progress is " + progress);
            // Reports only on a change of percentage, so many small reads within one percent give
            // one callback.
            if (null != listener && progress != lastProgress) {
                listener.onProgress(progress);
            }
            // Once all declared bytes are read, the listener is dropped and later reads report
            // nothing.
            if (null != listener && bytesRead == totalBytes) {
                listener = null;
            }
            lastProgress = progress;
            return bytesReadTemp;
        }
    }
}
