/*
 * Callback that acts on a value returned from the composer, with the caseIndex fixed at
 * construction choosing the branch. It changes the shared ChatComposerState, may send an event to the
 * view model, and always returns Unit.
 */
package app.chat

import app.messaging3.ChatDestination
import dataModel.Message

class ComposerPathsHandler(
    private val state: ChatComposerState,
    private val viewModel: ChatPageViewModel,
    private val caseIndex: Int,
) : (Any?) -> Any? {

    override fun invoke(result: Any?): Any {

        when (caseIndex) {

            0 -> {
                val message = result as Message
                state.selectedAlbum.value = null
                state.isSearchActive.value = false
                // The cast throws if the currently selected folder is not a ChatDestination.
                val destination = state.selectedFolder.value as ChatDestination
                viewModel.onEvent(
                    OnMessageSave(
                        message = message,
                        destination = destination,
                        forceResave = false
                    )
                )
            }

            else -> {
                val paths = result as List<String>
                when {
                    // A single path becomes the sort mode and opens the sort menu with the picker
                    // hidden. Any other count, including zero, resets sort and view state and
                    // confirms all paths in one event.
                    paths.size == 1 -> {
                        state.sortMode.value = paths
                        state.isSortMenuOpen.value = true
                        state.isPickerVisible.value = false
                    }

                    else -> {
                        state.resetSortAndView()
                        viewModel.onEvent(
                            ConfirmEvent(null, paths, true)
                        )
                    }
                }
            }

        }

        return Unit

    }
}
