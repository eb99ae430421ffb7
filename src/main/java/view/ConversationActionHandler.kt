/*
 * Builds click and long-press callbacks for a conversation row: each runs one of two callbacks
 * chosen by the selection flag, then dispatches its action with the chat id.
 */
package view

import androidx.compose.runtime.MutableState

fun conversationClickHandler(
    isSelectionMode: MutableState<Boolean>,
    onSelectionModeClick: () -> Unit,
    onNormalClick: () -> Unit,
    onAction: (HomeAction) -> Unit
): (String) -> Unit = { chatId ->
    if (isSelectionMode.value) {
        onSelectionModeClick()
    } else {
        onNormalClick()
    }
    onAction(OnClickConversation(chatId))
}

fun conversationLongPressHandler(
    isSelectionMode: MutableState<Boolean>,
    onSelectionModeClick: () -> Unit,
    onNormalClick: () -> Unit,
    onAction: (HomeAction) -> Unit
): (String) -> Unit = { chatId ->
    if (isSelectionMode.value) {
        onSelectionModeClick()
    } else {
        onNormalClick()
    }
    onAction(OnLongPressConversation(chatId))
}
