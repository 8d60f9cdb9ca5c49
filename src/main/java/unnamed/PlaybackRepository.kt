package unnamed

import com.norrivan.app.data.local.entity.PlaybackHistory
import kotlinx.coroutines.flow.Flow

/**
 * Playback history and progress (continue watching). Entries are keyed by stream id, type
 * ("movie", "series", "series_episode", "live") and provider (account) id.
 */
interface PlaybackRepository {
    /** The newest entries, at most limit, one per series; re-emits on every change. */
    fun getRecentHistory(limit: Int): Flow<List<PlaybackHistory>>

    /** Records the position reached while playing. */
    suspend fun savePosition(streamId: Long, type: String, providerId: Long, lastPositionMs: Long, durationMs: Long)

    /** Stores an entry with its metadata, keeping the stored one's fields the entry leaves empty. */
    suspend fun savePlaybackHistory(history: PlaybackHistory)

    suspend fun findPlaybackHistory(streamId: Long, type: String, providerId: Long): PlaybackHistory?

    /** Removes the entry, so it leaves the history. */
    suspend fun deleteHistory(streamId: Long, type: String, providerId: Long)
}
