/*
 * Drives a live TV screen by turning ObjectBox queries over categories, custom groups,
 * memberships, streams and EPG programs into one UI state flow. It also starts playback of a
 * chosen channel through the player engine and edits favorites, hidden flags, groups and display
 * order. Selection, search text, page count and edit drafts live in MutableStateFlows, and
 * categoriesFlow and streamsFlow re-run their queries whenever those inputs or the boxes change;
 * uiStateFlow then combines them with counts and edit state. Reordering follows a fixed order of
 * calls: a begin method copies the current list into a draft, move methods rearrange the draft,
 * and a commit method writes positions back in one transaction, while cancel only drops the edit
 * flag. Search text and focus ids are kept in the SavedStateHandle so they come back when the view
 * model is recreated.
 */
package unnamed

import com.norrivan.app.R
import android.app.Application
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.norrivan.app.data.local.entity.Category
import com.norrivan.app.data.local.entity.CustomGroup
import com.norrivan.app.data.local.entity.EPGProgram
import com.norrivan.app.data.local.entity.EPGProgram_
import com.norrivan.app.data.local.entity.GroupMembership
import com.norrivan.app.data.local.entity.GroupMembership_
import com.norrivan.app.data.local.entity.LiveStream
import com.norrivan.app.data.local.entity.LiveStream_
import com.norrivan.app.data.remote.XtreamUrlFactory
import com.norrivan.app.domain.model.StreamInfo
import com.norrivan.app.domain.model.StreamType
import com.norrivan.app.player.GlobalPlayerState
import com.norrivan.app.player.PlayerEngine
import com.norrivan.app.player.PlayerViewMode
import com.google.firebase.perf.FirebasePerformance
import com.google.firebase.perf.metrics.Trace
import io.objectbox.BoxStore
import io.objectbox.kotlin.flow
import io.objectbox.query.QueryBuilder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import java.util.Collections

/**
 * Holds the stores and the player for the screen; player and playerState are public so the UI can
 * read playback state directly.
 */
class LiveTvViewModel(
    private val boxStore: BoxStore,
    val player: PlayerEngine,
    val playerState: GlobalPlayerState,
    private val repository: XtreamRepository,
    private val preferences: AppPreferences,
    private val application: Application,
    private val savedState: SavedStateHandle
) : ViewModel() {

    /**
     * Measures how long a newly selected category takes to show streams. selectCategory starts it
     * and uiStateFlow stops it on Dispatchers.Default, so every access is inside
     * synchronized(this).
     */
    private var categoryTrace: Trace? = null
    /**
     * The last stream passed to recordWatch; the zap auto-revert timer in selectStream switches
     * back to it.
     */
    private var pendingStream: LiveStream? = null
    /**
     * The pending 5 s auto-revert coroutine; recordWatch and selectStream cancel it first.
     */
    private var playbackJob: Job? = null

    private val categoryBox = boxStore.boxFor(Category::class.java)
    private val streamBox = boxStore.boxFor(LiveStream::class.java)
    private val epgBox = boxStore.boxFor(EPGProgram::class.java)
    private val groupBox = boxStore.boxFor(CustomGroup::class.java)
    private val membershipBox = boxStore.boxFor(GroupMembership::class.java)

    /**
     * Null means no explicit choice; streamsFlow and uiStateFlow then fall back to favorites (-1)
     * or to the first category.
     */
    private val _selectedCategoryId = MutableStateFlow<Long?>(null)
    /**
     * Restored from the "search" key that setSearchQuery writes.
     */
    private val _searchQuery = MutableStateFlow(savedState.get<String>("search") ?: "")
    /**
     * A page index, not a version counter: streamsFlow loads (key + 1) * 60 rows, so 0 gives 60
     * and 2 gives 180. It is reset to 0 on a category or search change and incremented by reload.
     */
    private val _reloadKey = MutableStateFlow(0)
    
    private val _pageSize = 60
    private var _selectedStream = MutableStateFlow<LiveStream?>(null)

    val selectedStreamFlow = _selectedStream.asStateFlow()
    val searchQueryFlow = _searchQuery.asStateFlow()

    private val _hasCategoryChanges = MutableStateFlow(false)
    val hasCategoryChanges = _hasCategoryChanges.asStateFlow()

    private val _hasStreamChanges = MutableStateFlow(false)
    val hasStreamChanges = _hasStreamChanges.asStateFlow()
    
    /**
     * Drafts for reordering, shown only while the matching has…Changes flag is true; the commit
     * methods write them to the store.
     */
    val categoryOrder = MutableStateFlow<List<Category>>(emptyList())
    val streamOrder = MutableStateFlow<List<LiveStream>>(emptyList())
    /**
     * Maps category id to stream count and is filled lazily by refreshCategoryCount; a missing id
     * means not counted yet or zero.
     */
    val categoryCounts = MutableStateFlow<Map<Long, Int>>(emptyMap())
    /**
     * Ids whose count was already requested; the set is never cleared, so each category is counted
     * once per view model.
     */
    private val _pendingCountsLoad = mutableSetOf<Long>()
    /**
     * Both focus ids are restored from the saved state keys set by setFocusedCategory and
     * setFocusedItem.
     */
    private val _focusedCat = MutableStateFlow<Long?>(savedState["focusCat"])
    private val _focusedItem = MutableStateFlow<Long?>(savedState["focusItem"])
    
    /**
     * Ids toggled by toggleSelection; the bulk category move methods match them against category
     * ids, and beginning or cancelling a category reorder empties the set.
     */
    private val _selectedIds = MutableStateFlow<Set<Long>>(emptySet())
    val selectedIds = _selectedIds.asStateFlow()

    // Categorías virtuales (-1 favoritos, -2 recientes), grupos propios (id + 1000000) y categorías "live" visibles
    private val categoriesFlow: Flow<List<Category>> = combine(
        categoryBox.query().build().flow(),
        groupBox.query().build().flow()
    ) { categories, groups ->
        val virtualCategories = listOf(
            Category(id = -1L, categoryName = application.getString(R.string.favorites), isVirtual = true),
            Category(id = -2L, categoryName = application.getString(R.string.recently_watched), isVirtual = true)
        )
        // Only groups of type "live" appear. The 1000000 offset keeps group ids apart from real
        // category ids, so every id at or above it is treated as a group throughout this class.
        val groupCategories = groups.filter { it.groupType == "live" }.map { group ->
            Category(
                id = group.id + 1000000L,
                categoryName = group.name,
                isVirtual = true,
                order = group.groupOrder
            )
        }
        (virtualCategories + groupCategories + categories.filter { it.type == "live" && !it.isHidden })
            .sortedBy { it.order }
    }
        .distinctUntilChanged()
        .flowOn(Dispatchers.Default)

    // Las búsquedas no vacías esperan 300 ms antes de aplicarse
    private val searchFlow: Flow<String> = _searchQuery
        .debounce { q -> if (q.isEmpty()) 0L else 300L }
        .distinctUntilChanged()

    /**
     * Any write to the stream box or to the group memberships makes this flow emit again;
     * streamsFlow ignores its value and uses it only to re-run its queries.
     */
    private val currentStreamsFlow: Flow<List<LiveStream>> =
        combine(streamBox.query().build().flow(), membershipBox.query().build().flow()) { streams, _ -> streams }

    /**
     * Yields the visible stream list for the current category, search and page; the trailing
     * currentStreamsFlow value only forces a re-query after writes.
     */
    private val streamsFlow: Flow<List<LiveStream>> = combine(
        _selectedCategoryId,
        searchFlow,
        categoriesFlow,
        _reloadKey,
        currentStreamsFlow
    ) { selectedId, search, categories, page, _ ->
        val categoryId = selectedId
            ?: categories.firstOrNull { it.id == -1L }?.id
            ?: categories.firstOrNull()?.id
            ?: return@combine emptyList()
        // If the resolved id is not in the list, for example a deleted group, the first category
        // is used for the real-category branch.
        val category = categories.firstOrNull { it.id == categoryId }
            ?: categories.firstOrNull()
            ?: return@combine emptyList()
        // Example: after two reload calls the key is 2 and the limit is 180.
        val limit = (page + 1) * _pageSize

        // A non-empty search ignores the category and matches names across all streams. Hidden
        // rows are dropped after the limit is applied, so fewer than limit rows can come back.
        if (search.isNotEmpty()) {
            return@combine streamBox.query()
                .contains(LiveStream_.name, search, QueryBuilder.StringOrder.CASE_INSENSITIVE)
                .order(LiveStream_.order).build()
                .find(0, limit.toLong())
                .filter { !it.isHidden }
        }

        val streams: List<LiveStream> = when {
            categoryId == -1L -> {
                // Favorites come from all categories and are ordered by each stream's global order
                // field.
                var list: List<LiveStream> = streamBox.query()
                    .equal(LiveStream_.isFavorite, true)
                    .order(LiveStream_.order).build()
                    .find(0, limit.toLong())
                // Sin favoritos y sin selección explícita: se muestra la primera categoría real
                if (list.isEmpty() && selectedId == null) {
                    val firstReal = categories.firstOrNull { !it.isVirtual }
                    if (firstReal != null) {
                        // remoteCategoryId is compared with the category's categoryId string, not
                        // with its numeric id.
                        list = streamBox.query()
                            .equal(LiveStream_.remoteCategoryId, firstReal.categoryId, QueryBuilder.StringOrder.CASE_INSENSITIVE)
                            .order(LiveStream_.order).build()
                            .find(0, limit.toLong())
                    }
                }
                list
            }
            categoryId == -2L -> {
                // Recently watched is capped at 50 rows, newest first, whatever the page.
                streamBox.query()
                    .greater(LiveStream_.lastWatchedAt, 0L)
                    .orderDesc(LiveStream_.lastWatchedAt).build()
                    .find(0, 50)
            }
            categoryId >= 1000000L -> {
                // Group contents follow membership order. Paging is applied to memberships, then
                // streams are fetched by their ids, and filterNotNull drops ids that have no
                // stored stream.
                val memberships = membershipBox.query()
                    .equal(GroupMembership_.groupId, categoryId - 1000000L)
                    .order(GroupMembership_.order).build()
                    .find(0, limit.toLong())
                streamBox.get(memberships.map { it.streamId }).filterNotNull()
            }
            else -> {
                streamBox.query()
                    .equal(LiveStream_.remoteCategoryId, category.categoryId, QueryBuilder.StringOrder.CASE_INSENSITIVE)
                    .order(LiveStream_.order).build()
                    .find(0, limit.toLong())
            }
        }

        // Hidden streams are removed here for every branch except search, which filters them
        // itself.
        streams.filter { !it.isHidden }
    }
        .flowOn(Dispatchers.IO)

    /**
     * Packs the four edit flows into one value so that uiStateFlow combines only five sources.
     */
    private val editStateFlow = combine(
        _hasCategoryChanges,
        categoryOrder,
        _hasStreamChanges,
        streamOrder
    ) { editingCategories, categories, editingStreams, streams ->
        Quadruple(editingCategories, categories, editingStreams, streams)
    }

    /**
     * The screen's state. Upstream runs only while collected, with a 5 s grace period, and it
     * starts as a loading state.
     */
    val uiStateFlow: StateFlow<LiveTvUiState> = combine(
        categoriesFlow,
        _selectedCategoryId,
        streamsFlow,
        categoryCounts,
        editStateFlow
    ) { categories, selectedCatId, streams, counts, editState ->
        if (streams.isNotEmpty()) {
            // The first non-empty stream list ends the category load trace; this lock pairs with
            // the one in selectCategory.
            synchronized(this) {
                categoryTrace?.stop()
                categoryTrace = null
            }
        }

        val (editingCategories, categoryDraft, editingStreams, streamDraft) = editState
        // While categories are being reordered, the draft replaces the live list and the stream
        // column is emptied. While streams are reordered, the stream draft is shown instead.
        val shownCategories = if (editingCategories) categoryDraft else categories

        // Uses the same fallback as streamsFlow, with 0L when there are no categories at all.
        val currentCatId = selectedCatId
            ?: categories.firstOrNull { it.id == -1L }?.id
            ?: categories.firstOrNull()?.id
            ?: 0L
        val selectedCategory = shownCategories.firstOrNull { it.id == currentCatId }
            ?: shownCategories.firstOrNull()

        LiveTvUiState(
            shownCategories,
            counts,
            selectedCategory,
            if (editingStreams) streamDraft else if (editingCategories) emptyList() else streams,
            false,
            editingCategories,
            editingStreams
        )
    }
        .flowOn(Dispatchers.Default)
        .stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(5000),
            LiveTvUiState(isLoading = true)
        )

    val focusedCategoryFlow = _focusedCat.asStateFlow()
    val focusedItemFlow = _focusedItem.asStateFlow()

    /**
     * Switches to a new EPG query each time the selected stream changes, matching program
     * channelId to the stream id and sorting by start time; no stream gives an empty list.
     */
    val epgFlow: StateFlow<List<EPGProgram>> = _selectedStream.flatMapLatest { stream ->
        if (stream == null) {
            flowOf(emptyList<EPGProgram>())
        } else {
            epgBox.query()
                .equal(EPGProgram_.channelId, stream.id)
                .order(EPGProgram_.startTimestamp).build()
                .flow()
        }
    }
        .flowOn(Dispatchers.Default)
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList())

    /**
     * Marks a stream as the one actually watched. It cancels the revert timer, makes the stream
     * the revert target and stamps lastWatchedAt on the passed instance in the background.
     */
    fun recordWatch(stream: LiveStream) {
        playbackJob?.cancel()
        pendingStream = stream
        viewModelScope.launch(Dispatchers.IO) {
            stream.lastWatchedAt = System.currentTimeMillis()
            streamBox.put(stream)
        }
    }

    fun refreshCategoryCount(category: Category) {
        // add returns false for an id already requested, so repeated calls for one category start
        // only one query.
        if (!_pendingCountsLoad.add(category.id)) return

        viewModelScope.launch(Dispatchers.IO) {
            val count = when {
                category.id == -1L -> {
                    streamBox.query().equal(LiveStream_.isFavorite, true).build().count()
                }
                category.id == -2L -> {
                    // Counts every watched stream, while the recently watched list itself stops at
                    // 50.
                    streamBox.query().greater(LiveStream_.lastWatchedAt, 0L).build().count()
                }
                category.id >= 1000000L -> {
                    val groupId = category.id - 1000000L
                    // Counts memberships, hidden streams included.
                    membershipBox.query().equal(GroupMembership_.groupId, groupId).build().count()
                }
                else -> {
                    streamBox.query()
                        .equal(LiveStream_.remoteCategoryId, category.categoryId, QueryBuilder.StringOrder.CASE_INSENSITIVE)
                        .build().count()
                }
            }

            val countInt = count.toInt()
            // Zero counts are not stored, and the id stays in _pendingCountsLoad, so such a
            // category is never counted again.
            if (countInt > 0) {
                categoryCounts.update { it + (category.id to countInt) }
            }
        }
    }

    /**
     * Selecting the category that is already selected does nothing. Otherwise a new load trace
     * starts, paging resets and the focused item is cleared.
     */
    fun selectCategory(category: Category) {
        if (_selectedCategoryId.value != category.id) {
            synchronized(this) {
                categoryTrace = FirebasePerformance.getInstance().newTrace("live_category_load_time")
                categoryTrace?.start()
            }
            // The page is reset before the id changes, so the new category's query starts with 60
            // rows.
            _reloadKey.value = 0
            _selectedCategoryId.value = category.id
            _focusedItem.value = null
        }
    }

    /**
     * Works like selectCategory but keeps the focused item.
     */
    fun selectCategoryWithoutFocus(category: Category) {
        if (_selectedCategoryId.value != category.id) {
            synchronized(this) {
                categoryTrace = FirebasePerformance.getInstance().newTrace("live_category_load_time")
                categoryTrace?.start()
            }
            _reloadKey.value = 0
            _selectedCategoryId.value = category.id
        }
    }

    /**
     * Resets paging and saves the text so it survives recreation; the query reaches streamsFlow
     * only after the debounce.
     */
    fun setSearchQuery(query: String) {
        if (_searchQuery.value != query) {
            _reloadKey.value = 0
            _searchQuery.value = query
            savedState["search"] = query
        }
    }

    fun setFocusedCategory(categoryId: Long) {
        _focusedCat.value = categoryId
        savedState["focusCat"] = categoryId
    }

    fun setFocusedItem(streamId: Long) {
        _focusedItem.value = streamId
        savedState["focusItem"] = streamId
    }

    /**
     * Writes on the calling thread. The box write makes streamsFlow re-query, and a selected
     * stream is replaced by a copy of the updated object.
     */
    fun toggleFavorite(stream: LiveStream) {
        stream.isFavorite = !stream.isFavorite
        streamBox.put(stream)

        if (_selectedStream.value?.id == stream.id) {
            _selectedStream.value = stream.copy()
        }
    }

    fun toggleSelection(streamId: Long) {
        _selectedIds.update { current ->
            if (current.contains(streamId)) current - streamId else current + streamId
        }
    }

    /**
     * Stores a group with only its name set; other fields keep the entity defaults.
     */
    fun createGroup(name: String) {
        groupBox.put(CustomGroup(name = name))
    }

    /**
     * Non-group categories are ignored; for a group, the group and all its memberships are
     * removed.
     */
    fun deleteGroup(category: Category) {
        if (category.id >= 1000000L) {
            val groupId = category.id - 1000000L
            groupBox.remove(groupId)
            membershipBox.query().equal(GroupMembership_.groupId, groupId).build().find()
                .let { membershipBox.remove(it) }
        }
    }

    fun removeStreamFromGroup(stream: LiveStream, category: Category) {
        if (category.id >= 1000000L) {
            val groupId = category.id - 1000000L
            // Finds every membership that links this stream to the group, so duplicates are
            // removed together.
            val membership = membershipBox.query()
                .equal(GroupMembership_.groupId, groupId)
                .equal(GroupMembership_.streamId, stream.id)
                .build().find()
            membershipBox.remove(membership)
        }
    }

    fun addStreamToGroup(stream: LiveStream, category: Category) {
        if (category.id >= 1000000L) {
            val groupId = category.id - 1000000L
            // Each call stores a new membership row; it makes no lookup for an existing one.
            membershipBox.put(GroupMembership(groupId = groupId, streamId = stream.id))
        }
    }

    /**
     * The flag is persisted, so the stream drops out of every list; if it is the selected stream,
     * playback stops.
     */
    fun hideStream(stream: LiveStream) {
        stream.isHidden = true
        streamBox.put(stream)
        if (_selectedStream.value?.id == stream.id) clearSelection()
    }

    /**
     * Loads one more page of 60 rows by raising the page index.
     */
    fun reload() {
        _reloadKey.value++
    }

    fun selectStream(stream: LiveStream) {
        // Re-selecting the channel that is playing is a no-op; re-selecting a stopped one restarts
        // it.
        if (_selectedStream.value?.id == stream.id && player.isPlaying.value) return

        _selectedStream.value = stream

        viewModelScope.launch(Dispatchers.IO) {
            // Reads the stored copy before stamping lastWatchedAt, so other fields on the passed
            // object are not written back.
            streamBox.get(stream.id)?.let {
                it.lastWatchedAt = System.currentTimeMillis()
                streamBox.put(it)
            }
        }

        playbackJob?.cancel()
        if (preferences.zapAutoRevert.value) {
            // With zap auto-revert on, after 5 s this switches back to pendingStream (the channel
            // last played) if it is a different stream.
            playbackJob = viewModelScope.launch {
                delay(5000)
                // Fires only if recordWatch was not called for this stream within 5 s, because
                // recordWatch cancels this job; a new selectStream call restarts the timer.
                pendingStream?.let { if (pendingStream?.id != stream.id) selectStream(it) }
            }
        }

        viewModelScope.launch {
            repository.setLastWatchedStream(stream)
            // Without an active account, the stream is still selected and recorded, but nothing is
            // played.
            repository.getActiveAccount().let { account ->
                if (account != null) {
                    // Builds a "live" Xtream URL from the account credentials and the stream id;
                    // playback is always MPEG-TS and live.
                    val playbackUrl = XtreamUrlFactory.buildPlaybackUrl(
                        account.serverUrl,
                        account.username,
                        account.password,
                        "live",
                        stream.id
                    )

                    player.prepare(
                        StreamInfo(
                            streamId = stream.id,
                            name = stream.name,
                            url = playbackUrl,
                            streamType = StreamType.MPEG_TS,
                            isLive = true
                        )
                    )
                    player.play()
                }
            }
        }
    }

    /**
     * Clears the selection, which empties epgFlow, and stops playback.
     */
    fun clearSelection() {
        _selectedStream.value = null
        player.stop()
    }

    override fun onCleared() {
        super.onCleared()
        // A fullscreen player outlives this screen, so the player is stopped only in other view
        // modes.
        if (playerState.mode.value != PlayerViewMode.FULLSCREEN) {
            player.stop()
        }
    }

    /**
     * Copies the categories currently shown in uiStateFlow into the draft and clears any bulk
     * selection.
     */
    fun beginCategoryReorder() {
        categoryOrder.value = uiStateFlow.value.categories
        _hasCategoryChanges.value = true
        _selectedIds.value = emptySet()
    }

    /**
     * Copies the current stream list into the draft; that list holds only the pages loaded so far.
     */
    fun beginStreamReorder() {
        streamOrder.value = uiStateFlow.value.streams
        _hasStreamChanges.value = true
    }

    /**
     * Only the flag and the selection are reset; the draft stays until the next begin overwrites
     * it.
     */
    fun cancelCategoryReorder() {
        _hasCategoryChanges.value = false
        _selectedIds.value = emptySet()
    }

    fun cancelStreamReorder() {
        _hasStreamChanges.value = false
    }

    fun moveCategoryDown(category: Category) {
        val list = categoryOrder.value.toMutableList()
        val index = list.indexOfFirst { it.id == category.id }

        // Positions 0 and 1 are fixed. An item at index 2 or lower in the list moves down one
        // place, and the last item stays.
        if (index >= 2 && index < list.size - 1) {
            Collections.swap(list, index, index + 1)
            categoryOrder.value = list
        }
    }

    fun moveCategoryUp(category: Category) {
        val list = categoryOrder.value.toMutableList()
        val index = list.indexOfFirst { it.id == category.id }

        // Only items at index 3 or higher move, so nothing is swapped into positions 0 or 1.
        if (index > 2) {
            Collections.swap(list, index, index - 1)
            categoryOrder.value = list
        }
    }

    fun moveStreamDown(stream: LiveStream) {
        val list = streamOrder.value.toMutableList()
        val index = list.indexOfFirst { it.id == stream.id }

        // Streams have no fixed positions; only the first cannot move up and only the last cannot
        // move down.
        if (index >= 0 && index < list.size - 1) {
            Collections.swap(list, index, index + 1)
            streamOrder.value = list
        }
    }

    fun moveStreamUp(stream: LiveStream) {
        val list = streamOrder.value.toMutableList()
        val index = list.indexOfFirst { it.id == stream.id }

        if (index > 0) {
            Collections.swap(list, index, index - 1)
            streamOrder.value = list
        }
    }

    fun moveSelectedCategoriesDown() {
        val selected = _selectedIds.value
        if (selected.isEmpty()) return

        val currentFullList = categoryOrder.value.toMutableList()

        // 1. Identificamos las posiciones de los seleccionados, pero las ordenamos de
        // abajo hacia arriba (reversed) para que al moverlos no se queden atrapados entre ellos.
        val indicesToMove = currentFullList.indices.filter { selected.contains(currentFullList[it].id) }.reversed()

        for (originalIndex in indicesToMove) {
            // Protegemos a los intocables (< 2) y revisamos que no sea el último de la lista
            if (originalIndex < 2 || originalIndex >= currentFullList.size - 1) continue

            Collections.swap(currentFullList, originalIndex, originalIndex + 1)
        }

        categoryOrder.value = currentFullList
    }

    fun moveSelectedCategoriesUp() {
        val selected = _selectedIds.value
        if (selected.isEmpty()) return

        val currentFullList = categoryOrder.value.toMutableList()

        // Se recorren de arriba hacia abajo; los dos primeros no se mueven
        val indicesToMove = currentFullList.indices.filter { selected.contains(currentFullList[it].id) }

        for (originalIndex in indicesToMove) {
            if (originalIndex > 2) {
                Collections.swap(currentFullList, originalIndex, originalIndex - 1)
            }
        }

        categoryOrder.value = currentFullList
    }

    fun moveSelectedCategoriesToTop() {
        val selected = _selectedIds.value
        if (selected.isEmpty()) return
        // Selected categories keep their relative order and go right after the two fixed
        // positions. Example: [A,B,C,D,E] with E and C selected gives [A,B,C,E,D].
        val currentFullList = categoryOrder.value.toMutableList()

        // 1. Identificar y extraer los categorías seleccionados
        val selectedCats = currentFullList.filter { selected.contains(it.id) }

        // 2. Quitarlos de la lista original
        currentFullList.removeAll { selected.contains(it.id) }

        // 3. Insertarlos en el índice 2
        currentFullList.addAll(2, selectedCats)

        // 4. Actualizar el registro maestro
        categoryOrder.value = currentFullList
    }

    fun moveSelectedCategoriesToBottom() {
        val selected = _selectedIds.value
        if (selected.isEmpty()) return

        val currentFullList = categoryOrder.value.toMutableList()

        // Extraemos los seleccionados y los ponemos al final de la lista
        val selectedCats = currentFullList.filter { selected.contains(it.id) }
        // Selected categories keep their relative order. Example: [A,B,C,D,E] with B and D
        // selected gives [A,C,E,B,D].
        currentFullList.removeAll { selected.contains(it.id) }
        currentFullList.addAll(selectedCats)

        categoryOrder.value = currentFullList
    }

    /**
     * Writes each draft position as the stored order that categoriesFlow sorts on. Example: the
     * draft [Fav, Recent, group 1000005, Sports] sets groupOrder 2 on group 5 and order 3 on
     * Sports. Virtual -1 and -2 are skipped, and hidden categories, which are not in the draft,
     * keep their old order.
     */
    fun commitCategoryOrder() {
        val updates = categoryOrder.value
        // All rows are written in one transaction, so they commit together.
        boxStore.runInTx {
            updates.forEachIndexed { index, category ->
                if (category.id >= 1000000L) {
                    val groupId = category.id - 1000000L
                    groupBox.get(groupId)?.let {
                        it.groupOrder = index
                        groupBox.put(it)
                    }
                } else if (!category.isVirtual) {
                    category.order = index
                    categoryBox.put(category)
                }
            }
        }
        // Cleared after the transaction, so the view switches from the draft to the stored order.
        _hasCategoryChanges.value = false
    }

    /**
     * Positions go into group memberships when a group is selected, and otherwise into each
     * stream's single order field, which favorites, search and every real category also sort by. A
     * null selection is treated as -1, the stream-order path.
     */
    fun commitStreamOrder() {
        val updates = streamOrder.value
        val currentCatId = _selectedCategoryId.value ?: -1L
        boxStore.runInTx {
            updates.forEachIndexed { index, stream ->
                if (currentCatId >= 1000000L) {
                    // Example: a stream at draft index 4 in group 1000007 gets order 4 on its
                    // membership with groupId 7.
                    val membership = membershipBox.query()
                        .equal(GroupMembership_.groupId, currentCatId - 1000000L)
                        .equal(GroupMembership_.streamId, stream.id)
                        .build().findFirst()
                    if (membership != null) {
                        membership.order = index
                        membershipBox.put(membership)
                    }
                } else {
                    streamBox.get(stream.id)?.let { s ->
                        s.order = index
                        streamBox.put(s)
                    }
                }
            }
        }
        _hasStreamChanges.value = false
    }

    companion object
}
