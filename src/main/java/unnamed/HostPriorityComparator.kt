package unnamed

import com.norrivan.app.domain.model.HostEntry

/**
 * Orders HostEntry by ascending priority value.
 */
class HostPriorityComparator : Comparator<HostEntry> {
    /**
     * Null priorities sort first. Equal priorities keep the order given in the config.
     */
    override fun compare(first: HostEntry?, second: HostEntry?): Int {
        return compareValues(first?.priority, second?.priority)
    }
}
