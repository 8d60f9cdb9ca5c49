/*
 * Builds the state for one series' detail screen from live ObjectBox queries keyed by the saved
 * "id", and handles that screen's actions. The series, its seasons with sorted episodes, related
 * series and this series' downloads are each cold query flows turned into StateFlows that run only
 * while collected, stopping five seconds after the last subscriber. The selected season number is
 * shared state: the last-watched flow fills it once, and selectSeason overrides it. Actions such
 * as downloading an episode or toggling the favorite flag report their outcome as strings on
 * messageFlow.
 */
package unnamed

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.norrivan.app.data.local.entity.Episode
import com.norrivan.app.data.local.entity.Episode_
import com.norrivan.app.data.local.entity.Season
import com.norrivan.app.data.local.entity.Season_
import com.norrivan.app.data.local.entity.Series
import com.norrivan.app.data.local.entity.Series_
import com.norrivan.app.data.local.entity.XtreamAccount
import com.norrivan.app.data.local.entity.XtreamAccount_
import com.norrivan.app.domain.model.DownloadContentType
import com.norrivan.app.domain.model.DownloadItem
import com.norrivan.app.domain.model.DownloadRequest
import com.norrivan.app.domain.model.Result
import io.objectbox.Box
import io.objectbox.BoxStore
import io.objectbox.kotlin.boxFor
import io.objectbox.kotlin.flow
import io.objectbox.query.QueryBuilder
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch

class SeriesDetailViewModel(
    private val boxStore: BoxStore,
    private val seriesRepository: XtreamRepository,
    private val downloadRepository: DownloadManager,
    private val userPreferences: PlaybackRepository,
    savedStateHandle: SavedStateHandle
) : ViewModel() {

    /**
     * If the "id" key is absent the id falls back to 0, and every query below filters by that
     * value.
     */
    private val seriesId: Long = savedStateHandle.get<Long>("id") ?: 0L

    private val seriesBox: Box<Series> = boxStore.boxFor()
    private val seasonBox: Box<Season> = boxStore.boxFor()
    private val episodeBox: Box<Episode> = boxStore.boxFor()
    private val accountBox: Box<XtreamAccount> = boxStore.boxFor()

    /**
     * Emits null until the query first emits, and also when no series has this id.
     */
    val seriesState: StateFlow<Series?> = seriesBox.query()
        .equal(Series_.id, seriesId)
        .build()
        .flow()
        .map { it.firstOrNull() }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), null)

    private val selectedSeasonNumber = MutableStateFlow<Int?>(null)

    /**
     * The episode query's result is ignored; it is combined only so that any episode change
     * re-runs the mapping. Episodes are read through each season's relation instead. For example,
     * seasons stored as 2, 1 come out as 1, 2, each with episodes in episode-number order.
     */
    val seasonsWithEpisodes: StateFlow<List<Episodes>> = combine(
        seasonBox.query().equal(Season_.seriesId, seriesId).build().flow(),
        episodeBox.query().equal(Episode_.seriesId, seriesId).build().flow()
    ) { seasons, _ ->
        seasons.sortedBy { it.seasonNumber }
            .map { season ->
                Episodes(season, season.episodes.sortedBy { it.episodeNumber })
            }
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList())

    /**
     * Picks the episode with positive progress and the latest lastWatchedAt. As a side effect it
     * presets the selected season only while none is chosen, so a user's choice is never
     * overwritten. This happens only while this flow is collected.
     */
    val lastWatchedEpisode: StateFlow<Episode?> = seasonsWithEpisodes
        .map { seasons ->
            seasons.flatMap { it.episodes }
                .filter { it.watchProgress > 0 }
                .maxByOrNull { it.lastWatchedAt }
                ?.also { last -> if (selectedSeasonNumber.value == null) selectedSeasonNumber.value = last.seasonNumber }
        }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), null)

    val selectedSeasonEpisodes: StateFlow<Episodes?> = combine(
        seasonsWithEpisodes,
        selectedSeasonNumber
    ) { seasons, selected ->
        if (seasons.isEmpty()) null else {
            // A selected number missing from the list falls back to the first season. For example,
            // selected 3 with seasons 1 and 2 yields season 1.
            val target = if (selected == null) seasons.firstOrNull() else seasons.find { it.season.seasonNumber == selected } ?: seasons.firstOrNull()
            target
        }
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), null)

    /**
     * transformLatest cancels the previous inner query whenever the series emission changes, so
     * only the current series' related list is emitted.
     */
    val relatedSeries: StateFlow<List<Series>> = seriesState
        .transformLatest<Series?, List<Series>> { series ->
            val related: Flow<List<Series>> = if (series == null) {
                flowOf(emptyList())
            } else {
                val categoryId = series.remoteCategoryId.orEmpty()
                seriesBox.query()
                    .apply {
                        // A blank or null category adds no category filter, so every other series
                        // matches.
                        if (categoryId.isNotEmpty()) equal(Series_.remoteCategoryId, categoryId, QueryBuilder.StringOrder.CASE_INSENSITIVE)
                    }
                    .notEqual(Series_.id, series.id)
                    .build()
                    .flow()
                    .map { items ->
                        // Without matches in the category, fall back to any other series
                        if (items.isEmpty()) {
                            // This fallback is a one-off read of at most 12 rows from offset 0. It
                            // refreshes only when the outer category query emits again.
                            seriesBox.query()
                                .notEqual(Series_.id, series.id)
                                .build()
                                .find(0L, 12L)
                        } else {
                            items.take(12)
                        }
                    }
            }
            emitAll(related)
        }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList())

    /**
     * Keyed by contentId, which for episodes is the episode id (see the request below). If two
     * downloads share a contentId, associateBy keeps the later one.
     */
    private val downloadsByContentId: StateFlow<Map<Long, DownloadItem>> = downloadRepository.observeDownloads()
        .map { downloads -> downloads.filter { it.seriesId == seriesId }.associateBy { it.contentId } }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyMap())

    val downloads: StateFlow<Map<Long, DownloadItem>> get() = downloadsByContentId

    /**
     * With no replay, a message emitted while nothing collects is dropped.
     */
    private val messageChannel = MutableSharedFlow<String>()
    val messageFlow = messageChannel.asSharedFlow()

    init {
        loadSeries()
    }

    private fun loadSeries() {
        viewModelScope.launch {
            // Details are fetched only for a series already stored locally.
            val current = seriesBox.get(seriesId)
            if (current != null) {
                seriesRepository.fetchSeriesDetails(current)
            }
        }
    }

    fun startEpisodeDownload(episode: Episode) {
        viewModelScope.launch {
            val series = seriesState.value ?: return@launch
            // If no account is active, the download is skipped without any message.
            val activeAccount = accountBox.query().equal(XtreamAccount_.isActive, true).build().findFirst() ?: return@launch
            // The title joins the names, as in "Show - Pilot". The poster falls back to the series
            // cover when the episode has none.
            val request = DownloadRequest(
                accountId = activeAccount.id,
                contentType = DownloadContentType.SERIES_EPISODE,
                contentId = episode.id,
                title = "${series.name} - ${episode.title}",
                streamUrl = "",
                posterUrl = episode.coverUrl ?: series.cover,
                containerExtension = episode.containerExtension,
                seriesId = series.id,
                seasonNumber = episode.seasonNumber,
                episodeNumber = episode.episodeNumber
            )
            // Result variants other than Success and Error emit nothing.
            when (val result = downloadRepository.enqueue(request)) {
                is Result.Success -> messageChannel.emit("Episode added to download queue")
                is Result.Error -> messageChannel.emit(result.message)
                else -> {}
            }
        }
    }

    fun selectSeason(episodes: Episodes) {
        // The season is stored by number rather than by object, so the selection still applies
        // after the season list reloads.
        selectedSeasonNumber.value = episodes.season.seasonNumber
    }

    fun toggleFavorite(addedMessage: String, removedMessage: String) {
        viewModelScope.launch {
            val current = seriesState.value ?: return@launch
            // Flips the flag on the current entity and writes it back. The put makes the series
            // query emit again, and the message reflects the new value.
            current.isFavorite = !current.isFavorite
            seriesBox.put(current)
            messageChannel.emit(if (current.isFavorite) addedMessage else removedMessage)
        }
    }
}
