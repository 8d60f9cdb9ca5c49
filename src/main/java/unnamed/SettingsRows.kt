package unnamed

import android.content.Context
import android.text.format.DateFormat
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.core.content.pm.PackageInfoCompat
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.norrivan.app.R
import com.norrivan.app.data.local.entity.XtreamAccount
import com.norrivan.app.player.PlayerSubtitleStyle
import java.util.Date

/**
 * One row of the settings screens, which draw it each in its own style (TvSettingsScreen as TV
 * rows, SettingsScreen with material3): its label, current value and the SettingsViewModel call
 * it makes. [tag] is its test tag.
 */
sealed class SettingsRow(val label: String, val tag: String) {
    /** A Boolean preference. */
    class Toggle(label: String, tag: String, val checked: Boolean, val onChange: (Boolean) -> Unit) : SettingsRow(label, tag)

    /**
     * One value among [options] (their labels, in order); [selected] is the stored value's index
     * (-1 when it is none of them) and [value] its label. A [stepped] choice goes up and down.
     */
    class Choice(
        label: String,
        tag: String,
        val options: List<String>,
        val selected: Int,
        val value: String,
        val stepped: Boolean,
        val onSelect: (Int) -> Unit,
    ) : SettingsRow(label, tag)

    /** A button; [value] is shown beside it. */
    class Action(label: String, tag: String, val value: String?, val enabled: Boolean, val onClick: () -> Unit) : SettingsRow(label, tag)

    /** A value to read. */
    class Info(label: String, tag: String, val value: String) : SettingsRow(label, tag)
}

/** A titled group of rows. */
class SettingsSection(val title: String, val rows: List<SettingsRow>)

/** The values the player engine, the codec selector and the live buffer accept, as the readers name them. */
private val engineModes = listOf("EXO", "VLC")
private val decoderModes = listOf("AUTO", "HARDWARE", "SOFTWARE", "COMPATIBILITY")
private val liveBufferSeconds = listOf(0, 5, 10, 15, 20, 30)
private val languages = listOf("en", "ar")
private val subtitleScales = listOf(0.75f, 1f, 1.25f, 1.5f)
private val subtitleColors = listOf(0xFFFFFFFF.toInt(), 0xFFFFFF00.toInt())
private val subtitleBackgrounds = listOf(0, 0xFF000000.toInt())

/**
 * The preference, download folder, update and changelog rows both settings screens show; each row
 * is labelled after what it sets.
 */
@Composable
fun settingsSections(state: PlaybackSettingsState, viewModel: SettingsViewModel): List<SettingsSection> {
    val subtitles = state.subtitleStyle ?: PlayerSubtitleStyle(1f, -1, 0)
    val pickFolder = rememberLauncherForActivityResult(ActivityResultContracts.OpenDocumentTree()) { uri ->
        uri?.let(viewModel::setDownloadFolder)
    }
    val player = listOf(
        choice(R.string.settings_engine, "settings_engine", state.playerEngineMode, engineModes,
            listOf(R.string.settings_engine_media3, R.string.settings_engine_vlc), viewModel::updatePlayerEngineMode),
        choice(R.string.settings_decoder, "settings_decoder", state.decoderMode, decoderModes,
            listOf(R.string.settings_decoder_auto, R.string.settings_decoder_hardware, R.string.settings_decoder_software, R.string.settings_decoder_compatibility),
            viewModel::updateDecoderMode),
        choice(stringResource(R.string.settings_live_buffer), "settings_live_buffer", state.liveBufferSize, liveBufferSeconds,
            liveBufferSeconds.map { if (it == 0) stringResource(R.string.settings_live_buffer_default) else stringResource(R.string.settings_seconds, it) },
            viewModel::updateLiveBufferSize, stepped = true),
        toggle(R.string.settings_lite_mode, "settings_lite_mode", state.liteMode, viewModel::updateLiteMode),
        toggle(R.string.settings_autoplay, "settings_autoplay", state.autoPlayNextEpisode, viewModel::updateAutoPlayNextEpisode),
        toggle(R.string.settings_prevent_standby, "settings_prevent_standby", state.preventStandby, viewModel::updatePreventStandby),
        toggle(R.string.settings_zap_auto_revert, "settings_zap_auto_revert", state.zapAutoRevert, viewModel::updateZapAutoRevert),
    )
    val subtitleRows = listOf(
        choice(R.string.settings_subtitle_size, "settings_subtitle_size", subtitles.textScale, subtitleScales,
            listOf(R.string.settings_subtitle_small, R.string.settings_subtitle_normal, R.string.settings_subtitle_large, R.string.settings_subtitle_extra_large)) {
            viewModel.updateSubtitleStyle(subtitles.copy(textScale = it))
        },
        choice(R.string.settings_subtitle_color, "settings_subtitle_color", subtitles.foregroundColorArgb, subtitleColors,
            listOf(R.string.settings_color_white, R.string.settings_color_yellow)) {
            viewModel.updateSubtitleStyle(subtitles.copy(foregroundColorArgb = it))
        },
        choice(R.string.settings_subtitle_background, "settings_subtitle_background", subtitles.backgroundColorArgb, subtitleBackgrounds,
            listOf(R.string.settings_color_none, R.string.settings_color_black)) {
            viewModel.updateSubtitleStyle(subtitles.copy(backgroundColorArgb = it))
        },
    )
    val app = listOfNotNull(
        choice(R.string.settings_language, "settings_language", state.language, languages,
            listOf(R.string.settings_language_en, R.string.settings_language_ar), viewModel::updateAppLanguage),
        // The secure connection (the local DPI-bypass proxy) is offered only where the remote config allows it.
        if (state.byedpiAvailable) {
            toggle(R.string.settings_secure_connection, "settings_secure_connection", state.byedpiEnabled, viewModel::updateByedpiEnabled)
        } else null,
        SettingsRow.Action(
            stringResource(R.string.settings_download_folder), "settings_download_folder",
            state.downloadStorage?.displayName ?: stringResource(R.string.settings_download_folder_default), true,
        ) { pickFolder.launch(null) },
    )
    val updates = listOfNotNull(
        SettingsRow.Action(stringResource(R.string.settings_check_updates), "settings_check_updates", state.updateCheckMessage,
            !state.isCheckingUpdate, viewModel::checkForUpdates),
        state.updateAvailableVersion?.let { SettingsRow.Info(stringResource(R.string.settings_latest_version), "settings_latest_version", it) },
        if (state.lastUpdateCheck > 0) {
            SettingsRow.Info(stringResource(R.string.settings_last_check), "settings_last_check", formatTime(state.lastUpdateCheck))
        } else null,
        SettingsRow.Action(
            stringResource(R.string.settings_changelog), "settings_changelog",
            when {
                state.isFetchingChangelog -> stringResource(R.string.settings_changelog_loading)
                state.changelogError != null -> state.changelogError
                else -> state.changelog?.let { "v" + it.versionName }
            },
            !state.isFetchingChangelog, viewModel::refreshConfig,
        ),
        state.changelog?.releaseNotes?.takeIf { it.isNotBlank() }?.let { SettingsRow.Info("", "settings_changelog_notes", it) },
    )
    return listOf(
        SettingsSection(stringResource(R.string.settings_section_player), player),
        SettingsSection(stringResource(R.string.settings_section_subtitles), subtitleRows),
        SettingsSection(stringResource(R.string.settings_section_app), app),
        SettingsSection(stringResource(R.string.settings_section_updates), updates),
    )
}

@Composable
private fun toggle(label: Int, tag: String, checked: Boolean, onChange: (Boolean) -> Unit) =
    SettingsRow.Toggle(stringResource(label), tag, checked, onChange)

@Composable
private fun <T> choice(label: Int, tag: String, current: T, values: List<T>, labels: List<Int>, onSelect: (T) -> Unit) =
    choice(stringResource(label), tag, current, values, labels.map { stringResource(it) }, onSelect)

private fun <T> choice(
    label: String,
    tag: String,
    current: T,
    values: List<T>,
    labels: List<String>,
    onSelect: (T) -> Unit,
    stepped: Boolean = false,
): SettingsRow.Choice {
    val selected = values.indexOf(current)
    return SettingsRow.Choice(label, tag, labels, selected, labels.getOrElse(selected) { current.toString() }, stepped) { onSelect(values[it]) }
}

private fun formatTime(millis: Long): String = DateFormat.format("yyyy-MM-dd HH:mm", Date(millis)).toString()

/**
 * The active account's name as the screens show it: SettingsViewModel's activeAccountName, set
 * from the active account (its name, or its username when it has none).
 */
@Composable
fun activeAccountName(state: PlaybackSettingsState, viewModel: SettingsViewModel): String {
    LaunchedEffect(state.account) {
        state.account?.let { viewModel.setAccountName(it.name.ifBlank { it.username }) }
    }
    return viewModel.activeAccountName.collectAsStateWithLifecycle().value
}

/** Renames the active account: the new name is saved to the stored account. */
@Composable
fun AccountNameDialog(account: XtreamAccount, viewModel: SettingsViewModel, onDismiss: () -> Unit) {
    var name by remember { mutableStateOf(account.name) }
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(stringResource(R.string.settings_account_name)) },
        text = { OutlinedTextField(name, { name = it }, singleLine = true, modifier = Modifier.testTag("settings_account_name_field")) },
        confirmButton = {
            TextButton(onClick = {
                viewModel.saveAccount(account.copy(name = name.trim()))
                onDismiss()
            }, enabled = name.isNotBlank()) { Text(stringResource(R.string.settings_save)) }
        },
        dismissButton = { TextButton(onClick = onDismiss) { Text(stringResource(R.string.cancel)) } },
    )
}

/** The installed version as the About rows show it: name and code, "1.0.8 (8)". */
fun appVersion(context: Context): String {
    val info = context.packageManager.getPackageInfo(context.packageName, 0)
    return "${info.versionName} (${PackageInfoCompat.getLongVersionCode(info)})"
}
