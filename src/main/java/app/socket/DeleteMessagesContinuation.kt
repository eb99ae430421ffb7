/*
 * Removes the listed messages of a group locally, then resolves the DELETE_MESSAGE waiter for that
 * group with an acknowledgement carrying the same ids.
 */
package app.socket

import dataModel.GroupDeleteMessagesAck
import dataModel.GroupSocketQueryResult

/**
 * Deletes the messages locally and completes the waiting DELETE_MESSAGE query.
 */
internal suspend fun GroupMessagingEventHandler.deleteMessages(
    groupId: String,
    messageIds: List<String>,
) {
    deleteLocalMessages(groupId, messageIds)
    val ack = GroupDeleteMessagesAck(
        groupId = groupId,
        targetMessageIds = messageIds,
    )
    // This runs only after deleteLocalMessages returns.
    GroupQueryWaiters.completeWaiter(
        GroupSocketOperation.DELETE_MESSAGE,
        ack.groupId,
        GroupSocketQueryResult.Success(ack),
    )
}
