/*
 * Removes each listed message through clearChatHistory, one id at a time. Only after all of them
 * are cleared does it complete the waiting DELETE_MESSAGE_ME query for the group with a success
 * ack, so the waiter resumes after the local deletions are done.
 */
package app.socket

import dataModel.GroupDeleteMessagesAck
import dataModel.GroupSocketQueryResult

internal class DeleteGroupMessagesJob(
    private val messageIds: List<String>,
    private val groupId: String,
    private val requesterId: String,
    private val client: GroupMessagingEventHandler,
) {
    suspend fun run() {
        messageIds.forEach { messageId ->
            client.messageDataBase.clearChatHistory(messageId)
        }
        val ack = GroupDeleteMessagesAck(
            groupId = groupId,
            targetMessageIds = messageIds,
            deviceId = requesterId,
        )
        // The waiter is found by query type and group id. The ack carries every requested message
        // id, not only those for which clearing had an effect.
        GroupQueryWaiters.completeWaiter(
            GroupSocketOperation.DELETE_MESSAGE_ME,
            ack.groupId,
            GroupSocketQueryResult.Success(ack),
        )
    }
}
