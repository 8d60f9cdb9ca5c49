package unnamed

/**
 * The player's resize modes as the controls name them.
 */
enum class ResizeModeLabel(private val text: String) {
    FIT("Fit"),
    FILL("Fill"),
    ZOOM("Zoom");

    fun label(): String = text
}
