package unnamed

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Download
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.tv.material3.Icon
import androidx.tv.material3.Surface
import androidx.tv.material3.Text
import coil3.compose.AsyncImage
import com.norrivan.app.domain.model.DownloadItem
import com.norrivan.app.domain.model.DownloadStatus
import java.util.Locale

/**
 * TV downloads, as TvDownloadsScreenKt.java lays them out (that decompiled file can't be compiled
 * from Java: its inline Compose layout calls Kotlin-mangled names): the title, then an empty state
 * or a four-column grid of cards. A card shows a 16:9 poster, a badge when COMPLETED, the name and
 * its status; focusing it shows a remove button; a click plays only a COMPLETED download.
 */
@Composable
fun TvDownloadsScreen(
    onBack: () -> Unit,
    onItemClick: (DownloadItem) -> Unit,
    viewModel: DownloadsViewModel = hiltViewModel(),
) {
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()

    BackHandler { onBack() }

    TvScreenBackground {
        Column(modifier = Modifier.fillMaxSize().padding(56.dp)) {
            Text(
                stringResource(StringKeys.SCREEN_TITLE).uppercase(Locale.ROOT),
                color = Color.Gray,
                fontSize = 28.sp,
                fontWeight = FontWeight.Normal,
            )
            Spacer(Modifier.height(32.dp))
            if (uiState.items.isEmpty() && !uiState.isLoading) {
                Column(
                    modifier = Modifier.fillMaxSize(),
                    horizontalAlignment = Alignment.CenterHorizontally,
                    verticalArrangement = Arrangement.Center,
                ) {
                    Icon(Icons.Default.Download, null, Modifier.size(80.dp), tint = Color.Gray.copy(alpha = 0.1f))
                    Spacer(Modifier.height(16.dp))
                    Text(stringResource(StringKeys.EMPTY_DOWNLOADS), color = ContentColors.disabled, fontWeight = FontWeight.Medium)
                }
            } else {
                // The first item per id only, so the keys stay unique.
                val items = uiState.items.distinctBy { it.id }
                LazyVerticalGrid(
                    columns = GridCells.Fixed(4),
                    contentPadding = PaddingValues(24.dp),
                    horizontalArrangement = Arrangement.spacedBy(20.dp),
                    verticalArrangement = Arrangement.spacedBy(20.dp),
                ) {
                    items(
                        count = items.size,
                        key = ItemKeyProvider({ index: Int, item: DownloadItem -> "${item.id}_$index" }, items),
                        contentType = ItemTypeProvider(items),
                    ) { index ->
                        val item = items[index]
                        TvDownloadItemCard(
                            item = item,
                            onClick = ItemClickAction(onItemClick, item),
                            onRemove = ItemRemoveAction(viewModel, item),
                        )
                    }
                }
            }
        }
    }
}

@Composable
private fun TvDownloadItemCard(item: DownloadItem, onClick: () -> Unit, onRemove: () -> Unit) {
    var selected by remember { mutableStateOf(false) }
    val completed = item.status == DownloadStatus.COMPLETED
    Surface(
        // Clicks do nothing until the download is COMPLETED.
        onClick = { if (completed) onClick() },
        modifier = Modifier.onFocusChanged { selected = it.hasFocus },
    ) {
        Column(modifier = Modifier.padding(16.dp)) {
            Box(modifier = Modifier.fillMaxWidth().aspectRatio(16f / 9f).clip(RoundedCornerShape(8.dp))) {
                Box(Modifier.fillMaxSize().background(Color.White.copy(alpha = 0.05f)))
                AsyncImage(
                    model = item.posterUrl,
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Crop,
                )
                if (completed) {
                    Icon(Icons.Default.CheckCircle, null, Modifier.align(Alignment.Center).size(32.dp), tint = Color.Gray)
                }
            }
            Spacer(Modifier.height(12.dp))
            Text(
                item.contentName,
                color = if (selected) Color.Black else Color.Gray,
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    stringResource(if (completed) StringKeys.STATUS_COMPLETED else StringKeys.STATUS_IN_PROGRESS),
                    color = if (selected) Color.Black.copy(alpha = 0.6f) else ContentColors.secondary,
                    fontSize = 11.sp,
                )
                // The remove button exists only while the card holds focus.
                if (selected) {
                    IconButton(onClick = onRemove) { Icon(Icons.Default.Delete, null) }
                }
            }
        }
    }
}
