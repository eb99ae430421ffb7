package chat2

import androidx.compose.ui.geometry.Offset
import dataModel.Message
import view.component.AlreadySavedPrompt
import view.component.messageViews.MessageOptionsTarget

/**
 * Setter for one of the state fields of [ChatScreenState], chosen by [index].
 * The last index stores the picked uris and hides the picker.
 */
internal class ChatStateSetter(
    private val holder: ChatScreenState,
    private val index: Int,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        // Each cast throws if the value has the wrong type. Only index 3 accepts null.
        when (index) {
            0 -> holder.replyTarget.value = value as MessageOptionsTarget
            1 -> holder.pendingAttachment.value = value as Message
            2 -> holder.searchQuery.value = value as AlreadySavedPrompt
            3 -> holder.pressOffset.value = value as Offset?
            else -> {
                // Every other index, negative included, lands here. Only the List type is checked,
                // not its elements.
                holder.sheetState.value = value as List<@Suppress("UNCHECKED_CAST")Any?>
                holder.isPickerVisible.value = false
            }
        }
    }
}
