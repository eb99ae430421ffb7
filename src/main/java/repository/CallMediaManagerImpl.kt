/*
 * Wraps one ZendanexClient media session per call and exposes its controls, health signals and
 * video wiring to the rest of the app. startCall builds the client and hands it to
 * setZendanexClient, which restarts every watcher coroutine and re-wires remote video whenever a
 * remote renderer is already registered. Remote video runs from the newest remote track through a
 * CallRemoteFrameGate into the registered sink, and extra local and remote sinks are re-bound
 * whenever tracks or the session change. Audio mode and focus are taken over once by setupAudio
 * and handed back by restoreAudio. releaseMediaSession drops only the client and keeps renderers
 * and sinks, while endCall also clears them and restores audio.
 */
package repository

import android.content.Context
import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.os.Build
import co.touchlab.kermit.Logger
import dataModel.CallAudioOutput
import dataModel.CallAudioRoute
import dataModel.CallIceRestartOutcome
import dataModel.CallType
import dataModel.CallVideoQualityHud
import dataModel.ProducerInfo
import dataModel.TurnServerConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import zendanex.ZendanexClient
import org.webrtc.SurfaceViewRenderer
import org.webrtc.VideoSink
import org.webrtc.VideoTrack
import webrtc.CallRemoteFrameGate

/**
 * The key manager is only read inside the getMediaKey lambda passed to each new client, so keys
 * are looked up by room id at the time the client asks for them.
 */
class CallMediaManagerImpl(
    private val context: Context,
    private val signalingService: TorleRoService,
    private val callE2eeKeyManager: CallE2eeKeyManager
) : CallMediaManager {

    /**
     * SupervisorJob keeps a failing watcher or timer from cancelling its siblings, so each job
     * here is cancelled only through its own handle.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * These four flows carry one-off signals with no replay. extraBufferCapacity = 1 lets tryEmit
     * succeed without suspending while a subscriber lags by at most one event. Further emits in
     * that window are dropped, and emits with no subscriber are lost.
     */
    internal val _peerMediaLost = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    internal val _peerMediaDegraded = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    internal val _peerMediaRestored = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    internal val _iceRestartFallbackNeeded = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    /**
     * disconnectGraceJob and degradedEmitJob are shared timers: watchPeerMediaLink starts them,
     * and that method, watchRemoteRtpFlow and watchIcePathRecovered cancel them. The isActive
     * checks keep at most one of each running.
     */
    internal var disconnectGraceJob: Job? = null
    internal var degradedEmitJob: Job? = null
    /**
     * Created in registerRemoteVideoRenderer around the current remote renderer, and reset (not
     * replaced) when the session is rebuilt or released.
     */
    internal var remoteFrameGate: CallRemoteFrameGate? = null
    private var peerMediaWatchJob: Job? = null
    private var remoteRtpWatchJob: Job? = null
    private var iceFallbackCollectJob: Job? = null
    private var icePathRecoveredCollectJob: Job? = null
    /**
     * Mirrors zendanexClient so the flatMapLatest observers switch to a new client's flows, or to
     * empty ones, whenever the client changes.
     */
    private val _zendanexClientState = MutableStateFlow<ZendanexClient?>(null)
    private val _eglContextState = MutableStateFlow<Any?>(null)

    /** Emits `true` while [zendanexClient] has been created (media session active). */
    private val _mediaSessionActive = MutableStateFlow(false)

    private var zendanexClient: ZendanexClient? = null
    /**
     * Keyed by view id. A SurfaceViewRenderer is stored in both maps, a plain VideoSink only in
     * localVideoSinks.
     */
    private val surfaceRenderers = mutableMapOf<String, SurfaceViewRenderer>()
    private val localVideoSinks = mutableMapOf<String, VideoSink>()
    private var remoteVideoRenderer: VideoSink? = null
    /** Extra sinks fed from the local video track and from the remote track behind [remoteFrameGate]. */
    private val extraLocalSinks = mutableSetOf<VideoSink>()
    private val extraRemoteSinks = mutableSetOf<VideoSink>()

    private val audioManager: AudioManager =
        context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    /**
     * Ids of remote tracks that currently feed the gate. attachLatestRemoteVideoTrack consults
     * this set to avoid adding the gate twice to the same track, and attachedRemoteVideoTrackId
     * names the single track in use.
     */
    private val attachedRemoteTrackIds = mutableSetOf<String>()
    private var attachedRemoteVideoTrackId: String? = null
    private val audioRouter = CallAudioRouter(context)
    private var remoteVideoAttachJob: Job? = null

    /**
     * Attaches from a snapshot of the current remote track map. It does nothing until a renderer
     * has created the gate, which is why registerRemoteVideoRenderer calls it too.
     */
    private fun attachExistingRemoteTracks() {
        val gate = remoteFrameGate ?: return
        val tracks = zendanexClient?.getWebRTCManager()?.observeRemoteVideoTracks()?.value ?: emptyMap()
        attachLatestRemoteVideoTrack(tracks, gate)
    }

    /**
     * Feeds the gate from the entry that comes last in the map's iteration order and unhooks the
     * previously used track. Example: tracks {a, b} with a attached: the gate and extra sinks are
     * removed from a, a leaves the set, b gets the gate and extra sinks, and a keyframe is
     * requested because the size is 2. If the old id is no longer in the map, only the bookkeeping
     * is cleared.
     */
    internal fun attachLatestRemoteVideoTrack(
        tracks: Map<String, VideoTrack>,
        gate: CallRemoteFrameGate,
    ) {
        if (tracks.isEmpty()) return
        // Prefer the last entry of the track map.
        val entry = tracks.entries.last()
        val trackId = entry.key
        val track = entry.value

        // If a different track is already wired through the gate, detach it before attaching the new one.
        val previous = attachedRemoteVideoTrackId
        if (previous != null && previous != trackId) {
            val stale = tracks[previous]
            if (stale != null) {
                try {
                    stale.removeSink(gate)
                } catch (e: Exception) {
                    Logger.w("CallMediaManager: failed to detach stale remote video trackId=$previous - ${e.message}")
                }
                extraRemoteSinks.forEach { sink ->
                    try {
                        stale.removeSink(sink)
                    } catch (_: Exception) {
                        // sink was not attached
                    }
                }
            }
            attachedRemoteTrackIds.remove(previous)
        }

        // A repeated emission for the track already in use ends here, so the gate is not added
        // twice.
        if (attachedRemoteTrackIds.contains(trackId)) return
        try {
            track.addSink(gate)
            // The id is recorded only after addSink succeeds, so a failed attach is retried on the
            // next track-map emission.
            attachedRemoteTrackIds.add(trackId)
            attachedRemoteVideoTrackId = trackId
            Logger.i(
                "CallMediaManager: Attached remote video via frame gate (trackId=$trackId, enabled=${track.enabled()}, state=${track.state()}, totalTracks=${tracks.size})"
            )
            reattachExtraRemoteSinks(track)
            // More than one remote track is present: ask the sender for a keyframe.
            if (tracks.size > 1) {
                zendanexClient?.requestPeerVideoKeyframe("attach_latest_remote_video")
            }
        } catch (e: Exception) {
            Logger.e("CallMediaManager: Failed to attach remote video track - ${e.message}")
        }
    }

    /**
     * Without a local video track the sink stays only in extraLocalSinks. reattachExtraLocalSinks
     * binds it once capture has started.
     */
    private fun bindExtraLocalSink(sink: VideoSink) {
        val track = zendanexClient?.getWebRTCManager()?.localVideoTrack ?: return
        try {
            track.addSink(sink)
            Logger.i("CallMediaManager: attached extra local sink=${sink.javaClass.simpleName}")
        } catch (e: Exception) {
            Logger.w("CallMediaManager: attachExtraLocalVideoSink failed - ${e.message}")
        }
    }

    /**
     * Binds to the same track the gate uses, so extra remote sinks see the frames the main
     * renderer sees. With no track, binding waits for the next attach.
     */
    private fun bindExtraRemoteSink(sink: VideoSink) {
        val track = currentRemoteVideoTrack() ?: return
        try {
            track.addSink(sink)
            Logger.i("CallMediaManager: attached extra remote sink=${sink.javaClass.simpleName}")
        } catch (e: Exception) {
            Logger.w("CallMediaManager: attachExtraRemoteVideoSink failed - ${e.message}")
        }
    }

    /**
     * Returns the attached track by id, or the last map value when none is attached yet. If the
     * attached id has vanished from the map, the result is null.
     */
    private fun currentRemoteVideoTrack(): VideoTrack? {
        val tracks = zendanexClient?.getWebRTCManager()?.observeRemoteVideoTracks()?.value ?: emptyMap()
        val trackId = attachedRemoteVideoTrackId
        return if (trackId != null) tracks[trackId] else tracks.values.lastOrNull()
    }

    /**
     * Cancels before relaunching, so repeated calls never leave two collectors attaching tracks at
     * once.
     */
    private fun ensureRemoteVideoAttachWatcher() {
        remoteVideoAttachJob?.cancel()
        remoteVideoAttachJob = null
        watchRemoteVideoAttach()
    }

    /** True when [ZendanexClient] has seen remote RTP within the last 4000 ms. */
    internal fun ZendanexClient.isInboundRtpLive(): Boolean {
        val idleMs = getRemoteInboundIdleMs().value
        return idleMs != -1L && idleMs < 4000L
    }

    /**
     * The new client has its own tracks, so old ids are cleared first. Otherwise
     * attachLatestRemoteVideoTrack could return early on a stale id and leave the gate unfed.
     */
    private fun onZendanexSessionRebuilt() {
        attachedRemoteTrackIds.clear()
        attachedRemoteVideoTrackId = null
        remoteFrameGate?.reset()
        attachExistingRemoteTracks()
        ensureRemoteVideoAttachWatcher()
        reattachExtraLocalSinks()
        Logger.i("CallMediaManager: remote video re-attached after media session rebuild")
    }

    internal fun reattachExtraLocalSinks() {
        if (extraLocalSinks.isEmpty()) return
        extraLocalSinks.forEach { bindExtraLocalSink(it) }
    }

    /**
     * Removing before adding keeps a sink from being attached twice to the same track.
     */
    private fun reattachExtraRemoteSinks(track: VideoTrack) {
        if (extraRemoteSinks.isEmpty()) return
        extraRemoteSinks.forEach { sink ->
            try {
                track.removeSink(sink)
                track.addSink(sink)
            } catch (e: Exception) {
                Logger.w("CallMediaManager: reattach extra remote sink failed - ${e.message}")
            }
        }
    }

    /**
     * Audio state captured on the first setupAudio and put back by restoreAudio.
     */
    private var savedAudioMode: Int = AudioManager.MODE_NORMAL
    private var savedSpeakerState: Boolean = false
    // Tracks whether `setupAudio` has actually taken over AudioManager state.
    private var callAudioArmed: Boolean = false
    private var audioFocusRequest: AudioFocusRequest? = null

    /**
     * On API 26+ the request object is kept because abandoning focus needs the same instance.
     * Older releases use the deprecated stream-based call with no focus listener.
     */
    private fun requestAudioFocus() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val playbackAttributes = AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_VOICE_COMMUNICATION)
                .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                .build()
            audioFocusRequest = AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT)
                .setAudioAttributes(playbackAttributes)
                .build()
            audioManager.requestAudioFocus(audioFocusRequest!!)
        } else {
            @Suppress("DEPRECATION")
            audioManager.requestAudioFocus(
                null,
                AudioManager.STREAM_VOICE_CALL,
                AudioManager.AUDIOFOCUS_GAIN_TRANSIENT
            )
        }
    }

    /**
     * Mode and speakerphone are written back only when setupAudio captured them. This keeps the
     * defaults from overwriting the device state when the call never took over audio. Focus and
     * the router are released in either case.
     */
    private fun restoreAudio() {
        // Abandon audio focus whenever it was requested, regardless of whether the mode was changed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            audioFocusRequest?.let { audioManager.abandonAudioFocusRequest(it) }
        } else {
            @Suppress("DEPRECATION")
            audioManager.abandonAudioFocus(null)
        }
        audioRouter.stop()

        if (callAudioArmed) {
            audioManager.mode = savedAudioMode
            audioManager.isSpeakerphoneOn = savedSpeakerState
        }
        audioFocusRequest = null
        callAudioArmed = false
    }

    /**
     * Only the first call snapshots the device state and requests focus. Later calls, for example
     * prepareCallAudio followed by startCall, only re-assert MODE_IN_COMMUNICATION, so the saved
     * snapshot never becomes the in-call mode.
     */
    private fun setupAudio(prefersSpeakerForVideo: Boolean) {
        if (!callAudioArmed) {
            savedAudioMode = audioManager.mode
            savedSpeakerState = audioManager.isSpeakerphoneOn

            requestAudioFocus()

            audioManager.mode = AudioManager.MODE_IN_COMMUNICATION
            callAudioArmed = true
        } else if (audioManager.mode != AudioManager.MODE_IN_COMMUNICATION) {
            audioManager.mode = AudioManager.MODE_IN_COMMUNICATION
        }
        audioRouter.start(prefersSpeakerForVideo)
    }

    /**
     * The field and state flows are set before the watchers start, because they read the client
     * from them. Passing null cancels the watchers, since each one cancels its previous job and
     * returns on null. Remote video is rebuilt only when a remote renderer is already registered.
     */
    private fun setZendanexClient(client: ZendanexClient?) {
        zendanexClient = client
        _zendanexClientState.value = client
        _eglContextState.value = client?.getWebRTCManager()?.getEglContext()
        watchPeerMediaLink(client)
        watchRemoteRtpFlow(client)
        watchIceRestartFallback(client)
        watchIcePathRecovered(client)
        val renderer = remoteVideoRenderer
        if (client != null && renderer != null) {
            onZendanexSessionRebuilt()
        }
    }

    /**
     * On recovery it cancels the pending lost and degraded timers, then emits degraded followed by
     * restored. It also asks for a keyframe so video resumes on a decodable frame.
     */
    private fun watchIcePathRecovered(client: ZendanexClient?) {
        icePathRecoveredCollectJob?.cancel()
        icePathRecoveredCollectJob = null
        if (client == null) {
            return
        }
        icePathRecoveredCollectJob = scope.launch {
            client.icePathRecovered
                .onEach {
                    Logger.i("CallMediaManager: ICE path recovered — cancel disconnect grace")
                    disconnectGraceJob?.cancel()
                    disconnectGraceJob = null
                    degradedEmitJob?.cancel()
                    degradedEmitJob = null
                    _peerMediaDegraded.tryEmit(Unit)
                    _peerMediaRestored.tryEmit(Unit)
                    client.requestPeerVideoKeyframe("ice_path_recovered")
                }
                .launchIn(this)
        }
    }

    /**
     * Forwards the client's full-reconnect signal to observeIceRestartFallbackNeeded subscribers.
     */
    private fun watchIceRestartFallback(client: ZendanexClient?) {
        iceFallbackCollectJob?.cancel()
        iceFallbackCollectJob = null
        if (client == null) {
            return
        }
        iceFallbackCollectJob = scope.launch {
            client.fullReconnectNeeded
                .onEach {
                    _iceRestartFallbackNeeded.tryEmit(Unit)
                }
                .launchIn(this)
        }
    }

    /**
     * Reacts to every new pair of ICE plane and inbound idle time. While DTLS is in a fatal state
     * and media is unhealthy, it starts the lost and degraded timers if they are not already
     * running. Repeat samples therefore do not restart the countdown, and each timer runs from the
     * first bad sample. Fatal state with healthy media, or transport ICE up, cancels both timers
     * and emits restored. Any other state leaves the timers running unchanged.
     */
    private fun watchPeerMediaLink(client: ZendanexClient?) {
        peerMediaWatchJob?.cancel()
        disconnectGraceJob?.cancel()
        degradedEmitJob?.cancel()
        if (client == null) return
        peerMediaWatchJob = scope.launch {
            combine(
                client.observeIcePlane(),
                client.getRemoteInboundIdleMs(),
            ) { plane, idleMs -> plane to idleMs }
                .collect { (plane, remoteIdleMs) ->
                    val dtlsDead = plane.transportIce.isDtlsFatalIceState()
                    val transportIceOk = plane.transportIce.isZendanexTransportIceUp()
                    val mediaPlaneHealthy =
                        CallPeerMediaPolicy.isMediaPlaneHealthy(remoteIdleMs)
                    if (dtlsDead && !mediaPlaneHealthy) {
                        if (disconnectGraceJob?.isActive != true) {
                            disconnectGraceJob = scope.launch {
                                Logger.w(
                                    "CallMediaManager: transport ICE ${plane.transportIce} — grace before peer lost (${CallPeerMediaPolicy.transportDisconnectGraceMs}ms)"
                                )
                                delay(CallPeerMediaPolicy.transportDisconnectGraceMs)
                                _peerMediaLost.tryEmit(Unit)
                            }
                        }
                        if (degradedEmitJob?.isActive != true) {
                            degradedEmitJob = scope.launch {
                                delay(CallPeerMediaPolicy.peerDegradedAfterMs)
                                Logger.i("CallMediaManager: peer media degraded")
                                _peerMediaDegraded.tryEmit(Unit)
                            }
                        }
                        return@collect
                    }

                    if (dtlsDead && mediaPlaneHealthy) {
                        disconnectGraceJob?.cancel()
                        disconnectGraceJob = null
                        degradedEmitJob?.cancel()
                        degradedEmitJob = null
                        Logger.i(
                            "CallMediaManager: peer media alive idleMs=$remoteIdleMs transportIce=${plane.transportIce} — ignoring disconnect"
                        )
                        _peerMediaRestored.tryEmit(Unit)
                        return@collect
                    }

                    if (transportIceOk) {
                        disconnectGraceJob?.cancel()
                        disconnectGraceJob = null
                        degradedEmitJob?.cancel()
                        degradedEmitJob = null
                        _peerMediaRestored.tryEmit(Unit)
                    }
                }
        }
    }

    /**
     * Watches remote inbound RTP idle time and cancels a pending disconnect grace while media
     * is still arriving.
     */
    private fun watchRemoteRtpFlow(client: ZendanexClient?) {
        remoteRtpWatchJob?.cancel()
        if (client == null) return
        remoteRtpWatchJob = scope.launch {
            client.getRemoteInboundIdleMs().collect { idleMs ->
                val iceState = client.observeIcePlane().value.transportIce
                val dtlsDead = iceState.isDtlsFatalIceState()
                val networkFailure = iceState.isWebRtcNetworkFailureIceState()
                if (!CallPeerMediaPolicy.shouldFireFrameGateCorroboration(
                        remoteInboundIdleMs = idleMs,
                        dtlsFatalIceState = dtlsDead,
                        networkFailureIceState = networkFailure,
                    )
                ) {
                    return@collect
                }
                // Nothing is done unless a lost countdown is actually pending.
                if (disconnectGraceJob?.isActive != true) return@collect
                remoteFrameGate?.let {
                    // Recent frame activity at the gate can veto the cancel, so RTP alone does not
                    // clear a disconnect that the frames do not support.
                    if (CallRemoteFrameCorroboration.frameActivityCannotRuleOutDeath(it)) return@collect
                }
                Logger.i(
                    "CallMediaManager: remote RTP idle=${idleMs}ms — cancel disconnect grace (ICE mid-shuffle)"
                )
                disconnectGraceJob?.cancel()
                disconnectGraceJob = null
                degradedEmitJob?.cancel()
                degradedEmitJob = null
                _peerMediaDegraded.tryEmit(Unit)
                _peerMediaRestored.tryEmit(Unit)
            }
        }
    }

    // Re-attaches the remote video whenever the client's remote track map changes.
    @OptIn(ExperimentalCoroutinesApi::class)
    private fun watchRemoteVideoAttach() {
        // Runs on Main because attaching sinks touches renderers. flatMapLatest drops the old
        // client's track flow as soon as the client changes. Emissions that arrive before a gate
        // exists are ignored.
        remoteVideoAttachJob = scope.launch(Dispatchers.Main) {
            _zendanexClientState
                .flatMapLatest { client ->
                    client?.getWebRTCManager()?.observeRemoteVideoTracks() ?: flowOf(emptyMap())
                }
                .collect { tracks ->
                    val gate = remoteFrameGate ?: return@collect
                    attachLatestRemoteVideoTrack(tracks, gate)
                }
        }
    }

    /**
     * The client's startCall is suspend; zendanexClient is assigned only after it completes.
     */
    override suspend fun startCall(
        roomId: String,
        callType: CallType,
        turnServers: List<TurnServerConfig>?,
        isJoiningExistingRoom: Boolean,
        alreadyConsumedProducerIds: Set<String>,
    ): Result<List<ProducerInfo>> {
        // A new client is built for every call. getMediaKey resolves the room's key only when the
        // client asks for it.
        val client = ZendanexClient(
            context = context,
            signalingService = signalingService,
            getMediaKey = { callE2eeKeyManager.getKey(roomId)?.keyBytes }
        )
        // getOrThrow turns a failed start into an exception from this suspend function. The client
        // is never stored, so hasActiveMediaSession stays false.
        val devCaps = client.startCall(
            roomId = roomId,
            callType = callType,
            turnServers = turnServers,
            isJoiningExistingRoom = isJoiningExistingRoom,
            alreadyConsumedProducerIds = alreadyConsumedProducerIds,
        ).getOrThrow()

        // Storing the client comes first so the watchers and the session flag see it before audio
        // is set up. Video calls ask the router to prefer the speaker.
        setZendanexClient(client)
        _mediaSessionActive.value = true
        setupAudio(callType == CallType.VIDEO)
        return Result.success(devCaps)
    }

    /**
     * Example: a failure message "Producer already consumed" counts as success, so consuming the
     * same producer again does not surface as an error.
     */
    override suspend fun consumeMedia(producerId: String, kind: String): Result<Unit> {
        val client = zendanexClient ?: return Result.failure(
            IllegalStateException("ZendanexClient not ready — call media still initializing"),
        )
        return try {
            client.consumeMedia(producerId, kind).getOrThrow()
            Result.success(Unit)
        } catch (e: Exception) {
            val message = e.message
            // A producer that is already consumed counts as success.
            if (message != null && message.contains("already consumed", ignoreCase = true)) {
                Result.success(Unit)
            } else {
                Result.failure(e)
            }
        }
    }

    override suspend fun getProducers(callId: String) = signalingService.getProducers(callId)

    /** Starts camera capture and produces local video on [Dispatchers.Main]. */
    override suspend fun startLocalVideoCaptureAndProduce(isFrontFacing: Boolean): Result<Unit> {
        val client = zendanexClient ?: return Result.failure(
            IllegalStateException("ZendanexClient not ready"),
        )
        // On success the local track now exists, so extra local sinks registered earlier are bound
        // to it here.
        return withContext(Dispatchers.Main) {
            client.startLocalVideoCaptureAndProduce(isFrontFacing).onSuccess { reattachExtraLocalSinks() }
        }
    }

    override val eglContext: Any? get() = zendanexClient?.getWebRTCManager()?.getEglContext()

    /**
     * Returns the current client's existing EGL context, or null while no session exists.
     */
    override fun getOrCreateSharedEglBase(): Any? =
        zendanexClient?.getWebRTCManager()?.getEglContext()

    override fun getLocalVideoProducerId(): String? = zendanexClient?.getVideoProducerId()

    override fun getLocalAudioProducerId(): String? = zendanexClient?.getAudioProducerId()

    /** Toggles the enabled flag of the local audio track. */
    override suspend fun toggleAudio(enabled: Boolean) {
        zendanexClient?.toggleAudio(enabled)
    }

    override suspend fun toggleVideo(enabled: Boolean) {
        zendanexClient?.toggleVideo(enabled)
    }

    override suspend fun switchCamera() {
        zendanexClient?.switchCamera()
    }

    override fun setPeerVideoMutedForLiveness(muted: Boolean) {
        zendanexClient?.setPeerVideoMutedForLiveness(muted)
    }

    override fun requestRemoteVideoKeyframe(reason: String) {
        zendanexClient?.requestPeerVideoKeyframe(reason)
    }

    /**
     * True from a successful startCall until releaseMediaSession clears the client.
     */
    override fun hasActiveMediaSession(): Boolean = zendanexClient != null

    override fun hasLiveTransports(): Boolean = zendanexClient?.hasLiveTransports() == true

    override fun isIceConnected(): Boolean = zendanexClient?.isTransportIceConnected() == true

    override fun isFullyIceConnected(): Boolean = zendanexClient?.isFullyTransportIceConnected() == true

    override fun isIceRestartInFlight(): Boolean = zendanexClient?.isIceRestartInFlight() == true

    /**
     * `null` while inbound stats have not been sampled yet (idle -1), otherwise whether the
     * remote inbound idle time is below 4000 ms.
     */
    override fun isRemoteMediaFlowing(): Boolean? = zendanexClient?.getRemoteInboundIdleMs()?.value?.let { idleMs ->
        if (idleMs == -1L) null else idleMs < 4000L
    }

    /**
     * A missing client and a null client outcome both report that a full reconnect is needed.
     */
    override suspend fun tryIceRestart(): CallIceRestartOutcome {
        val client = zendanexClient ?: return CallIceRestartOutcome(needsFullReconnect = true)
        val outcome = client.tryIceRestart() ?: return CallIceRestartOutcome(needsFullReconnect = true)
        return CallIceRestartOutcome(outcome.recovered, outcome.needsFullReconnect, outcome.transportsGone)
    }

    /**
     * The failure result is returned only when there is no client. Otherwise the client's own
     * result comes back unchanged.
     */
    override suspend fun restartLocalAudioProducer() =
        zendanexClient?.restartAudioProducer()
            ?: Result.failure(IllegalStateException("No active media session"))

    override suspend fun restartLocalVideoProducer() =
        zendanexClient?.restartVideoProducer()
            ?: Result.failure(IllegalStateException("No active media session"))

    override fun observeEglContext(): Flow<Any?> = _eglContextState.asStateFlow()

    override fun observeMediaSessionActive(): Flow<Boolean> = _mediaSessionActive.asStateFlow()

    /**
     * Re-subscribes on every client change and emits an empty map while no client exists.
     */
    @ExperimentalCoroutinesApi
    override fun observeRemoteVideoTracks(): Flow<Map<String, Any>> =
        _zendanexClientState.flatMapLatest { client ->
            client?.getWebRTCManager()?.observeRemoteVideoTracks() ?: flowOf(emptyMap())
        }

    @ExperimentalCoroutinesApi
    override fun observeVideoQualityHud(): Flow<CallVideoQualityHud?> =
        _zendanexClientState.flatMapLatest { client ->
            client?.getVideoQualityHud() ?: flowOf(null)
        }

    /**
     * No replay: a subscriber only receives events emitted after it starts collecting.
     */
    override fun observePeerMediaLost(): Flow<Unit> = _peerMediaLost.asSharedFlow()

    override fun observePeerMediaDegraded(): Flow<Unit> = _peerMediaDegraded.asSharedFlow()

    override fun observePeerMediaRestored(): Flow<Unit> = _peerMediaRestored.asSharedFlow()

    override fun observeIceRestartFallbackNeeded(): Flow<Unit> =
        _iceRestartFallbackNeeded.asSharedFlow()

    override fun observeAudioOutput(): StateFlow<CallAudioOutput> = audioRouter.output

    /**
     * Can run before startCall. The snapshot it takes is kept when startCall calls setupAudio
     * again.
     */
    override fun prepareCallAudio(prefersSpeakerForVideo: Boolean) {
        setupAudio(prefersSpeakerForVideo)
    }

    /**
     * Registering again under the same id replaces the earlier renderer. Objects that are not
     * VideoSinks are ignored.
     */
    override fun registerLocalVideoRenderer(id: String, renderer: Any) {
        when {
            renderer is SurfaceViewRenderer -> {
                surfaceRenderers[id] = renderer
                localVideoSinks[id] = renderer
            }
            renderer is VideoSink -> {
                localVideoSinks[id] = renderer
            }
            else -> { }
        }
    }

    /**
     * The sink is looked up by view id in localVideoSinks first, then in surfaceRenderers, and an
     * unknown id is reported as a failure. Extra local sinks are bound again after the capture
     * call.
     */
    override suspend fun startLocalVideo(viewId: String, isFrontFacing: Boolean): Result<Unit> {
        val sink = localVideoSinks[viewId]
            ?: surfaceRenderers[viewId]
            ?: return Result.failure(Exception("Renderer not found: $viewId"))

        zendanexClient?.startLocalVideo(sink = sink, isFront = isFrontFacing)
        reattachExtraLocalSinks()
        return Result.success(Unit)
    }

    /**
     * The sink is remembered even when no local track exists yet, so later reattachExtraLocalSinks
     * calls can bind it.
     */
    override fun attachExtraLocalVideoSink(sink: Any) {
        val videoSink = sink as? VideoSink ?: return
        extraLocalSinks.add(videoSink)
        bindExtraLocalSink(videoSink)
    }

    /**
     * Only sinks added through attachExtraLocalVideoSink are removed. Without a local track, the
     * sink is just forgotten.
     */
    override fun detachExtraLocalVideoSink(sink: Any) {
        val videoSink = sink as? VideoSink ?: return
        if (!extraLocalSinks.remove(videoSink)) return
        val track = zendanexClient?.getWebRTCManager()?.localVideoTrack ?: return
        try {
            track.removeSink(videoSink)
            Logger.i("CallMediaManager: detached extra local sink=${videoSink.javaClass.simpleName}")
        } catch (e: Exception) {
            Logger.w("CallMediaManager: detachExtraLocalVideoSink failed - ${e.message}")
        }
    }

    /**
     * The same sink with an existing gate only refreshes the attachment and restarts the watcher.
     * A new sink gets a new gate that requests a keyframe on a corrupt freeze and emits restored
     * on the first good frame. The attachment ids are then cleared so the current track is
     * attached to this new gate.
     */
    override fun registerRemoteVideoRenderer(rendererId: String, renderer: Any) {
        val videoSink = renderer as? VideoSink ?: return
        // Idempotent: if this exact sink is already wired and a gate exists, don't tear it down.
        if (remoteVideoRenderer === videoSink && remoteFrameGate != null) {
            attachExistingRemoteTracks()
            ensureRemoteVideoAttachWatcher()
            return
        }
        remoteVideoRenderer = videoSink
        remoteFrameGate = CallRemoteFrameGate(
            videoSink,
            onCorruptFreeze = { zendanexClient?.requestPeerVideoKeyframe("frame_gate_corrupt") },
            onFirstGoodFrame = {
                Logger.i("CallMediaManager: first good remote frame — peer media restored")
                _peerMediaRestored.tryEmit(Unit)
            },
        )
        attachedRemoteTrackIds.clear()
        attachedRemoteVideoTrackId = null
        attachExistingRemoteTracks()
        ensureRemoteVideoAttachWatcher()
    }

    override fun attachExtraRemoteVideoSink(sink: Any) {
        val videoSink = sink as? VideoSink ?: return
        extraRemoteSinks.add(videoSink)
        bindExtraRemoteSink(videoSink)
    }

    /**
     * Detaches from the same track that currentRemoteVideoTrack picks for binding. When the sink
     * was never registered, nothing happens.
     */
    override fun detachExtraRemoteVideoSink(sink: Any) {
        val videoSink = sink as? VideoSink ?: return
        if (!extraRemoteSinks.remove(videoSink)) return
        val track = currentRemoteVideoTrack() ?: return
        try {
            track.removeSink(videoSink)
            Logger.i("CallMediaManager: detached extra remote sink=${videoSink.javaClass.simpleName}")
        } catch (e: Exception) {
            Logger.w("CallMediaManager: detachExtraRemoteVideoSink failed - ${e.message}")
        }
    }

    /**
     * Timers are cancelled before endCall so that no lost or degraded event fires during teardown.
     * setZendanexClient(null) stops the remaining watchers and nulls the state flows. Renderers,
     * sinks and the gate are kept, so the next startCall rebuilds remote video through
     * onZendanexSessionRebuilt.
     */
    override suspend fun releaseMediaSession() {
        peerMediaWatchJob?.cancel()
        peerMediaWatchJob = null
        remoteRtpWatchJob?.cancel()
        remoteRtpWatchJob = null
        remoteVideoAttachJob?.cancel()
        remoteVideoAttachJob = null
        disconnectGraceJob?.cancel()
        disconnectGraceJob = null
        degradedEmitJob?.cancel()
        degradedEmitJob = null
        _mediaSessionActive.value = false

        zendanexClient?.endCall()
        setZendanexClient(null)
        attachedRemoteTrackIds.clear()
        attachedRemoteVideoTrackId = null
        remoteFrameGate?.reset()
    }

    /**
     * Renderers and sinks are cleared here, and audio is handed back last, after the session is
     * released.
     */
    override suspend fun endCall() {
        releaseMediaSession()
        surfaceRenderers.clear()
        localVideoSinks.clear()
        extraLocalSinks.clear()
        extraRemoteSinks.clear()
        remoteVideoRenderer = null
        remoteFrameGate = null
        restoreAudio()
    }

    /**
     * false maps to EARPIECE only. Use setAudioRoute for any other route.
     */
    override suspend fun setSpeakerEnabled(enabled: Boolean) {
        audioRouter.setRoute(
            if (enabled) CallAudioRoute.SPEAKER else CallAudioRoute.EARPIECE,
        )
    }

    override suspend fun setAudioRoute(route: CallAudioRoute) {
        audioRouter.setRoute(route)
    }

}
