package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Switch
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.tv.material3.ClickableSurfaceDefaults
import androidx.tv.material3.Text
import com.norrivan.app.R

/**
 * The TV login: username and password of the Xtream account, "remember me", then the catalogue
 * sync with its live/movie/series counters and countdown; Success hands over to [onLoginSuccess].
 */
@Composable
fun LoginScreen(onLoginSuccess: () -> Unit, viewModel: LoginViewModel = hiltViewModel()) {
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    val countdown by viewModel.countdownState.collectAsStateWithLifecycle()
    val rememberMe by viewModel.loadingState.collectAsStateWithLifecycle()
    var username by rememberSaveable { mutableStateOf("") }
    var password by rememberSaveable { mutableStateOf("") }

    LaunchedEffect(uiState) {
        if (uiState is UiState.Success) onLoginSuccess()
    }

    TvScreenBackground {
        Column(
            modifier = Modifier.align(Alignment.Center).width(460.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            TvLogo(fontSize = 32.sp)
            Text(stringResource(R.string.login_title), color = Color.White, fontSize = 22.sp, fontWeight = FontWeight.Bold)
            when (val state = uiState) {
                is UiState.Loading, is UiState.Success -> LoginProgress(countdown)
                else -> {
                    OutlinedTextField(
                        value = username,
                        onValueChange = { username = it },
                        label = { androidx.compose.material3.Text(stringResource(R.string.login_username)) },
                        singleLine = true,
                        modifier = Modifier.fillMaxWidth().testTag("login_username"),
                    )
                    OutlinedTextField(
                        value = password,
                        onValueChange = { password = it },
                        label = { androidx.compose.material3.Text(stringResource(R.string.login_password)) },
                        singleLine = true,
                        visualTransformation = PasswordVisualTransformation(),
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
                        modifier = Modifier.fillMaxWidth().testTag("login_password"),
                    )
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.SpaceBetween,
                    ) {
                        Text(stringResource(R.string.login_remember), color = AppColors.textSecondary, fontSize = 14.sp)
                        Switch(checked = rememberMe, onCheckedChange = { viewModel.setRememberMe(it) })
                    }
                    if (state is UiState.Error) {
                        Text(state.message, color = Color(0xFFFF6B6B), fontSize = 14.sp)
                    }
                    TvFocusSurface(
                        onClick = { viewModel.login(username.trim(), password) },
                        modifier = Modifier.fillMaxWidth().height(48.dp),
                        shape = ClickableSurfaceDefaults.shape(shape = RoundedCornerShape(8.dp)),
                        colors = ClickableSurfaceDefaults.colors(
                            containerColor = AppColors.Accent,
                            focusedContainerColor = Color.White,
                        ),
                    ) {
                        Text(
                            stringResource(R.string.login_button),
                            modifier = Modifier.align(Alignment.Center),
                            color = Color.White,
                            fontWeight = FontWeight.Bold,
                        )
                    }
                }
            }
        }
    }
}

@Composable
private fun LoginProgress(countdown: CountdownState) {
    Column(horizontalAlignment = Alignment.CenterHorizontally, verticalArrangement = Arrangement.spacedBy(10.dp)) {
        Box(contentAlignment = Alignment.Center) {
            CircularProgressIndicator(color = AppColors.Accent)
            if (countdown.countdown > 0) Text("${countdown.countdown}", color = Color.White, fontSize = 14.sp)
        }
        Spacer(Modifier.height(4.dp))
        Text(stringResource(R.string.login_syncing), color = Color.White, fontSize = 16.sp)
        Text(
            stringResource(R.string.login_sync_counts, countdown.first, countdown.second, countdown.third),
            color = AppColors.textSecondary,
            fontSize = 14.sp,
            modifier = Modifier.padding(top = 4.dp),
        )
    }
}
