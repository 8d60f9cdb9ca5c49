package unnamed

import android.content.res.Resources
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

// The app's theme layer: one palette, one set of pane colours and dimensions, and the Java side's
// tokens. The screens name the palette TvColors, AppColors, BrandColors, HubColors or StbPalette,
// and the pane tokens Stb* or Vod*: each alias below is that same object.

/** The app's palette: dark surfaces with a blue accent. */
object AppColors {
    @get:JvmName("getAccent")
    val Accent = Color(0xFF2F80ED)
    val accent get() = Accent
    val Primary get() = Accent
    @get:JvmName("getPrimaryColor")
    val primary get() = Accent
    val Rating = Color(0xFFFFC107)
    @get:JvmName("getRatingColor")
    val rating get() = Rating
    val textSecondary = Color.White.copy(alpha = 0.7f)
    val textMuted = Color.White.copy(alpha = 0.5f)
    @get:JvmName("getHeadingColor")
    val headingColor = Color.White
    val Card = Color(0xFF161A22)
    val Background = Color(0xFF0B0E14)
}

typealias TvColors = AppColors
typealias BrandColors = AppColors
typealias HubColors = AppColors
typealias StbPalette = AppColors

/** Colours of the category and grid panes of the movie and series screens. */
object VodColors {
    val surface = Color(0xFF12151B)
    val border = Color.White.copy(alpha = 0.08f)
    val divider = Color.White.copy(alpha = 0.06f)
    val headerText = Color.White.copy(alpha = 0.85f)
}

typealias StbColors = VodColors

/** Spacing of the movie and series screens. */
object VodDimens {
    val paneSpacing = 24.dp
    val screenPadding get() = paneSpacing
    val verticalPadding = 16.dp
    val gridSpacing = 14.dp
}

typealias StbDimens = VodDimens

/** Text colours of content on the Java screens. */
object ContentColors {
    @get:JvmName("getSecondary")
    val secondary get() = AppColors.textSecondary
    @get:JvmName("getDisabled")
    val disabled = Color.White.copy(alpha = 0.38f)
}

object TextColors {
    @JvmName("primary")
    fun primary(): Color = Color.White
}

object SettingsDimens {
    @get:JvmName("getCardPadding")
    val cardPadding = 16.dp
    @get:JvmName("getSectionSpacing")
    val sectionSpacing = 24.dp
}

object CornerRadii {
    @get:JvmName("getCardRadius")
    val cardRadius = 12.dp
}

/** The window's width class: expanded from 840 dp, as in Material's window size classes. */
object ScreenInfo {
    fun isExpanded(): Boolean = Resources.getSystem().configuration.screenWidthDp >= 840
}

/** The TV shell's material3 theme: a dark scheme over the app's palette. */
@Composable
fun TvTheme(content: @Composable () -> Unit) {
    MaterialTheme(
        colorScheme = darkColorScheme(
            primary = AppColors.Accent,
            background = AppColors.Background,
            surface = AppColors.Background,
            onSurface = Color.White,
            onBackground = Color.White,
            surfaceVariant = AppColors.Card,
        ),
        content = content,
    )
}
