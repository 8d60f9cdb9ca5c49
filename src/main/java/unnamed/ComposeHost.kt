/*
 * Holds an attached node, an input state and an input handler inside a Compose modifier node, each
 * swappable through its setter, and serves them to the attached node through the host interfaces.
 * The node's attach and detach callbacks are forwarded to the attached node with this host as
 * argument. Layout coordinates arrive through onPositioned and are read back through
 * getCoordinates.
 */
package unnamed

import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.CompositionLocalConsumerModifierNode
import androidx.compose.ui.node.currentValueOf
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.LocalViewConfiguration
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.platform.ViewConfiguration
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

internal class ComposeHost(
    private var attachedNode: AttachedNode,
    private var inputState: InputState,
    private var inputHandler: InputHandler
) : Modifier.Node(), InputSessionNode, CompositionLocalConsumerModifierNode, PositionAwareNode, AttachedNodeHost {

    /**
     * Snapshot state, so snapshot observers reading getCoordinates re-run when layout reports new
     * coordinates; null until the first onPositioned.
     */
    private val coordinates = mutableStateOf<NodeCoordinates?>(null)

    fun setInputState(inputState: InputState) {
        this.inputState = inputState
    }

    /**
     * Tears down the old node (onDetach, then onRemove) and attaches the new one only while this
     * host is attached; when detached it just swaps, and the later onAttach attaches the new node.
     */
    fun replaceAttachedNode(attachedNode: AttachedNode) {
        if (isAttached) {
            this.attachedNode.onDetach()
            this.attachedNode.onRemove(this)
        }

        this.attachedNode = attachedNode

        if (isAttached) {
            this.attachedNode.onAttach(this)
        }
    }

    fun setInputHandler(inputHandler: InputHandler) {
        this.inputHandler = inputHandler
    }

    override fun getInputState(): InputState {
        return inputState
    }

    /**
     * Returns null while detached, since the node's coroutineScope is usable only while attached.
     * UNDISPATCHED runs the session in the caller's frame up to its first suspension; block
     * returns Nothing, so a session ends only by throwing or being cancelled.
     */
    override fun launchInputSession(block: suspend InputSessionScope.() -> Nothing): Job? {
        return if (!isAttached) {
            null
        } else {
            coroutineScope.launch(start = CoroutineStart.UNDISPATCHED) {
                this@ComposeHost.establishInputSession(block)
            }
        }
    }

    override fun onPositioned(coordinates: NodeCoordinates) {
        this.coordinates.value = coordinates
    }

    override fun getSoftwareKeyboardController(): SoftwareKeyboardController? {
        return currentValueOf(LocalSoftwareKeyboardController)
    }

    override fun getViewConfiguration(): ViewConfiguration {
        return currentValueOf(LocalViewConfiguration)
    }

    override fun getInputHandler(): InputHandler {
        return inputHandler
    }

    override fun onAttach() {
        attachedNode.onAttach(this)
    }

    override fun onDetach() {
        attachedNode.onRemove(this)
    }

    override fun getCoordinates(): NodeCoordinates? {
        return coordinates.value
    }
}
