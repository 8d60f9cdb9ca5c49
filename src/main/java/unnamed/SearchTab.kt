package unnamed

/**
 * The search screen's filter chips.
 */
enum class SearchTab {
    ALL,
    MOVIES,
    SERIES,
    LIVE_TV
}
