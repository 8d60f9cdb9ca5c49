package com.norrivan.stubs.cronet;

import org.chromium.net.ApiVersion;
import org.chromium.net.BidirectionalStream;
import org.chromium.net.ExperimentalBidirectionalStream;
import org.chromium.net.ExperimentalCronetEngine;
import org.chromium.net.ExperimentalUrlRequest;
import org.chromium.net.UploadDataProvider;
import org.chromium.net.UrlRequest;

import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandlerFactory;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

import okhttp3.OkHttpClient;

/**
 * Stand-in for a Cronet engine: URL requests (the part media3's CronetDataSource uses) run on
 * OkHttp, which follows redirects itself. Net logs, bidirectional streams and URLConnection are
 * not offered.
 */
public final class OkHttpCronetEngine extends ExperimentalCronetEngine {
    final OkHttpClient client = new OkHttpClient();
    final String userAgent;

    OkHttpCronetEngine(String userAgent) {
        this.userAgent = userAgent;
    }

    @Override
    public ExperimentalUrlRequest.Builder newUrlRequestBuilder(String url, UrlRequest.Callback callback, Executor executor) {
        return new RequestBuilder(this, url, callback, executor);
    }

    @Override
    public String getVersionString() {
        return "Cronet/" + ApiVersion.getCronetVersion();
    }

    @Override
    public void shutdown() {
        client.dispatcher().executorService().shutdown();
        client.connectionPool().evictAll();
    }

    @Override public void startNetLogToFile(String fileName, boolean logAll) { }
    @Override public void stopNetLog() { }
    @Override public byte[] getGlobalMetricsDeltas() { return new byte[0]; }

    @Override
    public URLConnection openConnection(URL url) {
        throw new UnsupportedOperationException("openConnection is not offered by the OkHttp stand-in");
    }

    @Override
    public URLStreamHandlerFactory createURLStreamHandlerFactory() {
        throw new UnsupportedOperationException("createURLStreamHandlerFactory is not offered by the OkHttp stand-in");
    }

    @Override
    public ExperimentalBidirectionalStream.Builder newBidirectionalStreamBuilder(String url, BidirectionalStream.Callback callback, Executor executor) {
        throw new UnsupportedOperationException("bidirectional streams are not offered by the OkHttp stand-in");
    }

    static final class RequestBuilder extends ExperimentalUrlRequest.Builder {
        final OkHttpCronetEngine engine;
        final String url;
        final UrlRequest.Callback callback;
        final Executor executor;
        String method;
        final List<String[]> headers = new ArrayList<>();
        UploadDataProvider uploadDataProvider;
        Executor uploadExecutor;
        boolean directExecutorAllowed;

        RequestBuilder(OkHttpCronetEngine engine, String url, UrlRequest.Callback callback, Executor executor) {
            this.engine = engine;
            this.url = url;
            this.callback = callback;
            this.executor = executor;
        }

        @Override
        public ExperimentalUrlRequest.Builder setHttpMethod(String method) {
            this.method = method;
            return this;
        }

        @Override
        public ExperimentalUrlRequest.Builder addHeader(String name, String value) {
            headers.add(new String[] {name, value});
            return this;
        }

        @Override
        public ExperimentalUrlRequest.Builder disableCache() {
            return this;
        }

        @Override
        public ExperimentalUrlRequest.Builder setPriority(int priority) {
            return this;
        }

        @Override
        public ExperimentalUrlRequest.Builder setUploadDataProvider(UploadDataProvider provider, Executor executor) {
            this.uploadDataProvider = provider;
            this.uploadExecutor = executor;
            return this;
        }

        @Override
        public ExperimentalUrlRequest.Builder allowDirectExecutor() {
            directExecutorAllowed = true;
            return this;
        }

        @Override
        public ExperimentalUrlRequest build() {
            return new OkHttpUrlRequest(this);
        }
    }
}
