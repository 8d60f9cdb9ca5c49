/*
 * A callback that ignores its season entry and always returns null.
 */
package unnamed

object NullSeasonCallback : (Episodes) -> Nothing? {
    override fun invoke(item: Episodes): Nothing? = null
}
