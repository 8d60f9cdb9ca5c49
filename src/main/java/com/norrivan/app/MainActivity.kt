package com.norrivan.app

import android.app.PictureInPictureParams
import android.os.Build
import androidx.activity.ComponentActivity

/**
 * The app's activity. For now only the target that the download notification opens, and the
 * picture-in-picture entry the player asks for.
 */
class MainActivity : ComponentActivity() {
    fun enterPip() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            enterPictureInPictureMode(PictureInPictureParams.Builder().build())
        }
    }
}
