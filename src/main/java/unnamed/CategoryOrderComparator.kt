/*
 * Orders categories by their order value, lowest first.
 */
package unnamed

import com.norrivan.app.data.local.entity.Category

object CategoryOrderComparator : Comparator<Category> {
    override fun compare(o1: Category, o2: Category): Int =
        compareValues(o1.order, o2.order)
}
