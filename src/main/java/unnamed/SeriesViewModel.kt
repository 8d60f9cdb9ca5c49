/*
 * Backs the TV series screen: it turns the stored series categories and the series rows into one
 * SeriesUiState. The selected category, the search text, the page number and the recent playback
 * history feed seriesForSelectedCategory, which runs one query per change. uiState then joins that
 * list with the category list and the per-category counts. The selection, search and focus values
 * are copied into SavedStateHandle, and the field initializers read them back. The count jobs,
 * favorite toggling and history removal write straight to the boxes or the repository.
 */
package unnamed

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.norrivan.app.data.local.entity.Category
import com.norrivan.app.data.local.entity.Category_
import com.norrivan.app.data.local.entity.PlaybackHistory
import com.norrivan.app.data.local.entity.Series
import com.norrivan.app.data.local.entity.Series_
import com.norrivan.app.data.local.entity.XtreamAccount
import com.norrivan.app.data.local.entity.XtreamAccount_
import com.norrivan.app.player.GlobalPlayerState
import com.google.firebase.perf.FirebasePerformance
import com.google.firebase.perf.metrics.Trace
import io.objectbox.BoxStore
import io.objectbox.kotlin.flow
import io.objectbox.query.QueryBuilder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/** The TV series pieces (PagePositionCollector, the grid and category lists) name this ViewModel so. */
typealias CategoryStore = SeriesViewModel

class SeriesViewModel(
    application: Application,
    private val boxStore: BoxStore,
    private val repository: PlaybackRepository,
    val playerState: GlobalPlayerState,
    private val savedStateHandle: SavedStateHandle,
) : AndroidViewModel(application) {

    private val categoryBox = boxStore.boxFor(Category::class.java)
    private val seriesBox = boxStore.boxFor(Series::class.java)

    /**
     * Started when the selected category changes and stopped by uiState at the first non-empty
     * result. If a category has no series, the trace keeps running until a later selection brings
     * results.
     */
    private var currentTrace: Trace? = null
    
    /**
     * Null falls back to -3, the built-in Recently Added category, in both combine blocks.
     */
    private val selectedCategoryId = MutableStateFlow<Long?>(savedStateHandle["selectedCat"])
    private val searchQuery = MutableStateFlow<String>(savedStateHandle["search"] ?: "")
    val currentSearchQuery: StateFlow<String> = searchQuery.asStateFlow()
    private val currentPage = MutableStateFlow(0)
    /**
     * Rows per page. The query limit is (page + 1) * 60, so page 2 loads rows 0 to 179 again, not
     * only the newest 60.
     */
    private val pageSize = 60
    
    private val _isLoading = MutableStateFlow(false)
    val isLoadingFlow: StateFlow<Boolean> = _isLoading
    
    private val _showOverlay = MutableStateFlow(false)
    val showOverlayFlow: StateFlow<Boolean> = _showOverlay
    
    private val _focusedCategoryId = MutableStateFlow<Long?>(savedStateHandle["focusCat"])
    val focusedCategoryId: StateFlow<Long?> = _focusedCategoryId.asStateFlow()
    private val _focusedItemId = MutableStateFlow<Long?>(savedStateHandle["focusItem"])
    val focusedItemId: StateFlow<Long?> = _focusedItemId.asStateFlow()
    
    // Item counts per category id
    private val categoryCountsMap = MutableStateFlow<Map<Long, Int>>(emptyMap())
    /**
     * An id is added and never removed here, so each category is counted at most once for the life
     * of this ViewModel, even if its series change later.
     */
    private val pendingCategories = mutableSetOf<Long>()
    
    /**
     * Both flags always change together, so the loading indicator and the overlay show and hide as
     * one.
     */
    fun showLoading() {
        _isLoading.value = true
        _showOverlay.value = true
    }
    
    fun hideLoading() {
        _isLoading.value = false
        _showOverlay.value = false
    }

    companion object

    /**
     * Emits again on every change to a series-type category, matched case-insensitively.
     * distinctUntilChanged drops emissions whose final sorted list is equal to the previous one.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    private val categoriesFlow = categoryBox.query()
        .equal(Category_.type, "series", QueryBuilder.StringOrder.CASE_INSENSITIVE)
        .build()
        .flow()
        .map { list ->
            // Built-in categories, ordered ahead of the stored ones
            val smart = listOf(
                Category(id = -3, categoryName = application.getString(StringKeys.recentlyAdded), isVirtual = true, order = -100),
                Category(id = -2, categoryName = application.getString(StringKeys.keepWatching), isVirtual = true, order = -99),
                Category(id = -1, categoryName = application.getString(StringKeys.favorites), isVirtual = true, order = -98)
            )
            // Drops hidden rows, rows with non-positive ids that could clash with the built-in -1
            // to -3, and stored rows named like the built-in favorites or recently-added
            // categories, so they do not show twice.
            val filteredList = list.filter { category ->
                !category.isHidden && category.id > 0 && 
                category.categoryName.lowercase() != "favorites" && 
                category.categoryName.lowercase() != "recently added"
            }
            val final = smart + filteredList
            final.sortedWith(CategoryOrderComparator)
        }
        .distinctUntilChanged()
        .flowOn(Dispatchers.IO)

    /**
     * An empty query goes through at once, so clearing the search restores the category view
     * without delay. Any other text waits until 300 ms pass with no new input.
     */
    private val searchResults = searchQuery
        .debounce { text -> if (text.isEmpty()) 0L else 300L }
        .distinctUntilChanged()

    /**
     * combine emits only after all five inputs have emitted once. After that, any change re-runs
     * the whole block on Dispatchers.Default. The series box itself is not observed, so rows
     * written to it show up only on the next re-run.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    private val seriesForSelectedCategory = combine(
        selectedCategoryId,
        searchResults,
        categoriesFlow,
        currentPage,
        repository.getRecentHistory(50)
    ) { selectedId, query, categories, page, recentItems ->
        val actualId = selectedId ?: -3L
        // An unknown id falls back to the first category after sorting. An empty category list
        // yields an empty result.
        val category = categories.find { it.id == actualId }
            ?: categories.firstOrNull()
            ?: return@combine emptyList()
        val limit = (page + 1) * pageSize

        // A non-empty search ignores the selected category and matches names across all series.
        if (query.isNotEmpty()) {
            // Search across all series
            seriesBox.query()
                .contains(Series_.name, query, QueryBuilder.StringOrder.CASE_INSENSITIVE)
                .order(Series_.order)
                .build()
                .find(0, limit.toLong())
        } else {
            // Negative ids are the built-in categories. Any other id is matched through its
            // categoryId string against each series' remoteCategoryId.
            when (category.id) {
                -3L -> { // RECENTLY ADDED
                    // Latest 100 by modification time
                    seriesBox.query()
                        .order(Series_.lastModified, QueryBuilder.DESCENDING)
                        .order(Series_.id, QueryBuilder.DESCENDING)
                        .build()
                        .find(0, 100)
                }
                -1L -> { // FAVORITES
                    // Applies the page limit, unlike Recently Added, which always returns at most
                    // 100 rows whatever the page.
                    seriesBox.query()
                        .equal(Series_.isFavorite, true)
                        .order(Series_.order)
                        .build()
                        .find(0, limit.toLong())
                }
                -2L -> { // KEEP WATCHING
                    // Keeps history order, newest first as delivered by the repository. Entries
                    // without a seriesId are skipped.
                    val recentSeriesIds = recentItems
                        .filter { it.type == "series" || it.type == "series_episode" }
                        .mapNotNull { it.seriesId }
                    
                    // Fetches each id once through a map, then distinct keeps the first position
                    // of a repeated series: ids [7, 3, 7] give series 7 then 3.
                    val seriesMap = seriesBox.get(recentSeriesIds.toLongArray()).filterNotNull().associateBy { it.id }
                    recentSeriesIds.distinct().mapNotNull { seriesMap[it] }
                }
                else -> { // FETCH FROM BOX
                    seriesBox.query()
                        .equal(Series_.remoteCategoryId, category.categoryId, QueryBuilder.StringOrder.CASE_INSENSITIVE)
                        .order(Series_.order)
                        .build()
                        .find(0, limit.toLong())
                }
            }
        }
    }.onStart { emit(emptyList()) }.flowOn(Dispatchers.Default)

    /**
     * WhileSubscribed(5000) keeps the queries alive for five seconds after the last collector
     * leaves, so a short gap in collection does not restart them. The initial value shows loading
     * until the first combination arrives.
     */
    val uiState: StateFlow<SeriesUiState> = combine(
        categoriesFlow,
        selectedCategoryId,
        seriesForSelectedCategory,
        categoryCountsMap
    ) { categories, selectedId, results, counts ->
        // Stop the category load trace once results arrive
        if (results.isNotEmpty() && currentTrace != null) {
            currentTrace?.stop()
            currentTrace = null
        }

        // Applies the same fallback as the series query, so the reported category matches the rows
        // shown.
        val actualId = selectedId ?: -3L
        val category = categories.find { it.id == actualId } ?: categories.firstOrNull()
        SeriesUiState(categories, counts, category, results, false)
    }
    .flowOn(Dispatchers.IO)
    .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), SeriesUiState(isLoading = true))

    /**
     * Nothing happens when the category is already selected, so the page and focus are kept.
     */
    fun selectCategory(category: Category) {
        if (selectedCategoryId.value != category.id) {
            currentTrace = FirebasePerformance.getInstance().newTrace("series_category_load_time")
            currentTrace?.start()
            // The page is reset before the category changes, so the new category is never queried
            // with an older, larger limit.
            currentPage.value = 0
            selectedCategoryId.value = category.id
            savedStateHandle["selectedCat"] = category.id
            // Clearing the focused item is the only difference from selectCategoryWithoutReset.
            _focusedItemId.value = null
        }
    }

    /**
     * Same as selectCategory but keeps the focused item, for callers that need focus restored in
     * the new list.
     */
    fun selectCategoryWithoutReset(category: Category) {
        if (selectedCategoryId.value != category.id) {
            currentTrace = FirebasePerformance.getInstance().newTrace("series_category_load_time")
            currentTrace?.start()
            currentPage.value = 0
            selectedCategoryId.value = category.id
            savedStateHandle["selectedCat"] = category.id
        }
    }

    /**
     * Counts rows on Dispatchers.Default and merges the count into categoryCountsMap. The count
     * mirrors the matching list query, except that Favorites and stored categories are counted
     * without the page limit.
     */
    fun loadCategorySeries(category: Category) {
        if (pendingCategories.contains(category.id)) return
        pendingCategories.add(category.id)
        
        viewModelScope.launch(Dispatchers.Default) {
            val count = when(category.id) {
                -3L -> seriesBox.query().order(Series_.lastModified, QueryBuilder.DESCENDING).build().count().coerceAtMost(100L).toInt()
                -1L -> seriesBox.query().equal(Series_.isFavorite, true).build().count().toInt()
                -2L -> repository.getRecentHistory(50).first()
                    .filter { it.type == "series" || it.type == "series_episode" }
                    .mapNotNull { it.seriesId }
                    .distinct()
                    .let { ids -> seriesBox.get(ids.toLongArray()).filterNotNull().size }
                else -> seriesBox.query()
                    .equal(Series_.remoteCategoryId, category.categoryId, QueryBuilder.StringOrder.CASE_INSENSITIVE)
                    .build().count().toInt()
            }
            // A zero count is not stored, so empty categories have no entry in the map.
            if (count > 0) {
                categoryCountsMap.update { it + (category.id to count) }
            }
        }
    }

    /**
     * Raises the limit for searches, Favorites and stored categories. Recently Added and Keep
     * Watching ignore the page.
     */
    fun loadMore() {
        currentPage.value = currentPage.value + 1
    }

    /**
     * Stored under "focusCat" so the field initializer can restore the focused category.
     */
    fun setFocusedCategory(id: Long) {
        _focusedCategoryId.value = id
        savedStateHandle["focusCat"] = id
    }

    fun setFocusedItem(id: Long) {
        _focusedItemId.value = id
        savedStateHandle["focusItem"] = id
    }

    /**
     * Resets paging only when the text really changes, so typing starts again from the first 60
     * matches.
     */
    fun setSearchQuery(query: String) {
        if (searchQuery.value != query) {
            currentPage.value = 0
            searchQuery.value = query
            savedStateHandle["search"] = query
        }
    }

    /**
     * Flips the flag on the passed object and writes it back. Lists already shown change only when
     * the series query re-runs.
     */
    fun toggleFavorite(series: Series) {
        series.isFavorite = !series.isFavorite
        seriesBox.put(series)
    }

    /**
     * Removes this series' stored history entries for the active account one at a time through the
     * repository.
     */
    fun refreshSeriesProgress(series: Series) {
        viewModelScope.launch {
            val accountBox = boxStore.boxFor(XtreamAccount::class.java)
            // Without an active account nothing is removed.
            val activeAccount = accountBox.query().equal(XtreamAccount_.isActive, true).build().findFirst()
                ?: return@launch
            // Every stored entry, as the recent history keeps only the newest episode of a series.
            val storedItems = boxStore.boxFor(PlaybackHistory::class.java).all
            // Only history entries for this series under the active account are removed.
            storedItems
                .filter { it.seriesId == series.id && it.providerId == activeAccount.id }
                .forEach { showItem ->
                    repository.deleteHistory(
                        streamId = showItem.streamId,
                        type = showItem.type,
                        providerId = activeAccount.id
                    )
                }
        }
    }
}
