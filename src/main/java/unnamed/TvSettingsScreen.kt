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
 * TV settings: the active account, a catalogue sync, clearing the cache, logging out (the stored
 * accounts are wiped, then [onLogout] returns to the login) and the About card. Back returns home
 * ([returnHome]).
 */
@Composable
fun TvSettingsScreen(
    returnHome: () -> Unit,
    onLogout: () -> Unit,
    viewModel: SettingsViewModel = hiltViewModel(),
) {
    val context = LocalContext.current
    val accountName by viewModel.activeAccountName.collectAsStateWithLifecycle()
    var message by remember { mutableStateOf<String?>(null) }
    var confirmLogout by remember { mutableStateOf(false) }

    LaunchedEffect(viewModel) { viewModel.errorEvent.collect { message = it } }
    BackHandler { returnHome() }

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
            TvSettingsInfoRow(stringResource(R.string.settings_account), accountName)
            TvSettingsAction(stringResource(R.string.settings_sync)) { viewModel.triggerManualSync() }
            TvSettingsAction(stringResource(R.string.settings_clear_cache)) { viewModel.clearCacheAndStorage() }
            TvSettingsAction(stringResource(R.string.settings_logout)) { confirmLogout = true }
            message?.let { Text(it, color = AppColors.textSecondary, fontSize = 14.sp) }
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(Color.White.copy(alpha = 0.05f), RoundedCornerShape(12.dp))
                    .padding(16.dp),
            ) {
                Text(stringResource(R.string.about_title), color = Color.White, fontSize = 16.sp, fontWeight = FontWeight.Bold)
                TvSettingsInfoRow(stringResource(R.string.app_name_label), stringResource(R.string.app_name))
                val version = runCatching {
                    context.packageManager.getPackageInfo(context.packageName, 0).versionName
                }.getOrNull() ?: "-"
                TvSettingsInfoRow(stringResource(R.string.version_label), version)
            }
        }
    }
}

@Composable
private fun TvSettingsAction(label: String, onClick: () -> Unit) {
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
    }
}
