package com.norrivan.app.player

import android.graphics.Color
import android.graphics.Typeface
import androidx.media3.ui.CaptionStyleCompat
import androidx.media3.ui.PlayerView

/**
 * Keeps the latest subtitle style and pushes it to a PlayerView's SubtitleView; the engine calls
 * [apply] whenever it binds a view or the style changes.
 */
class SubtitleStyleController {
    private var style: PlayerSubtitleStyle? = null

    fun updateStyle(style: PlayerSubtitleStyle) {
        this.style = style
    }

    fun apply(playerView: PlayerView) {
        val current = style ?: return
        val subtitleView = playerView.subtitleView ?: return
        subtitleView.setApplyEmbeddedStyles(false)
        subtitleView.setStyle(
            CaptionStyleCompat(
                current.foregroundColorArgb,
                current.backgroundColorArgb,
                Color.TRANSPARENT,
                current.edgeType,
                Color.BLACK,
                if (current.boldText) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
            )
        )
        subtitleView.setFractionalTextSize(
            androidx.media3.ui.SubtitleView.DEFAULT_TEXT_SIZE_FRACTION * current.textScale
        )
        subtitleView.setBottomPaddingFraction(
            if (current.bottomPaddingFraction > 0f) current.bottomPaddingFraction
            else androidx.media3.ui.SubtitleView.DEFAULT_BOTTOM_PADDING_FRACTION
        )
    }
}
