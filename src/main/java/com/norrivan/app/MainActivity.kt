package com.norrivan.app

import android.app.PictureInPictureParams
import android.content.res.Configuration
import android.os.Build
import android.util.Rational
import androidx.activity.ComponentActivity
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The app's activity. For now only the target that the download notification opens, and the
 * picture-in-picture entry, state and window shape the player asks for.
 */
class MainActivity : ComponentActivity() {
    private val pipModeState = MutableStateFlow(false)

    /** Whether the activity is shown in picture-in-picture (the player then shows only the video). */
    fun getPipModeState(): StateFlow<Boolean> = pipModeState

    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean, newConfig: Configuration) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig)
        pipModeState.value = isInPictureInPictureMode
    }

    /**
     * Shapes the picture-in-picture window like the video (width x height; 0 x 0 leaves the shape
     * to the system) and, from Android 12, lets leaving the app enter it while enabled.
     */
    fun updatePipAspectRatio(enabled: Boolean, width: Int, height: Int) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return
        val builder = PictureInPictureParams.Builder()
        if (width > 0 && height > 0) {
            // The system takes ratios between 1:2.39 and 2.39:1 only.
            val ratio = (width.toFloat() / height).coerceIn(1 / 2.39f, 2.39f)
            builder.setAspectRatio(Rational((ratio * 1000).toInt(), 1000))
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) builder.setAutoEnterEnabled(enabled)
        setPictureInPictureParams(builder.build())
    }

    fun enterPip() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            enterPictureInPictureMode(PictureInPictureParams.Builder().build())
        }
    }
}
