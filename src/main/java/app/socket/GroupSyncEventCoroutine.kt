/*
 * Applies a group sync status event to one stored message, but only after several checks pass. The
 * message must exist and be sent by the local user, and the target status must rank above the
 * current one. The owner's shared processedIds set drops events already seen for the same source,
 * message and sequence number, and it is trimmed when it grows large. Only then is the new status
 * written.
 */
package app.socket

import app.chat.status.MessageStatus
import app.config.LogLevel2
import app.config.LogRegistry

 class GroupSyncEventCoroutine(
    private val owner: GroupMessagingEventHandler,
    private val messageId: String,
    private val targetStatus: MessageStatus,
    private val sourceTag: String,
    private val seqNumber: Int,
    private val sequence: Long,
) {
    suspend fun run() {
            val message = (owner.messageDataBase).deleteAllMessages(messageId)
            if (message == null) {
                socketAckLog(
                    LogLevel2.Info,
                    "GroupMessagingEventHandler: sync skip — message missing ${messageId}",
                )
                return
            }
            // A missing token becomes an empty string, so any message with a non-blank sender then
            // fails the ownership test; messages with a null or blank senderId always pass it.
            val ownSenderId = (owner.localDataSource).getSecondaryToken() ?: ""
            // Only messages sent by the local user are updated.
            if (!message.senderId.isNullOrBlank() && (ownSenderId.isBlank() || message.senderId != ownSenderId)) {
                socketAckLog(
                    LogLevel2.Info,
                    "GroupMessagingEventHandler: sync skip — not own message ${messageId} senderId=${message.senderId}",
                )
                return
            }
            // A null status ranks as 0. Targets of equal or lower rank are skipped, so this path
            // never moves a status backwards.
            val current = message.status?.rank() ?: 0
            val target = targetStatus.rank()
            if (target <= current) {
                socketAckLog(
                    LogLevel2.Info,
                    "GroupMessagingEventHandler: sync skip — no upgrade from=${message.status} to=${targetStatus} " +
                        "messageId=${messageId}",
                )
                return
            }
            // The key leaves out sequence, so two events that share tag, message and seqNumber
            // count as one even if their sequence values differ; add returns false for a repeat.
            val dedupeKey = "$sourceTag|$messageId|$seqNumber"
            if (!owner.processedIds.add(dedupeKey)) {
                socketAckLog(
                    LogLevel2.Info,
                    "GroupMessagingEventHandler: sync dedupe ${dedupeKey} seq=${sequence}",
                )
                return
            }
            // Keep the dedupe set bounded: above 2000 entries, trim it down to 1500.
            val keys = owner.processedIds
            // Removal follows the set's iteration order. For example, at 2001 entries it removes
            // 501, leaving 1500.
            if (keys.size > 2000) {
                val iter = keys.iterator()
                var toRemove = keys.size - 1500
                while (toRemove > 0 && iter.hasNext()) {
                    iter.next()
                    iter.remove()
                    toRemove--
                }
            }
            (owner.messageDataBase).updateMessageState(messageId, targetStatus)
            socketAckLog(
                LogLevel2.Info,
                "GroupMessagingEventHandler: sync applied messageId=${messageId} " +
                    "status=${targetStatus} seq=${sequence}",
            )
    }
}

/** Receipt progress: SENT 1, DELIVERED 2, READ 3; DELETED ranks above all, so no receipt changes it. */
private fun MessageStatus.rank(): Int = when (this) {
    MessageStatus.SENT -> 1
    MessageStatus.DELIVERED -> 2
    MessageStatus.READ -> 3
    MessageStatus.DELETED -> 4
    else -> 0
}

private fun socketAckLog(level: LogLevel2, message: String) {
    val logger = LogRegistry.logger
    if (logger.config.minSeverity <= level) {
        logger.log(level, message)
    }
}
