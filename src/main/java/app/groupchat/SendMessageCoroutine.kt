/*
 * Delegates entirely to openFile with the view model and the given message.
 */
package app.groupchat

import dataModel.Message

suspend fun sendMessageCoroutine(
    viewModel: GroupChatViewModel,
    ref: Message
) {
    openFile(viewModel, ref)
}
