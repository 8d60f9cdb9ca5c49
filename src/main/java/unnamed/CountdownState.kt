package unnamed

/**
 * The login sync's progress: the countdown shown while it runs and the live, movie and series
 * counts reported by the catalogue sync.
 */
data class CountdownState(
    val countdown: Int = 0,
    val first: Int = 0,
    val second: Int = 0,
    val third: Int = 0
)
