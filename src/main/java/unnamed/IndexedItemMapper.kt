/*
 * Calls the stored block with an index and the list item at that index.
 */
package unnamed

class IndexedItemMapper(
    private val block: (Int, Any?) -> Any,
    private val items: List<Any?>,
) {
    fun mapItem(index: Int): Any = block(index, items[index])
}
