/*
 * Adapts one callback to attach events, reading sendTarget from state at call time so each event
 * uses the latest target.
 */
package app.groupchat

import androidx.compose.runtime.State

/**
 * Forwards picked file paths to the view model: kind 0 handles a single path,
 * any other kind a list of paths.
 */
class PathActionHandler(
    private val viewModel: GroupChatViewModel,
    private val state: State<GroupChatState>,
    private val kind: Int,
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                // The cast throws ClassCastException if kind 0 receives anything but a String.
                val path = value as String
                viewModel.sendEvent(AttachFileEvent(path, state.value.sendTarget))
            }
            else -> {
                val paths = value as List<*>
                viewModel.sendEvent(AttachFilesEvent(state.value.sendTarget, paths, false))
            }
        }
    }
}
