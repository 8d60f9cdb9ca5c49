package unnamed

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.tv.material3.ClickableSurfaceDefaults
import androidx.tv.material3.Text
import coil3.compose.AsyncImage
import com.norrivan.app.R
import com.norrivan.app.data.local.entity.LiveStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * TV live channels: categories on the left, the selected category's channels in the middle and the
 * selected channel's programme guide on the right. A first click on a channel previews it in the
 * global player; a second click on the same channel opens it in the player ([onPlay]).
 */
@Composable
fun TvLiveTvScreen(
    onBack: () -> Unit,
    onPlay: (LiveStream) -> Unit,
    viewModel: LiveTvViewModel = hiltViewModel(),
) {
    val uiState = viewModel.uiStateFlow.collectAsStateWithLifecycle()
    val selectedStream = viewModel.selectedStreamFlow.collectAsStateWithLifecycle()
    val programs by viewModel.epgFlow.collectAsStateWithLifecycle()
    val state = uiState.value

    BackHandler { onBack() }
    // Leaving the screen hides the preview unless the player went fullscreen.
    DisposableEffect(viewModel) { onDispose { FullscreenHideAction(viewModel).dispose() } }

    TvScreenBackground {
        Row(
            modifier = Modifier.fillMaxSize().padding(start = 32.dp, end = 32.dp, top = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(20.dp),
        ) {
            LazyColumn(
                modifier = Modifier.weight(0.28f).fillMaxHeight(),
                verticalArrangement = Arrangement.spacedBy(6.dp),
            ) {
                items(state.categories, key = { it.id }) { category ->
                    TvLiveListRow(
                        title = category.categoryName,
                        subtitle = state.counts[category.id]?.toString(),
                        selected = state.selectedCategory?.id == category.id,
                        onClick = {
                            viewModel.selectCategory(category)
                            viewModel.setFocusedCategory(category.id)
                        },
                    )
                }
            }
            LazyColumn(
                modifier = Modifier.weight(0.42f).fillMaxHeight(),
                verticalArrangement = Arrangement.spacedBy(6.dp),
            ) {
                itemsIndexed(state.streams, key = { index, stream -> "${stream.id}_$index" }) { index, stream ->
                    // Rows near the end of the loaded page ask for the next one.
                    if (index >= state.streams.size - 10) SideEffect(LoadMoreAction(viewModel))
                    TvLiveListRow(
                        title = stream.name,
                        subtitle = null,
                        iconUrl = stream.streamIcon,
                        selected = selectedStream.value?.id == stream.id,
                        onClick = StreamPlayAction(stream, viewModel, onPlay, selectedStream),
                    )
                }
            }
            Column(
                modifier = Modifier.weight(0.30f).fillMaxHeight(),
                verticalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                Text(
                    selectedStream.value?.name ?: stringResource(R.string.live_tv),
                    color = Color.White,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold,
                )
                val now = System.currentTimeMillis()
                val format = SimpleDateFormat("HH:mm", Locale.getDefault())
                LazyColumn(verticalArrangement = Arrangement.spacedBy(4.dp)) {
                    items(programs) { program ->
                        val current = now in program.startTimestamp..program.stopTimestamp
                        Text(
                            "${format.format(Date(program.startTimestamp))}  ${program.title}",
                            color = if (current) AppColors.Accent else AppColors.textSecondary,
                            fontSize = 13.sp,
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis,
                        )
                    }
                }
            }
        }
    }
}

@Composable
private fun TvLiveListRow(
    title: String,
    subtitle: String?,
    selected: Boolean,
    onClick: () -> Unit,
    iconUrl: String? = null,
) {
    TvFocusSurface(
        onClick = onClick,
        modifier = Modifier.fillMaxWidth(),
        shape = ClickableSurfaceDefaults.shape(shape = RoundedCornerShape(8.dp)),
        colors = ClickableSurfaceDefaults.colors(
            containerColor = if (selected) AppColors.Accent.copy(alpha = 0.25f) else Color.White.copy(alpha = 0.05f),
            focusedContainerColor = AppColors.Accent,
        ),
    ) {
        Row(
            modifier = Modifier.padding(horizontal = 14.dp, vertical = 10.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(10.dp),
        ) {
            if (iconUrl != null) {
                AsyncImage(
                    model = iconUrl,
                    contentDescription = null,
                    modifier = Modifier.size(32.dp),
                    contentScale = ContentScale.Fit,
                )
            }
            Text(
                title,
                modifier = Modifier.weight(1f),
                color = Color.White,
                fontSize = 15.sp,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
            if (subtitle != null) Text(subtitle, color = AppColors.textMuted, fontSize = 12.sp)
        }
    }
}
