/*
 * A two-argument function object whose behaviour is fixed at construction by switchId. Each branch
 * casts its two untyped arguments to the types it expects, and a wrong type throws
 * ClassCastException. The branches then act on the shared ChatSocketDataSource: they clear typing
 * users, set or reset the device bootstrap overlay, dispatch or emit socket events, queue
 * receipts, and emit pin events. Every branch returns Unit except branch 8, which returns the
 * result of emitGroupEvent2.
 */
package app.socket

import app.config.LogLevel2
import app.config.LogRegistry
import app.config.LogSettings
import events.SocketEventType
import json.MessageJson
import dataModel.ChatPinnedMessagesSyncEvent
import dataModel.DeviceBootstrapSyncState
import dataModel.PinnedDirectMessageEvent
import dataModel.UnpinnedDirectMessageEvent
import kotlinx.coroutines.flow.update

/**
 * Any switchId outside 0 to 10 falls to the else branch, which does the same as branch 9.
 */
class ChatSocketLambda(
    private val dataSource: ChatSocketDataSourceImpl,
    private val switchId: Int
) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (switchId) {
    // Branch 0 does nothing at all for a blank chatId, not even a status update. A null or blank
    // sender clears every typing user of the chat; otherwise only that sender is removed.
    0 -> {
                    val chatId = p1 as String
            val senderId = p2 as String?
                    if (chatId.isNotBlank()) {
                        if (senderId.isNullOrBlank()) {
                // No sender given: cancel and clear every typing user of the chat.
                val typingUsers = dataSource.groupSyncTracker.typingUsers
                // The inner map's keys are the typing user ids. A chat with no entry gives null,
                // which the loop below treats as an empty set.
                val typingUserIds = typingUsers.value[chatId]?.keys
                for (userId in typingUserIds ?: emptySet()) {
                    // Typing jobs are keyed as chatId, two colons, then userId, so chat "c1" with
                    // user "u2" gives "c1::u2". Each job is removed from the map before it is
                    // cancelled.
                    dataSource.groupSyncTracker.typingJobs.remove("$chatId::$userId")?.cancel()
                }
                // The whole chat entry is dropped from the state map in one update, after all of
                // its jobs have been cancelled.
                typingUsers.update { it - chatId }
            } else {
                dataSource.groupSyncTracker.removeTypingUser(chatId, senderId)
            }
            // This runs on both paths, so the typing status reflects the removal.
            dataSource.groupSyncTracker.updateTypingStatus(chatId)
                    }
                }
        1 -> {
                    val sessionId = p1 as String
                    val targetDeviceId = p2 as String
            // This replaces the previous state outright, even one that belongs to another session.
            dataSource.bootstrapSyncState.value = DeviceBootstrapSyncState(
                        true,
                        sessionId,
                        targetDeviceId,
                    )
                    val message = "ChatSocketDataSourceImpl: device bootstrap sync overlay ON " +
                        "sessionId=$sessionId targetDeviceId=$targetDeviceId"
                    val logger = LogRegistry.logger
                    if ((logger.config as LogSettings).minLevel <= LogLevel2.Info) {
                        logger.log(LogLevel2.Info, message)
                    }
                }
        2 -> {
                    val event = p1 as SocketEventType
                    val messageJson = p2 as MessageJson
            dataSource.eventHandler.dispatchEvent(event, messageJson)
                }
        // Branches 3 and 4 differ only in the boolean flag passed to queuePendingReceipts.
        3 -> {
                    val groupId = p1 as String
                    val messageIds = p2 as List<String>
            dataSource.queuePendingReceipts(groupId, messageIds, false)
                }
        4 -> {
                    val groupId = p1 as String
                    val messageIds = p2 as List<String>
            dataSource.queuePendingReceipts(groupId, messageIds, true)
                }
        5 -> {
                    val chatId = p1 as String
            val messageId = p2 as String
                    val event = PinnedDirectMessageEvent(
                        chatId,
                        messageId,
                    )
                    // tryEmit does not suspend; it returns false when the flow cannot take the
                    // event right away. The result and the subscriber count are only logged, and a
                    // rejected event is not retried.
                    val emitted = dataSource.notificationEvents.tryEmit(event)
                    val message = "ChatSocketDataSourceImpl: onPinnedDirectMessage " +
                        "chatId=$chatId messageId=$messageId " +
                        "emitted=$emitted " +
                        "subscribers=${dataSource.notificationEvents.subscriptionCount.value}"
                    val logger = LogRegistry.logger
                    if ((logger.config as LogSettings).minLevel <= LogLevel2.Info) {
                        logger.log(LogLevel2.Info, message)
                    }
                }
        6 -> {
                    val chatId = p1 as String
                    val messageId = p2 as String
                    val event = UnpinnedDirectMessageEvent(
                        chatId,
                        messageId,
                    )
                    // Unpin events go to contactEvents, a different flow from the one branch 5
                    // uses.
                    val emitted = dataSource.contactEvents.tryEmit(event)
                    val message = "ChatSocketDataSourceImpl: onUnpinnedDirectMessage " +
                        "chatId=$chatId messageId=$messageId " +
                        "emitted=$emitted " +
                        "subscribers=${dataSource.contactEvents.subscriptionCount.value}"
                    val logger = LogRegistry.logger
                    if ((logger.config as LogSettings).minLevel <= LogLevel2.Info) {
                        logger.log(LogLevel2.Info, message)
                    }
                }
        7 -> {
                    val chatId = p1 as String
                    val messageIds = p2 as List<String>
                    // The list is stored before the emit, replacing any earlier list for the chat,
                    // so it stays stored even if tryEmit returns false.
                    dataSource.pendingAcks[chatId] = messageIds
                    val event = ChatPinnedMessagesSyncEvent(
                        chatId,
                        messageIds,
                    )
                    val emitted = dataSource.notificationEvents.tryEmit(event)
                    val message = "ChatSocketDataSourceImpl: onChatPinnedMessagesSynced " +
                        "chatId=$chatId count=${messageIds.size} " +
                        "emitted=$emitted " +
                        "subscribers=${dataSource.notificationEvents.subscriptionCount.value}"
                    val logger = LogRegistry.logger
                    if ((logger.config as LogSettings).minLevel <= LogLevel2.Info) {
                        logger.log(LogLevel2.Info, message)
                    }
                }
        8 -> {
                    val event = p1 as SocketEventType
                    val payload = p2 as Map<*, *>
                    // This early return skips the final Unit, so callers get emitGroupEvent2's
                    // result.
                    return dataSource.emitGroupEvent2(event, payload)
                }
        9 -> {
                    val event = p1 as SocketEventType
            dataSource.emitSocketEvent(event, p2)
                }
        10 -> {
                    val success = p1 as Boolean
                    val sessionId = p2 as String
                    val message = "ChatSocketDataSourceImpl: device bootstrap transfer finished " +
                        "success=$success sessionId=$sessionId"
                    val logger = LogRegistry.logger
                    if ((logger.config as LogSettings).minLevel <= LogLevel2.Info) {
                        logger.log(LogLevel2.Info, message)
                    }
            // The state is reset only when no session is recorded or the finishing session
            // matches. For example, if the state holds "s2", a finish for "s1" leaves it
            // unchanged, while a finish for "s2" resets it to the default. The finish is logged in
            // either case.
            dataSource.bootstrapSyncState.update {
                        if (it.sessionId == null || it.sessionId == sessionId) {
                    DeviceBootstrapSyncState()
                } else {
                    it
                }
            }
                }
        else -> {
                    // This fallback handles any other switchId exactly like branch 9.
                    val event = p1 as SocketEventType
            dataSource.emitSocketEvent(event, p2)
                }
    }
        return Unit
    }
}
