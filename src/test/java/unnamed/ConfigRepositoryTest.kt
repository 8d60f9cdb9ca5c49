package unnamed

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.FirebaseApp
import com.norrivan.app.NorriVanTestRunner
import com.norrivan.app.di.NetworkModule_ProvideJsonFactory
import com.norrivan.app.di.NetworkModule_ProvideOkHttpClientFactory
import com.norrivan.app.di.NetworkModule_ProvideProxySelectorFactory
import com.norrivan.stubs.server.ConfigServer
import java.nio.file.Paths
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(NorriVanTestRunner::class)
class ConfigRepositoryTest {
    private val primary = "norrivan.host.api.config-primary.example"
    private val secondary = "norrivan.host.api.config-secondary.example"

    @After
    fun clearHosts() {
        System.clearProperty(primary)
        System.clearProperty(secondary)
    }

    @Test
    fun configComesFromTheSecondUrlWhenTheFirstFailsAndHostsAreFilteredAndSorted() = runBlocking {
        val context = ApplicationProvider.getApplicationContext<Context>()
        FirebaseApp.initializeApp(context)
        val file = Paths.get(javaClass.classLoader!!.getResource("stubs/config.json")!!.toURI())
        ConfigServer(file, 0).use { server ->
            System.setProperty(primary, "http://127.0.0.1:1") // nothing listens there
            System.setProperty(secondary, server.url())
            val client = NetworkModule_ProvideOkHttpClientFactory.provideOkHttpClient(
                context, NetworkModule_ProvideProxySelectorFactory.provideProxySelector())
            val repository = ConfigRepository(context, client, NetworkModule_ProvideJsonFactory.provideJson())

            val config = repository.fetchConfig()

            assertEquals("local-tmdb-key", config?.tmdb_api_key)
            assertEquals("local-tmdb-key", repository.getTmdbApiKey())
            assertEquals(listOf("http://127.0.0.1:8080", "http://127.0.0.1:8081"), repository.getSortedActiveHosts().map { it.url })
        }
    }
}
