/*
 * Performs zero-argument actions and lookups on ChatSocketDataSourceImpl, with caseId choosing
 * which one this instance runs. Case 0 prepares an identify: it revives a cancelled handler scope,
 * opens a new sync generation with its settle job, reads the last device event sequence and the
 * stored chat-state timestamp, then sends IDENTIFY followed by HEARTBEAT. Other cases signal
 * device changes, reset the bootstrap overlay, connect, resync and resume pending sends, record
 * activity, clear session state on disconnect, or return flows, the socket or Koin services.
 */
package app.messaging

import app.socket.ChatSocketDataSourceImpl
import appstate.isAppInForeground
import dataModel.DeviceBootstrapSyncState
import dataSource.socket.models.HeartbeatData
import dataSource.socket.models.IdentifyData
import events.SocketEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import app.logging.Log2 as AppLogger
import repository.CallRepository
import repository.TorleRoService

/**
 * Side-effect cases return Unit; cases 4, 7 and 11 to 15 and the else branch return a value the
 * caller must cast.
 */
class ChatSocketSessionAction(
    private val dataSource: ChatSocketDataSourceImpl,
    private val caseId: Int,
) : () -> Any? {
    override fun invoke(): Any? = when (caseId) {
        0 -> {
            val handler = dataSource.eventHandler
            // Recreate the handler scope if it was cancelled by an earlier disconnect.
            val holder = handler.scopeHolder
            // Coroutines launched in a cancelled scope are cancelled at once, so job and scope are
            // replaced together.
            if (holder.job.isCancelled) {
                val job = SupervisorJob()
                holder.job = job
                holder.scope = CoroutineScope(job + Dispatchers.IO)
            }
            val messageHandler = handler.messageHandler
            // Example: generation 3 becomes 4, the previous settleJob is cancelled, and the new
            // one awaits settling for 4.
            val generation = messageHandler.syncGeneration.incrementAndGet()
            messageHandler.syncInProgress.value = true
            messageHandler.settleJob?.cancel()
            messageHandler.settleJob = messageHandler.scope.launch {
                messageHandler.awaitSyncSettled(generation)
            }
            val auth = handler.authenticationHandler
            val lastDeviceEventSeq = auth.deviceStore.getLastDeviceEventSeq()
            val storage = auth.deviceStore.secureStorage
            val stored = storage.prefsProvider.getPreferences().getString("ChatStUpdMs", "")
            // A missing pref, an empty decrypt result or non-numeric text all give 0L; decrypted
            // "1500" gives 1500.
            val chatStatesUpdatedAfterMs = storage.decrypt(stored ?: "").ifEmpty { null }?.toLongOrNull() ?: 0L
            val appState = if (isAppInForeground()) "foreground" else "background"
            val data = IdentifyData(lastDeviceEventSeq, appState, chatStatesUpdatedAfterMs)
            AppLogger.i("AuthenticationHandler: Sending IDENTIFY with lastDeviceEventSeq=$lastDeviceEventSeq chatStatesUpdatedAfterMs=$chatStatesUpdatedAfterMs appState=$appState")
            // encodeDefaults makes fields left at their default values appear in the JSON too.
            auth.emit(SocketEvent.IDENTIFY, Json { encodeDefaults = true }.encodeToString(data))
            val heartbeat = HeartbeatData(payload = HeartbeatData.HeartbeatPayload(System.currentTimeMillis()))
            auth.emit(SocketEvent.HEARTBEAT, Json { encodeDefaults = true }.encodeToString(heartbeat))
            Unit
        }
        1 -> {
            val emitted = dataSource.myDevicesUpdated.tryEmit(Unit)
            AppLogger.i("ChatSocketDataSourceImpl: onMyDevicesChanged emitted=$emitted subscribers=${dataSource.myDevicesUpdated.subscriptionCount.value}")
            Unit
        }
        2 -> {
            val emitted = dataSource.myDevicesFullUpdated.tryEmit(Unit)
            AppLogger.i("ChatSocketDataSourceImpl: onMyFullDevicesChanged emitted=$emitted subscribers=${dataSource.myDevicesFullUpdated.subscriptionCount.value}")
            Unit
        }
        3 -> {
            dataSource.mutableBootstrapSyncState.value = DeviceBootstrapSyncState()
            Unit
        }
        4 -> dataSource.bootstrapSyncState
        5 -> {
            dataSource.lifecycleManager.connect()
            Unit
        }
        6 -> {
            // The resync runs in the background while pending sends resume immediately, so resumed
            // sends are not ordered after it.
            dataSource.scope.launch { dataSource.resyncAfterConnect() }
            for (pendingSend in dataSource.outboundMessageQueue.pendingSends.values) {
                pendingSend.resume()
            }
            Unit
        }
        // Any lookup exception yields null instead of propagating.
        7 -> try {
            dataSource.getKoin().getOrNull<TorleRoService>()
        } catch (e: Exception) {
            null
        }
        8 -> {
            dataSource.currentSession = null
            dataSource.wasDisconnected = true
            dataSource.eventHandler.onDisconnected()
            // The queue may not be set up yet.
            val queue = try {
                dataSource.outboundMessageQueue
            } catch (e: UninitializedPropertyAccessException) {
                null
            }
            queue?.onDisconnected()
            Unit
        }
        9 -> {
            dataSource.activityTracker.lastActivityAt = System.currentTimeMillis()
            Unit
        }
        10 -> {
            // runBlocking holds the calling thread until awaitPendingWork returns.
            runBlocking { dataSource.awaitPendingWork() }
            Unit
        }
        11 -> dataSource.lifecycleManager.socket
        12 -> dataSource.lifecycleManager.connectionState
        13 -> try {
            dataSource.getKoin().getOrNull<CallRepository>()
        } catch (e: Exception) {
            null
        }
        14 -> dataSource.bootstrapSyncState
        15 -> dataSource.lifecycleManager.connectionState
        16 -> {
            // Does nothing when there is no socket.
            dataSource.lifecycleManager.socket?.disconnect()
            Unit
        }
        else -> dataSource.lifecycleManager.socket
    }
}
