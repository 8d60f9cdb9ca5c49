package unnamed

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.norrivan.app.NorriVanTestRunner
import com.norrivan.app.player.PlayerSubtitleStyle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(NorriVanTestRunner::class)
class AppPreferencesTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Test
    fun valuesWrittenAreReadBackByANewInstance() {
        val first = AppPreferences(context)
        assertTrue(first.liteMode.value)
        first.setLiteMode(false)
        first.setByedpiUserEnabled(true)
        first.setLiveBufferSize(3)
        first.setPlayerEngineMode("VLC")
        first.setAppLanguage("en")
        first.setSubtitleStyle(PlayerSubtitleStyle(1.5f, 0xFFFFFF00.toInt(), 0x80000000.toInt()))

        val second = AppPreferences(context)

        assertFalse(second.liteMode.value)
        assertTrue(second.byedpiEnabled.value)
        assertEquals(3, second.liveBufferSize.value)
        assertEquals("VLC", second.playerEngineMode.value)
        assertEquals("en", second.language.value)
        assertEquals(PlayerSubtitleStyle(1.5f, 0xFFFFFF00.toInt(), 0x80000000.toInt()), second.subtitleStyle.value)
    }

    @Test
    fun theOlderSecureConnectionKeyStandsInForAMissingProxyChoice() {
        context.getSharedPreferences("app_prefs", 0).edit().putBoolean("secure_connection_enabled", true).commit()

        assertTrue(AppPreferences(context).byedpiEnabled.value)
    }
}
