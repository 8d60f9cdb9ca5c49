package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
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
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.norrivan.app.R

/**
 * The phone login (the form the phone graph calls, `(viewModel, onSuccess)`): username, password,
 * "remember me", then the catalogue sync with its counters; Success calls [onSuccess].
 */
@Composable
fun LoginScreen(viewModel: LoginViewModel, onSuccess: () -> Unit) {
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    val countdown by viewModel.countdownState.collectAsStateWithLifecycle()
    val rememberMe by viewModel.loadingState.collectAsStateWithLifecycle()
    var username by rememberSaveable { mutableStateOf("") }
    var password by rememberSaveable { mutableStateOf("") }

    LaunchedEffect(uiState) {
        if (uiState is UiState.Success) onSuccess()
    }

    ScreenBackground {
        Column(
            Modifier.fillMaxSize().padding(24.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterVertically),
        ) {
            AppLogo(fontSize = 30.sp)
            Text(stringResource(R.string.phone_login_title), color = Color.White, fontSize = 18.sp, fontWeight = FontWeight.Bold)
            when (val state = uiState) {
                is UiState.Loading, is UiState.Success -> {
                    CircularProgressIndicator(color = AppColors.Accent)
                    Text(stringResource(R.string.phone_login_syncing), color = Color.White)
                    Text(
                        stringResource(R.string.phone_login_counts, countdown.first, countdown.second, countdown.third),
                        color = AppColors.textSecondary,
                    )
                }
                else -> {
                    OutlinedTextField(
                        value = username,
                        onValueChange = { username = it },
                        label = { Text(stringResource(R.string.phone_login_username)) },
                        singleLine = true,
                        modifier = Modifier.fillMaxWidth().testTag("phone_login_username"),
                    )
                    OutlinedTextField(
                        value = password,
                        onValueChange = { password = it },
                        label = { Text(stringResource(R.string.phone_login_password)) },
                        singleLine = true,
                        visualTransformation = PasswordVisualTransformation(),
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
                        modifier = Modifier.fillMaxWidth().testTag("phone_login_password"),
                    )
                    Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                        Text(stringResource(R.string.phone_login_remember), color = Color.White, modifier = Modifier.weight(1f))
                        Switch(checked = rememberMe, onCheckedChange = { viewModel.setRememberMe(it) })
                    }
                    if (state is UiState.Error) {
                        Text(state.message, color = Color(0xFFEF5350))
                    }
                    Button(
                        onClick = { viewModel.login(username.trim(), password) },
                        enabled = username.isNotBlank() && password.isNotEmpty(),
                        modifier = Modifier.fillMaxWidth(),
                    ) {
                        Text(stringResource(R.string.phone_login_button))
                    }
                }
            }
        }
    }
}
