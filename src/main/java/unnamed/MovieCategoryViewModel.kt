/*
 * Backs a movie browsing screen: it merges stored movie categories with three built-in lists
 * (recently added, recently watched, favorites) and picks the movies to show for the selected
 * category, the search text and the current page. Selection, search text and focus live in state
 * flows mirrored into the SavedStateHandle. These flows feed an ObjectBox query flow, and the
 * result becomes one CategoryState stream. Per-category counts are computed on demand and merged
 * into that state. A performance trace runs from a category change until the first non-empty movie
 * list arrives.
 */
package unnamed

import com.norrivan.app.R
import android.app.Application
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.norrivan.app.data.local.entity.Category
import com.norrivan.app.data.local.entity.Category_
import com.norrivan.app.data.local.entity.Movie
import com.norrivan.app.data.local.entity.Movie_
import com.norrivan.app.data.local.entity.XtreamAccount
import com.norrivan.app.data.local.entity.XtreamAccount_
import com.norrivan.app.player.GlobalPlayerState
import com.google.firebase.perf.FirebasePerformance
import com.google.firebase.perf.metrics.Trace
import io.objectbox.BoxStore
import io.objectbox.kotlin.flow
import io.objectbox.query.QueryBuilder
import java.util.Locale
import kotlinx.coroutines.Dispatchers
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

class MovieCategoryViewModel(
    application: Application,
    private val boxStore: BoxStore,
    private val playbackRepository: PlaybackRepository,
    val playerState: GlobalPlayerState,
    private val savedStateHandle: SavedStateHandle
) : AndroidViewModel(application) {

    private val categoryBox = boxStore.boxFor(Category::class.java)
    private val movieBox = boxStore.boxFor(Movie::class.java)
    /**
     * Restored from saved state; null means no explicit choice, which the queries treat as -3
     * (recently added).
     */
    private val selectedCategoryId = MutableStateFlow<Long?>(savedStateHandle["selectedCat"])
    private val searchQuery = MutableStateFlow(savedStateHandle.get<String>("search") ?: "")
    val searchQueryFlow = searchQuery.asStateFlow()
    private val page = MutableStateFlow(0)
    /**
     * Each loadMore raises the query limit by this many rows.
     */
    private val pageSize = 60
    private val loadingState = MutableStateFlow(false)
    val loadingStateFlow: StateFlow<Boolean> = loadingState
    private val refreshState = MutableStateFlow(false)
    val refreshStateFlow: StateFlow<Boolean> = refreshState
    private val focusCategoryState = MutableStateFlow<Long?>(savedStateHandle["focusCat"])
    val focusCategoryFlow = focusCategoryState.asStateFlow()
    private val focusItemState = MutableStateFlow<Long?>(savedStateHandle["focusItem"])
    val focusItemFlow = focusItemState.asStateFlow()
    private val categoryCounts = MutableStateFlow<Map<Long, Int>>(emptyMap())
    /**
     * Ids are added before counting and never removed, so each category is counted at most once
     * per ViewModel, even if its count was zero.
     */
    private val pendingCategoryIds = mutableSetOf<Long>()
    /**
     * Started by the category selectors and stopped in stateFlow's combine once movies are
     * non-empty.
     */
    private var trace: Trace? = null

    // Built-in special categories plus the visible movie categories, sorted by order
    private val categoriesFlow = categoryBox.query()
        .equal(Category_.type, "movie", QueryBuilder.StringOrder.CASE_INSENSITIVE)
        .build()
        .flow()
        .map { categories ->
            val localized = getApplication<Application>()
            // Negative ids keep these apart from stored categories, whose ids must be positive to
            // pass the filter below. Orders -100, -99 and -98 sort them ahead of any category with
            // a higher order.
            val desiredSpecialCategories = listOf(
                Category(-3, "", localized.getString(R.string.recently_added), 0, "", true, false, false, false, -100),
                Category(-2, "", localized.getString(R.string.recently_watched), 0, "", true, false, false, false, -99),
                Category(-1, "", localized.getString(R.string.favorites), 0, "", true, false, false, false, -98)
            )
            val visibleCategories = categories
                .filter { !it.isHidden && it.id > 0 }
                .filter {
                    // Stored categories whose lowercased name is exactly "favorites" or "recently
                    // added" are dropped, so those names appear only as the built-in entries.
                    val lower = it.categoryName.lowercase(Locale.ROOT)
                    lower != "favorites" && lower != "recently added"
                }
            (desiredSpecialCategories + visibleCategories).sortedBy { it.order }
        }
        .distinctUntilChanged()
        .flowOn(Dispatchers.Default)

    // Non-empty queries are debounced
    private val searchFlow = searchQuery
        .debounce { query -> if (query.isEmpty()) 0L else 300L }
        .distinctUntilChanged()

    /**
     * A change in any of the five inputs reruns the whole block and replaces the list.
     */
    private val movieFlow = combine(
        selectedCategoryId,
        searchFlow,
        categoriesFlow,
        page,
        playbackRepository.getRecentHistory(50)
    ) { categoryId, query, categories, currentPage, recentHistory ->
        // Determine category to query based on the current selection
        val activeId = categoryId ?: -3L
        // A saved id that no longer exists falls back to the first sorted category. The list is
        // empty only if there are no categories at all.
        val activeCategory = categories.find { it.id == activeId }
            ?: categories.firstOrNull()
        ?: return@combine emptyList()

        // The window always starts at offset 0 and grows: page 0 gives 60 rows, page 2 gives 180.
        val targetLimit = pageSize * (currentPage + 1)

        when {
            // A search overrides the selected category and matches any movie whose name contains
            // the text, ignoring case.
            query.isNotEmpty() -> {
                return@combine movieBox.query()
                    .contains(Movie_.name, query, QueryBuilder.StringOrder.CASE_INSENSITIVE)
                    .order(Movie_.order)
                    .build()
                    .find(0, targetLimit.toLong())
            }

            // Order flag 1 is ObjectBox's DESCENDING, so the newest additions come first. The
            // 100-row cap ignores the page.
            activeCategory.id == -3L -> {
                // Recently added
                return@combine movieBox.query()
                    .order(Movie_.added, 1)
                    .order(Movie_.id, 1)
                    .build()
                    .find(0, 100)
            }

            activeCategory.id == -1L -> {
                return@combine movieBox.query()
                    .equal(Movie_.isFavorite, true)
                    .order(Movie_.order)
                    .build()
                    .find(0, targetLimit.toLong())
            }

            activeCategory.id == -2L -> {
                // History stream ids are used directly as Movie box ids.
                val streamIds = recentHistory.filter { it.type == "movie" }.map { it.streamId }
                // A single batch get returns nulls for movies that no longer exist, and these are
                // filtered out.
                val moviesMap = movieBox.get(streamIds.toLongArray()).filterNotNull().associateBy { it.id }
                // distinct keeps the first occurrence, so history order decides the order and
                // repeated plays show once.
                return@combine streamIds.distinct().mapNotNull { moviesMap[it] }
            }

            else -> {
                // Stored categories match movies on their remote category id string, ignoring
                // case.
                return@combine movieBox.query()
                    .equal(
                        Movie_.remoteCategoryId,
                        activeCategory.categoryId,
                        QueryBuilder.StringOrder.CASE_INSENSITIVE
                    )
                    .order(Movie_.order)
                    .build()
                    .find(0, targetLimit.toLong())
            }
        }
    }.onStart { emit(emptyList()) }
        .flowOn(Dispatchers.IO)

    /**
     * Computes the count for one category on the IO dispatcher, following the same rules as
     * movieFlow. Repeat calls for the same id return at once.
     */
    fun loadCategoryCount(category: Category) {
        if (!pendingCategoryIds.add(category.id)) {
            return
        }
        viewModelScope.launch(Dispatchers.IO) {
            // -3 is capped at 100 to match the recently added list. -2 counts from one snapshot of
            // history taken with first().
            val count = when (category.id) {
                -3L -> minOf(
                    movieBox.query().order(Movie_.added, 1).build().count(),
                    100L
                ).toInt()

                -1L -> movieBox.query()
                    .equal(Movie_.isFavorite, true)
                    .build()
                    .count()
                    .toInt()

                -2L -> playbackRepository.getRecentHistory(50)
                    .first()
                    .filter { it.type == "movie" }
                    .map { it.streamId }
                    .distinct()
                    .let { ids -> movieBox.get(ids.toLongArray()).filterNotNull().size }

                else -> movieBox.query()
                    .equal(
                        Movie_.remoteCategoryId,
                        category.categoryId,
                        QueryBuilder.StringOrder.CASE_INSENSITIVE
                    )
                    .build()
                    .count()
                    .toInt()
            }
            // Zero counts are not stored, so the category has no entry in the map.
            if (count > 0) {
                // update applies the change atomically, so counts finished by parallel launches
                // are not lost.
                categoryCounts.update { current -> current + (category.id to count) }
            }
        }
    }

    /**
     * The initial state has isLoading true. Every computed state sets it false, and onStart's
     * empty list lets the first state appear before any query finishes. The upstream stays active
     * for 5 s after the last subscriber leaves.
     */
    val stateFlow = combine(
        categoriesFlow,
        selectedCategoryId,
        movieFlow,
        categoryCounts
    ) { categories: List<Category>,
        selectedCatId: Long?,
        movies: List<Movie>,
        counts: Map<Long, Int> ->
        if (movies.isNotEmpty() && trace != null) {
            trace?.stop()
            trace = null
        }

        // Uses the same -3 default and first-category fallback as movieFlow, so the highlighted
        // category matches the listed movies.
        val currentCategory = categories.find {
            it.id == (selectedCatId ?: -3L)
        } ?: categories.firstOrNull()

        CategoryState(
            categories = categories,
            categoryCounts = counts,
            selectedCategory = currentCategory,
            movies = movies,
            isLoading = false
        )
    }.flowOn(Dispatchers.Default)
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), CategoryState(isLoading = true))

    fun loadMore() {
        Log.i("MovieVM", "Loading more items, current page: ${page.value}")
        // Only the page grows here. movieFlow reruns with a larger limit and returns the earlier
        // rows again.
        page.value += 1
    }

    fun selectCategory(category: Category) {
        // Reselecting the current category does nothing, so the page and focus stay as they are.
        if (selectedCategoryId.value != category.id) {
            trace = FirebasePerformance.getInstance().newTrace("movie_category_load_time")
            trace?.start()
            // Resetting the page means the new category starts at 60 rows instead of inheriting
            // the old window.
            page.value = 0
            selectedCategoryId.value = category.id
            savedStateHandle["selectedCat"] = category.id
            // Clears the item focus because the old item may not be in the new list.
            focusItemState.value = null // Reset item focus on category change
        }
    }

    fun setSearch(query: String) {
        if (searchQuery.value != query) {
            // The page resets so a new search starts from the first 60 matches.
            page.value = 0
            searchQuery.value = query
            savedStateHandle["search"] = query
        }
    }

    fun focusCategory(categoryId: Long) {
        // Persisted so focus can be restored when the saved state is restored.
        focusCategoryState.value = categoryId
        savedStateHandle["focusCat"] = categoryId
    }

    fun focusItem(itemId: Long) {
        focusItemState.value = itemId
        savedStateHandle["focusItem"] = itemId
    }

    fun toggleFavorite(movie: Movie) {
        // Flips the flag on the passed object and writes it back by its id.
        movie.isFavorite = !movie.isFavorite
        movieBox.put(movie)
    }

    fun removeFromRecent(movie: Movie) {
        viewModelScope.launch {
            // Takes the first account marked active and deletes this movie's history entry only
            // for that account.
            val affordableBox = boxStore.boxFor(XtreamAccount::class.java)
            // The entry is removed only when an active account exists. Otherwise the call does
            // nothing.
            val activeAccountId = affordableBox.query().equal(XtreamAccount_.isActive, true).build().findFirst()?.id
            if (activeAccountId != null) {
                playbackRepository.deleteHistory(movie.id, "movie", activeAccountId)
            }
        }
    }

    // Category keep focus
    fun selectCategoryKeepFocus(category: Category) {
        // Same steps as selectCategory except that focusItemState is kept.
        if (selectedCategoryId.value != category.id) {
            trace = FirebasePerformance.getInstance().newTrace("movie_category_load_time")
            trace?.start()
            page.value = 0
            selectedCategoryId.value = category.id
            savedStateHandle["selectedCat"] = category.id
            // We DO NOT clear focusItemState here so focus stays intact
        }
    }

    // Refresh/Loading controls
    fun showLoading() {
        // Both flags are always set together, here and in hideLoading.
        loadingState.value = true
        refreshState.value = true
    }

    fun hideLoading() {
        loadingState.value = false
        refreshState.value = false
    }

    companion object
}
