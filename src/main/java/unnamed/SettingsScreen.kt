package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.FlowRow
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
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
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
 * The phone settings: the account (its name can be changed) with the catalogue's counts, a
 * manual sync and clearing the caches (with the message that ends it), the preference, update and
 * changelog rows of [settingsSections], About, and log out (every stored account removed, then
 * [onLogout]); [onHome] returns to the home route.
 */
@Composable
fun SettingsScreen(onHome: () -> Unit, onLogout: () -> Unit, viewModel: SettingsViewModel = hiltViewModel()) {
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    var confirmLogout by remember { mutableStateOf(false) }
    var renaming by remember { mutableStateOf(false) }
    val context = LocalContext.current
    val accountName = activeAccountName(state, viewModel)
    val account = state.account
    var message by remember { mutableStateOf<String?>(null) }

    LaunchedEffect(viewModel) { viewModel.errorEvent.collect { message = it } }
    if (renaming && account != null) AccountNameDialog(account, viewModel) { renaming = false }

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
                    PhoneSettingsRow(SettingsRow.Action(stringResource(R.string.settings_account_name), "settings_account_name", accountName, account != null) { renaming = true })
                    SettingsInfoRow(stringResource(R.string.phone_login_username), state.account?.username ?: "")
                    SettingsInfoRow(stringResource(R.string.phone_home_live), state.liveCount.toString())
                    SettingsInfoRow(stringResource(R.string.phone_home_movies), state.movieCount.toString())
                    SettingsInfoRow(stringResource(R.string.phone_home_series), state.seriesCount.toString())
                    SettingsInfoRow(stringResource(R.string.settings_epg), state.epgCount.toString())
                    FlowRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                        Button(onClick = { viewModel.triggerManualSync() }, enabled = !state.isSyncing) {
                            Text(stringResource(if (state.isSyncing) R.string.hub_syncing else R.string.phone_settings_sync))
                        }
                        OutlinedButton(onClick = { viewModel.clearCacheAndStorage() }) { Text(stringResource(R.string.settings_clear_cache)) }
                        OutlinedButton(onClick = { confirmLogout = true }) { Text(stringResource(R.string.phone_settings_logout)) }
                    }
                    message?.let { Text(it, color = AppColors.textSecondary, fontSize = 14.sp) }
                }
                settingsSections(state, viewModel).forEach { section ->
                    SettingsCard(section.title) { section.rows.forEach { PhoneSettingsRow(it) } }
                }
                SettingsCard(stringResource(R.string.about_title)) {
                    SettingsInfoRow(stringResource(R.string.app_name_label), stringResource(R.string.app_name))
                    SettingsInfoRow(stringResource(R.string.version_label), appVersion(context))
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

/** A settings row on the phone: a switch, a menu of choices (or steps down and up), a button or a value. */
@Composable
private fun PhoneSettingsRow(row: SettingsRow) {
    when (row) {
        is SettingsRow.Toggle -> Row(verticalAlignment = Alignment.CenterVertically) {
            Text(row.label, color = Color.White, modifier = Modifier.weight(1f))
            Switch(checked = row.checked, onCheckedChange = row.onChange, modifier = Modifier.testTag(row.tag))
        }
        is SettingsRow.Choice -> Row(verticalAlignment = Alignment.CenterVertically) {
            Text(row.label, color = Color.White, modifier = Modifier.weight(1f))
            if (row.stepped) {
                TextButton(onClick = { row.onSelect(row.selected - 1) }, enabled = row.selected > 0) { Text("−") }
                Text(row.value, color = Color.White, modifier = Modifier.testTag(row.tag))
                TextButton(onClick = { row.onSelect(row.selected + 1) }, enabled = row.selected < row.options.lastIndex) { Text("+") }
            } else {
                var open by remember { mutableStateOf(false) }
                Box {
                    TextButton(onClick = { open = true }, modifier = Modifier.testTag(row.tag)) { Text(row.value) }
                    DropdownMenu(expanded = open, onDismissRequest = { open = false }) {
                        row.options.forEachIndexed { index, option ->
                            DropdownMenuItem(text = { Text(option) }, onClick = {
                                open = false
                                row.onSelect(index)
                            })
                        }
                    }
                }
            }
        }
        is SettingsRow.Action -> Column(
            Modifier.fillMaxWidth().clickable(enabled = row.enabled, onClick = row.onClick).testTag(row.tag).padding(vertical = 6.dp),
        ) {
            Text(row.label, color = if (row.enabled) Color.White else AppColors.textMuted)
            row.value?.let { Text(it, color = AppColors.textSecondary, fontSize = 13.sp) }
        }
        is SettingsRow.Info -> SettingsInfoRow(row.label, row.value)
    }
}
