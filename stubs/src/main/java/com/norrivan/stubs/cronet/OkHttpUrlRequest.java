package com.norrivan.stubs.cronet;

import org.chromium.net.CronetException;
import org.chromium.net.ExperimentalUrlRequest;
import org.chromium.net.NetworkException;
import org.chromium.net.UploadDataProvider;
import org.chromium.net.UploadDataSink;
import org.chromium.net.UrlResponseInfo;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.nio.ByteBuffer;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Stand-in for a Cronet URL request: one OkHttp call, run on a worker thread of its own; every
 * callback is posted to the caller's executor, in the order Cronet gives them (response started,
 * read completed..., then succeeded, failed or canceled).
 */
final class OkHttpUrlRequest extends ExperimentalUrlRequest {
    private final OkHttpCronetEngine.RequestBuilder spec;
    private final ExecutorService worker = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "OkHttpUrlRequest");
        thread.setDaemon(true);
        return thread;
    });
    private final AtomicBoolean started = new AtomicBoolean();
    private final AtomicBoolean done = new AtomicBoolean();
    private volatile boolean canceled;
    private volatile int status = Status.IDLE;
    private volatile Call call;
    private volatile Response response;
    private volatile ResponseInfo info;

    OkHttpUrlRequest(OkHttpCronetEngine.RequestBuilder spec) {
        this.spec = spec;
    }

    @Override
    public void start() {
        if (!started.compareAndSet(false, true)) {
            throw new IllegalStateException("Request is already started.");
        }
        status = Status.CONNECTING;
        worker.execute(this::execute);
    }

    private void execute() {
        try {
            Request.Builder request = new Request.Builder().url(spec.url);
            boolean hasUserAgent = false;
            for (String[] header : spec.headers) {
                request.addHeader(header[0], header[1]);
                hasUserAgent |= header[0].equalsIgnoreCase("User-Agent");
            }
            if (!hasUserAgent) {
                request.header("User-Agent", spec.engine.userAgent);
            }
            RequestBody body = spec.uploadDataProvider != null ? RequestBody.create(readUpload(spec.uploadDataProvider), null) : null;
            String method = spec.method != null ? spec.method : (body != null ? "POST" : "GET");
            request.method(method, body);
            Call newCall = spec.engine.client.newCall(request.build());
            call = newCall;
            if (canceled) {
                return;
            }
            status = Status.WAITING_FOR_RESPONSE;
            Response newResponse = newCall.execute();
            response = newResponse;
            info = new ResponseInfo(newResponse);
            status = Status.IDLE;
            post(() -> spec.callback.onResponseStarted(this, info));
        } catch (Exception e) {
            fail(e);
        }
    }

    /** Reads the whole upload body through the provider's sink, on the upload executor. */
    private byte[] readUpload(UploadDataProvider provider) throws Exception {
        long length = provider.getLength();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ByteBuffer buffer = ByteBuffer.allocate(16 * 1024);
        while (length < 0 || out.size() < length) {
            buffer.clear();
            BlockingSink sink = new BlockingSink();
            spec.uploadExecutor.execute(() -> {
                try {
                    provider.read(sink, buffer);
                } catch (Exception e) {
                    sink.onReadError(e);
                }
            });
            boolean finalChunk = sink.await();
            buffer.flip();
            out.write(buffer.array(), buffer.arrayOffset() + buffer.position(), buffer.remaining());
            if (finalChunk) {
                break;
            }
        }
        provider.close();
        return out.toByteArray();
    }

    @Override
    public void read(ByteBuffer buffer) {
        if (response == null || done.get()) {
            throw new IllegalStateException("Unexpected read attempt.");
        }
        worker.execute(() -> {
            status = Status.READING_RESPONSE;
            try {
                int read = response.body().source().read(buffer);
                status = Status.IDLE;
                if (read == -1) {
                    if (finish()) {
                        post(() -> spec.callback.onSucceeded(this, info));
                    }
                } else {
                    info.receivedBytes += read;
                    post(() -> spec.callback.onReadCompleted(this, info, buffer));
                }
            } catch (Exception e) {
                fail(e);
            }
        });
    }

    @Override
    public void followRedirect() {
        // OkHttp follows redirects itself, so no redirect is ever handed to the callback.
        throw new IllegalStateException("No redirect to follow.");
    }

    @Override
    public void cancel() {
        if (!started.get() || done.get()) {
            return;
        }
        canceled = true;
        Call current = call;
        if (current != null) {
            current.cancel();
        }
        worker.execute(() -> {
            if (finish()) {
                post(() -> spec.callback.onCanceled(this, info));
            }
        });
    }

    @Override
    public boolean isDone() {
        return done.get();
    }

    @Override
    public void getStatus(StatusListener listener) {
        listener.onStatus(done.get() ? Status.INVALID : status);
    }

    private boolean finish() {
        if (!done.compareAndSet(false, true)) {
            return false;
        }
        Response current = response;
        if (current != null) {
            current.close();
        }
        worker.shutdown();
        return true;
    }

    private void fail(Exception cause) {
        if (canceled) {
            return; // the cancel task reports onCanceled
        }
        if (finish()) {
            Call current = call;
            if (current != null) {
                current.cancel();
            }
            CronetException error = new OkHttpNetworkException(cause);
            post(() -> spec.callback.onFailed(this, info, error));
        }
    }

    private interface CallbackStep {
        void run() throws Exception;
    }

    private void post(CallbackStep step) {
        spec.executor.execute(() -> {
            try {
                step.run();
            } catch (Exception e) {
                fail(e);
            }
        });
    }

    private static final class BlockingSink extends UploadDataSink {
        private final CountDownLatch latch = new CountDownLatch(1);
        private volatile boolean finalChunk;
        private volatile Exception error;

        @Override public void onReadSucceeded(boolean finalChunk) { this.finalChunk = finalChunk; latch.countDown(); }
        @Override public void onReadError(Exception e) { error = e; latch.countDown(); }
        @Override public void onRewindSucceeded() { latch.countDown(); }
        @Override public void onRewindError(Exception e) { error = e; latch.countDown(); }

        boolean await() throws Exception {
            latch.await();
            if (error != null) {
                throw error;
            }
            return finalChunk;
        }
    }

    /** Maps OkHttp's failures onto Cronet's error codes. */
    static final class OkHttpNetworkException extends NetworkException {
        private final int errorCode;

        OkHttpNetworkException(Exception cause) {
            super("Exception in OkHttp request: " + cause, cause);
            if (cause instanceof UnknownHostException) {
                errorCode = ERROR_HOSTNAME_NOT_RESOLVED;
            } else if (cause instanceof ConnectException) {
                errorCode = ERROR_CONNECTION_REFUSED;
            } else if (cause instanceof SocketTimeoutException || cause instanceof InterruptedIOException) {
                errorCode = ERROR_TIMED_OUT;
            } else {
                errorCode = ERROR_OTHER;
            }
        }

        @Override public int getErrorCode() { return errorCode; }
        @Override public int getCronetInternalErrorCode() { return 0; }
        @Override public boolean immediatelyRetryable() { return false; }
    }

    static final class ResponseInfo extends UrlResponseInfo {
        private final Response response;
        private final List<String> urlChain = new ArrayList<>();
        volatile long receivedBytes;

        ResponseInfo(Response response) {
            this.response = response;
            for (Response prior = response.priorResponse(); prior != null; prior = prior.priorResponse()) {
                urlChain.add(0, prior.request().url().toString());
            }
            urlChain.add(response.request().url().toString());
        }

        @Override public String getUrl() { return response.request().url().toString(); }
        @Override public List<String> getUrlChain() { return Collections.unmodifiableList(urlChain); }
        @Override public int getHttpStatusCode() { return response.code(); }
        @Override public String getHttpStatusText() { return response.message(); }

        @Override
        public List<Map.Entry<String, String>> getAllHeadersAsList() {
            List<Map.Entry<String, String>> list = new ArrayList<>();
            for (int i = 0; i < response.headers().size(); i++) {
                list.add(new AbstractMap.SimpleImmutableEntry<>(response.headers().name(i), response.headers().value(i)));
            }
            return Collections.unmodifiableList(list);
        }

        @Override
        public Map<String, List<String>> getAllHeaders() {
            Map<String, List<String>> map = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
            for (Map.Entry<String, String> entry : getAllHeadersAsList()) {
                map.computeIfAbsent(entry.getKey(), k -> new ArrayList<>()).add(entry.getValue());
            }
            return Collections.unmodifiableMap(map);
        }

        @Override public boolean wasCached() { return response.cacheResponse() != null && response.networkResponse() == null; }
        @Override public String getNegotiatedProtocol() { return response.protocol().toString(); }
        @Override public String getProxyServer() { return ""; }
        @Override public long getReceivedByteCount() { return receivedBytes; }
    }
}
