package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import com.norrivan.app.R
import com.norrivan.app.data.local.entity.Category
import com.norrivan.app.data.local.entity.LiveStream

// The live screens' menus (TV and phone): a long press on a channel or a category opens a plain
// dialog listing what LiveTvViewModel can do with it; each entry runs its call and closes the menu.

/** Custom groups are listed as categories whose id is the group's id + 1000000. */
private fun Category.isGroup() = id >= 1000000L

/**
 * A channel's menu: favourite on/off, add to each custom group (remove from the group shown),
 * hide it, reorder the channels of the category shown.
 */
@Composable
fun LiveStreamMenu(
    stream: LiveStream,
    viewModel: LiveTvViewModel,
    state: LiveTvUiState,
    onDismiss: () -> Unit,
) {
    val shown = state.selectedCategory
    val entries = buildList {
        add(stringResource(if (stream.isFavorite) R.string.remove_from_favorites else R.string.add_to_favorites) to { viewModel.toggleFavorite(stream) })
        state.categories.filter { it.isGroup() }.forEach { group ->
            if (group.id == shown?.id) {
                add(stringResource(R.string.live_remove_from_group, group.categoryName) to { viewModel.removeStreamFromGroup(stream, group) })
            } else {
                add(stringResource(R.string.live_add_to_group, group.categoryName) to { viewModel.addStreamToGroup(stream, group) })
            }
        }
        add(stringResource(R.string.live_hide_channel) to { viewModel.hideStream(stream) })
        add(stringResource(R.string.live_reorder_channels) to { viewModel.beginStreamReorder() })
    }
    LiveMenuDialog(stream.name, entries, onDismiss)
}

/** A category's menu: reorder the categories, delete it if it is a custom group, create a group. */
@Composable
fun LiveCategoryMenu(
    category: Category,
    viewModel: LiveTvViewModel,
    onNewGroup: () -> Unit,
    onDismiss: () -> Unit,
) {
    val entries = buildList {
        add(stringResource(R.string.live_reorder_categories) to { viewModel.beginCategoryReorder() })
        if (category.isGroup()) add(stringResource(R.string.live_delete_group) to { viewModel.deleteGroup(category) })
        add(stringResource(R.string.live_new_group) to onNewGroup)
    }
    LiveMenuDialog(category.categoryName, entries, onDismiss)
}

/** Asks for a new group's name, in a dialog (TV); the phone shows [LiveNewGroupField] in its list. */
@Composable
fun LiveNewGroupDialog(viewModel: LiveTvViewModel, onDismiss: () -> Unit) {
    // A plain Dialog of fixed width, as TvConfirmDialog: in AlertDialog the text field kept being
    // measured again.
    Dialog(onDismissRequest = onDismiss) {
        Column(
            modifier = Modifier
                .width(360.dp)
                .background(Color(0xFF12151B), RoundedCornerShape(20.dp))
                .padding(24.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            Text(stringResource(R.string.live_new_group), color = Color.White, fontSize = 20.sp, fontWeight = FontWeight.Bold)
            LiveNewGroupField(viewModel, onDismiss)
        }
    }
}

/** A new group's name; Create is offered once a name is typed, and creates the group. */
@Composable
fun ColumnScope.LiveNewGroupField(viewModel: LiveTvViewModel, onDone: () -> Unit) {
    var name by remember { mutableStateOf("") }
    OutlinedTextField(
        value = name,
        onValueChange = { name = it },
        label = { Text(stringResource(R.string.live_group_name)) },
        singleLine = true,
        modifier = Modifier.fillMaxWidth().testTag("live_group_name"),
    )
    Row(Modifier.align(Alignment.End)) {
        TextButton(onClick = onDone) { Text(stringResource(R.string.cancel)) }
        TextButton(
            onClick = {
                viewModel.createGroup(name.trim())
                onDone()
            },
            enabled = name.isNotBlank(),
        ) { Text(stringResource(R.string.live_create), fontWeight = FontWeight.Bold) }
    }
}

@Composable
private fun LiveMenuDialog(title: String, entries: List<Pair<String, () -> Unit>>, onDismiss: () -> Unit) {
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {},
        dismissButton = { TextButton(onClick = onDismiss) { Text(stringResource(R.string.cancel)) } },
        title = { Text(title, fontWeight = FontWeight.Bold) },
        text = {
            Column {
                entries.forEach { (label, action) ->
                    TextButton(
                        onClick = {
                            action()
                            onDismiss()
                        },
                        modifier = Modifier.fillMaxWidth(),
                    ) { Text(label, color = Color.White, modifier = Modifier.fillMaxWidth()) }
                }
            }
        },
        shape = RoundedCornerShape(20.dp),
        containerColor = Color(0xFF12151B),
        titleContentColor = Color.White,
        textContentColor = Color.White.copy(alpha = 0.7f),
    )
}
