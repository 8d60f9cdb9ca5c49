package unnamed

import android.app.ActivityManager
import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.staticCompositionLocalOf

/** How much work the UI spends on motion and effects: LITE on low-end devices. */
enum class PerformanceTier { FULL, LITE }

/** The device's performance tier; set once at start from the device profile, FULL until then. */
object DevicePerformance {
    @Volatile
    var tier: PerformanceTier = PerformanceTier.FULL

    val isLowEnd: Boolean
        @JvmName("getIsLowEnd") get() = tier == PerformanceTier.LITE

    @JvmName("isLowEndDevice")
    fun isLowEnd(): Boolean = isLowEnd

    /** Called once at start: LITE while the user keeps lite mode on or on a low-RAM device. */
    fun init(context: Context, userLiteMode: Boolean) {
        val lowRam = context.getSystemService(ActivityManager::class.java)?.isLowRamDevice == true
        tier = if (userLiteMode || lowRam) PerformanceTier.LITE else PerformanceTier.FULL
    }
}

object PerformanceLocals {
    private val LocalPerformanceTier = staticCompositionLocalOf { DevicePerformance.tier }

    @JvmStatic
    fun localPerformanceTier(): ProvidableCompositionLocal<PerformanceTier> = LocalPerformanceTier
}

/** Whether animations run in full or reduced; reduced on low-end devices. */
enum class MotionPreference { FULL, REDUCED }

typealias MotionMode = MotionPreference

val LocalMotionPreference = staticCompositionLocalOf {
    if (DevicePerformance.isLowEnd) MotionPreference.REDUCED else MotionPreference.FULL
}

val LocalMotionMode get() = LocalMotionPreference

/** Set while the TV top bar must not take focus (the shell provides it). */
val LocalNavFocusBlocked: ProvidableCompositionLocal<MutableState<Boolean>> =
    compositionLocalOf { mutableStateOf(false) }

/** Live-only mode shows just live TV: no home and no top bar. No setting switches it on. */
object LiveOnlyMode {
    fun isEnabled(): Boolean = false
}

/** The lite hub replaces home on TV for low-end devices. */
object TvFeatureFlags {
    fun isHubEnabled(): Boolean = DevicePerformance.isLowEnd
}

object DeviceCapability {
    fun supportsHub(): Boolean = TvFeatureFlags.isHubEnabled()
}
