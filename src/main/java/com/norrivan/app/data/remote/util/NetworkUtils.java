/*
 * Loads the platform's default X.509 trust manager and builds a TLS SSLContext around it; both
 * methods are reached through the shared INSTANCE. Server certificates are therefore checked
 * against the system's trusted roots, with no extra certificates or key managers added.
 */
package com.norrivan.app.data.remote.util;

import java.security.GeneralSecurityException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public final class NetworkUtils {
    public static final int $stable = 0;
    public static final NetworkUtils INSTANCE = new NetworkUtils();


    private NetworkUtils() {
    }

    public final X509TrustManager getUnsafeTrustManager() {
        try {
            // Passing a null KeyStore to init makes the factory use the system's default trust
            // store; the first X509TrustManager it offers is returned, and any lookup failure or
            // absence of one ends in IllegalStateException.
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    return (X509TrustManager) manager;
                }
            }
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException("Unable to load the default trust manager", e);
        }
        throw new IllegalStateException("No default X509TrustManager available");
    }

    public final SSLContext getUnsafeSslContext() throws KeyManagementException, NoSuchAlgorithmException {
        // Use the platform's default trust manager
        final TrustManager[] trustManagers = new TrustManager[]{getUnsafeTrustManager()};

        // Install the trust manager
        SSLContext sslContext = SSLContext.getInstance("TLS");
        // A null key manager array means no client certificate is offered.
        sslContext.init(null, trustManagers, new SecureRandom());
        return sslContext;
    }
}
