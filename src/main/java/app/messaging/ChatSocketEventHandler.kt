/*
 * Routes two-argument socket callbacks into ChatSocketDataSourceImpl, with caseId choosing at
 * construction which callback this instance handles. Each branch casts its arguments to the types
 * it expects, so a wrong type or an unexpected null throws instead of being ignored. Pin, unpin
 * and pinned-sync events go out through the data source's flows with tryEmit, and the result is
 * logged with the subscriber count. Bootstrap cases set or clear mutableBootstrapSyncState, and
 * the remaining cases forward to dataSource.emit.
 */
package app.messaging

import app.socket.ChatSocketDataSourceImpl
import dataModel.ChatPinnedMessagesSyncEvent
import dataModel.DeviceBootstrapSyncState
import dataModel.PinnedDirectMessageEvent
import dataModel.UnpinnedDirectMessageEvent
import events.SocketEvent
import kotlinx.coroutines.flow.update
import app.logging.Log2 as AppLogger
import protocol.MessageJson

/**
 * The meaning of the two arguments differs per case and is fixed by the casts in each branch;
 * every branch returns Unit.
 */
class ChatSocketEventHandler(
    private val dataSource: ChatSocketDataSourceImpl,
    private val caseId: Int,
) : (Any?, Any?) -> Any? {
    override fun invoke(first: Any?, second: Any?): Any? = when (caseId) {
        0 -> {
            val sessionId = first as String
            val targetDeviceId = second as String
            // The overlay state is replaced outright, so a second start overwrites the sessionId
            // of an earlier one.
            dataSource.mutableBootstrapSyncState.value = DeviceBootstrapSyncState(true, sessionId, targetDeviceId)
            AppLogger.i("ChatSocketDataSourceImpl: device bootstrap sync overlay ON sessionId=$sessionId targetDeviceId=$targetDeviceId")
            Unit
        }
        1 -> {
            val chatId = first as String
            val messageId = second as String
            val event = PinnedDirectMessageEvent(chatId, messageId)
            // tryEmit never suspends; a false result is only logged and the event is not retried.
            val emitted = dataSource.pinEvents.tryEmit(event)
            val subscribers = dataSource.pinEvents.subscriptionCount.value
            AppLogger.i("ChatSocketDataSourceImpl: onPinnedDirectMessage chatId=$chatId messageId=$messageId emitted=$emitted subscribers=$subscribers")
            Unit
        }
        2 -> {
            val event = first as SocketEvent?
            val messageJson = second as MessageJson
            dataSource.eventHandler.onMessage(event, messageJson)
            Unit
        }
        3 -> {
            val chatId = first as String
            val messageId = second as String
            val event = UnpinnedDirectMessageEvent(chatId, messageId)
            val emitted = dataSource.unpinEvents.tryEmit(event)
            val subscribers = dataSource.unpinEvents.subscriptionCount.value
            AppLogger.i("ChatSocketDataSourceImpl: onUnpinnedDirectMessage chatId=$chatId messageId=$messageId emitted=$emitted subscribers=$subscribers")
            Unit
        }
        4 -> {
            val chatId = first as String
            @Suppress("UNCHECKED_CAST")
            val messageIds = second as List<String>
            // The cache is written before the event is emitted, so a collector that reads
            // pinnedMessagesByChat on receipt already finds this list; an empty list is stored as
            // well and logged with count=0.
            dataSource.pinnedMessagesByChat[chatId] = messageIds
            val event = ChatPinnedMessagesSyncEvent(chatId, messageIds)
            val emitted = dataSource.pinnedSyncEvents.tryEmit(event)
            val count = messageIds.size
            val subscribers = dataSource.pinnedSyncEvents.subscriptionCount.value
            AppLogger.i("ChatSocketDataSourceImpl: onChatPinnedMessagesSynced chatId=$chatId count=$count emitted=$emitted subscribers=$subscribers")
            Unit
        }
        5 -> {
            // second!! throws on a null payload before emit is reached.
            dataSource.emit(first as SocketEvent, second!!)
            Unit
        }
        6 -> {
            val success = first as Boolean
            val sessionId = second as String
            AppLogger.i("ChatSocketDataSourceImpl: device bootstrap transfer finished success=$success sessionId=$sessionId")
            // Only clear the overlay for the finished session (or when no session is tracked).
            dataSource.mutableBootstrapSyncState.update { state ->
                if (state.sessionId == null || state.sessionId == sessionId) {
                    // Example: with tracked session "s1", finishing "s1" resets to the default
                    // state, while finishing "s2" keeps "s1" active; update reapplies this check
                    // if the state changes concurrently.
                    DeviceBootstrapSyncState()
                } else {
                    state
                }
            }
            Unit
        }
        else -> {
            // Ids outside 0..6 behave like case 5.
            dataSource.emit(first as SocketEvent, second!!)
            Unit
        }
    }
}
