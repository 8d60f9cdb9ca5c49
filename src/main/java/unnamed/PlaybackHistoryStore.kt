/*
 * Keeps playback progress for movies and episodes in ObjectBox and buffers frequent position
 * updates in memory before writing them. savePosition puts progress into the pending map and
 * copies it onto movie or episode rows at once. A background loop flushes that map into the
 * history box every 30 seconds, while savePlaybackHistory and deleteHistory write to the box at
 * once and drop the matching pending entry. getRecentHistory merges stored rows with pending ones,
 * so readers see progress that has not been flushed yet.
 */
package unnamed

import com.norrivan.app.data.local.entity.Episode
import com.norrivan.app.data.local.entity.Movie
import com.norrivan.app.data.local.entity.PlaybackHistory
import com.norrivan.app.data.local.entity.PlaybackHistory_
import io.objectbox.Box
import io.objectbox.BoxStore
import io.objectbox.kotlin.flow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.concurrent.ConcurrentHashMap

/**
 * ObjectBox-backed store for playback history and progress persistence.
 * Buffers progress writes in memory and yields reactive updates of the history.
 */
class PlaybackHistoryStore(
    private val boxStore: BoxStore
) : PlaybackRepository {

    private val playbackHistoryBox: Box<PlaybackHistory> = boxStore.boxFor(PlaybackHistory::class.java)
    private val movieBox: Box<Movie> = boxStore.boxFor(Movie::class.java)
    private val episodeBox: Box<Episode> = boxStore.boxFor(Episode::class.java)

    /**
     * The startup cleanup and the periodic flush run here on the IO dispatcher; SupervisorJob
     * keeps a failed child from cancelling the scope.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * Buffered progress not yet put into the box, keyed by buildKey. Entries leave it through
     * flushPending, savePlaybackHistory or deleteHistory.
     */
    private val pendingHistories = ConcurrentHashMap<String, PlaybackHistory>()
    /**
     * Every change to pendingHistories is followed by assigning a fresh toMap() snapshot here, so
     * getRecentHistory re-emits whenever the buffer changes.
     */
    private val playbackState = MutableStateFlow<Map<String, PlaybackHistory>>(emptyMap())

    /**
     * Runs once per instance; after the cleanup the coroutine loops with no exit of its own,
     * flushing after each wait.
     */
    init {
        scope.launch {
            // Delete any history records with providerId == 0
            playbackHistoryBox.query(
                PlaybackHistory_.providerId.equal(0)
            ).build().remove()

            // Flush pending writes every 30 seconds
            while (true) {
                // Progress from savePosition reaches the box at most about 30 s later, unless
                // savePlaybackHistory or deleteHistory handles its key first.
                delay(30_000)
                flushPending()
            }
        }
    }

    /**
     * The query lists rows newest first. query.flow() re-emits the whole result when the box
     * changes, and combine reruns the merge whenever either that list or the pending snapshot
     * changes.
     */
    override fun getRecentHistory(limit: Int): Flow<List<PlaybackHistory>> {
        val query = playbackHistoryBox
            .query()
            .orderDesc(PlaybackHistory_.lastPlayedAt)
            .build()

        return combine(query.flow(), playbackState) { persisted: List<PlaybackHistory>, pending: Map<String, PlaybackHistory> ->
            val merged = persisted
                .toMutableList<PlaybackHistory>()
                .apply {
                    // A pending entry replaces the first stored row that matches on streamId and
                    // type only, not providerId; pending entries with no match are appended.
                    pending.values.forEach { pendingItem ->
                        val existingIndex = indexOfFirst { stored ->
                            stored.streamId == pendingItem.streamId && stored.type == pendingItem.type
                        }
                        if (existingIndex >= 0) {
                            this[existingIndex] = pendingItem
                        } else {
                            add(pendingItem)
                        }
                    }
                }

            // We group by series to show only the most recent episode per series in the history list.
            val dedupedBySeries = merged
                .sortedByDescending { it.lastPlayedAt }
                .filter { it.providerId != 0L && (it.type != "series" || it.seriesId != null && it.seriesId != 0L) }
                .distinctBy { item ->
                    val sId = item.seriesId
                    // distinctBy keeps the first item per key, which after the descending sort is
                    // the newest. For example, episodes of series 7 played at 200 and at 100 both
                    // key to series_7, so only the one at 200 stays; items without a series are
                    // keyed by type and streamId.
                    if (sId != null && sId != 0L) "series_$sId" else "${item.type}_${item.streamId}"
                }
                .sortedByDescending { it.lastPlayedAt }

            // A limit of 0 yields an empty list, and a negative limit makes take throw
            // IllegalArgumentException.
            dedupedBySeries.take(limit)
        }
    }

    override suspend fun savePosition(streamId: Long, type: String, providerId: Long, lastPositionMs: Long, durationMs: Long) {
        val key = buildKey(streamId, type, providerId)
        // The pending buffer is checked first, so updates made before a flush start from the
        // latest buffered entry rather than the stored row.
        val existing = findPlaybackHistory(streamId, type, providerId)
        val now = System.currentTimeMillis()

        val updated = existing?.copy(
            lastPositionMs = lastPositionMs,
            durationMs = durationMs,
            lastPlayedAt = now
        ) ?: PlaybackHistory(
            streamId = streamId,
            providerId = providerId,
            type = type,
            lastPositionMs = lastPositionMs,
            durationMs = durationMs,
            lastPlayedAt = now
        )

        // Apply directly to content tables as well
        applyProgressToContent(updated)

        // Keying by provider, type and stream means only the latest position for each item waits
        // for the next flush.
        pendingHistories[key] = updated
        playbackState.value = pendingHistories.toMap()
    }

    override suspend fun savePlaybackHistory(history: PlaybackHistory) {
        withContext(Dispatchers.IO) {
            val key = buildKey(history.streamId, history.type, history.providerId)
            val existing = findPlaybackHistory(history.streamId, history.type, history.providerId)
            
            if (existing != null) {
                // Reusing the existing id makes put overwrite that row instead of inserting a
                // second one.
                history.id = existing.id
                // Preserve rich metadata if not provided in current call
                if (history.posterUrl == null) history.posterUrl = existing.posterUrl
                if (history.backdropUrl == null) history.backdropUrl = existing.backdropUrl
                // A zero position or duration counts as not supplied, so a call that carries only
                // metadata keeps the earlier progress.
                if (history.lastPositionMs == 0L) history.lastPositionMs = existing.lastPositionMs
                if (history.durationMs == 0L) history.durationMs = existing.durationMs
            }
            playbackHistoryBox.put(history)
            
            // Sync back to content entity
            applyProgressToContent(history)

            // The box already holds this call's data, so the buffered entry is dropped and a later
            // flush cannot overwrite it with older progress.
            pendingHistories.remove(key)
            playbackState.value = pendingHistories.toMap()
        }
    }

    override suspend fun findPlaybackHistory(streamId: Long, type: String, providerId: Long): PlaybackHistory? {
        val key = buildKey(streamId, type, providerId)
        pendingHistories[key]?.let { return it }
        
        // Loads every history row and filters in memory on all three key parts, returning the
        // first match.
        return playbackHistoryBox
            .query()
            .build()
            .find()
            .firstOrNull { it.streamId == streamId && it.type == type && it.providerId == providerId }
    }

    override suspend fun deleteHistory(streamId: Long, type: String, providerId: Long) {
        withContext(Dispatchers.IO) {
            val key = buildKey(streamId, type, providerId)
            // The pending entry is removed before the row so that the next flush cannot write the
            // item back.
            pendingHistories.remove(key)
            playbackState.value = pendingHistories.toMap()

            playbackHistoryBox
                .query()
                .build()
                .find()
                .find { it.streamId == streamId && it.type == type && it.providerId == providerId }
                ?.let { playbackHistoryBox.remove(it.id) }
        }
    }

    private fun flushPending() {
        if (pendingHistories.isEmpty()) return
        val entries = pendingHistories.values.toList()
        playbackHistoryBox.put(entries)
        
        // Also sync back to movie/episode tables to ensure progress is in the main content tables
        entries.forEach {
            applyProgressToContent(it)
            // The two-argument remove drops the key only while it still maps to the flushed
            // object, so a newer savePosition made during the flush stays pending for the next
            // round.
            pendingHistories.remove(buildKey(it.streamId, it.type, it.providerId), it)
        }
        playbackState.value = pendingHistories.toMap()
    }

    private fun applyProgressToContent(history: PlaybackHistory) {
        // Both series types update the episode whose id equals streamId; any other type, or a row
        // that does not exist, changes nothing.
        when (history.type) {
            "movie" -> {
                movieBox.get(history.streamId)?.let {
                    it.watchProgress = history.lastPositionMs
                    it.totalDuration = history.durationMs
                    it.lastWatchedAt = history.lastPlayedAt
                    movieBox.put(it)
                }
            }
            "series" -> {
                // For series, we update the specific episode.
                episodeBox.get(history.streamId)?.let {
                    it.watchProgress = history.lastPositionMs
                    it.totalDuration = history.durationMs
                    it.lastWatchedAt = history.lastPlayedAt
                    episodeBox.put(it)
                }
            }
            "series_episode" -> {
                episodeBox.get(history.streamId)?.let {
                    it.watchProgress = history.lastPositionMs
                    it.totalDuration = history.durationMs
                    it.lastWatchedAt = history.lastPlayedAt
                    episodeBox.put(it)
                }
            }
        }
    }

    /**
     * Builds the key as provider, type, then stream: provider 3, type movie and stream 42 give
     * 3_movie_42.
     */
    private fun buildKey(streamId: Long, type: String, providerId: Long): String = "${providerId}_${type}_$streamId"
}
