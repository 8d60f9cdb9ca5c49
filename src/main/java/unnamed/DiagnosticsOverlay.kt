package unnamed

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.norrivan.app.player.PlayerStats

// PlayerScreen's stats overlay, as PlayerOverlays.java draws it (that compiled Java can't be built:
// see the README). A 320 dp panel: title, six stream rows, a divider, the two decoder names.

@Composable
fun DiagnosticsOverlay(stats: PlayerStats, modifier: Modifier = Modifier) {
    Surface(
        modifier = modifier.width(320.dp),
        shape = RoundedCornerShape(24.dp),
        color = Color.Black.copy(alpha = 0.8f),
        tonalElevation = 12.dp,
        border = BorderStroke(1.dp, Color.White.copy(alpha = 0.1f)),
    ) {
        Column(
            modifier = Modifier.padding(16.dp).verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            Text(
                stringResource(AppStrings.diagnosticsTitle),
                color = AppColors.headingColor,
                fontSize = 11.sp,
                fontWeight = FontWeight.Bold,
                letterSpacing = 1.2.sp,
            )
            Spacer(Modifier.height(4.dp))
            // Width and height joined with x, e.g. 1920x1080; the bitrate in kbps (bits / 1000).
            DiagnosticRow(stringResource(AppStrings.resolution), "${stats.width}x${stats.height}")
            DiagnosticRow(stringResource(AppStrings.videoCodec), stats.videoCodec)
            DiagnosticRow(stringResource(AppStrings.audioCodec), stats.audioCodec)
            DiagnosticRow(stringResource(AppStrings.videoBitrate), "${stats.videoBitrate / 1000} kbps")
            DiagnosticRow(stringResource(AppStrings.droppedFrames), stats.droppedFrames.toString())
            DiagnosticRow(stringResource(AppStrings.bufferedDuration), "${stats.bufferedDurationMs} ms")
            HorizontalDivider(Modifier.padding(vertical = 4.dp), color = Color.White.copy(alpha = 0.08f))
            DiagnosticRow(stringResource(AppStrings.videoDecoder), stats.videoDecoderName)
            DiagnosticRow(stringResource(AppStrings.audioDecoder), stats.audioDecoderName)
        }
    }
}

@Composable
private fun DiagnosticRow(label: String, value: String) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(label, color = Color.White.copy(alpha = 0.4f), fontSize = 12.sp, fontWeight = FontWeight.Medium)
        Text(value, color = Color.White, fontSize = 12.sp, fontWeight = FontWeight.Bold)
    }
}
