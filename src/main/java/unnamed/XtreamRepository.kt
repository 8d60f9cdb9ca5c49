package unnamed

import android.util.Base64
import android.util.Log
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.norrivan.app.data.local.entity.Category
import com.norrivan.app.data.local.entity.Category_
import com.norrivan.app.data.local.entity.EPGProgram
import com.norrivan.app.data.local.entity.EPGProgram_
import com.norrivan.app.data.local.entity.Episode
import com.norrivan.app.data.local.entity.Episode_
import com.norrivan.app.data.local.entity.LiveStream
import com.norrivan.app.data.local.entity.Movie
import com.norrivan.app.data.local.entity.Season
import com.norrivan.app.data.local.entity.Season_
import com.norrivan.app.data.local.entity.Series
import com.norrivan.app.data.local.entity.XtreamAccount
import com.norrivan.app.data.local.entity.XtreamAccount_
import com.norrivan.app.data.remote.TmdbApiService
import com.norrivan.app.data.remote.XtreamApi
import com.norrivan.app.data.remote.XtreamMovieInfoResponse
import com.norrivan.app.data.remote.XtreamSeriesInfoResponse
import com.norrivan.app.data.remote.XtreamStreamParser
import com.norrivan.app.data.remote.XtreamUserInfo
import io.objectbox.BoxStore
import io.objectbox.query.QueryBuilder
import java.io.InputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient

/**
 * The Xtream account and its catalogue: login against the remote config's hosts, category and
 * catalogue sync into ObjectBox (through XtreamStreamParser, which keeps favourites and progress),
 * movie and series details, and the EPG of the live stream being watched. Callers also know it as
 * MovieRepository.
 */
class XtreamRepository(
    private val api: XtreamApi,
    private val boxStore: BoxStore,
    private val okHttpClient: OkHttpClient,
    private val configRepository: ConfigRepository,
    private val streamParser: XtreamStreamParser,
    private val tmdbApi: TmdbApiService
) {
    private val tag = "XtreamRepository"
    private val gson = Gson()
    private val accountBox = boxStore.boxFor(XtreamAccount::class.java)
    private val categoryBox = boxStore.boxFor(Category::class.java)
    private val movieBox = boxStore.boxFor(Movie::class.java)
    private val seriesBox = boxStore.boxFor(Series::class.java)
    private val seasonBox = boxStore.boxFor(Season::class.java)
    private val episodeBox = boxStore.boxFor(Episode::class.java)
    private val epgBox = boxStore.boxFor(EPGProgram::class.java)

    private fun apiUrl(serverUrl: String) = "${serverUrl.trimEnd('/')}/player_api.php"

    /** The account's user_info, or null when the server refuses the credentials (no username back) or can't be reached. */
    private suspend fun authenticate(serverUrl: String, username: String, password: String): XtreamUserInfo? =
        try {
            api.authenticate(apiUrl(serverUrl), username, password).userInfo
                ?.takeIf { !(it.username as String?).isNullOrEmpty() }
        } catch (e: Exception) {
            Log.w(tag, "Login at $serverUrl failed: ${e.message}")
            null
        }

    /**
     * Tries the config's active hosts in priority order (fetching the config first if no host is
     * known yet). The first host that accepts the credentials becomes the active account's server.
     */
    suspend fun login(username: String, password: String): Boolean = withContext(Dispatchers.IO) {
        var hosts = configRepository.getSortedActiveHosts()
        if (hosts.isEmpty()) {
            configRepository.fetchConfig()
            hosts = configRepository.getSortedActiveHosts()
        }
        for (host in hosts) {
            val serverUrl = host.url ?: continue
            val info = authenticate(serverUrl, username, password) ?: continue
            saveActiveAccount(serverUrl, username, password, info)
            return@withContext true
        }
        false
    }

    /** One account row per username; every other account stops being the active one. */
    private fun saveActiveAccount(serverUrl: String, username: String, password: String, info: XtreamUserInfo) {
        boxStore.runInTx {
            val others = accountBox.query().equal(XtreamAccount_.isActive, true).build().find()
            others.forEach { it.isActive = false }
            accountBox.put(others)
            val account = accountBox.all.firstOrNull { it.username == username } ?: XtreamAccount(name = username)
            account.serverUrl = serverUrl
            account.username = username
            account.password = password
            account.isActive = true
            // exp_date is in unix seconds; readers format it as milliseconds.
            account.expiryDate = info.exp_date?.toLongOrNull()?.let { it * 1000 }
            account.maxConnections = info.max_connections?.toIntOrNull()
            account.status = info.status
            accountBox.put(account)
        }
    }

    fun getActiveAccount(): XtreamAccount? =
        accountBox.query().equal(XtreamAccount_.isActive, true).build().findFirst()

    /**
     * The active account with a host that is still served: when the config's host list is known
     * and no longer holds the account's server, the first listed host that accepts the account
     * takes its place.
     */
    suspend fun findAccountAndHost(): XtreamAccount? = withContext(Dispatchers.IO) {
        val account = getActiveAccount() ?: return@withContext null
        val hosts = configRepository.getSortedActiveHosts().mapNotNull { it.url }
        if (hosts.isEmpty() || account.serverUrl in hosts) return@withContext account
        for (host in hosts) {
            if (authenticate(host, account.username, account.password) != null) {
                account.serverUrl = host
                accountBox.put(account)
                break
            }
        }
        account
    }

    /**
     * Live, movie and series categories. Rows already stored keep their id and the user's pin,
     * hide, lock and order; categories the server dropped are removed.
     */
    suspend fun syncCategories(): Unit = withContext(Dispatchers.IO) {
        val account = findAccountAndHost() ?: return@withContext
        for ((action, type) in listOf("get_live_categories" to "live", "get_vod_categories" to "movie", "get_series_categories" to "series")) {
            val remote = api.getCategories(apiUrl(account.serverUrl), account.username, account.password, action)
            boxStore.runInTx {
                val stored = categoryBox.query().equal(Category_.type, type, QueryBuilder.StringOrder.CASE_SENSITIVE).equal(Category_.isVirtual, false).build().find()
                val byId = stored.associateBy { it.categoryId }
                val rows = remote.filter { it.categoryId != null }.mapIndexed { index, dto ->
                    (byId[dto.categoryId] ?: Category(categoryId = dto.categoryId!!, type = type, order = index)).apply {
                        categoryName = dto.categoryName.orEmpty()
                        parentId = dto.parentId ?: 0
                    }
                }
                categoryBox.remove(stored.filter { old -> rows.none { it.id == old.id } })
                categoryBox.put(rows)
            }
        }
    }

    private suspend fun openStreams(account: XtreamAccount, action: String): InputStream =
        api.getStreams(apiUrl(account.serverUrl), account.username, account.password, action).byteStream()

    /**
     * Live channels, movies and series, fetched side by side; each callback gets its running
     * count of parsed items.
     */
    suspend fun syncFullCatalog(
        onLiveCount: (Int) -> Unit,
        onMovieCount: (Int) -> Unit,
        onSeriesCount: (Int) -> Unit
    ): Unit = withContext(Dispatchers.IO) {
        val account = findAccountAndHost() ?: return@withContext
        coroutineScope {
            launch { streamParser.parseLiveStreams(openStreams(account, "get_live_streams"), null, onLiveCount) }
            launch { streamParser.parseMovies(openStreams(account, "get_vod_streams"), null, onMovieCount) }
            launch { streamParser.parseSeries(openStreams(account, "get_series"), null, onSeriesCount) }
        }
        account.lastSyncedAt = System.currentTimeMillis()
        accountBox.put(account)
    }

    /** Movies and series only, for the background VOD refresh. */
    suspend fun syncVodSilently(onMoviesFetched: (Int) -> Unit, onSeriesFetched: (Int) -> Unit): Unit = withContext(Dispatchers.IO) {
        val account = findAccountAndHost() ?: return@withContext
        coroutineScope {
            launch { streamParser.parseMovies(openStreams(account, "get_vod_streams"), null, onMoviesFetched) }
            launch { streamParser.parseSeries(openStreams(account, "get_series"), null, onSeriesFetched) }
        }
    }

    private fun String?.orKeep(old: String?): String? = this?.takeIf { it.isNotBlank() } ?: old

    /** Adds get_vod_info's metadata to the stored movie; a failure leaves it as it was. */
    suspend fun fetchMovieDetails(movie: Movie): Unit = withContext(Dispatchers.IO) {
        val account = findAccountAndHost() ?: return@withContext
        try {
            val body = api.getVodInfo(apiUrl(account.serverUrl), account.username, account.password, movie.id).use { it.string() }
            val response = gson.fromJson(body, XtreamMovieInfoResponse::class.java)
            val info = response?.info ?: return@withContext
            val stored = movieBox.get(movie.id) ?: movie
            stored.plot = info.plot.orKeep(stored.plot)
            stored.cast = info.cast.orKeep(stored.cast)
            stored.director = info.director.orKeep(stored.director)
            stored.genre = info.genre.orKeep(stored.genre)
            stored.releaseDate = info.releaseDate.orKeep(stored.releaseDate)
            stored.duration = info.duration.orKeep(stored.duration)
            stored.rating = info.rating?.toDoubleOrNull() ?: stored.rating
            stored.streamIcon = stored.streamIcon.orKeep(info.movieImage)
            stored.backdropUrl = info.backdropPath?.firstOrNull().orKeep(stored.backdropUrl)
            stored.containerExtension = (response.movieData?.get("container_extension") as? String).orKeep(stored.containerExtension)
            movieBox.put(stored)
        } catch (e: Exception) {
            Log.e(tag, "Movie details of ${movie.id} failed: ${e.message}")
        }
    }

    /**
     * Stores get_series_info: the series' metadata, one Season per season that has episodes, and
     * its episodes (linked to their season). Episodes keep their watch progress; seasons and
     * episodes the server no longer lists are removed. A failure leaves the store as it was.
     */
    suspend fun fetchSeriesDetails(series: Series): Unit = withContext(Dispatchers.IO) {
        val account = findAccountAndHost() ?: return@withContext
        try {
            val body = api.getSeriesInfo(apiUrl(account.serverUrl), account.username, account.password, series.id).use { it.string() }
            val response = gson.fromJson(body, XtreamSeriesInfoResponse::class.java) ?: return@withContext
            boxStore.runInTx {
                val stored = seriesBox.get(series.id) ?: series
                response.info?.let { info ->
                    stored.plot = info.plot.orKeep(info.description).orKeep(stored.plot)
                    stored.cast = info.cast.orKeep(stored.cast)
                    stored.director = info.director.orKeep(stored.director)
                    stored.genre = info.genre.orKeep(stored.genre)
                    stored.releaseDate = info.releaseDate.orKeep(stored.releaseDate)
                    stored.rating = info.rating?.toDoubleOrNull() ?: stored.rating
                    stored.cover = stored.cover.orKeep(info.cover)
                    stored.backdropUrl = info.backdropPath?.firstOrNull().orKeep(stored.backdropUrl)
                }
                seriesBox.put(stored)

                val oldSeasons = seasonBox.query().equal(Season_.seriesId, series.id).build().find()
                val oldEpisodes = episodeBox.query().equal(Episode_.seriesId, series.id).build().find().associateBy { it.id }
                val names = response.seasons.orEmpty().associate { it.seasonNumber to it.name }
                val seasons = ArrayList<Season>()
                val episodes = ArrayList<Episode>()
                for ((key, list) in response.episodes.orEmpty()) {
                    val number = key.toIntOrNull() ?: list.firstOrNull()?.season ?: continue
                    val season = (oldSeasons.firstOrNull { it.seasonNumber == number } ?: Season(seriesId = series.id, seasonNumber = number))
                        .apply { name = names[number].orKeep("Season $number")!! }
                    seasonBox.put(season)
                    seasons.add(season)
                    for (dto in list) {
                        val id = dto.id ?: continue
                        val old = oldEpisodes[id]
                        val episode = Episode(
                            id = id,
                            title = dto.title.orEmpty(),
                            containerExtension = dto.containerExtension,
                            seasonNumber = number,
                            episodeNumber = dto.episodeNum ?: 0,
                            duration = dto.info?.duration,
                            plot = dto.info?.plot,
                            coverUrl = dto.info?.movieImage.orKeep(stored.cover),
                            streamId = id,
                            seriesId = series.id,
                            watchProgress = old?.watchProgress ?: 0,
                            totalDuration = old?.totalDuration ?: 0,
                            lastWatchedAt = old?.lastWatchedAt ?: 0L
                        )
                        episode.season.targetId = season.id
                        episodes.add(episode)
                    }
                }
                episodeBox.put(episodes)
                episodeBox.remove(oldEpisodes.values.filter { old -> episodes.none { it.id == old.id } })
                seasonBox.remove(oldSeasons.filter { old -> seasons.none { it.id == old.id } })
            }
        } catch (e: Exception) {
            Log.e(tag, "Series details of ${series.id} failed: ${e.message}")
        }
    }

    /**
     * Called when a live stream is picked: its coming programmes (get_short_epg) replace the
     * EPGProgram rows of that channel, which the live screen shows. Times are stored in ms.
     */
    suspend fun setLastWatchedStream(stream: LiveStream): Unit = withContext(Dispatchers.IO) {
        val account = getActiveAccount() ?: return@withContext
        try {
            val body = api.getShortEpg(apiUrl(account.serverUrl), account.username, account.password, stream.id).use { it.string() }
            val listings = JsonParser.parseString(body).asJsonObject.getAsJsonArray("epg_listings")
            val programs = listings.map { it.asJsonObject }.map { p ->
                EPGProgram(
                    epgId = p.get("epg_id")?.asString ?: stream.epgChannelId.orEmpty(),
                    title = decode(p.get("title")?.asString),
                    description = decode(p.get("description")?.asString),
                    startTimestamp = p.get("start_timestamp").asLong * 1000,
                    stopTimestamp = p.get("stop_timestamp").asLong * 1000,
                    channelId = stream.id
                )
            }
            boxStore.runInTx {
                epgBox.query().equal(EPGProgram_.channelId, stream.id).build().remove()
                epgBox.put(programs)
            }
        } catch (e: Exception) {
            Log.e(tag, "EPG of ${stream.id} failed: ${e.message}")
        }
    }

    /** Xtream sends EPG texts base64-encoded; text that isn't is kept as it came. */
    private fun decode(text: String?): String =
        try {
            String(Base64.decode(text.orEmpty(), Base64.DEFAULT), Charsets.UTF_8)
        } catch (e: IllegalArgumentException) {
            text.orEmpty()
        }
}
