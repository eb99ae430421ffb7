/*
 * Adapts one list of items to several single-argument mappings chosen by an integer kind: a log
 * line for a bootstrap conversation, a placeholder lookup, an index lookup, or copying the list
 * into a chat or group state.
 */
package app.messaging

import app.chat4.GroupChatState
import app.group.info.NewGroupInfoState
import app.time.DateUtils
import chat2.ChatState
import dataModel.Chat
import dataSource.socket.models.DeviceBootstrapBatchConversation
import view.archivedChats.ArchivedChatsState

internal class ResultMapper(
    private val items: List<Any?>,
    private val kind: Int,
) : Function1<Any?, Any?> {
    /**
     * The block is cast to the type each kind expects, so a mismatched argument throws
     * ClassCastException.
     */
    override fun invoke(block: Any?): Any? = when (kind) {
        0 -> {
            val receivedConversation = block as DeviceBootstrapBatchConversation
            // With no local chat of that id, the time fields and sortTime print as null.
            val localBootstrapChat =
                items.firstOrNull { (it as Chat).id == receivedConversation.conversationId } as Chat?
            "${receivedConversation.receiverDisplayName} id=${receivedConversation.conversationId} " +
                "lastMessageCreatedAt=${localBootstrapChat?.lastMessageCreatedAt} " +
                "updatedAt=${localBootstrapChat?.updatedAt} " +
                "sortTime=${localBootstrapChat?.let {
                    DateUtils.normalizeTimestamp(
                        it.lastMessageCreatedAt,
                        it.updatedAt
                    )
                }} " +
                "pin=${receivedConversation.isPin}"
        }
        1 -> {
            // Placeholders are 1-based group references
            val match = block as MatchResult
            // A first group of "3" reads items[2]; "0" or a value past the list size throws
            // IndexOutOfBoundsException, and a non-number throws NumberFormatException.
            items[match.groupValues[1].toInt() - 1] as CharSequence
        }
        2 ->
            (block as NewGroupInfoState).copy(items, null)
        3 ->
            items[block as Int]
        4 ->
            (block as ChatState).copy(messages = items, isLoaded = true)
        5 ->
            (block as GroupChatState).copy(messages = items)
        else ->
            (block as ArchivedChatsState).copy(chats = items)
    }
}
