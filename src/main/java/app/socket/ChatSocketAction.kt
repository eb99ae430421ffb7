/*
 * Runs one of several chat-socket actions on a ChatSocketDataSource, picked by the fixed kind, and
 * returns Unit for actions or the requested value for getters. Kind 0 is the reconnect handshake.
 * It revives the socket scope, starts a new reconnect generation, and sends IDENTIFY followed by
 * HEARTBEAT. Other kinds emit device-change signals, reset bootstrap sync state, connect, resume
 * work after IDENTIFY_ACK, look up optional Koin services, stop and clear, record activity, close,
 * or disconnect. All of them read or mutate state held by owner and its handlers, so an instance
 * has no state of its own beyond owner and kind.
 */
package app.socket

import app.events.SocketEvent
import app.files.AppForegroundState
import co.touchlab.kermit.Logger
import dataModel.DeviceBootstrapSyncState
import dataSource.socket.models.HeartbeatData
import dataSource.socket.models.IdentifyData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import repository.CallRepository
import repository.TorleRoService
import useCase.RefreshGroupCryptoOnRosterChangeUseCase
import useCase.SyncGroupOnOpenUseCase

/**
 * Each instance is bound to one kind for its whole life, so the same owner needs a separate
 * instance per action. Unknown kinds fall through to returning the socket.
 */
class ChatSocketAction(
    val owner: ChatSocketDataSourceImpl,
    val kind: Int,
) : kotlin.jvm.functions.Function0<kotlin.Any?> {
    override fun invoke(): kotlin.Any? {
        return when (kind) {
            0 -> {
                val handler = owner.eventHandler
                // the socket scope is recreated once it has been cancelled
                val socketScope = handler.socketScope
                // A coroutine launched into a cancelled job never runs, so a fresh SupervisorJob
                // on Dispatchers.IO replaces it. Being a supervisor, one failing child does not
                // cancel its siblings.
                if (socketScope.job.isCancelled) {
                    val job = SupervisorJob()
                    socketScope.job = job
                    socketScope.scope = CoroutineScope(job + Dispatchers.IO)
                }
                val messageEventHandler = handler.messageEventHandler
                // Every reconnect takes the next generation number and hands it to
                // finishReconnect. For example, the third reconnect passes 3. The previous
                // reconnectJob is cancelled before the new one is stored, so only the latest job
                // stays referenced.
                val generation = messageEventHandler.syncGeneration.incrementAndGet()
                messageEventHandler.isReconnecting.value = true
                messageEventHandler.reconnectJob?.cancel()
                messageEventHandler.reconnectJob = messageEventHandler.scope.launch {
                    messageEventHandler.finishReconnect(generation)
                }
                val authenticationHandler = handler.authenticationHandler
                val syncStateStore = authenticationHandler.syncStateStore
                val lastDeviceEventSeq = syncStateStore.getLastDeviceEventSeq()
                val securePreferences = syncStateStore.securePreferences
                // A null stored value becomes an empty string before decryption. An empty or
                // non-numeric decrypted result yields 0L, while a decrypted "1700" yields 1700.
                val stored = securePreferences.store.getPreferences().getString("ChatStUpdMs", "")
                val decrypted = securePreferences.decrypt(stored ?: "").ifEmpty { null }
                val chatStatesUpdatedAfterMs = decrypted?.toLongOrNull() ?: 0L
                // The server is told whether the app is currently in the foreground, as sampled at
                // the moment IDENTIFY is built.
                val appState = if (AppForegroundState.isForeground()) "foreground" else "background"
                val data = IdentifyData(lastDeviceEventSeq, appState, chatStatesUpdatedAfterMs)
                Logger.i(
                    "AuthenticationHandler: Sending IDENTIFY with lastDeviceEventSeq=$lastDeviceEventSeq" +
                        " chatStatesUpdatedAfterMs=$chatStatesUpdatedAfterMs appState=$appState"
                )
                // IDENTIFY is sent before HEARTBEAT. With encodeDefaults on, fields left at their
                // default values are still written into the JSON.
                authenticationHandler.sendEvent(
                    SocketEvent.IDENTIFY,
                    Json { encodeDefaults = true }.encodeToString(data),
                )
                // The heartbeat carries the current wall-clock time in milliseconds.
                val heartbeat = HeartbeatData(
                    payload = HeartbeatData.HeartbeatPayload(System.currentTimeMillis()),
                )
                authenticationHandler.sendEvent(
                    SocketEvent.HEARTBEAT,
                    Json { encodeDefaults = true }.encodeToString(heartbeat),
                )
                Unit
            }
            1 -> {
                // The log records whether tryEmit accepted the signal and how many collectors were
                // subscribed at that moment.
                val s = "ChatSocketDataSourceImpl: onMyDevicesChanged emitted=" +
                    owner.myDevicesChanged.tryEmit(Unit) +
                    " subscribers=" + owner.myDevicesChanged.subscriptionCount.value
                Logger.i(s)
                Unit
            }
            2 -> {
                val s = "ChatSocketDataSourceImpl: onMyFullDevicesChanged emitted=" +
                    owner.myFullDevicesChanged.tryEmit(Unit) +
                    " subscribers=" + owner.myFullDevicesChanged.subscriptionCount.value
                Logger.i(s)
                Unit
            }
            3 -> {
                // Replaces the bootstrap state with a default-constructed
                // DeviceBootstrapSyncState.
                owner.mutableBootstrapSyncState.value = DeviceBootstrapSyncState()
                Unit
            }
            4 -> owner.bootstrapSyncState
            5 -> {
                owner.lifecycleManager.connect()
                Unit
            }
            6 -> {
                Logger.i("BlockedUsersSync: session ready after IDENTIFY_ACK \u2014 scheduling sync")
                // The blocked-users sync runs asynchronously on owner.scope. Meanwhile, every
                // message still pending in the outbound queue is resent right away on the calling
                // thread.
                owner.scope.launch { owner.syncBlockedUsers() }
                for (message in owner.outboundMessageQueue.pending.values) {
                    message.resend()
                }
                Unit
            }
            // The lookup returns null both when Koin has no binding and when resolution throws, so
            // callers must handle null. The same applies to kinds 8, 14 and 17.
            7 -> try {
                owner.getKoin().getOrNull<RefreshGroupCryptoOnRosterChangeUseCase>()
            } catch (e: Exception) {
                null
            }
            8 -> try {
                owner.getKoin().getOrNull<SyncGroupOnOpenUseCase>()
            } catch (e: Exception) {
                null
            }
            9 -> owner.lifecycleManager.connectionState
            10 -> {
                // Stopping clears the pending connection, marks the source stopped and resets the
                // event handler before emptying the outbound queue.
                owner.pendingConnection = null
                owner.isStopped = true
                owner.eventHandler.reset()
                // the queue may not be initialized yet
                val queue = try {
                    owner.outboundMessageQueue
                } catch (e: UninitializedPropertyAccessException) {
                    null
                }
                queue?.clear()
                Unit
            }
            11 -> {
                // Records the current time as the last socket activity for the heartbeat monitor.
                owner.heartbeatMonitor.lastActivityMs = System.currentTimeMillis()
                Unit
            }
            12 -> {
                // runBlocking holds the calling thread until closeConnection completes.
                runBlocking { owner.closeConnection() }
                Unit
            }
            13 -> owner.lifecycleManager.socket
            14 -> try {
                owner.getKoin().getOrNull<TorleRoService>()
            } catch (e: Exception) {
                null
            }
            15 -> owner.lifecycleManager.connectionState
            16 -> owner.bootstrapSyncState
            17 -> try {
                owner.getKoin().getOrNull<CallRepository>()
            } catch (e: Exception) {
                null
            }
            18 -> {
                // With no socket present, the safe call makes this a no-op.
                owner.lifecycleManager.socket?.disconnect()
                Unit
            }
            else -> owner.lifecycleManager.socket
        }
    }
}
