package unnamed

/**
 * The player's resume prompt: whether it shows, the saved position it offers and the item's title.
 */
data class AutoResumeState(
    val show: Boolean = false,
    val positionMs: Long = 0L,
    val title: String = ""
)
