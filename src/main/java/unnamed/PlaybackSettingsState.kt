package unnamed

import com.norrivan.app.data.local.entity.XtreamAccount
import com.norrivan.app.domain.model.DownloadStorageConfig
import com.norrivan.app.player.PlayerSubtitleStyle

/**
 * The settings screen's state built by SettingsViewModel: the active account and catalogue counts,
 * the sync flag, every preference, the download folder, the changelog fetch and the update check.
 */
data class PlaybackSettingsState(
    val account: XtreamAccount? = null,
    val liveCount: Long = 0,
    val movieCount: Long = 0,
    val seriesCount: Long = 0,
    val epgCount: Long = 0,
    val isSyncing: Boolean = false,
    val language: String = "",
    val downloadStorage: DownloadStorageConfig? = null,
    val byedpiEnabled: Boolean = false,
    val byedpiAvailable: Boolean = true,
    val isFetchingChangelog: Boolean = false,
    val changelog: NetworkSpeed? = null,
    val changelogError: String? = null,
    val subtitleStyle: PlayerSubtitleStyle? = null,
    val autoPlayNextEpisode: Boolean = false,
    val zapAutoRevert: Boolean = false,
    val preventStandby: Boolean = false,
    val liteMode: Boolean = false,
    val liveBufferSize: Int = 0,
    val decoderMode: String = "",
    val playerEngineMode: String = "",
    val lastUpdateCheck: Long = 0,
    val isCheckingUpdate: Boolean = false,
    val updateAvailableVersion: String? = null,
    val updateCheckMessage: String? = null
)
