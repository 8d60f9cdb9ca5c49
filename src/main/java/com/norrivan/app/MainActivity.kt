package com.norrivan.app

import android.app.PictureInPictureParams
import android.content.Intent
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.util.Rational
import androidx.activity.compose.setContent
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.norrivan.app.data.local.entity.XtreamAccount
import com.norrivan.app.data.local.entity.XtreamAccount_
import com.norrivan.app.player.GlobalPlayerState
import com.norrivan.app.player.PlayerEngine
import dagger.hilt.android.AndroidEntryPoint
import io.objectbox.BoxStore
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import unnamed.AppPreferences
import unnamed.AppUpdateManager
import unnamed.AppUpdateState
import unnamed.ConfigRepository
import unnamed.PhoneAppNavigation
import unnamed.TvFeatureFlags
import unnamed.TvMainShell
import unnamed.isTvDevice

/**
 * The app's only activity. On a TV it shows the TV shell, on a phone the phone navigation,
 * starting at the login when no account is active and at the home route otherwise; it also
 * offers the app update the remote config announces, runs picture-in-picture for the player and
 * is the target the download notification opens. Its six fields are injected by its activity
 * component.
 */
@AndroidEntryPoint
class MainActivity : Hilt_MainActivity() {
    @Inject lateinit var boxStore: BoxStore
    @Inject lateinit var globalPlayerState: GlobalPlayerState
    @Inject lateinit var playerEngine: PlayerEngine
    @Inject lateinit var preferences: AppPreferences
    @Inject lateinit var configRepository: ConfigRepository
    @Inject lateinit var appUpdateManager: AppUpdateManager

    private val pipMode = MutableStateFlow(false)
    private var pipAspectRatio = Rational(16, 9)
    private var pipAutoEnter = false

    /** Whether the activity is in picture-in-picture mode; the player screen hides its controls then. */
    fun getPipModeState(): StateFlow<Boolean> = pipMode.asStateFlow()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val hasActiveAccount = boxStore.boxFor(XtreamAccount::class.java)
            .query(XtreamAccount_.isActive.equal(true)).build().findFirst() != null
        val homeRoute = if (TvFeatureFlags.isHubEnabled()) "hub" else "home"
        val startDestination = if (hasActiveAccount) homeRoute else "login"
        // A TV shows the TV shell; a phone the phone navigation, whose home route is "home".
        setContent {
            if (isTvDevice(this)) TvMainShell(playerEngine, globalPlayerState, startDestination)
            else PhoneAppNavigation(playerEngine, globalPlayerState, if (hasActiveAccount) "home" else "login")
            AppUpdateOffer()
        }
    }

    override fun onResume() {
        super.onResume()
        // Back from the "install unknown apps" settings page: install the downloaded update now.
        appUpdateManager.onResumeFromSettings()
    }

    /**
     * Remembers the video's aspect ratio for picture-in-picture (clamped to what Android accepts)
     * and whether leaving the app enters it on its own (Android 12 and later).
     */
    fun updatePipAspectRatio(autoEnter: Boolean, width: Int, height: Int) {
        if (width > 0 && height > 0) {
            val ratio = width.toFloat() / height
            pipAspectRatio = when {
                ratio > 2.39f -> Rational(239, 100)
                ratio < 1 / 2.39f -> Rational(100, 239)
                else -> Rational(width, height)
            }
        }
        pipAutoEnter = autoEnter
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            setPictureInPictureParams(pipParams())
        }
    }

    fun enterPip() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            enterPictureInPictureMode(pipParams())
        }
    }

    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean, newConfig: Configuration) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig)
        pipMode.value = isInPictureInPictureMode
    }

    /** Starts the app again from its launcher activity in a fresh task. */
    fun restartApp() {
        val intent = packageManager.getLaunchIntentForPackage(packageName)
            ?: Intent(this, MainActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        startActivity(intent)
        finish()
    }

    private fun pipParams(): PictureInPictureParams {
        val builder = PictureInPictureParams.Builder().setAspectRatio(pipAspectRatio)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) builder.setAutoEnterEnabled(pipAutoEnter)
        return builder.build()
    }

    /**
     * The update the remote config announces: download and install it, allow installs from this
     * app first when Android asks for it, or put it off.
     */
    @Composable
    private fun AppUpdateOffer() {
        val update by configRepository.updateFlow.collectAsStateWithLifecycle()
        val state by appUpdateManager.state.collectAsStateWithLifecycle()
        val scope = rememberCoroutineScope()
        val config = update ?: return
        val dismiss = {
            configRepository.dismissUpdate()
            appUpdateManager.reset()
        }
        AlertDialog(
            onDismissRequest = { if (!config.force_update) dismiss() },
            title = { Text(stringResource(R.string.update_title)) },
            text = {
                Text(
                    when (val s = state) {
                        is AppUpdateState.Downloading -> stringResource(R.string.update_downloading, (s.progress * 100).toInt())
                        is AppUpdateState.Failed -> s.message
                        else -> stringResource(R.string.update_message, config.resolvedVersionName) +
                            if (config.release_notes.isNotBlank()) "\n\n" + config.release_notes else ""
                    }
                )
            },
            confirmButton = {
                when (state) {
                    is AppUpdateState.PermissionRequired -> TextButton(onClick = { appUpdateManager.openInstallSourceSettings() }) {
                        Text(stringResource(R.string.update_allow))
                    }
                    is AppUpdateState.Downloading, is AppUpdateState.Verifying -> {}
                    else -> TextButton(onClick = { scope.launch { appUpdateManager.downloadUpdate(config) } }) {
                        Text(stringResource(R.string.update_now))
                    }
                }
            },
            dismissButton = {
                if (!config.force_update) TextButton(onClick = dismiss) { Text(stringResource(R.string.update_later)) }
            },
        )
    }
}
