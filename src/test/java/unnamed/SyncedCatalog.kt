package unnamed

import android.app.Application
import android.os.Looper
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewModelScope
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.FirebaseApp
import com.norrivan.app.data.remote.XtreamStreamParser_Factory
import com.norrivan.app.di.DatabaseModule_ProvideBoxStoreFactory
import com.norrivan.app.di.NetworkModule
import com.norrivan.stubs.server.ConfigServer
import com.norrivan.stubs.xtream.XtreamServer
import dagger.internal.Provider
import io.objectbox.BoxStore
import java.io.Closeable
import java.io.File
import java.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.job
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf

/**
 * The Xtream and config stand-ins on 127.0.0.1, a fresh store and the repositories the ViewModels
 * take, as the app builds them; sync() logs in as demo/demo and runs the catalogue sync.
 */
class SyncedCatalog : Closeable {
    val context: Application = ApplicationProvider.getApplicationContext()
    val dataDir: File = generateSequence(File(System.getProperty("user.dir")).absoluteFile) { it.parentFile }
        .map { File(it, "stubs/xtream-data") }.first { it.isDirectory }
    val xtream: XtreamServer = XtreamServer.start(dataDir)
    val configFile: File = File.createTempFile("config", ".json").apply {
        writeText("""{"hosts":[{"url":"${xtream.baseUrl()}","status":"active","priority":0}]}""")
    }
    private val config = ConfigServer(configFile.toPath(), 0)
    val store: BoxStore
    val client = NetworkModule.provideOkHttpClient(context, NetworkModule.provideProxySelector())
    val configRepository: ConfigRepository
    val repository: XtreamRepository
    val preferences: AppPreferences
    /** The ViewModels made by viewModel(), cleared (their scopes cancelled) before the store closes. */
    val viewModels = ViewModelStore()
    /** Where the collectors of the ViewModels' WhileSubscribed flows run: the main looper. */
    val mainScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    init {
        if (FirebaseApp.getApps(context).isEmpty()) FirebaseApp.initializeApp(context)
        System.setProperty(CONFIG_HOST, config.url())
        store = DatabaseModule_ProvideBoxStoreFactory.provideBoxStore(context)
        val gson = NetworkModule.provideGson()
        configRepository = ConfigRepository(context, client, NetworkModule.provideJson())
        repository = ContentRepositoryFactory.create(
            Provider { NetworkModule.provideXtreamApi(client, gson) },
            Provider { store },
            Provider { client },
            Provider { configRepository },
            XtreamStreamParser_Factory.create(Provider { store }, Provider { gson }),
            Provider { NetworkModule.provideTmdbApi(client, gson) }
        ).get()
        preferences = AppPreferences(context)
    }

    fun sync() = runBlocking {
        check(repository.login("demo", "demo"))
        repository.syncCategories()
        repository.syncFullCatalog({}, {}, {})
    }

    /** The scopes of the ViewModels made by viewModel(), whose work ends before the store closes. */
    val viewModelJobs = mutableListOf<Job>()

    /** A ViewModel held by a ViewModelStore, as a screen's is. */
    inline fun <reified T : ViewModel> viewModel(crossinline create: () -> T): T =
        ViewModelProvider(viewModels, object : ViewModelProvider.Factory {
            override fun <V : ViewModel> create(modelClass: Class<V>): V = modelClass.cast(create())!!
        })[T::class.java].also { viewModelJobs += it.viewModelScope.coroutineContext.job }

    /** Keeps a WhileSubscribed flow running, as a screen collecting it does. */
    fun <T> keep(flow: Flow<T>) = flow.launchIn(mainScope)

    /** Runs the main looper 50 ms of clock at a time, letting the IO threads work in between. */
    fun runUntil(what: String, condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!condition()) {
            check(System.currentTimeMillis() < deadline) { "timed out waiting for $what" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(5)
        }
    }

    override fun close() {
        mainScope.cancel()
        viewModels.clear()
        // Cancelled flows may still be querying the store on IO threads: they end first.
        val jobs = viewModelJobs + mainScope.coroutineContext.job
        runUntil("the ViewModels' work to end") { jobs.all { it.isCompleted } }
        System.clearProperty(CONFIG_HOST)
        xtream.close()
        config.close()
        store.close()
        store.deleteAllFiles()
        configFile.delete()
    }

    private companion object {
        const val CONFIG_HOST = "norrivan.host.api.config-primary.example"
    }
}
