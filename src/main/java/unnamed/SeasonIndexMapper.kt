/*
 * Maps a list position to the callback's result for that season.
 */
package unnamed

class SeasonIndexMapper(
    private val callback: (Episodes) -> Any?,
    private val seasons: List<Episodes>
) : (Int) -> Any? {
    override operator fun invoke(index: Int): Any? = callback(seasons[index])
}
