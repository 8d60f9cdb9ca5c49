package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Home
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.norrivan.app.R

/** A row of the phone settings' About card: the label on the left, the value on the right. */
@JvmName("SettingsInfoRow")
@Composable
fun SettingsInfoRow(label: String, value: String, valueColor: Color = Color.White) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(vertical = 6.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
    ) {
        Text(label, color = AppColors.textSecondary, fontSize = 14.sp)
        Text(value, color = valueColor, fontSize = 14.sp)
    }
}

/**
 * The phone settings: the account with the catalogue's counts and a manual sync, the playback
 * preferences, About, and log out (every stored account removed, then [onLogout]); [onHome]
 * returns to the home route.
 */
@Composable
fun SettingsScreen(onHome: () -> Unit, onLogout: () -> Unit, viewModel: SettingsViewModel = hiltViewModel()) {
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    var confirmLogout by remember { mutableStateOf(false) }
    val context = LocalContext.current

    if (confirmLogout) {
        AlertDialog(
            onDismissRequest = { confirmLogout = false },
            title = { Text(stringResource(R.string.phone_settings_logout)) },
            text = { Text(state.account?.username ?: "") },
            confirmButton = {
                TextButton(onClick = {
                    confirmLogout = false
                    viewModel.clearAccounts()
                    onLogout()
                }) { Text(stringResource(R.string.phone_settings_logout)) }
            },
            dismissButton = { TextButton(onClick = { confirmLogout = false }) { Text(stringResource(android.R.string.cancel)) } },
        )
    }

    ScreenBackground {
        Column(Modifier.fillMaxSize()) {
            PhoneTopBar(stringResource(R.string.phone_home_settings), null) {
                IconButton(onClick = onHome) {
                    Icon(Icons.Default.Home, stringResource(R.string.phone_settings_home), tint = Color.White)
                }
            }
            Column(
                Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(SettingsDimens.sectionSpacing),
            ) {
                SettingsCard(stringResource(R.string.phone_settings_account)) {
                    SettingsInfoRow(stringResource(R.string.phone_login_username), state.account?.username ?: "")
                    SettingsInfoRow(stringResource(R.string.phone_home_live), state.liveCount.toString())
                    SettingsInfoRow(stringResource(R.string.phone_home_movies), state.movieCount.toString())
                    SettingsInfoRow(stringResource(R.string.phone_home_series), state.seriesCount.toString())
                    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                        Button(onClick = { viewModel.triggerManualSync() }, enabled = !state.isSyncing) {
                            Text(stringResource(R.string.phone_settings_sync))
                        }
                        OutlinedButton(onClick = { confirmLogout = true }) { Text(stringResource(R.string.phone_settings_logout)) }
                    }
                }
                SettingsCard(stringResource(R.string.phone_settings_playback)) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Text(stringResource(R.string.phone_settings_autoplay), color = Color.White, modifier = Modifier.weight(1f))
                        // updateParentalControl is the setter of the auto-play preference.
                        Switch(
                            checked = state.autoPlayNextEpisode,
                            onCheckedChange = { viewModel.updateParentalControl(it) },
                            modifier = Modifier.testTag("settings_autoplay"),
                        )
                    }
                }
                SettingsCard(stringResource(R.string.about_title)) {
                    val version = context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
                    SettingsInfoRow(stringResource(R.string.app_name_label), stringResource(R.string.app_name))
                    SettingsInfoRow(stringResource(R.string.version_label), version)
                }
            }
        }
    }
}

@Composable
private fun SettingsCard(title: String, content: @Composable ColumnScope.() -> Unit) {
    Column(
        Modifier.fillMaxWidth().clip(RoundedCornerShape(CornerRadii.cardRadius)).background(AppColors.Card).padding(SettingsDimens.cardPadding),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        Text(title, color = AppColors.Accent, fontWeight = FontWeight.Bold, fontSize = 16.sp)
        content()
    }
}
