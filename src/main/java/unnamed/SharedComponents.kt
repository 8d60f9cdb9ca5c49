package unnamed

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ExitToApp
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.tv.material3.Border
import androidx.tv.material3.ClickableSurfaceColors
import androidx.tv.material3.ClickableSurfaceDefaults
import androidx.tv.material3.ClickableSurfaceShape
import androidx.tv.material3.Surface
import coil3.compose.AsyncImage
import com.norrivan.app.R
import com.norrivan.app.data.local.entity.Category
import com.norrivan.app.data.local.entity.Movie
import com.norrivan.app.data.local.entity.PlaybackHistory
import com.norrivan.app.data.local.entity.Series

// The composables the screens share: dialogs, backgrounds, logos, cards, tabs and panels.

/** The text style of the Java settings screens' body text. */
val DefaultTextStyle = TextStyle(color = Color.White, fontSize = 14.sp)

// ── Dialogs ──────────────────────────────────────────────────────────────

/**
 * A confirmation dialog driven by the D-pad: icon, title, message, then Cancel and the confirm
 * button (focused first, in confirmColor).
 */
@Composable
fun TvConfirmDialog(
    title: String,
    message: String,
    confirmText: String,
    confirmColor: Color,
    icon: ImageVector,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
) {
    val confirmFocus = remember { FocusRequester() }
    Dialog(onDismissRequest = onDismiss) {
        Column(
            modifier = Modifier
                .width(420.dp)
                .background(AppColors.Card, RoundedCornerShape(20.dp))
                .padding(28.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Icon(icon, contentDescription = null, tint = confirmColor, modifier = Modifier.size(40.dp))
            Spacer(Modifier.height(16.dp))
            Text(title, color = Color.White, fontSize = 20.sp, fontWeight = FontWeight.Bold, textAlign = TextAlign.Center)
            Spacer(Modifier.height(8.dp))
            Text(message, color = AppColors.textSecondary, fontSize = 15.sp, textAlign = TextAlign.Center)
            Spacer(Modifier.height(24.dp))
            Row(horizontalArrangement = Arrangement.spacedBy(16.dp)) {
                DialogButton(stringResource(R.string.cancel), Color.White.copy(alpha = 0.12f), Modifier, onDismiss)
                DialogButton(confirmText, confirmColor, Modifier.focusRequester(confirmFocus), onConfirm)
            }
        }
    }
    LaunchedEffect(Unit) { runCatching { confirmFocus.requestFocus() } }
}

@Composable
private fun DialogButton(text: String, color: Color, modifier: Modifier, onClick: () -> Unit) {
    var focused by remember { mutableStateOf(false) }
    Surface(
        onClick = onClick,
        modifier = modifier.height(44.dp).width(160.dp).onFocusChanged { focused = it.isFocused },
        shape = ClickableSurfaceDefaults.shape(shape = RoundedCornerShape(22.dp)),
        colors = ClickableSurfaceDefaults.colors(containerColor = color, focusedContainerColor = Color.White),
        scale = ClickableSurfaceDefaults.scale(focusedScale = 1.05f),
    ) {
        Text(
            text,
            modifier = Modifier.align(Alignment.Center),
            color = if (focused) Color.Black else Color.White,
            fontWeight = FontWeight.SemiBold,
        )
    }
}

/** The hub's confirmation dialog: TvConfirmDialog in the accent colour. */
@Composable
fun HubConfirmDialog(
    title: String,
    message: String,
    confirmText: String,
    icon: ImageVector,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
) = TvConfirmDialog(title, message, confirmText, AppColors.Accent, icon, onConfirm, onDismiss)

/** Asks whether to leave the app. */
@Composable
fun TvExitConfirmDialog(onConfirm: () -> Unit, onDismiss: () -> Unit) = TvConfirmDialog(
    stringResource(R.string.exit_title),
    stringResource(R.string.exit_message),
    stringResource(R.string.exit_confirm),
    Color(0xFFEF5350),
    Icons.AutoMirrored.Filled.ExitToApp,
    onConfirm,
    onDismiss,
)

@Composable
fun TvExitDialog(onConfirm: () -> Unit, onDismiss: () -> Unit) = TvExitConfirmDialog(onConfirm, onDismiss)

// ── Backgrounds ──────────────────────────────────────────────────────────

private val ScreenGradient = Brush.verticalGradient(listOf(Color(0xFF141A26), AppColors.Background))

/** The screens' background: a dark vertical gradient behind the content. */
@Composable
fun ScreenBackground(modifier: Modifier = Modifier, content: @Composable BoxScope.() -> Unit) {
    Box(modifier.fillMaxSize().background(ScreenGradient), content = content)
}

@Composable
fun TvScreenBackground(modifier: Modifier = Modifier, content: @Composable BoxScope.() -> Unit) =
    ScreenBackground(modifier, content)

@Composable
fun HubBackground(modifier: Modifier = Modifier, content: @Composable BoxScope.() -> Unit) =
    ScreenBackground(modifier, content)

@Composable
fun StbScreenBackground(modifier: Modifier = Modifier, content: @Composable BoxScope.() -> Unit) =
    ScreenBackground(modifier, content)

@Composable
fun VodBackground(modifier: Modifier = Modifier, content: @Composable BoxScope.() -> Unit) =
    ScreenBackground(modifier, content)

/** A screen's frame: the background, or a plain black box when showBackground is false. */
@Composable
fun TvScreenContainer(showBackground: Boolean, content: @Composable BoxScope.() -> Unit) {
    if (showBackground) ScreenBackground(content = content)
    else Box(Modifier.fillMaxSize().background(Color.Black), content = content)
}

/** The look of the TV shell's ambient background. */
class TvBackgroundStyle(val top: Color, val bottom: Color, val glow: Color)

object TvBackgroundDefaults {
    val style = TvBackgroundStyle(Color(0xFF141A26), AppColors.Background, AppColors.Accent.copy(alpha = 0.12f))
}

/** The shell's background; in fullscreen the player covers it, so it is plain black. */
@Composable
fun TvAmbientBackground(modifier: Modifier, isFullscreen: Boolean, style: TvBackgroundStyle) {
    if (isFullscreen) {
        Box(modifier.background(Color.Black))
    } else {
        Box(
            modifier
                .background(Brush.verticalGradient(listOf(style.top, style.bottom)))
                .background(Brush.radialGradient(listOf(style.glow, Color.Transparent)))
        )
    }
}

// ── Logos ────────────────────────────────────────────────────────────────

/** The app's name as its logo. */
@Composable
fun AppLogo(fontSize: TextUnit) {
    Text(
        stringResource(R.string.app_name),
        color = Color.White,
        fontSize = fontSize,
        fontWeight = FontWeight.Black,
        letterSpacing = 1.sp,
    )
}

@Composable
fun TvLogo(fontSize: TextUnit) = AppLogo(fontSize)

@Composable
fun BrandLogo(fontSize: TextUnit) = AppLogo(fontSize)

// ── Surfaces, cards, badges ──────────────────────────────────────────────

/** A focusable, clickable TV surface. */
@Composable
fun TvFocusSurface(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    shape: ClickableSurfaceShape = ClickableSurfaceDefaults.shape(),
    colors: ClickableSurfaceColors = ClickableSurfaceDefaults.colors(),
    content: @Composable BoxScope.() -> Unit,
) = Surface(onClick = onClick, modifier = modifier, shape = shape, colors = colors, content = content)

@Composable
fun TvCard(
    modifier: Modifier = Modifier,
    shape: Shape = RoundedCornerShape(12.dp),
    containerColor: Color = AppColors.Card,
    content: @Composable BoxScope.() -> Unit,
) {
    Box(modifier.background(containerColor, shape).clip(shape), content = content)
}

@Composable
fun TvBadge(text: String, containerColor: Color, contentColor: Color) {
    Text(
        text,
        modifier = Modifier.background(containerColor, RoundedCornerShape(4.dp)).padding(horizontal = 6.dp, vertical = 2.dp),
        color = contentColor,
        fontSize = 11.sp,
        fontWeight = FontWeight.Bold,
    )
}

// ── Category rows, posters ───────────────────────────────────────────────

/** A category in the categories pane: its name and, once known, its item count. */
@Composable
fun CategoryRow(category: Category, count: Int?, selected: Boolean, onClick: () -> Unit) {
    var focused by remember { mutableStateOf(false) }
    Surface(
        onClick = onClick,
        modifier = Modifier.fillMaxWidth().height(44.dp).onFocusChanged { focused = it.isFocused },
        shape = ClickableSurfaceDefaults.shape(shape = RoundedCornerShape(10.dp)),
        colors = ClickableSurfaceDefaults.colors(
            containerColor = if (selected) AppColors.Accent.copy(alpha = 0.2f) else Color.Transparent,
            focusedContainerColor = Color.White,
        ),
        scale = ClickableSurfaceDefaults.scale(focusedScale = 1.02f),
    ) {
        Row(
            Modifier.fillMaxSize().padding(horizontal = 14.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                category.categoryName,
                modifier = Modifier.weight(1f),
                color = if (focused) Color.Black else Color.White,
                fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
            if (count != null) {
                Text(count.toString(), color = if (focused) Color.Black else AppColors.textMuted, fontSize = 12.sp)
            }
        }
    }
}

@Composable
fun CategoryListItem(category: Category, count: Int?, selected: Boolean, onClick: () -> Unit) =
    CategoryRow(category, count, selected, onClick)

/** A 2:3 poster with its title under it; a long press calls onLongPress. */
@Composable
private fun PosterCard(
    title: String,
    imageUrl: String?,
    modifier: Modifier,
    onClick: () -> Unit,
    onLongPress: () -> Unit,
) {
    Column(modifier) {
        Surface(
            onClick = onClick,
            onLongClick = onLongPress,
            modifier = Modifier.fillMaxWidth().aspectRatio(2f / 3f),
            shape = ClickableSurfaceDefaults.shape(shape = RoundedCornerShape(10.dp)),
            colors = ClickableSurfaceDefaults.colors(containerColor = AppColors.Card, focusedContainerColor = AppColors.Card),
            scale = ClickableSurfaceDefaults.scale(focusedScale = 1.06f),
            border = ClickableSurfaceDefaults.border(
                focusedBorder = Border(BorderStroke(2.dp, Color.White)),
            ),
        ) {
            AsyncImage(
                model = imageUrl,
                contentDescription = title,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop,
            )
        }
        Spacer(Modifier.height(6.dp))
        Text(title, color = Color.White, fontSize = 13.sp, maxLines = 1, overflow = TextOverflow.Ellipsis)
    }
}

@Composable
fun MovieCard(movie: Movie, modifier: Modifier = Modifier, onClick: () -> Unit, onLongPress: () -> Unit) =
    PosterCard(movie.name, movie.streamIcon, modifier, onClick, onLongPress)

@Composable
fun SeriesPosterCard(series: Series, modifier: Modifier = Modifier, onClick: () -> Unit, onOpen: () -> Unit) =
    PosterCard(series.name, series.cover, modifier, onClick, onOpen)

// ── Tabs, panels, history ────────────────────────────────────────────────

/** A top-bar tab: bold and underlined in the accent colour when selected. */
@Composable
fun VodNavTab(label: String, selected: Boolean, onClick: () -> Unit) {
    var focused by remember { mutableStateOf(false) }
    Surface(
        onClick = onClick,
        modifier = Modifier.height(36.dp).onFocusChanged { focused = it.isFocused },
        shape = ClickableSurfaceDefaults.shape(shape = RoundedCornerShape(18.dp)),
        colors = ClickableSurfaceDefaults.colors(containerColor = Color.Transparent, focusedContainerColor = Color.White),
    ) {
        Column(Modifier.align(Alignment.Center).padding(horizontal = 16.dp), horizontalAlignment = Alignment.CenterHorizontally) {
            Text(
                label,
                color = if (focused) Color.Black else Color.White,
                fontSize = 14.sp,
                fontWeight = if (selected) FontWeight.Bold else FontWeight.Medium,
            )
            if (selected) Box(Modifier.width(20.dp).height(2.dp).background(AppColors.Accent))
        }
    }
}

@Composable
fun TopNavTab(label: String, selected: Boolean, onClick: () -> Unit) = VodNavTab(label, selected, onClick)

@Composable
fun SidePanel(modifier: Modifier = Modifier, content: @Composable BoxScope.() -> Unit) {
    Box(
        modifier.fillMaxHeight().background(VodColors.surface, RoundedCornerShape(16.dp)).padding(8.dp),
        content = content,
    )
}

@Composable
fun SectionTitle(text: String) {
    Text(
        text,
        modifier = Modifier.padding(horizontal = 12.dp, vertical = 8.dp),
        color = VodColors.headerText,
        fontSize = 16.sp,
        fontWeight = FontWeight.Bold,
    )
}

enum class HistoryFilter { ALL, MOVIES, SERIES }

/** A watched item: backdrop, name and progress; a long press asks to remove it. */
@Composable
fun HistoryItemCard(history: PlaybackHistory, onClick: () -> Unit, onRemove: () -> Unit, modifier: Modifier = Modifier) {
    Column(modifier) {
        Surface(
            onClick = onClick,
            onLongClick = onRemove,
            modifier = Modifier.fillMaxWidth().aspectRatio(16f / 9f),
            shape = ClickableSurfaceDefaults.shape(shape = RoundedCornerShape(10.dp)),
            colors = ClickableSurfaceDefaults.colors(containerColor = AppColors.Card, focusedContainerColor = AppColors.Card),
            scale = ClickableSurfaceDefaults.scale(focusedScale = 1.05f),
            border = ClickableSurfaceDefaults.border(focusedBorder = Border(BorderStroke(2.dp, Color.White))),
        ) {
            AsyncImage(
                model = history.backdropUrl ?: history.posterUrl,
                contentDescription = history.name,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop,
            )
            if (history.durationMs > 0) {
                LinearProgressIndicator(
                    progress = { (history.lastPositionMs.toFloat() / history.durationMs).coerceIn(0f, 1f) },
                    modifier = Modifier.fillMaxWidth().height(3.dp).align(Alignment.BottomCenter),
                    color = AppColors.Accent,
                    trackColor = Color.White.copy(alpha = 0.2f),
                )
            }
        }
        Spacer(Modifier.height(6.dp))
        Text(history.name, color = Color.White, fontSize = 13.sp, maxLines = 1, overflow = TextOverflow.Ellipsis)
    }
}
