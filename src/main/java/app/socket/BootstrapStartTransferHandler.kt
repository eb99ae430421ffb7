/*
 * Processes a bootstrap start-transfer socket event. It decodes the payload, builds a
 * BootstrapSession, registers it with the handler, tells the server which device is the target,
 * and then runs the transfer. Before each step it checks the epoch for the generation it was
 * created with, so it stops as soon as a newer generation takes over. pendingBootstrapSession is
 * shared with the handler. This code clears it by compareAndSet against its own session, and
 * resets bootstrap state only on failure while its epoch is still current.
 */
package app.socket

import socket.SocketEventHandler

import app.config.LogLevel2
import app.config.LogRegistry
import events.SocketEventType
import app.bootstrap.ActiveDeviceBootstrapSession as BootstrapSession
import json.MessageJson
import app.scope.parseNavigationLimits
import app.logging.logInfo
import dataSource.socket.models.DeviceBootstrapSessionInfoPayload
import dataSource.socket.models.DeviceBootstrapStartTransferData
import java.util.concurrent.CancellationException
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * generation is captured when the event arrives. Each later isCurrentEpoch call compares it to the
 * handler's current epoch.
 */
internal class BootstrapStartTransferHandler(
    private val handler: SocketEventHandler,
    private val generation: Int,
    private val rawJson: MessageJson,
) {
    suspend operator fun invoke() {
        try {
            if (!handler.isCurrentEpoch(generation)) return
            // Fields may come wrapped in a "data" object or at the top level, so the root object
            // is the fallback.
            val dataElement = rawJson.optObject("data") ?: rawJson
            val data = try {
                // A decode error becomes null, so it takes the warn-and-return path below instead
                // of the outer catch that resets bootstrap state.
                Json { ignoreUnknownKeys = true }
                    .decodeFromString<DeviceBootstrapStartTransferData>(dataElement.toString())
            } catch (e: Exception) {
                e.printStackTrace()
                if (LogRegistry.logger.config.minLevel <= LogLevel2.Error) {
                    LogRegistry.logger.log(LogLevel2.Error, "kotlin.Unit")
                }
                null
            }
            if (data == null) {
                val message = "SocketEventHandler: SYNC_DEVICE_BOOTSTRAP_START_TRANSFER parse failed — raw=$dataElement"
                if (LogRegistry.logger.config.minLevel <= LogLevel2.Warn) {
                    LogRegistry.logger.log(LogLevel2.Warn, message)
                }
                return
            }
            // Both ids are needed to register the session and address the session info, so a blank
            // one drops the event without changing any state.
            if (data.sessionId.isBlank() || data.targetDeviceId.isBlank()) {
                if (LogRegistry.logger.config.minLevel <= LogLevel2.Warn) {
                    LogRegistry.logger.log(
                        LogLevel2.Warn,
                        "SocketEventHandler: SYNC_DEVICE_BOOTSTRAP_START_TRANSFER missing sessionId/targetDeviceId — ignoring"
                    )
                }
                return
            }
            val (windowHours, lastMessageCount) = parseNavigationLimits(data.scope)
            val session = BootstrapSession(
                sessionId = data.sessionId,
                targetDeviceId = data.targetDeviceId,
                status = data.status,
                nextBatchIndex = data.nextBatchIndex,
                totalBatches = data.totalBatches,
                chatsBatchSize = data.chatsBatchSize,
                windowHours = windowHours,
                lastMessageCount = lastMessageCount
            )
            // A false result means the session was not taken for this generation, so nothing is
            // sent or started.
            if (!handler.acceptSession(generation, data.sessionId, data.targetDeviceId, session)) return
            logInfo(
                "SocketEventHandler: ← SYNC_DEVICE_BOOTSTRAP_START_TRANSFER sessionId=${data.sessionId} " +
                        "targetDeviceId=${data.targetDeviceId} status=${data.status} " +
                        "nextBatchIndex=${data.nextBatchIndex} totalBatches=${data.totalBatches} " +
                        "chatsBatchSize=${data.chatsBatchSize} windowHours=$windowHours lastMessageCount=$lastMessageCount " +
                        "scope=${data.scope}"
            )
            // The epoch is checked again because the handler may have moved on during the
            // suspending calls above.
            if (!handler.isCurrentEpoch(generation)) {
                /** Only clear our own session. */
                handler.pendingSession.compareAndSet(session, null)
                return
            }
            /** Tell the server which device receives the transfer. */
            val sessionInfoPayload = DeviceBootstrapSessionInfoPayload(deviceId = data.targetDeviceId)
            handler.emitter(
                SocketEventType.SYNC_DEVICE_BOOTSTRAP_SESSION_INFO,
                Json { encodeDefaults = true }.encodeToString(sessionInfoPayload)
            )
            logInfo(
                "SocketEventHandler: → SYNC_DEVICE_BOOTSTRAP_SESSION_INFO " +
                        "deviceId=${data.targetDeviceId} (target/companion)"
            )
            if (!handler.isCurrentEpoch(generation)) {
                handler.pendingSession.compareAndSet(session, null)
                return
            }
            // startTransfer receives the epoch check as a lambda, so it can test validity again
            // while the transfer runs.
            handler.bootstrapState.startTransfer(
                session = session,
                isEpochValid = { handler.isCurrentEpoch(generation) }
            )
            // The pending slot is cleared only while this generation is still current, which
            // leaves a newer generation's state alone.
            if (handler.isCurrentEpoch(generation)) {
                handler.pendingSession.compareAndSet(session, null)
            }
        } catch (e: CancellationException) {
            // Cancellation is rethrown so that it propagates instead of being handled as a failure
            // that resets bootstrap state.
            throw e
        } catch (e: Exception) {
            val message = "SocketEventHandler: SYNC_DEVICE_BOOTSTRAP_START_TRANSFER failed: ${e.message}"
            if (LogRegistry.logger.config.minLevel <= LogLevel2.Error) {
                LogRegistry.logger.log(LogLevel2.Error, message)
            }
            // Unlike the success paths, this clears the slot unconditionally, whatever session it
            // holds, and then resets, but only for the current epoch.
            if (handler.isCurrentEpoch(generation)) {
                handler.pendingSession.set(null)
                handler.onBootstrapReset()
            }
        }
    }
}
