package com.norrivan.app

import android.app.PictureInPictureParams
import android.os.Build
import com.norrivan.app.player.GlobalPlayerState
import com.norrivan.app.player.PlayerEngine
import dagger.hilt.android.AndroidEntryPoint
import io.objectbox.BoxStore
import javax.inject.Inject
import unnamed.AppPreferences
import unnamed.AppUpdateManager
import unnamed.ConfigRepository

/**
 * The app's activity. For now the target that the download notification opens, with the six
 * fields its activity component injects, and the picture-in-picture entry the player asks for.
 */
@AndroidEntryPoint
class MainActivity : Hilt_MainActivity() {
    @Inject lateinit var boxStore: BoxStore
    @Inject lateinit var globalPlayerState: GlobalPlayerState
    @Inject lateinit var playerEngine: PlayerEngine
    @Inject lateinit var preferences: AppPreferences
    @Inject lateinit var configRepository: ConfigRepository
    @Inject lateinit var appUpdateManager: AppUpdateManager

    fun enterPip() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            enterPictureInPictureMode(PictureInPictureParams.Builder().build())
        }
    }
}
