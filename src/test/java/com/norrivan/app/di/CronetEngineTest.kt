package com.norrivan.app.di

import android.net.Uri
import androidx.media3.datasource.DataSpec
import androidx.media3.datasource.cronet.CronetDataSource
import androidx.test.core.app.ApplicationProvider
import com.norrivan.app.NorriVanTestRunner
import java.util.concurrent.Executors
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(NorriVanTestRunner::class)
class CronetEngineTest {
    @Test
    fun media3ReadsARangeThroughTheProvidedEngine() {
        MockWebServer().use { server ->
            server.enqueue(MockResponse().setResponseCode(206).setHeader("Content-Range", "bytes 2-5/10").setBody("2345"))
            val engine = NetworkModule_ProvideCronetEngineFactory.provideCronetEngine(ApplicationProvider.getApplicationContext())
            val source = CronetDataSource.Factory(engine, Executors.newSingleThreadExecutor()).createDataSource()
            val length = source.open(DataSpec.Builder().setUri(Uri.parse(server.url("/live/1.ts").toString())).setPosition(2).setLength(4).build())
            val buffer = ByteArray(8)
            var read = 0
            while (true) {
                val n = source.read(buffer, read, buffer.size - read)
                if (n < 0) break
                read += n
            }
            source.close()
            assertEquals(4L, length)
            assertEquals("2345", String(buffer, 0, read))
            assertEquals("bytes=2-5", server.takeRequest().getHeader("Range"))
        }
    }
}
