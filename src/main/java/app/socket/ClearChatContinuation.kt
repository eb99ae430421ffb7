/*
 * Deletes a group's local attachments, chat and messages and resets its unread count. It then
 * resolves the waiter for the CLEAR_CHAT query on that group with a success acknowledgement.
 */
package app.socket

import dataModel.GroupClearChatAck
import dataModel.GroupSocketQueryResult

/**
 * Clears the group's chat data locally and completes the waiting CLEAR_CHAT query.
 */
internal suspend fun GroupMessagingEventHandler.clearChatAndAck(
    groupId: String,
    senderId: String,
    maxMessageId: String,
    timestamp: Long,
) {
    attachmentDataBase.clearChat(groupId)
    chatDataBase.deleteChat(groupId)
    messageDataBase.deleteChatMessages(groupId)
    // The unread count is set to zero as a separate step after the deletes.
    chatDataBase.updateUnreadCount(groupId, 0)

    val ack = GroupClearChatAck(
        groupId = groupId,
        clearedBefore = maxMessageId,
        clearedAtMs = timestamp,
        deviceId = senderId,
    )
    // The waiter is matched by query type and group id, so the ack's groupId must equal the id the
    // request waits on.
    GroupQueryWaiters.completeWaiter(
        GroupSocketOperation.CLEAR_CHAT,
        ack.groupId,
        GroupSocketQueryResult.Success(ack),
    )
}
