package unnamed

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Logout
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.tv.material3.ClickableSurfaceDefaults
import com.norrivan.app.R

/** A row of the TV settings' About card: the label on the left, the value on the right. */
@JvmName("TvSettingsInfoRow")
@Composable
fun TvSettingsInfoRow(label: String, value: String, valueColor: Color = Color.White) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(vertical = 6.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
    ) {
        Text(label, color = AppColors.textSecondary, fontSize = 14.sp)
        Text(value, color = valueColor, fontSize = 14.sp)
    }
}

/**
 * TV settings: the active account (renamed by clicking it) and the catalogue's counts, a catalogue
 * sync, clearing the cache, logging out (the stored accounts are wiped, then [onLogout] returns
 * to the login), the preference, update and changelog rows of [settingsSections], and the About
 * card. Back returns home ([returnHome]).
 */
@Composable
fun TvSettingsScreen(
    returnHome: () -> Unit,
    onLogout: () -> Unit,
    viewModel: SettingsViewModel = hiltViewModel(),
) {
    val context = LocalContext.current
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    val accountName = activeAccountName(state, viewModel)
    var message by remember { mutableStateOf<String?>(null) }
    var confirmLogout by remember { mutableStateOf(false) }
    var renaming by remember { mutableStateOf(false) }

    LaunchedEffect(viewModel) { viewModel.errorEvent.collect { message = it } }
    BackHandler { returnHome() }

    val account = state.account
    if (renaming && account != null) AccountNameDialog(account, viewModel) { renaming = false }
    if (confirmLogout) {
        TvConfirmDialog(
            stringResource(R.string.settings_logout),
            stringResource(R.string.settings_logout_message),
            stringResource(R.string.settings_logout),
            Color(0xFFF44336),
            Icons.Default.Logout,
            {
                confirmLogout = false
                viewModel.clearAccounts()
                onLogout()
            },
            { confirmLogout = false },
        )
    }

    TvScreenBackground {
        Column(
            modifier = Modifier
                .align(Alignment.TopCenter)
                .width(640.dp)
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(vertical = 24.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            Text(stringResource(R.string.settings_title), color = Color.White, fontSize = 24.sp, fontWeight = FontWeight.Bold)
            TvSettingsAction(stringResource(R.string.settings_account), accountName) { renaming = true }
            TvSettingsInfoRow(stringResource(R.string.phone_home_live), state.liveCount.toString())
            TvSettingsInfoRow(stringResource(R.string.phone_home_movies), state.movieCount.toString())
            TvSettingsInfoRow(stringResource(R.string.phone_home_series), state.seriesCount.toString())
            TvSettingsInfoRow(stringResource(R.string.settings_epg), state.epgCount.toString())
            TvSettingsAction(stringResource(if (state.isSyncing) R.string.hub_syncing else R.string.settings_sync)) {
                if (!state.isSyncing) viewModel.triggerManualSync()
            }
            TvSettingsAction(stringResource(R.string.settings_clear_cache)) { viewModel.clearCacheAndStorage() }
            TvSettingsAction(stringResource(R.string.settings_logout)) { confirmLogout = true }
            message?.let { Text(it, color = AppColors.textSecondary, fontSize = 14.sp) }
            settingsSections(state, viewModel).forEach { section ->
                Text(section.title, color = AppColors.Accent, fontSize = 16.sp, fontWeight = FontWeight.Bold)
                section.rows.forEach { TvSettingsRow(it) }
            }
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(Color.White.copy(alpha = 0.05f), RoundedCornerShape(12.dp))
                    .padding(16.dp),
            ) {
                Text(stringResource(R.string.about_title), color = Color.White, fontSize = 16.sp, fontWeight = FontWeight.Bold)
                TvSettingsInfoRow(stringResource(R.string.app_name_label), stringResource(R.string.app_name))
                TvSettingsInfoRow(stringResource(R.string.version_label), appVersion(context))
            }
        }
    }
}

/** A settings row as the TV draws it: a click flips a switch and moves a choice to its next value. */
@Composable
private fun TvSettingsRow(row: SettingsRow) {
    when (row) {
        is SettingsRow.Toggle ->
            TvSettingsAction(row.label, stringResource(if (row.checked) R.string.settings_on else R.string.settings_off)) { row.onChange(!row.checked) }
        is SettingsRow.Choice -> TvSettingsAction(row.label, row.value) { row.onSelect((row.selected + 1) % row.options.size) }
        is SettingsRow.Action -> TvSettingsAction(row.label, row.value) { if (row.enabled) row.onClick() }
        is SettingsRow.Info -> TvSettingsInfoRow(row.label, row.value)
    }
}

@Composable
private fun TvSettingsAction(label: String, value: String? = null, onClick: () -> Unit) {
    TvFocusSurface(
        onClick = onClick,
        modifier = Modifier.fillMaxWidth().height(48.dp),
        shape = ClickableSurfaceDefaults.shape(shape = RoundedCornerShape(8.dp)),
        colors = ClickableSurfaceDefaults.colors(
            containerColor = Color.White.copy(alpha = 0.06f),
            focusedContainerColor = AppColors.Accent,
        ),
    ) {
        Text(label, modifier = Modifier.align(Alignment.CenterStart).padding(horizontal = 16.dp), color = Color.White, fontSize = 15.sp)
        value?.let { Text(it, modifier = Modifier.align(Alignment.CenterEnd).padding(horizontal = 16.dp), color = AppColors.textSecondary, fontSize = 14.sp) }
    }
}
