/*
 * Lists EPG programs as rows and marks a row current when now lies within its start-to-stop range,
 * both ends included.
 */
package unnamed

import androidx.compose.foundation.lazy.items
import com.norrivan.app.data.local.entity.EPGProgram

fun renderProgramItems(programs: List<EPGProgram>, now: Long): androidx.compose.foundation.lazy.LazyListScope.() -> Unit = {
    items(programs) { program ->
        val isCurrent = now in program.startTimestamp..program.stopTimestamp
        renderEpgRow(program = program, isCurrent = isCurrent)
    }
}
