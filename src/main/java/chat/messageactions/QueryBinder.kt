/*
 * Packs many small callbacks into one function object. The kind is fixed at construction, and each
 * call casts its argument to the type that branch expects, so a wrong argument type fails with
 * ClassCastException. Kind 0 is a message predicate, kinds 1 to 26 bind chatId and messageId into
 * a prepared statement, kind 27 configures an image request, and the rest delegate to
 * MessageFilters. The two strings take whatever roles the caller gives them; MessageSeenHandler
 * passes a user id as chatId.
 */
package chat.messageactions

import app.cash.sqldelight.db.SqlPreparedStatement
import app.chat.status.MessageStatus
import app.chat.status.MessageType
import app.chat2.MessageFilters
import app.image.builder.ImageRequestBuilder
import app.image.components.ComponentsBuilder
import app.image.keyer.DiskCacheKeyer
import app.keys.KeySource
import app.support2.compareIds
import com.sky.database.AttachmentTableQueries
import com.sky.database.CallTableQueries
import com.sky.database.ChatListMemberTableQueries
import com.sky.database.ChatListPendingContactTableQueries
import com.sky.database.ChatTableQueries
import com.sky.database.ContactTableQueries
import com.sky.database.GroupDevicesTableQueries
import com.sky.database.GroupInfoTableQueries
import com.sky.database.GroupMemberTableQueries
import com.sky.database.MessageTableQueries
import com.sky.database.PinnedMessageTableQueries
import dataModel.Message

class QueryBinder(
    val chatId: String,
    val messageId: String,
    val kind: Int,
) : (Any?) -> Any {
    override fun invoke(message: Any?): Any {
        when (kind) {
            0 -> {
                message as Message
                val senderId = message.senderId
                // True only for a message sent by someone other than chatId that is neither system
                // nor call, neither deleted nor failed, and whose compareIds against messageId is
                // not positive. The last clause keeps DELIVERED, SENT and PENDING messages and
                // admits the message whose id equals messageId whatever its status; a READ message
                // older than messageId is rejected, while the READ target itself passes that
                // clause.
                return !senderId.isNullOrBlank() &&
                    senderId != chatId &&
                    message.type != MessageType.SYSTEM &&
                    message.type != MessageType.CALL &&
                    message.status != MessageStatus.DELETED &&
                    message.status != MessageStatus.FAILED &&
                    message.id.compareIds(messageId) <= 0 &&
                    (message.status == MessageStatus.DELIVERED ||
                        message.status == MessageStatus.SENT ||
                        message.status == MessageStatus.PENDING ||
                        message.id == messageId)
            }

            // The argument must be an SqlPreparedStatement, and the result is whatever that
            // table's bind helper returns, passed back unchanged.
            1 -> return AttachmentTableQueries.bindFirstPair(chatId, messageId, message as SqlPreparedStatement)
            2 -> return AttachmentTableQueries.bindSecondPair(chatId, messageId, message as SqlPreparedStatement)
            3 -> return AttachmentTableQueries.bindThirdPair(chatId, messageId, message as SqlPreparedStatement)
            4 -> return CallTableQueries.bindFirstPair(chatId, messageId, message as SqlPreparedStatement)
            5 -> return ChatListMemberTableQueries.bindFirstPair(chatId, messageId, message as SqlPreparedStatement)
            6 -> return ChatListPendingContactTableQueries.bindFirstPair(chatId, messageId, message as SqlPreparedStatement)
            7 -> return ChatTableQueries.bindFirstPair(chatId, messageId, message as SqlPreparedStatement)
            8 -> return ChatTableQueries.bindSecondPair(chatId, messageId, message as SqlPreparedStatement)
            9 -> return ChatTableQueries.bindThirdPair(chatId, messageId, message as SqlPreparedStatement)
            10 -> return ChatTableQueries.bindFourthPair(chatId, messageId, message as SqlPreparedStatement)
            11 -> return ContactTableQueries.bindFirstPair(chatId, messageId, message as SqlPreparedStatement)
            12 -> return ContactTableQueries.bindSecondPair(chatId, messageId, message as SqlPreparedStatement)
            13 -> return ContactTableQueries.bindThirdPair(chatId, messageId, message as SqlPreparedStatement)
            14 -> return ContactTableQueries.bindFourthPair(chatId, messageId, message as SqlPreparedStatement)
            15 -> return GroupDevicesTableQueries.bindFirstPair(chatId, messageId, message as SqlPreparedStatement)
            16 -> return GroupInfoTableQueries.bindFirstPair(chatId, messageId, message as SqlPreparedStatement)
            17 -> return GroupInfoTableQueries.bindSecondPair(chatId, messageId, message as SqlPreparedStatement)
            18 -> return GroupInfoTableQueries.bindThirdPair(chatId, messageId, message as SqlPreparedStatement)
            19 -> return GroupMemberTableQueries.bindFirstPair(chatId, messageId, message as SqlPreparedStatement)
            20 -> return GroupMemberTableQueries.bindSecondPair(chatId, messageId, message as SqlPreparedStatement)
            21 -> return MessageTableQueries.bindFirstPair(chatId, messageId, message as SqlPreparedStatement)
            22 -> return MessageTableQueries.bindSecondPair(chatId, messageId, message as SqlPreparedStatement)
            23 -> return MessageTableQueries.bindThirdPair(chatId, messageId, message as SqlPreparedStatement)
            24 -> return MessageTableQueries.bindFourthPair(chatId, messageId, message as SqlPreparedStatement)
            25 -> return MessageTableQueries.bindFifthPair(chatId, messageId, message as SqlPreparedStatement)
            26 -> return PinnedMessageTableQueries.bindFirstPair(chatId, messageId, message as SqlPreparedStatement)

            27 -> {
                // Mutates the builder in place: chatId becomes the request data, and a components
                // builder is created if none exists so the keyer can be added.
                val builder = message as ImageRequestBuilder
                builder.data = chatId
                var components = builder.components
                if (components == null) {
                    components = ComponentsBuilder()
                    builder.components = components
                }
                // Each call appends another DiskCacheKeyer keyed on messageId, so invoking this
                // twice on one builder leaves two keyers.
                components.keyers.add(DiskCacheKeyer(KeySource(messageId, 0), 0))
                return Unit
            }

            28 -> {
                message as Message
                // Kind 28 and every unlisted kind both hand the message to MessageFilters,
                // differing only in which matcher they call.
                return MessageFilters.matchesPrimary(message, chatId, messageId)
            }

            else -> {
                message as Message
                return MessageFilters.matchesSecondary(message, chatId, messageId)
            }
        }
    }
}
