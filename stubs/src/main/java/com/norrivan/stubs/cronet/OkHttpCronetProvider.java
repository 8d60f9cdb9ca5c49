package com.norrivan.stubs.cronet;

import android.content.Context;

import org.chromium.net.ApiVersion;
import org.chromium.net.CronetEngine;
import org.chromium.net.CronetProvider;
import org.chromium.net.ExperimentalCronetEngine;
import org.chromium.net.ICronetEngineBuilder;

import java.util.Date;
import java.util.Set;

/**
 * Stand-in for a Cronet implementation (cronet-embedded ships only Android native code, so no
 * engine can be built on a JVM). Registered through the string resource "CronetProviderClassName",
 * which cronet-api's CronetEngine.Builder(Context) reads; the engine it builds hands each request
 * to OkHttp.
 */
public final class OkHttpCronetProvider extends CronetProvider {

    public OkHttpCronetProvider(Context context) {
        super(context);
    }

    @Override
    public CronetEngine.Builder createBuilder() {
        return new CronetEngine.Builder(new EngineBuilder());
    }

    @Override
    public String getName() {
        return PROVIDER_NAME_APP_PACKAGED;
    }

    @Override
    public String getVersion() {
        return ApiVersion.getCronetVersion();
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    /** Keeps the user agent; the transport options have no meaning for OkHttp here. */
    static final class EngineBuilder extends ICronetEngineBuilder {
        private String userAgent = "Cronet/" + ApiVersion.getCronetVersion() + " (OkHttp)";

        @Override public ICronetEngineBuilder addPublicKeyPins(String host, Set<byte[]> pins, boolean sub, Date exp) { return this; }
        @Override public ICronetEngineBuilder addQuicHint(String host, int port, int altPort) { return this; }
        @Override public ICronetEngineBuilder enableHttp2(boolean value) { return this; }
        @Override public ICronetEngineBuilder enableHttpCache(int mode, long maxSize) { return this; }
        @Override public ICronetEngineBuilder enablePublicKeyPinningBypassForLocalTrustAnchors(boolean value) { return this; }
        @Override public ICronetEngineBuilder enableQuic(boolean value) { return this; }
        @Override public ICronetEngineBuilder enableSdch(boolean value) { return this; }
        @Override public ICronetEngineBuilder setExperimentalOptions(String options) { return this; }
        @Override public ICronetEngineBuilder setLibraryLoader(CronetEngine.Builder.LibraryLoader loader) { return this; }
        @Override public ICronetEngineBuilder setStoragePath(String path) { return this; }

        @Override
        public ICronetEngineBuilder setUserAgent(String userAgent) {
            this.userAgent = userAgent;
            return this;
        }

        @Override
        public String getDefaultUserAgent() {
            return userAgent;
        }

        @Override
        public ExperimentalCronetEngine build() {
            return new OkHttpCronetEngine(userAgent);
        }
    }
}
