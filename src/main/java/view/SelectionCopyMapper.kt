/*
 * Maps a screen state to a copy with selectedIds applied, chosen by kind. Kind 0 instead clears
 * HomeState's selection and moves the ids into pendingDeleteChatIds.
 */
package view

import app.chat4.GroupChatState
import chat2.ChatState

class SelectionCopyMapper(private val selectedIds: LinkedHashSet<Any>, private val kind: Int) : (Any) -> Any {
    override fun invoke(it: Any): Any {
        return when (kind) {
            0 -> (it as HomeState).copy(selectedChatIds = emptySet(), selectedCount = 0, pendingDeleteChatIds = selectedIds)
            1 -> (it as ChatState).copy(selectedIds = selectedIds)
            else -> (it as GroupChatState).copy(selectedIds = selectedIds)
        }
    }
}
