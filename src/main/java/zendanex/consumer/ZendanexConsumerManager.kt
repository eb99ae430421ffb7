package zendanex.consumer

import app.config.LogSettings as LogConfig
import app.config.LogLevel2 as LogLevel
import app.logging.Log2 as Logging
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import zendanex.CallFrameCrypto
import org.zendanex.droid.Device
import org.zendanex.droid.RecvTransport
import org.webrtc.AudioTrack
import org.webrtc.MediaStreamTrack
import org.webrtc.VideoTrack
import repository.TorleRoService
import webrtc.CallVideoDeviceProfile
import webrtc.WebRTCManager

/**
 * ZendanexConsumerManager.kt
 * Handles:
 * - Creating consumers for remote producers
 * - Managing consumer lifecycle
 * - Handing remote audio/video tracks to WebRTCManager
 */
class ZendanexConsumerManager(
    private val getRecvTransport: () -> RecvTransport?,
    private val getDevice: () -> Device?,
    private val signalingService: TorleRoService,
    private val webrtcManager: WebRTCManager,
    private val callRoomId: () -> String?,
    private val getMediaKey: () -> ByteArray? = { null },
    /** For WebRTC keyframe pause/resume hints; pass the call window scope if you have it. */
    private val scope: CoroutineScope? = null
) {

    private companion object {
        /** Keyframe pause/resume timing. */
        const val KEYFRAME_REQUEST_COOLDOWN_MS = 4000L
        const val KEYFRAME_PAUSE_HOLD_MS = 60L
    }

    private var lastKeyframeRequestAt = 0L

    // Track active consumers by id for proper lifecycle management
    private val consumers = mutableMapOf<String, org.zendanex.droid.Consumer>()
    // Map consumerId -> producerId to correctly untrack remote video streams on consumer close
    private val videoProducerByConsumerId = mutableMapOf<String, String>()
    // Consumed producers (to avoid duplicate consumption)
    private val consumedProducers = mutableSetOf<String>()

    // Mutex to prevent concurrent consumeMedia calls
    private val consumeMutex = kotlinx.coroutines.sync.Mutex()

    // Called before the duplicate check, so a repeat request for the current producer still closes
    // any other open video consumer. After this, at most one open video consumer remains, and it
    // belongs to incomingProducerId.
    private fun closeStaleVideoConsumers(incomingProducerId: String) {
        // Map.filter returns a new map, so removing entries from consumers inside the loop below
        // does not disturb the iteration.
        val staleVideoConsumers = consumers.filter { (_, consumer) ->
            consumer.kind == "video" && !consumer.isClosed
        }
        if (staleVideoConsumers.isEmpty()) return

        staleVideoConsumers.forEach { (consumerId, consumer) ->
            val owningProducerId = videoProducerByConsumerId[consumerId]
            // A consumer with no recorded producer compares as null here and is always closed.
            if (owningProducerId != incomingProducerId) {
                try {
                    consumer.close()
                    log(LogLevel.Info, "ZendanexConsumerManager: closed stale video consumer=$consumerId producer=${owningProducerId ?: "unknown"} incoming=$incomingProducerId")
                } catch (e: Exception) {
                    log(LogLevel.Warn, "ZendanexConsumerManager: failed closing stale video consumer $consumerId - ${e.message}")
                }

                // Untracking runs even when close threw, so a consumer that failed to close is
                // still forgotten and its producer can be consumed again.
                consumers.remove(consumerId)
                owningProducerId?.let {
                    consumedProducers.remove(it)
                    webrtcManager.removeRemoteVideoTrack(it)
                }
                videoProducerByConsumerId.remove(consumerId)
            }
        }
    }

    /**
     * Pause and resume video consumers briefly to nudge the remote to emit a keyframe.
     *
     * @param force When true, skip the cooldown.
     *              When false, respect the cooldown.
     */
    private fun requestVideoKeyframeFromPeerInternal(reason: String, force: Boolean) {
        val now = System.currentTimeMillis()
        // Example: after a request at t=10000, a non-forced call at 13000 is suppressed and one at
        // 14000 goes through. The initial 0 lets the first request pass.
        if (!force && now - lastKeyframeRequestAt < KEYFRAME_REQUEST_COOLDOWN_MS) {
            log(LogLevel.Info, "ZendanexConsumerManager: keyframe request suppressed cooldown reason=$reason")
            return
        }
        val videos = consumers.values.filter { it.kind == "video" && !it.isClosed }
        if (videos.isEmpty()) return
        // Returning before the pause when there is no scope means consumers are never paused
        // without a coroutine to resume them.
        val activeScope = scope ?: return
        // The cooldown starts only once a pause will really happen, so calls with no video or no
        // scope do not block later requests.
        lastKeyframeRequestAt = now
        log(
            LogLevel.Info,
            "ZendanexConsumerManager: requestVideoKeyframe via=pauseResume reason=$reason count=${videos.size}"
        )
        try {
            // Already-paused consumers are skipped here, but the resume below still resumes every
            // non-closed consumer in this snapshot. If one pause throws, the rest stay unpaused,
            // yet all are still resumed.
            videos.forEach { if (!it.isPaused) it.pause() }
        } catch (e: Exception) {
            log(LogLevel.Warn, "ZendanexConsumerManager: pause for keyframe failed - ${e.message}")
        }
        activeScope.launch {
            try {
                kotlinx.coroutines.delay(KEYFRAME_PAUSE_HOLD_MS)
            } finally {
                videos.forEach { c ->
                    try {
                        if (!c.isClosed) {
                            c.resume()
                            log(
                                LogLevel.Info,
                                "ZendanexConsumerManager: keyframe resume id=${c.id}"
                            )
                        }
                    } catch (e: Exception) {
                        log(LogLevel.Warn, "ZendanexConsumerManager: resume after keyframe failed - ${e.message}")
                    }
                }
            }
        }
    }

    /**
     * Request a keyframe after ICE reconnect, bypassing the cooldown.
     */
    fun requestVideoKeyframeAfterIceReconnect(reason: String) {
        requestVideoKeyframeFromPeerInternal(reason, force = true)
    }

    /**
     * Request a keyframe, subject to the cooldown.
     */
    fun requestVideoKeyframeFromPeer(reason: String) {
        requestVideoKeyframeFromPeerInternal(reason, force = false)
    }

    /**
     * Consume media from a remote producer
     *
     * @param producerId The producer ID to consume
     * @param kind The media kind (video, audio)
     * @return Result with the MediaStreamTrack
     */
    suspend fun consumeMedia(
        producerId: String,
        kind: String
    ): Result<MediaStreamTrack?> {
        // Acquire mutex to prevent concurrent consumption
        consumeMutex.lock()
        // The lock is taken before try, so the finally unlock only runs once the lock is held.
        try {
            // The caller's kind is matched without regard to case, but the branches below use the
            // server-reported kind and match exact lowercase "video" and "audio".
            if (kind.equals("video", ignoreCase = true)) {
                closeStaleVideoConsumers(producerId)
            }

            // Check for duplicates inside the mutex
            if (consumedProducers.contains(producerId)) {
                log(LogLevel.Info, "ZendanexConsumerManager: Producer $producerId already consumed, skipping duplicate")
                // A duplicate is reported as a failure rather than returning the existing track.
                return Result.failure(Exception("Producer already consumed"))
            }
            val device = getDevice()
                ?: return Result.failure(Exception("Device not loaded"))

            val rtpCapabilities = device.rtpCapabilities
                ?: return Result.failure(Exception("Device not loaded"))

            val recvTransport = getRecvTransport()
                ?: return Result.failure(Exception("RecvTransport not created - call may not be fully initialized"))

            val roomId = callRoomId()
                ?: return Result.failure(Exception("No active call room"))

            log(LogLevel.Info, "ZendanexConsumerManager: Consuming producerId=$producerId kind=$kind roomId=$roomId")

            // Request consumer from server (via signaling)
            val consumeResult = signalingService.consume(roomId, producerId, transportId = recvTransport.id, rtpCapabilities = rtpCapabilities).getOrThrow()

            // Server-reported kind as a socket string
            val mediaKind = consumeResult.kind.toSocketString()

            log(LogLevel.Info, "ZendanexConsumerManager: Got consume data consumerId=${consumeResult.id} serverKind=$mediaKind")

            // Create consumer on zendanex device
            val consumer = recvTransport.consume(
                ConsumerListener { closedConsumerId ->
                    // Untrack a consumer closed from the native side; one no longer tracked
                    // leaves alone whatever consumer replaced it.
                    videoProducerByConsumerId.remove(closedConsumerId)
                    if (consumers.remove(closedConsumerId) != null) {
                        consumedProducers.remove(producerId)
                        if (mediaKind == "video") {
                            webrtcManager.removeRemoteVideoTrack(producerId)
                        } else {
                            webrtcManager.removeRemoteAudioTrack(producerId)
                        }
                    }
                },
                consumeResult.id,
                producerId,
                mediaKind,
                consumeResult.rtpParameters
            )

            // Track consumer (by id and as consumed producer)
            consumers[consumer.id] = consumer
            // Tracking is recorded before the layer and track steps, so later exceptions leave the
            // consumer tracked and its producer marked consumed.
            consumedProducers.add(producerId)
            if (mediaKind == "video") {
                videoProducerByConsumerId[consumer.id] = producerId
            }

            // Get track from consumer
            val track = consumer.track

            log(LogLevel.Info, "ZendanexConsumerManager: Consumer track type=${track?.kind()}, id=${track?.id()}, enabled=${track?.enabled()}, state=${track?.state()}")

            CallFrameCrypto.onConsumerCreated(mediaKind, consumer, getMediaKey())

            if (mediaKind == "video") {
                CallVideoLayerSelector.onVideoConsumerReady(consumer, roomId)
                val cap = CallVideoLayerSelector.preferredSpatialLayerCap(
                    CallVideoDeviceProfile.active
                )
                if (cap != null) {
                    // A failed layer preference is only logged and does not fail the consume.
                    val preferred = signalingService.setPreferredLayers(roomId, consumeResult.id, cap)
                    preferred.onSuccess {
                        log(LogLevel.Info, "ZendanexConsumerManager: preferred layers applied consumer=${consumeResult.id} spatial=$it")
                    }.onFailure {
                        log(LogLevel.Warn, "ZendanexConsumerManager: preferred layers failed consumer=${consumeResult.id} - ${it.message}")
                    }
                }
            }

            // Add remote track to WebRTC manager for UI rendering
            if (mediaKind == "audio") {
                val audioTrack = track as? AudioTrack
                if (audioTrack != null) {
                    audioTrack.setEnabled(true)
                    webrtcManager.addRemoteAudioTrack(producerId, audioTrack)
                    log(LogLevel.Info, "ZendanexConsumerManager: Remote audio track enabled and added")
                } else {
                    // A track of the wrong type is logged, but consumeMedia still returns success
                    // with that track.
                    log(LogLevel.Error, "ZendanexConsumerManager: Track is not an AudioTrack! Actual type: ${track?.javaClass?.simpleName}")
                }
            } else if (mediaKind == "video") {
                val videoTrack = track as? VideoTrack
                if (videoTrack != null) {
                    // Enable the track
                    videoTrack.setEnabled(true)
                    webrtcManager.addRemoteVideoTrack(producerId, videoTrack)
                    log(LogLevel.Info, "ZendanexConsumerManager: Remote video track enabled and added - producerId=$producerId")
                } else {
                    log(LogLevel.Error, "ZendanexConsumerManager: Track is not a VideoTrack! Actual type: ${track?.javaClass?.simpleName}")
                }
            }

            // Resume consumer locally
            consumer.resume()
            log(LogLevel.Info, "ZendanexConsumerManager: Consumer resumed locally - paused=${consumer.isPaused}")

            log(LogLevel.Info, "ZendanexConsumerManager: Consumer created id=${consumer.id} kind=$mediaKind")
            return Result.success(track)

        } catch (e: Exception) {
            log(LogLevel.Error, "ZendanexConsumerManager: consumeMedia failed for producerId=$producerId kind=$kind - ${e.message}")
            e.printStackTrace()
            return Result.failure(e)
        } finally {
            // Always release the mutex
            consumeMutex.unlock()
        }
    }

    /**
     * Check if a producer has been consumed
     */
    fun hasConsumedProducer(producerId: String): Boolean {
        return consumedProducers.contains(producerId)
    }

    /**
     * Get consumed producer count
     */
    fun getConsumedProducerCount(): Int = consumedProducers.size

    /** Get tracked consumer count */
    fun getConsumerCount(): Int = consumers.size

    /** Get a snapshot list of tracked consumers (includes non-video). */
    fun getConsumers(): List<org.zendanex.droid.Consumer> = consumers.values.toList()

    /**
     * Resume paused, non-closed video consumers; audio consumers are left as they are.
     */
    fun ensureVideoConsumersResumed(reason: String) {
        val pausedVideoConsumers = consumers.values.filter { consumer ->
            consumer.kind == "video" && !consumer.isClosed && consumer.isPaused
        }
        if (pausedVideoConsumers.isEmpty()) return

        pausedVideoConsumers.forEach { consumer ->
            try {
                consumer.resume()
                log(LogLevel.Info, "ZendanexConsumerManager: resumed video consumer id=${consumer.id} reason=$reason")
            } catch (e: Exception) {
                log(LogLevel.Warn, "ZendanexConsumerManager: resume consumer id=${consumer.id} failed - ${e.message}")
            }
        }
    }

    /**
     * Close all consumers
     */
    fun closeAll() {
        try {
            // Close all tracked consumers
            consumers.values.forEach {
                try {
                    it.close()
                } catch (e: Exception) {
                    log(LogLevel.Error, "ZendanexConsumerManager: Failed to close consumer ${it.id} - ${e.message}")
                }
            }
            // The maps are cleared even when some closes threw, so every producer can be consumed
            // again afterwards.
            consumers.clear()
            consumedProducers.clear()
            videoProducerByConsumerId.clear()
            log(LogLevel.Info, "ZendanexConsumerManager: All consumers closed")
        } catch (e: Exception) {
            log(LogLevel.Error, "ZendanexConsumerManager: Failed to close all consumers - ${e.message}")
        }
    }

    /**
     * Forget all tracked consumers without closing them natively.
     */
    fun abandonAll() {
        // consumedProducers is emptied as well, so the same producers can be consumed again while
        // the old native consumers stay open.
        consumers.clear()
        consumedProducers.clear()
        videoProducerByConsumerId.clear()
        log(LogLevel.Info, "ZendanexConsumerManager: consumers abandoned (no native close)")
    }
}

/** Writes [message] through the shared logger when [level] is enabled by its config. */
private fun log(level: LogLevel, message: String) {
    val logger = Logging.logger
    // The cast throws if the logger's config is not a LogConfig. The level filter relies on the
    // ordering of LogLevel.
    if ((logger.config as LogConfig).minLevel <= level) {
        logger.log(level, message)
    }
}
