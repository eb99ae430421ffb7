/*
 * Gives each view model a predicate that keeps messages whose sender is null or differs from the
 * given id.
 */
package chat2

import app.chat.ChatPageViewModel
import app.groupchat.GroupChatViewModel
import dataModel.Message

internal fun ChatPageViewModel.senderFilter(): (Message, String) -> Boolean {
    return { msg, id -> msg.senderId == null || msg.senderId != id }
}

internal fun GroupChatViewModel.senderFilter(): (Message, String) -> Boolean {
    return { msg, id -> msg.senderId == null || msg.senderId != id }
}
