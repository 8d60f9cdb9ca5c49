package com.norrivan.app.data.remote.proxy

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.FirebaseApp
import com.norrivan.app.NorriVanTestRunner
import com.norrivan.app.di.NetworkModule_ProvideJsonFactory
import com.norrivan.app.di.NetworkModule_ProvideOkHttpClientFactory
import com.norrivan.app.di.NetworkModule_ProvideProxySelectorFactory
import com.norrivan.app.domain.model.ProxyConfig
import com.google.firebase.remoteconfig.internal.ConfigCacheClient
import com.google.firebase.remoteconfig.internal.ConfigStorageClient
import com.norrivan.app.R
import java.io.File
import java.net.Socket
import org.json.JSONArray
import org.json.JSONObject
import okhttp3.Request
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import unnamed.AppPreferences
import unnamed.ConfigRepository

@RunWith(NorriVanTestRunner::class)
class NetworkManagerTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    private fun waitFor(tries: Int = 250, condition: () -> Boolean): Boolean {
        repeat(tries) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return true
            Thread.sleep(20)
        }
        return false
    }

    private fun proxyListening(): Boolean =
        runCatching { Socket("127.0.0.1", 1080).close() }.isSuccess

    private val client = NetworkModule_ProvideOkHttpClientFactory.provideOkHttpClient(
        context, NetworkModule_ProvideProxySelectorFactory.provideProxySelector())

    /**
     * Starts Firebase afresh; a remote value is laid down as Remote Config's last fetch (its
     * servers can't be reached), which ConfigRepository's activate() then applies.
     */
    private fun startManager(preferences: AppPreferences, remoteProxyFlag: Boolean?) {
        FirebaseApp.clearInstancesForTest()
        ConfigCacheClient.clearInstancesForTest()
        ConfigStorageClient.clearInstancesForTest()
        if (remoteProxyFlag != null) {
            val fetched = JSONObject().put("configs_key", JSONObject().put("byedpi_availablebh", remoteProxyFlag.toString()))
                .put("fetch_time_key", System.currentTimeMillis()).put("abt_experiments_key", JSONArray())
                .put("personalization_metadata_key", JSONObject()).put("template_version_number_key", 1)
            File(context.filesDir, "frc_${context.getString(R.string.google_app_id)}_firebase_fetch.json").writeText(fetched.toString())
        }
        FirebaseApp.initializeApp(context)
        val config = ConfigRepository(context, client, NetworkModule_ProvideJsonFactory.provideJson())
        NetworkManager_Factory.newInstance(context, preferences, config, SecureStreamingManager_Factory.newInstance()).init()
    }

    @Test
    fun theRemoteFlagKeepsTheProxyOffWhateverTheUserChose() {
        val preferences = AppPreferences(context)
        preferences.setByedpiUserEnabled(true)

        startManager(preferences, remoteProxyFlag = false)

        waitFor(50) { false } // let the flows settle
        assertFalse(ProxyConfig.INSTANCE.isEnabled)
        assertFalse(proxyListening())
    }

    @Test
    fun theUsersChoiceSwitchesTheLocalProxyAndTheClientUsesIt() {
        val preferences = AppPreferences(context)
        preferences.setByedpiUserEnabled(true)

        startManager(preferences, remoteProxyFlag = null)

        assertTrue(waitFor { ProxyConfig.INSTANCE.isEnabled && proxyListening() })
        MockWebServer().use { server ->
            server.enqueue(MockResponse().setBody("through the proxy"))
            client.newCall(Request.Builder().url(server.url("/")).build()).execute().use {
                assertEquals("through the proxy", it.body!!.string())
            }
        }

        preferences.setByedpiUserEnabled(false)

        assertTrue(waitFor { !ProxyConfig.INSTANCE.isEnabled && !proxyListening() })
        assertFalse(ProxyConfig.INSTANCE.isEnabled)
    }
}
