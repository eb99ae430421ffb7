/*
 * Runs one WebRTC call through the signaling service. startCall joins the room, builds the device
 * from the router RTP capabilities, opens the send and receive transports, consumes the remote
 * producers listed at join, and only then produces local audio; video is produced later, when
 * capture starts. The transport, producer and consumer managers are lateinit and exist only once
 * startCall reaches their step, so most other methods check isInitialized and do nothing before
 * then. An ICE restart coordinator and an RTP stats probe run beside the managers on the IO scope.
 * They drive keyframe refreshes, send-starvation recovery and the full-reconnect signal exposed as
 * a flow. endCall tears the pieces down one by one, each in its own try, so one failure does not
 * skip the rest.
 */
package zendanex

import android.content.Context
import co.touchlab.kermit.Logger
import dataModel.CallConstants
import dataModel.CallType
import dataModel.CallVideoQualityHud
import dataModel.ProducerInfo
import dataModel.TurnServerConfig
import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import zendanex.consumer.ZendanexConsumerManager
import zendanex.device.ZendanexDevice
import zendanex.producer.CallVideoSimulcast
import zendanex.producer.ZendanexProducerManager
import zendanex.transport.IceRestartCoordinator
import zendanex.transport.IceRestartOutcome
import zendanex.transport.ZendanexTransportManager
import zendanex.transport.TransportConnectCoordinator
import org.webrtc.MediaStreamTrack
import org.webrtc.SurfaceViewRenderer
import org.webrtc.VideoSink
import repository.TorleRoService
import repository.call.remoteProducersForConsume
import webrtc.CallVideoChessboardStages
import webrtc.CallVideoDeviceProfile
import webrtc.WebRTCManager

/**
 * Main Zendanex client for WebRTC calls
 * Orchestrates device, transport, producer, and consumer management
 * through separate modules:
 * - ZendanexDevice: Device initialization
 * - ZendanexTransportManager: Transport lifecycle
 * - ZendanexProducerManager: Local media production
 * - ZendanexConsumerManager: Remote media consumption
 */
class ZendanexClient(
    private val context: Context,
    private val signalingService: TorleRoService,
    private val getMediaKey: () -> ByteArray? = { null }
) {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    // Uses a SupervisorJob, so a failing child (stats sampling, delayed keyframe requests,
    // transport callbacks) does not cancel its siblings; all background work for the call is
    // launched here.
    private val ioScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    // WebRTC Manager
    private val webrtcManager = WebRTCManager(context)

    // Zendanex managers (initialized in startCall)
    private lateinit var deviceManager: ZendanexDevice
    // Assigned in startCall; reading it earlier throws UninitializedPropertyAccessException, which
    // is why callers guard with ::transportManager.isInitialized.
    private lateinit var transportManager: ZendanexTransportManager
    private lateinit var producerManager: ZendanexProducerManager
    private lateinit var consumerManager: ZendanexConsumerManager
    // Created in startCall right after the transport manager and nulled in endCall; tryIceRestart
    // and isIceRestartInFlight each give a fixed answer while it is null.
    private var iceRestartCoordinator: IceRestartCoordinator? = null

    /** Emitted when the ICE restart coordinator asks for a full reconnect. */
    private val _fullReconnectNeeded = MutableSharedFlow<Unit>(extraBufferCapacity = 1, replay = 0)
    // With replay 0 and one slot of extra buffer, the coordinator's tryEmit never suspends; a
    // collector that subscribes after an emission misses it, and with no collector at all the
    // signal is dropped.
    val fullReconnectNeeded: SharedFlow<Unit> = _fullReconnectNeeded.asSharedFlow()

    // Set at the start of startCall and cleared in endCall; coordinators, the consumer manager and
    // the stats probe read it through lambdas, so they see the current value on each read.
    private var currentCallRoomId: String? = null
    private var turnServers: List<TurnServerConfig>? = null
    // Remote producers from the join reply minus the already-consumed IDs; this list is consumed
    // before local produce and is also what startCall returns.
    private var joinExistingProducers: List<ProducerInfo> = emptyList()
    // Reset to false on each startCall; produceLocalAudioIfNeeded acts only while it is true.
    private var localAudioProduceDeferred: Boolean = false
    // Time of the last forced keyframe refresh after ICE; stays 0 until the first one.
    private val lastIceKeyframeRefreshAtMs = AtomicLong(0L)
    // Read by onPeerRtpRestored to drop repeats within 2 seconds; the starting value 0 lets the
    // first call through.
    private val lastPeerReturnKeyframeAtMs = AtomicLong(0L)

    // Built at construction, before any manager exists, so each lambda checks isInitialized and
    // yields empty lists or null until startCall has created the managers.
    private val rtpStatsProbe = CallRtpStatsProbe(
        scope = ioScope,
        producers = {
            if (::producerManager.isInitialized) producerManager.getProducers() else emptyList()
        },
        consumers = {
            if (::consumerManager.isInitialized) consumerManager.getConsumers() else emptyList()
        },
        onVideoSendStats = { sendKbps, sampleAtMs ->
            webrtcManager.reportMeasuredVideoSendKbps(sendKbps)
            val iceCoordinator = iceRestartCoordinator
            if (iceCoordinator == null || !iceCoordinator.isIceRestartInFlight()) {
                // Recovery runs only when there is no coordinator or no restart in flight; the
                // measured bitrate is still reported to the WebRTC manager in every case.
                if (::producerManager.isInitialized) {
                    producerManager.recoverIfSendStarved(sendKbps, sampleAtMs)
                }
            }
        },
        getTraceId = { currentCallRoomId },
        getLabPolicyLine = {
            if (::producerManager.isInitialized) producerManager.labPolicySummary() else null
        },
        getLastIdrReason = {
            if (::producerManager.isInitialized) producerManager.getLastIdrReason() else null
        },
    )
    // Reads the transport manager directly, so it must not be accessed before startCall has
    // created it.
    val connectionState: StateFlow<ConnectionState>
        get() = transportManager.connectionState

    /**
     * Start a call
     * @param roomId Room identifier
     * @param callType AUDIO or VIDEO
     * @param turnServers Optional TURN servers for NAT traversal
     * @param isJoiningExistingRoom Only logged; local media is always produced
     * @param alreadyConsumedProducerIds Producer IDs left out of the join-time consume
     */
    suspend fun startCall(
        roomId: String,
        callType: CallType,
        turnServers: List<TurnServerConfig>? = null,
        isJoiningExistingRoom: Boolean = false,
        alreadyConsumedProducerIds: Set<String> = emptySet()
    ): Result<List<ProducerInfo>> {
        // Any exception in the steps below becomes Result.failure; managers assigned before the
        // failing step stay assigned, so endCall is still needed to release them.
        return try {
            // Set first so the lambdas handed to the coordinators and managers below already see
            // this room.
            currentCallRoomId = roomId
            joinExistingProducers = emptyList()
            localAudioProduceDeferred = false
            this.turnServers = turnServers

            // Here the TURN list is only logged; it reaches ICE through the ZendanexDevice built
            // in step 2.
            if (turnServers != null) {
                Logger.i("ZendanexClient: Using ${turnServers.size} TURN servers for ICE")
                turnServers.forEach { turn ->
                    Logger.i("ZendanexClient: TURN server: ${turn.urls}")
                }
            } else {
                Logger.w("ZendanexClient: No TURN servers provided - ICE may fail behind NAT")
            }

            webrtcManager.initialize()

            // Step 1: Join room through signaling (get transports and producers)
            val joinResult = signalingService.joinCallWithWebRtc(roomId).getOrThrow()
            // A join reply exists here only if joinCallWithWebRtc succeeded; getOrThrow on the
            // line above sends a failed join to the catch below.
            val existingProducers = joinResult.existingProducers

            joinExistingProducers = remoteProducersForConsume(
                producers = existingProducers,
                alreadyConsumedProducerIds = alreadyConsumedProducerIds
            )
            // Example: 3 producers in the reply with one ID in alreadyConsumedProducerIds logs "3
            // -> 2"; equal counts log nothing.
            if (existingProducers.size != joinExistingProducers.size) {
                Logger.i(
                    "ZendanexClient: join producers filtered " +
                        "${existingProducers.size} -> ${joinExistingProducers.size}"
                )
            }
            CallVideoSimulcast.logRouterFeasibility(joinResult.routerRtpCapabilities, roomId)
            Logger.i("ZendanexClient: join:with-webrtc ok producers=${joinExistingProducers.size}")

            // Step 2: Initialize device with router RTP capabilities
            deviceManager = ZendanexDevice(
                peerConnectionFactory = webrtcManager.getPeerConnectionFactory(),
                turnServers = turnServers
            )
            // The device must hold the router capabilities before the transport manager reads
            // device!!; a null device there throws and startCall returns failure.
            deviceManager.initialize(joinResult.routerRtpCapabilities)

            // Step 3: Create transports
            val sendTransportId = joinResult.sendTransport.id
            // Both IDs come from the join reply and stay fixed in this call's connect coordinator.
            val recvTransportId = joinResult.recvTransport.id
            // The ICE-state callback publishes to the ice plane flow and forwards to the restart
            // coordinator; the coordinator is assigned only after this manager exists, so the safe
            // call skips states reported before then.
            transportManager = ZendanexTransportManager(
                device = deviceManager.device!!,
                connectCoordinator = TransportConnectCoordinator(
                    signalingService = signalingService,
                    callRoomId = { currentCallRoomId },
                    sendTransportId = sendTransportId,
                    recvTransportId = recvTransportId,
                ),
                signalingService = signalingService,
                callRoomId = { currentCallRoomId },
                peerConnectionOptions = deviceManager.createPeerConnectionOptions(),
                scope = ioScope,
                onTransportIceStateChange = { transportId, state ->
                    _icePlane.value = CallIcePlane(transportIce = state)
                    iceRestartCoordinator?.onTransportIceStateChange(transportId, state)
                },
            )
            // Its callbacks close the loop: a full-reconnect request from the coordinator emits
            // fullReconnectNeeded, and a media refresh request runs refreshMediaAfterIceReconnect.
            iceRestartCoordinator = IceRestartCoordinator(
                signalingService = signalingService,
                transportManager = transportManager,
                roomIdProvider = { currentCallRoomId },
                scope = ioScope,
                onFullReconnectNeeded = { _fullReconnectNeeded.tryEmit(Unit) },
                onRefreshMedia = { forceKeyframe -> refreshMediaAfterIceReconnect(forceKeyframe) },
            )

            // Create transports from join response
            transportManager.createTransportsFromJoin(
                send = joinResult.sendTransport,
                recv = joinResult.recvTransport
            )

            // A missing send transport throws here and ends in Result.failure before adaptive
            // quality or any consume starts.
            val sendTransport = transportManager.sendTransport
                ?: throw IllegalStateException("Send transport missing after join")
            webrtcManager.startAdaptiveQuality(sendTransport)

            // Built before the producer manager because join-time producers are consumed first; it
            // reads the receive transport and device lazily through lambdas.
            consumerManager = ZendanexConsumerManager(
                getRecvTransport = { transportManager.recvTransport },
                getDevice = { deviceManager.device },
                signalingService = signalingService,
                webrtcManager = webrtcManager,
                callRoomId = { currentCallRoomId },
                getMediaKey = getMediaKey,
                scope = ioScope
            )

            // Consume join-time producers before producing local media.
            consumeJoinExistingProducersBeforeProduce()

            // Audio is produced directly in step 5, so the deferred flag stays false for this
            // call.
            localAudioProduceDeferred = false
            // Only a log: joining an existing room that has no producers still produces local
            // media at once.
            if (isJoiningExistingRoom && joinExistingProducers.isEmpty()) {
                Logger.i("ZendanexClient: empty-room produce not deferred (need mutual produce→consume for batch DTLS)")
            }

            // Step 4: Initialize producer manager
            producerManager = ZendanexProducerManager(
                getSendTransport = { transportManager.sendTransport },
                getMediaKey = getMediaKey,
                getRtpCapabilities = { deviceManager.getRtpCapabilities() },
                scope = ioScope,
                adaptEncodeOutput = { width, height, fps ->
                    webrtcManager.adaptEncodeOutput(width, height, fps)
                },
                pulseEncodeFpsForKeyframe = { durationMs, onDone ->
                    webrtcManager.pulseEncodeFpsForKeyframe(durationMs, onDone)
                }
            )
            CallVideoChessboardStages.stage4Simulcast(
                "flag_off_gated",
                "wire_rid=r0r1r2_produce_no_qh_rewrite"
            )
            // Apply network quality changes to the producers
            webrtcManager.setInternetQualityListener { stats ->
                producerManager.applyInternetQuality(stats)
            }

            // Step 5: Start producing local media.
            webrtcManager.startLocalAudio()
            // Relies on startLocalAudio having created a track; a null track makes !! throw, and
            // startCall returns failure with the transports already open.
            producerManager.produceAudio(webrtcManager.localAudioTrack!!)
            // Sampling starts only after audio is produced, so the first samples already find a
            // producer.
            rtpStatsProbe.start()
            Logger.i(
                "ZendanexClient: Call started successfully" +
                    " profile=${CallVideoDeviceProfile.active.label}" +
                    " simulcastPoC=false"
            )
            // The caller gets the filtered join producers, which were already consumed above,
            // whether or not each consume succeeded.
            Result.success(joinExistingProducers)
        } catch (e: CancellationException) {
            // Cancellation is rethrown instead of being wrapped in a Result, so the caller's
            // coroutine still cancels.
            throw e
        } catch (e: Exception) {
            Logger.e("ZendanexClient: startCall failed - ${e.message}")
            e.printStackTrace()
            Result.failure(e)
        }
    }

    /**
     * Produce local audio if it was deferred.
     */
    suspend fun produceLocalAudioIfNeeded() {
        // Returns early unless audio was deferred and the producer manager exists; the flag is
        // cleared before producing, so a produce that throws is not tried again on a later call.
        if (!localAudioProduceDeferred || !::producerManager.isInitialized) return

        localAudioProduceDeferred = false
        val audioTrack = webrtcManager.localAudioTrack
            ?: throw IllegalStateException("No local audio track for deferred produce")
        producerManager.produceAudio(audioTrack)
        Logger.i("ZendanexClient: deferred local audio produce completed")
    }

    /**
     * Consume remote media from producer, then produce any deferred local audio.
     * @return Result with the consumed MediaStreamTrack.
     */
    suspend fun consumeMedia(
        producerId: String,
        kind: String
    ): Result<MediaStreamTrack?> {
        // A failed consume returns at once and leaves any deferred audio pending.
        val result = consumerManager.consumeMedia(producerId, kind)
        if (result.isFailure) return result

        // runCatching keeps an audio-produce failure from changing the outcome: the consumed track
        // is still returned, and the error is only logged.
        runCatching { produceLocalAudioIfNeeded() }
            .onFailure {
                Logger.w("ZendanexClient: deferred audio produce failed - ${it.message}")
            }

        return result
    }

    /**
     * Toggle local audio
     */
    fun toggleAudio(enabled: Boolean) {
        webrtcManager.toggleAudio(enabled)
    }

    /**
     * Toggle local video
     */
    fun toggleVideo(enabled: Boolean) {
        webrtcManager.toggleVideo(enabled)
    }

    /**
     * Switch front/back camera
     */
    fun switchCamera() {
        // The callback runs after the swap and reads producerManager without a guard, so switching
        // camera requires startCall to have created it.
        webrtcManager.switchCamera {
            // After the camera swap, force a fresh keyframe so the remote
            // decoder can pick up the new frames.
            producerManager.forceKeyframeAfterCameraSwitch()
        }
    }

    /**
     * Restart audio producer
     */
    fun restartAudioProducer(): Result<Unit> {
        return try {
            if (!::producerManager.isInitialized) {
                return Result.failure(IllegalStateException("Producer manager not ready"))
            }
            // A missing audio track is a failure here, unlike restartVideoProducer, where a
            // missing video track counts as success.
            val audioTrack = webrtcManager.localAudioTrack
                ?: return Result.failure(IllegalStateException("No local audio track"))
            producerManager.restartAudioProducer(audioTrack)
            Result.success(Unit)
        } catch (e: Exception) {
            Logger.e("ZendanexClient: restartAudioProducer failed - ${e.message}")
            Result.failure(e)
        }
    }

    /**
     * Restart video producer.
     */
    fun restartVideoProducer(): Result<Unit> {
        return try {
            if (!::producerManager.isInitialized) {
                return Result.failure(IllegalStateException("Producer manager not ready"))
            }
            // No local video track means there is nothing to restart, so the call succeeds without
            // touching producers.
            val videoTrack = webrtcManager.localVideoTrack ?: return Result.success(Unit)
            producerManager.restartVideoProducer(videoTrack)
            Result.success(Unit)
        } catch (e: Exception) {
            Logger.e("ZendanexClient: restartVideoProducer failed - ${e.message}")
            Result.failure(e)
        }
    }

    /**
     * Start local preview on the given renderer.
     */
    suspend fun startLocalVideo(
        renderer: SurfaceViewRenderer,
        isFront: Boolean = true
    ) {
        // SurfaceViewRenderer implements VideoSink, so this overload only forwards to the sink
        // version.
        startLocalVideo(sink = renderer, isFront = isFront)
    }

    suspend fun startLocalVideo(
        sink: VideoSink,
        isFront: Boolean = true
    ) {
        // Errors are only logged; the caller gets no signal that preview or produce failed.
        try {
            webrtcManager.startLocalVideo(
                sink = sink,
                isFront = isFront
            )
            Logger.i("ZendanexClient: Local video started with sink=${sink::class.java.simpleName}")
            // Produces video once the track exists, and does nothing if a video producer already
            // exists.
            produceLocalVideoIfNeeded()
        } catch (e: Exception) {
            Logger.e("ZendanexClient: startLocalVideo failed - ${e.message}")
        }
    }

    /**
     * Start camera capture and produce local video.
     * An "already produced" error counts as success.
     */
    suspend fun startLocalVideoCaptureAndProduce(isFront: Boolean = true): Result<Unit> {
        try {
            if (!::producerManager.isInitialized) {
                return Result.failure(IllegalStateException("Producer manager not ready"))
            }
            webrtcManager.startLocalVideoCapture(isFront)
            produceLocalVideoIfNeeded()
            // produceLocalVideoIfNeeded returns without error when the room ID or video track is
            // missing, so this check turns that skip into a failure.
            if (!producerManager.hasVideoProducer()) {
                return Result.failure(IllegalStateException("Video produce did not create a producer"))
            }
        } catch (e: Exception) {
            val message = e.message
            // A message containing "already produced" in any letter case falls through to success;
            // for example "Track Already Produced" succeeds, while a null message counts as a real
            // failure.
            if (message == null || !message.contains("already produced", ignoreCase = true)) {
                Logger.e("ZendanexClient: startLocalVideoCaptureAndProduce failed - ${e.message}")
                return Result.failure(e)
            }
        }
        return Result.success(Unit)
    }

    // Consumes join producers one after another through consumeMedia, so each success also tries
    // any deferred audio; single failures are logged and stop neither the loop nor startCall.
    private suspend fun consumeJoinExistingProducersBeforeProduce() {
        if (joinExistingProducers.isEmpty()) {
            Logger.i("ZendanexClient: no join producers to pre-consume before produce")
            return
        }

        Logger.i("ZendanexClient: pre-consuming ${joinExistingProducers.size} join producer(s) before produce")
        // Example: 2 of 3 consumes succeeding logs "success=2/3".
        var successCount = 0
        joinExistingProducers.forEach { producer ->
            consumeMedia(producer.producerId, producer.kind.toSocketString())
                .onSuccess {
                    successCount++
                    Logger.i(
                        "ZendanexClient: pre-consumed ${producer.kind} " +
                            "producer=${producer.producerId}"
                    )
                }
                .onFailure { error ->
                    Logger.w(
                        "ZendanexClient: pre-consume failed " +
                            "producer=${producer.producerId} - ${error.message}"
                    )
                }
        }
        Logger.i("ZendanexClient: pre-consume finished success=$successCount/${joinExistingProducers.size}")
    }

    private fun produceLocalVideoIfNeeded() {
        // The hasVideoProducer check makes repeat calls no-ops, so startLocalVideo and
        // startLocalVideoCaptureAndProduce can both call this.
        if (!::producerManager.isInitialized || producerManager.hasVideoProducer()) return

        // roomId is used only in the log, but a null value, as after endCall, still skips
        // producing.
        val roomId = currentCallRoomId ?: run {
            return
        }
        val videoTrack = webrtcManager.localVideoTrack ?: run {
            return
        }

        producerManager.produceVideo(videoTrack)
        Logger.i("ZendanexClient: Video produced room=$roomId")
    }

    /**
     * Refresh media after an ICE restart: resume consumers and request keyframes.
     */
    private fun refreshMediaAfterIceReconnect(forceKeyframe: Boolean = true) {
        // With forceKeyframe true, consumers are resumed and a keyframe forced at once, a second
        // one follows after ICE_RESTART_SECOND_IDR_MS, and after a further
        // ICE_INBOUND_PLI_DELAY_MS an inbound keyframe is requested and consumers are resumed
        // again; with false, only the delayed inbound steps run.
        Logger.i("ZendanexClient: refresh after restart:ice forceKeyframe=$forceKeyframe")
        // Emitted before any manager check, so icePathRecovered fires on every refresh, even one
        // arriving before startCall has created the managers.
        _icePathRecovered.tryEmit(Unit)
        if (::consumerManager.isInitialized) {
            consumerManager.ensureVideoConsumersResumed("ice_restart_recovered")
        }
        if (forceKeyframe) {
            lastIceKeyframeRefreshAtMs.set(System.currentTimeMillis())
            Logger.i("ZendanexClient: outbound IDR×2 + inbound PLI after ICE")
            if (::producerManager.isInitialized) {
                producerManager.forceKeyframeAfterIceReconnect()
            }
            // The delays run on the IO scope, so this method returns at once; isInitialized is
            // checked again after each delay because endCall or startCall may run in between.
            ioScope.launch {
                delay(CallConstants.ICE_RESTART_SECOND_IDR_MS)
                if (::producerManager.isInitialized) {
                    producerManager.forceKeyframeAfterIceReconnect()
                }
                delay(CallConstants.ICE_INBOUND_PLI_DELAY_MS)
                if (::consumerManager.isInitialized) {
                    consumerManager.requestVideoKeyframeAfterIceReconnect("ice_restart_inbound")
                    consumerManager.ensureVideoConsumersResumed("ice_restart_post_pli")
                }
            }
        } else {
            // Without a forced keyframe only inbound keyframes are requested.
            ioScope.launch {
                delay(CallConstants.ICE_INBOUND_PLI_DELAY_MS)
                if (::consumerManager.isInitialized) {
                    consumerManager.requestVideoKeyframeAfterIceReconnect("ice_partial_inbound")
                    consumerManager.ensureVideoConsumersResumed("ice_partial_post_pli")
                }
            }
        }
    }

    /**
     * True if there are live WebRTC transports.
     */
    fun hasLiveTransports(): Boolean =
        ::transportManager.isInitialized && transportManager.hasLiveTransports()

    /** True if the transports report ICE connected. */
    fun isTransportIceConnected(): Boolean =
        ::transportManager.isInitialized && transportManager.isIceConnected()

    // The elvis covers both a missing coordinator and a null result from it, reporting in either
    // case that a full reconnect is needed.
    suspend fun tryIceRestart(): IceRestartOutcome? {
        return iceRestartCoordinator?.tryRestartAllTransports()
            ?: IceRestartOutcome(
                needsFullReconnect = true
            )
    }

    /** True only when every transport is ICE connected. */
    fun isFullyTransportIceConnected(): Boolean =
        ::transportManager.isInitialized && transportManager.isFullyIceConnected()

    // Comparing with true maps a null coordinator to false.
    fun isIceRestartInFlight(): Boolean =
        iceRestartCoordinator?.isIceRestartInFlight() == true

    /** Emitted when media is refreshed after an ICE restart. */
    private val _icePathRecovered = MutableSharedFlow<Unit>(extraBufferCapacity = 1, replay = 0)
    // Buffered like fullReconnectNeeded: tryEmit never suspends, and emissions with no collector
    // are lost.
    val icePathRecovered: SharedFlow<Unit> = _icePathRecovered.asSharedFlow()

    /** The last ICE state a transport reported. */
    private val _icePlane = MutableStateFlow(CallIcePlane())
    // Each transport ICE change replaces the value with a CallIcePlane built from that state
    // alone, so it reflects whichever transport reported last; new collectors receive the current
    // value.
    fun observeIcePlane(): StateFlow<CallIcePlane> = _icePlane.asStateFlow()

    /** While the peer's video is muted, audio RTP alone counts as inbound progress. */
    fun setPeerVideoMutedForLiveness(muted: Boolean) { rtpStatsProbe.peerVideoMuted = muted }

    /** Ask the remote peer for a video keyframe. */
    fun requestPeerVideoKeyframe(reason: String) {
        // A no-op before startCall has created the consumer manager.
        if (!::consumerManager.isInitialized) return
        consumerManager.requestVideoKeyframeFromPeer(reason)
    }

    /** Remote RTP resumed: outbound keyframe now, inbound keyframe request after a delay. */
    fun onPeerRtpRestored() {
        val now = System.currentTimeMillis()
        // Example: after a pass at 10_000 ms, a call at 11_500 is dropped (1_500 < 2_000) and one
        // at 12_100 goes through and stores 12_100.
        if (now - lastPeerReturnKeyframeAtMs.get() < 2_000L) return
        lastPeerReturnKeyframeAtMs.set(now)
        Logger.i("ZendanexClient: peer RTP restored — outbound IDR + delayed inbound PLI")
        if (::consumerManager.isInitialized) {
            consumerManager.ensureVideoConsumersResumed("peer_rtp_restored")
        }
        if (::producerManager.isInitialized) {
            producerManager.forceKeyframeAfterPeerReturned()
        }
        // The inbound keyframe request follows the outbound one after
        // ICE_PEER_RESTORED_PLI_DELAY_MS, with the consumer check repeated after the wait.
        ioScope.launch {
            delay(CallConstants.ICE_PEER_RESTORED_PLI_DELAY_MS)
            if (::consumerManager.isInitialized) {
                consumerManager.requestVideoKeyframeAfterIceReconnect("peer_rtp_restored_inbound")
                consumerManager.ensureVideoConsumersResumed("peer_rtp_restored_post_pli")
            }
        }
    }

    fun getAudioProducerId(): String? {
        // Has no isInitialized guard, so calling it before startCall throws; otherwise it returns
        // the ID of the first audio producer not yet closed, or null.
        return producerManager.getProducers().find { it.kind == "audio" && !it.isClosed }?.id
    }

    fun getVideoProducerId(): String? {
        // Same rules as getAudioProducerId, for the first video producer not yet closed.
        return producerManager.getProducers().find { it.kind == "video" && !it.isClosed }?.id
    }

    /** Remote inbound RTP idle time. */
    fun getRemoteInboundIdleMs(): StateFlow<Long> = rtpStatsProbe.inboundIdleMs

    /** Video quality data for the call HUD. */
    fun getVideoQualityHud(): StateFlow<CallVideoQualityHud?> = rtpStatsProbe.qualityHud

    /**
     * Get WebRTC manager instance
     */
    fun getWebRTCManager(): WebRTCManager = webrtcManager

    /**
     * End call and cleanup all resources
     */
    fun endCall() {
        // Each close step has its own try, so a failure or a manager that was never created only
        // logs, and the later steps still run.
        try {
            Logger.i("ZendanexClient: Ending call")

            // Stats sampling stops before the transports and producers it reads are closed.
            rtpStatsProbe.stop()
            iceRestartCoordinator?.dispose()
            // Once null, tryIceRestart reports a full reconnect and isIceRestartInFlight returns
            // false.
            iceRestartCoordinator = null

            try {
                // Throws UninitializedPropertyAccessException if startCall never reached transport
                // creation; the exception is caught here so teardown continues.
                transportManager.closeAll()
            } catch (e: Exception) {
                Logger.e("ZendanexClient: transport close failed - ${e.message}")
            }
            // Producers and consumers are abandoned only after their transports have been closed.
            if (::producerManager.isInitialized) producerManager.abandonAll()
            if (::consumerManager.isInitialized) consumerManager.abandonAll()

            // Device
            try {
                // Throws the same way if startCall failed before step 2; it is caught and logged.
                deviceManager.dispose()
            } catch (e: Exception) {
                Logger.e("ZendanexClient: device dispose failed - ${e.message}")
            }

            // WebRTC
            try {
                webrtcManager.cleanup()
            } catch (e: Exception) {
                Logger.e("ZendanexClient: webrtc cleanup failed - ${e.message}")
            }

            // Cleared last; lambdas that read the room ID now see null, and
            // produceLocalVideoIfNeeded skips producing.
            currentCallRoomId = null
            turnServers = null
            Logger.i("ZendanexClient: Call ended")
        } catch (e: Exception) {
            Logger.e("ZendanexClient: endCall failed - ${e.message}")
        }
    }
}
