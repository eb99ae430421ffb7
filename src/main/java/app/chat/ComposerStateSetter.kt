/*
 * Callback that stores the value it receives into one field of the shared ChatComposerState, chosen by
 * caseIndex, and returns Unit. The value must have the type that field expects, or the cast
 * throws.
 */
package app.chat

import androidx.compose.ui.geometry.Offset
import dataModel.Message
import view.component.DeleteTarget
import view.component.messageViews.MediaPreviewInfo

class ComposerStateSetter(
    private val state: ChatComposerState,
    private val caseIndex: Int,
) : (Any?) -> Any? {

    override fun invoke(result: Any?): Any {

        when (caseIndex) {

            0 -> {

                state.mediaPreview.value = result as MediaPreviewInfo

            }

            1 -> {

                state.focusedItem.value = result as Message

            }

            2 -> {

                state.pendingDeleteTarget.value = result as DeleteTarget

            }

            3 -> {

                state.dragOffset.value = result as Offset

            }

            else -> {

                // Setting a sort mode here also closes the sort menu.
                state.sortMode.value = result as List<String>

                state.isSortMenuOpen.value = false

            }

        }

        return Unit

    }

}
