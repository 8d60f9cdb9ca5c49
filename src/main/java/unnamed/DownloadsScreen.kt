package unnamed

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.norrivan.app.R
import com.norrivan.app.domain.model.DownloadItem
import com.norrivan.app.domain.model.DownloadStatus

/** The phone downloads: every download with its state; a finished one plays, any one can be removed. */
@Composable
fun DownloadsScreen(
    onBack: () -> Unit,
    onPlay: (DownloadItem) -> Unit,
    viewModel: DownloadsViewModel = hiltViewModel(),
) {
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    ScreenBackground {
        Column(Modifier.fillMaxSize()) {
            PhoneTopBar(stringResource(R.string.screen_title), onBack)
            if (!state.isLoading && state.items.isEmpty()) {
                Text(stringResource(R.string.empty_downloads), color = AppColors.textSecondary, modifier = Modifier.padding(16.dp))
            }
            LazyColumn(Modifier.fillMaxSize()) {
                items(state.items, key = { it.id }) { item ->
                    val completed = item.status == DownloadStatus.COMPLETED
                    Row(
                        Modifier
                            .fillMaxWidth()
                            .clickable(enabled = completed) { onPlay(item) }
                            .padding(horizontal = 16.dp, vertical = 8.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Column(Modifier.weight(1f)) {
                            Text(item.contentName, color = Color.White, fontSize = 15.sp)
                            Text(
                                stringResource(if (completed) R.string.status_completed else R.string.status_in_progress),
                                color = AppColors.textSecondary,
                                fontSize = 12.sp,
                            )
                        }
                        TextButton(onClick = { viewModel.removeDownload(item.id) }) {
                            Text(stringResource(R.string.phone_downloads_remove))
                        }
                    }
                }
            }
        }
    }
}
