/*
 * Packs its four arguments into a MessageCopyMapper and passes it to the view model's
 * dispatchMessages.
 */
package app.chat4

import chat2.MessageCopyMapper

suspend fun dispatchMessagesCoroutine(
    viewModel: GroupChatViewModel,
    flag: Boolean,
    str: String,
    i: Int,
    items: List<String>
) {
    viewModel.dispatchMessages(MessageCopyMapper(flag, str, i, items))
}
