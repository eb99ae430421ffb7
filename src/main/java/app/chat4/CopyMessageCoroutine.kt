/*
 * run suspends on the view model's openFileMessage for the held message.
 */
package app.chat4

import dataModel.Message

class CopyMessageCoroutine(private val viewModel: GroupChatViewModel, private val message: Message) {
    suspend fun run() {
        viewModel.openFileMessage(message)
    }
}
