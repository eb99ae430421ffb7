/*
 * Turns the call repository's media requests into CallMediaManager calls and decides when
 * consuming remote producers is retried. startMediaForCall opens the session and returns the
 * remote producers found at join. consumeExistingProducers or the polling
 * consumeExistingProducersWithRetry then consume them one at a time through consumeProducer.
 * handleNewProducer consumes producers announced later, in a coroutine launched on the given
 * scope. recoverCallMedia releases the session and rebuilds it through the same path, while
 * refreshRemoteMediaAfterPeerReconnect keeps the session, republishes local tracks and polls
 * again.
 */
package repository.call

import dataModel.CallType
import dataModel.ProducerInfo
import dataModel.TurnServerConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.logging.Log2 as Log
import repository.CallMediaManager

/**
 * Keeps no call state of its own beyond the callback fields. Every media operation goes to
 * callMediaManager, and scope only runs the retries of handleNewProducer.
 */
class MediaCoordinator(
    private val callMediaManager: CallMediaManager,
    private val scope: CoroutineScope
) {

    /** Call-screen callbacks the repository hands through to the media side; null when unset. */
    var onRemoteAudioLevelChanged: ((Float) -> Unit)? = null
    var onRemoteChatMessage: ((String) -> Unit)? = null
    var onRemoteScreenRemoved: (() -> Unit)? = null
    var onReconnected: (() -> Unit)? = null
    var onScreenShareReceived: ((trackId: String, forCallPage: Boolean) -> Unit)? = null

    /**
     * Decides whether handleNewProducer tries a failed consume again by matching the exception
     * message, ignoring case, against phrases meaning the receive side is not set up yet. A null
     * message becomes an empty string, so it counts as not retryable and ends the retries.
     */
    private fun isRetryableConsumeFailure(e: Exception): Boolean {
        val msg = e.message ?: ""
        return msg.contains("not ready", ignoreCase = true) ||
            msg.contains("RecvTransport not created", ignoreCase = true) ||
            msg.contains("Device not loaded", ignoreCase = true) ||
            msg.contains("No active call room", ignoreCase = true)
    }

    /**
     * isCaller decides whether the manager opens the room or joins an existing one, and
     * activeParticipantIds is passed on to the producer filter.
     */
    suspend fun startMediaForCall(
        roomId: String,
        callType: CallType,
        iceServers: List<TurnServerConfig>?,
        isCaller: Boolean = false,
        activeParticipantIds: Set<String> = emptySet()
    ): Result<List<ProducerInfo>> {
        return try {
            Log.i("MediaCoordinator: Starting media for call room=$roomId type=$callType")
            
            // getOrThrow routes a failed startCall into the catch, so the original exception is
            // returned as the failure.
            // The callee joins the room the caller opened; local peers' producers are left out.
            val producers = callMediaManager.startCall(
                roomId = roomId,
                callType = callType,
                turnServers = iceServers,
                isJoiningExistingRoom = !isCaller,
            ).getOrThrow().remoteProducersForConsume(activeParticipantIds)

            Log.i("MediaCoordinator: Media started successfully producers=${producers.size}")
            Result.success(producers)
        } catch (e: Exception) {
            Log.e("MediaCoordinator: Failed to start media - ${e.message}")
            Result.failure(e)
        }
    }

    /**
     * Consumes the given producers or, when that list is null or empty, the ones getProducers
     * reports for the room. Failures for single producers are counted, not thrown, so one bad
     * producer does not stop the rest.
     */
    suspend fun consumeExistingProducers(
        roomId: String,
        producers: List<ProducerInfo>? = null,
        activeParticipantIds: Set<String> = emptySet()
    ): Result<Unit> {
        return try {
            Log.i("MediaCoordinator: Consuming existing producers room=$roomId")

            // An empty list is treated like none, so the room is asked directly.
            val fromBroadcast = producers?.takeIf { it.isNotEmpty() }
            val producersToConsume = fromBroadcast
                ?: callMediaManager.getProducers(roomId).getOrNull()

            val filtered = producersToConsume.orEmpty().remoteProducersForConsume(activeParticipantIds)
            if (producersToConsume != null && producersToConsume.size != filtered.size) {
                Log.i("MediaCoordinator: filtered producers ${producersToConsume.size} -> ${filtered.size} (dedupe/exclude local)")
            }
            if (filtered.isEmpty()) {
                Log.i("MediaCoordinator: No existing producers found in room $roomId")
                return Result.success(Unit)
            }

            Log.i("MediaCoordinator: Found ${filtered.size} existing producer(s), consuming...")
            
            var successCount = 0
            var failedCount = 0
            
            filtered.forEach { producerInfo ->
                consumeProducer(producerInfo).fold(
                    onSuccess = { successCount++ },
                    onFailure = { failedCount++ }
                )
            }

            Log.i("MediaCoordinator: Consumed producers - success=$successCount, failed=$failedCount")
            
            // Fails only when every attempt failed. With 3 producers and 1 failure the result is
            // success; with 2 producers and 2 failures it is failure.
            if (failedCount > 0 && successCount == 0) {
                Result.failure(Exception("Failed to consume any producers"))
            } else {
                Result.success(Unit)
            }
        } catch (e: Exception) {
            Log.e("MediaCoordinator: Failed to consume existing producers - ${e.message}")
            Result.failure(e)
        }
    }

    /**
     * Polls getProducers with backoff and consumes the remote producers found.
     * Returns them, or an empty list when none could be consumed.
     */
    suspend fun consumeExistingProducersWithRetry(
        roomId: String,
        activeParticipantIds: Set<String> = emptySet()
    ): List<ProducerInfo> {
        // Six attempts, with waits adding up to 7400 ms (0+400+800+1200+2000+3000).
        val delaysMs = listOf(0L, 400L, 800L, 1200L, 2000L, 3000L)
        var attempt = 0
        for (delayMs in delaysMs) {
            if (delayMs > 0) delay(delayMs)
            attempt++
            val all = callMediaManager.getProducers(roomId).getOrNull().orEmpty()
            val filtered = all.remoteProducersForConsume(activeParticipantIds)
            if (filtered.isEmpty()) {
                Log.i("MediaCoordinator: recover getProducers empty attempt=$attempt/${delaysMs.size}")
                continue
            }
            Log.i("MediaCoordinator: recover found ${filtered.size} producer(s) attempt=$attempt")
            var consumed = 0
            filtered.forEach { info ->
                consumeProducer(info).fold(
                    onSuccess = { consumed++ },
                    onFailure = { }
                )
            }
            // If producers were found but none was consumed, the loop waits and fetches again.
            // Once at least one succeeds, the whole filtered list is returned, including entries
            // whose consume failed.
            if (consumed > 0) {
                Log.i("MediaCoordinator: recover consumed $consumed producer(s)")
                return filtered
            }
        }
        Log.w("MediaCoordinator: recover finished with no remote producers yet — waiting for call:new:producer room=$roomId")
        // Running out of attempts is not an error: recoverCallMedia and
        // refreshRemoteMediaAfterPeerReconnect both report this empty list as success.
        return emptyList()
    }

    /**
     * The producer's kind is converted with toSocketString here, whereas handleNewProducer passes
     * its kind string through unchanged.
     */
    private suspend fun consumeProducer(producerInfo: ProducerInfo): Result<Unit> {
        return try {
            Log.i("MediaCoordinator: Consuming producer id=${producerInfo.producerId} kind=${producerInfo.kind}")

            callMediaManager.consumeMedia(
                producerId = producerInfo.producerId,
                kind = producerInfo.kind.toSocketString()
            ).map { Unit }.fold(
                onSuccess = {
                    Log.i("MediaCoordinator: Successfully consumed producer ${producerInfo.producerId}")
                    Result.success(Unit)
                },
                onFailure = { err ->
                    val msg = err.message.orEmpty()
                    // Already consumed by startCall's pre-consume — treat as success.
                    if (msg.contains("already consumed", ignoreCase = true)) {
                        Log.i("MediaCoordinator: Producer ${producerInfo.producerId} already consumed (startCall pre-consume)")
                        Result.success(Unit)
                    } else {
                        // Rethrowing inside the try hands the error to the catch below, which logs
                        // it and returns it as a failure.
                        throw err
                    }
                }
            )
        } catch (e: Exception) {
            Log.e("MediaCoordinator: Failed to consume producer ${producerInfo.producerId} - ${e.message}")
            Result.failure(e)
        }
    }

    /**
     * Returns at once, because the consume runs in a coroutine on scope; only the log shows the
     * outcome. It makes up to four attempts, 0, 250, 500 and 1000 ms apart, for 1750 ms of waiting
     * in all.
     */
    fun handleNewProducer(producerId: String, kind: String) {
        Log.i("MediaCoordinator: New producer detected - id=$producerId kind=$kind")
        
        scope.launch {
            val retryDelaysMs = listOf(0L, 250L, 500L, 1000L)
            var lastError: Exception? = null

            for (delayMs in retryDelaysMs) {
                if (delayMs > 0) delay(delayMs)
                try {
                    callMediaManager.consumeMedia(producerId, kind).getOrThrow()
                    Log.i("MediaCoordinator: Successfully consumed new producer $producerId")
                    return@launch
                } catch (e: Exception) {
                    lastError = e
                    // An error not recognised as retryable ends the coroutine after that attempt;
                    // retryable errors go on to the next delay.
                    if (!isRetryableConsumeFailure(e)) {
                        Log.e("MediaCoordinator: Failed to consume new producer $producerId - ${e.message}")
                        return@launch
                    }
                    Log.w("MediaCoordinator: consume not ready for $producerId (${e.message}), retrying...")
                }
            }
            Log.e("MediaCoordinator: Failed to consume new producer $producerId after retries - ${lastError?.message}")
        }
    }

    /**
     * Errors from endCall are logged and swallowed, so callers cannot tell whether teardown
     * succeeded.
     */
    suspend fun cleanupMedia() {
        try {
            Log.i("MediaCoordinator: Cleaning up media resources")
            callMediaManager.endCall()
            Log.i("MediaCoordinator: Media cleanup completed")
        } catch (e: Exception) {
            Log.e("MediaCoordinator: Media cleanup failed - ${e.message}")
        }
    }

    /**
     * Rebuilds the session in four steps: release it, pause, start it again, then consume. A
     * failure from startMediaForCall is unwrapped by getOrThrow and returned as this method's
     * failure.
     */
    suspend fun recoverCallMedia(
        roomId: String,
        callType: CallType,
        iceServers: List<TurnServerConfig>?,
        isCaller: Boolean = false,
        activeParticipantIds: Set<String> = emptySet()
    ): Result<List<ProducerInfo>> {
        return try {
            Log.i("MediaCoordinator: recoverCallMedia start room=$roomId")
            callMediaManager.releaseMediaSession()
            delay(300)
            val producers = startMediaForCall(
                roomId = roomId,
                callType = callType,
                iceServers = iceServers,
                isCaller = isCaller,
                activeParticipantIds = activeParticipantIds
            ).getOrThrow()

            // With no producers at join the room is polled with backoff; otherwise the known
            // producers are consumed directly.
            val recovered = if (producers.isEmpty()) {
                consumeExistingProducersWithRetry(
                    roomId = roomId,
                    activeParticipantIds = activeParticipantIds
                )
            } else {
                // The Result here is ignored, so failing to consume these producers does not fail
                // recovery, and startMediaForCall's list is returned.
                consumeExistingProducers(
                    roomId = roomId,
                    producers = producers,
                    activeParticipantIds = activeParticipantIds
                )
                producers
            }

            Log.i("MediaCoordinator: recoverCallMedia success room=$roomId")
            Result.success(recovered)
        } catch (e: Exception) {
            Log.e("MediaCoordinator: recoverCallMedia failed - ${e.message}")
            Result.failure(e)
        }
    }

    /**
     * Re-publishes the local audio and video after a peer reconnects, then polls
     * for remote producers to consume.
     */
    suspend fun refreshRemoteMediaAfterPeerReconnect(
        roomId: String,
        callType: CallType,
        iceServers: List<TurnServerConfig>?,
        activeParticipantIds: Set<String> = emptySet()
    ): Result<List<ProducerInfo>> {
        // Unlike recoverCallMedia, this keeps the existing session. Without an active session it
        // fails at once and does nothing.
        return try {
            if (!callMediaManager.hasActiveMediaSession()) {
                Log.w("MediaCoordinator: peer reconnected but no local media session — cannot soft refresh room=$roomId")
                return Result.failure(IllegalStateException("No active media session"))
            }
            Log.i("MediaCoordinator: soft refresh remote producers (peer reconnected) room=$roomId")

            // Republish failures are only logged, and polling for producers goes ahead either way.
            callMediaManager.restartLocalAudioProducer().fold(
                onSuccess = { Log.i("MediaCoordinator: republished audio for reconnected peer") },
                onFailure = { Log.w("MediaCoordinator: audio republish failed - ${it.message}") }
            )
            callMediaManager.restartLocalVideoProducer().fold(
                onSuccess = { Log.i("MediaCoordinator: republished video for reconnected peer") },
                onFailure = { Log.w("MediaCoordinator: video republish failed - ${it.message}") }
            )

            val producers = consumeExistingProducersWithRetry(
                roomId = roomId,
                activeParticipantIds = activeParticipantIds
            )
            if (producers.isEmpty()) {
                Log.w("MediaCoordinator: soft refresh found no new producers yet — waiting for call:new:producer room=$roomId")
            } else {
                Log.i("MediaCoordinator: soft refresh success room=$roomId")
            }
            Result.success(producers)
        } catch (e: Exception) {
            Log.e("MediaCoordinator: soft refresh failed - ${e.message}")
            Result.failure(e)
        }
    }
}
