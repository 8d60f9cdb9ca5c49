package unnamed

import com.norrivan.app.data.local.entity.Category

class CategoryItemGetter(private val items: List<Category>) {
    // Items share no distinct content type
    fun contentType(index: Int): Any? {
        // Still indexes the list, so an out-of-range index throws before null is returned.
        items[index]
        return null
    }
}
