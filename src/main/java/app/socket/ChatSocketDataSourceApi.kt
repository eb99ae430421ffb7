package app.socket

import dataModel.GroupKeyQuery
import dataModel.GroupSocketQueryResult
import dataModel.Message
import events.SocketEventType
import kotlinx.coroutines.flow.StateFlow

/**
 * The socket data source as the rest of the app sees it (bound in Koin, injected by the app
 * lifecycle observers, the health alarm and SocketRepositoryImpl); [ChatSocketDataSourceImpl]
 * (ChatSocketDataSource.kt) is its implementation.
 */
interface ChatSocketDataSource {
    /** Title of the open group chat, for the app shell. */
    val activeGroupChatTitle: StateFlow<String?>
    val isCurrentGroupContext: Boolean
    fun runAlarmWatchdog()
    suspend fun emitAppState(source: String, foreground: Boolean?, force: Boolean)
    fun queuePendingReceipts(groupId: String, messageIds: List<String>, read: Boolean)
    suspend fun fetchGroupKeys(groupId: String, queries: List<GroupKeyQuery>): GroupSocketQueryResult<*>
    suspend fun fetchGroupDevices(groupId: String): GroupSocketQueryResult<*>
    suspend fun fetchGroupFence(groupId: String): GroupSocketQueryResult<*>
    fun resetForLogout()
    suspend fun sendChatMessage(data: String, eventName: String, emitType: String)
    suspend fun deliverMessages(messages: List<Message>)
    fun emitSocketEvent(event: SocketEventType, vararg args: Any?)
    fun emitGroupEvent(event: SocketEventType, payload: Map<String, Any?>): Boolean
}
