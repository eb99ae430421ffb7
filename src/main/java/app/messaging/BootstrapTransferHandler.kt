/*
 * Handles a device-bootstrap start-transfer event. It decodes the payload's "data" object, checks
 * the ids, builds an ActiveDeviceBootstrapSession and registers it through the handler. It then
 * sends a session-info request and runs the transfer. Between steps it rechecks that transferId is
 * still the handler's current epoch, and stops once it is not. When it stops, it clears
 * bootstrapAckWaiter only if the waiter still holds this session. Cancellation is rethrown, while
 * other failures clear the waiter and disconnect, but only for the current epoch.
 */
package app.messaging

import app.bootstrap.ActiveDeviceBootstrapSession
import app.dispatch.SourceCheck
import app.font.FontCompatBase
import json.MessageJson
import app.logging.Log2
import events.SocketEventType
import dataSource.socket.models.DeviceBootstrapSessionInfoPayload
import dataSource.socket.models.DeviceBootstrapStartTransferData
import kotlinx.coroutines.CancellationException
import kotlinx.serialization.encodeToString

class BootstrapTransferHandler(
    private val handler: SocketEventHandler,
    private val transferId: Int,
    private val rawPayload: MessageJson,
) {
    suspend fun run() {
        try {
            // A newer epoch has already started, so this stale event is ignored before any
            // parsing.
            if (!this.handler.isCurrentEpoch(this.transferId)) {
                return
            }
            // Falls back to the whole payload when it has no "data" object, so both wrapped and
            // flat payloads decode.
            val dataObj = this.rawPayload.getObject("data") ?: this.rawPayload
            val dataJson = dataObj.toString()
            val startData =
                try {
                    JsonOptionsConfig
                        .variant10()
                        .decodeFromString<DeviceBootstrapStartTransferData>(dataJson)
                } catch (e: Exception) {
                    e.printStackTrace()
                    Log2.e("kotlin.Unit")
                    null
                }
            // A decode failure becomes null above and ends the run here with a warning that
            // includes the raw object.
            if (startData == null) {
                Log2.w("SocketEventHandler: SYNC_DEVICE_BOOTSTRAP_START_TRANSFER parse failed — raw=$dataObj")
                return
            }
            // Both ids are required; blank values end the run before any session is registered or
            // any request is sent.
            if (startData.sessionId.isBlank() || startData.targetDeviceId.isBlank()) {
                Log2.w("SocketEventHandler: SYNC_DEVICE_BOOTSTRAP_START_TRANSFER missing sessionId/targetDeviceId — ignoring")
                return
            }
            // The pair's first value is the window in hours, and its second value is converted to
            // Int as the message count.
            val recent = FontCompatBase.parseRecentSettings(startData.scope)
            val windowHours = recent.first
            val lastMessageCount = recent.second.toInt()
            val activeSession =
                ActiveDeviceBootstrapSession(
                    sessionId = startData.sessionId,
                    targetDeviceId = startData.targetDeviceId,
                    status = startData.status,
                    nextBatchIndex = startData.nextBatchIndex,
                    totalBatches = startData.totalBatches,
                    chatsBatchSize = startData.chatsBatchSize,
                    windowHours = windowHours,
                    lastMessageCount = lastMessageCount,
                )
            // When completeRequest returns false, the built session is dropped and nothing is
            // sent.
            if (!this.handler.completeRequest(this.transferId, startData.sessionId, startData.targetDeviceId, activeSession)) {
                return
            }
            Log2.i("SocketEventHandler: ← SYNC_DEVICE_BOOTSTRAP_START_TRANSFER sessionId=${startData.sessionId} targetDeviceId=${startData.targetDeviceId} status=${startData.status} nextBatchIndex=${startData.nextBatchIndex} totalBatches=${startData.totalBatches} chatsBatchSize=${startData.chatsBatchSize} windowHours=$windowHours lastMessageCount=$lastMessageCount scope=${startData.scope}")
            if (!this.handler.isCurrentEpoch(this.transferId)) {
                // compareAndSet clears the waiter only while it still holds this session, so a
                // session stored by a newer epoch stays in place.
                this.handler.bootstrapAckWaiter.compareAndSet(activeSession, null)
                return
            }
            val sessionInfo = DeviceBootstrapSessionInfoPayload(deviceId = startData.targetDeviceId)
            val sessionInfoJson = JsonOptionsConfig.variant9().encodeToString<DeviceBootstrapSessionInfoPayload>(sessionInfo)
            this.handler.requestSender(SocketEventType.SYNC_DEVICE_BOOTSTRAP_SESSION_INFO, sessionInfoJson)
            Log2.i("SocketEventHandler: → SYNC_DEVICE_BOOTSTRAP_SESSION_INFO deviceId=${startData.targetDeviceId} (target/companion)")
            if (!this.handler.isCurrentEpoch(this.transferId)) {
                this.handler.bootstrapAckWaiter.compareAndSet(activeSession, null)
                return
            }
            // Suspends until the transfer runner returns, passing a SourceCheck built from the
            // handler, this transferId and 1.
            this.handler.bootstrapTransferRunner.runTransfer(
                activeSession,
                SourceCheck(this.handler, this.transferId, 1),
            )
            // Clears the waiter after the transfer only if this run is still the current epoch.
            if (this.handler.isCurrentEpoch(this.transferId)) {
                this.handler.bootstrapAckWaiter.compareAndSet(activeSession, null)
            }
        } catch (e: CancellationException) {
            // Rethrown so that coroutine cancellation is not handled as an ordinary failure by the
            // catch below.
            throw e
        } catch (e: Exception) {
            Log2.e("SocketEventHandler: SYNC_DEVICE_BOOTSTRAP_START_TRANSFER failed: ${e.message}")
            // A stale run only logs the failure, so a newer session's waiter and connection are
            // left untouched.
            if (this.handler.isCurrentEpoch(this.transferId)) {
                this.handler.bootstrapAckWaiter.set(null)
                this.handler.disconnectListener()
            }
        }
    }
}
