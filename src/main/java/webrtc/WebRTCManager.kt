/*
 * Sets up and runs WebRTC media for a call on Android. The companion holds process-wide state:
 * one-time native initialization, a shared EGL context, an audio device module and a
 * PeerConnectionFactory. Each instance holds one call's local camera and microphone objects and
 * the maps of remote tracks. Call initialize() before startLocalAudio() or
 * startLocalVideoCapture(), since both throw without a factory. The format methods share the
 * lastAdapted width, height and fps, which lets repeated requests be skipped and lets keyframe
 * pulses restore the right rate. cleanup() releases the per-call objects but keeps the shared ones
 * for reuse.
 */
package webrtc

import android.content.Context
import android.media.AudioManager
import android.os.Handler
import android.os.Looper
import co.touchlab.kermit.Logger
import dataModel.CallNetworkStats
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import app.logging.logError
import org.zendanex.droid.ZendanexClient
import org.zendanex.droid.SendTransport
import org.webrtc.Camera1Enumerator
import org.webrtc.Camera2Enumerator
import org.webrtc.CameraEnumerator
import org.webrtc.CameraVideoCapturer
import org.webrtc.EglBase
import org.webrtc.PeerConnectionFactory
import org.webrtc.SurfaceTextureHelper
import org.webrtc.SurfaceViewRenderer
import org.webrtc.VideoSink
import org.webrtc.VideoTrack
import org.webrtc.audio.AudioDeviceModule
import org.webrtc.audio.JavaAudioDeviceModule

/**
 * Each instance owns one call's capture objects and track maps; the factory, EGL context and audio
 * module it builds from live in the companion and survive cleanup().
 */
class WebRTCManager(private val context: Context) {

    companion object {
        @Volatile
        private var nativeInitialized = false
        
        @Volatile
        private var peerConnectionFactoryInitialized = false
        
        @Volatile
        private var sharedEglBase: EglBase? = null
        
        @Volatile
        private var sharedPeerConnectionFactory: PeerConnectionFactory? = null

        @Volatile
        private var sharedAudioDeviceModule: AudioDeviceModule? = null

        @Synchronized
        fun initializeNative(context: Context) {
            if (!nativeInitialized) {
                ZendanexClient.initialize(context)
                Logger.i("WebRTCManager: ZendanexClient native library initialized (first time)")
                nativeInitialized = true
            }
        }

        @Synchronized
        fun initializePeerConnectionFactory(context: Context) {
            if (!peerConnectionFactoryInitialized) {
                // Initialize native library first
                initializeNative(context)
                
                val options = PeerConnectionFactory.InitializationOptions.builder(context)
                    .setEnableInternalTracer(true)
                    .createInitializationOptions()
                
                try {
                    PeerConnectionFactory.initialize(options)
                    peerConnectionFactoryInitialized = true
                    Logger.i("WebRTCManager: PeerConnectionFactory.initialize() called - native library should be loaded")
                } catch (e: Exception) {
                    Logger.e("WebRTCManager: Failed to initialize PeerConnectionFactory: ${e.message}")
                    throw e
                }
            }
        }
    }

    /**
     * Local audio track, created by [startLocalAudio]
     */
    var localAudioTrack: org.webrtc.AudioTrack? = null
        private set
    
    /**
     * Audio source for local audio capture
     */
    private var audioSource: org.webrtc.AudioSource? = null
    /**
     * Set only by startLocalVideoCapture and cleared by cleanup; while it is non-null, a further
     * capture start returns at once.
     */
    var localVideoTrack: VideoTrack? = null
        private set
    /**
     * Null until capture starts; attachAdaptiveQualityIfReady, switchCamera and setCaptureFormat
     * all act on this one capturer.
     */
    private var videoCapturer: CameraVideoCapturer? = null
    private var videoSource: org.webrtc.VideoSource? = null
    private var surfaceTextureHelper: SurfaceTextureHelper? = null
    
    // Adaptive quality
    private val adaptiveScope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    private val networkQualityMonitor = NetworkQualityMonitor(adaptiveScope)
    private val adaptiveQualityController = AdaptiveQualityController(adaptiveScope)
    /**
     * Receives a map of String to Byte and is handed to the adaptive controller as its sink;
     * cleanup() sets it back to null.
     */
    private var internetQualityListener: ((CallNetworkStats) -> Unit)? = null
    
    /**
     * Track last-applied encode output format so repeated calls with the same format do not re-adapt.
     */
    private var lastAdaptedWidth = 0
    /**
     * Zero means no format has been applied yet; pulseEncodeFpsForKeyframe then falls back to the
     * profile values, and adaptEncodeOutput never skips a request.
     */
    private var lastAdaptedHeight = 0
    private var lastAdaptedFps = 0
    
    /**
     * Mirrors localVideoTrack for observers: it is set right after the track is created and reset
     * to null in cleanup().
     */
    private val _localVideoTrackState = MutableStateFlow<VideoTrack?>(null)
    val localVideoTrackState: StateFlow<VideoTrack?> = _localVideoTrackState.asStateFlow()
    
    /** Stats for the active send transport (see [NetworkQualityMonitor]). */
    fun observeNetworkStats(): StateFlow<CallNetworkStats> = networkQualityMonitor.stats

    /**
     * Starts the adaptive controller only when both a capturer and a listener exist.
     * setInternetQualityListener, startAdaptiveQuality and startLocalVideoCapture all call it, so
     * whichever of them runs last with both present does the start. The monitor is passed whether
     * or not startAdaptiveQuality has run yet.
     */
    private fun attachAdaptiveQualityIfReady() {
        val cap = videoCapturer ?: return
        val sink = internetQualityListener ?: return
        adaptiveQualityController.start(networkQualityMonitor, cap, sink)
    }
    
    /**
     * Passing null only clears the stored field, and attachAdaptiveQualityIfReady then returns
     * early; nothing here stops a controller that is already running.
     */
    fun setInternetQualityListener(listener: ((CallNetworkStats) -> Unit)?) {
        internetQualityListener = listener
        attachAdaptiveQualityIfReady()
    }
    /**
     * Remote video tracks keyed by track id; every change replaces the whole map, so collectors
     * see a new value.
     */
    private val _remoteVideoTracks = MutableStateFlow<Map<String, VideoTrack>>(emptyMap())
    val remoteVideoTracks: StateFlow<Map<String, VideoTrack>> = _remoteVideoTracks.asStateFlow()
    
    /**
     * Remote audio tracks, keyed by track id
     */
    private val _remoteAudioTracks = MutableStateFlow<Map<String, org.webrtc.AudioTrack>>(emptyMap())
    val remoteAudioTracks: StateFlow<Map<String, org.webrtc.AudioTrack>> = _remoteAudioTracks.asStateFlow()

    /**
     * Returns a read-only view of the same flow that remoteVideoTracks exposes.
     */
    fun observeRemoteVideoTracks(): StateFlow<Map<String, VideoTrack>> {
        return _remoteVideoTracks.asStateFlow()
    }

    /**
     * Runs the global initialization, resolves the device profile, and then builds the shared
     * objects. If the factory, EGL context and audio module all exist, it returns early. Otherwise
     * it creates only the missing EGL context or audio module and builds a new factory from them,
     * giving both codec factories the shared EGL context.
     */
    fun initialize() {
        initializePeerConnectionFactory(context)
        // Runs on every call, before the early return below; the capture code later reads
        // CallVideoDeviceProfile.active for the size, fps and label.
        CallVideoDeviceProfile.resolve(context)
        
        if (sharedPeerConnectionFactory != null && sharedEglBase != null && sharedAudioDeviceModule != null) {
            Logger.i("WebRTCManager: Already initialized, reusing existing factory, EGL, and AudioDeviceModule")
            return
        }

        // A single EGL context is created once and reused by the codec factories, the capture
        // helper and the renderers that ask getEglContext().
        if (sharedEglBase == null) {
            sharedEglBase = EglBase.create()
        }
        val eglContext = sharedEglBase?.eglBaseContext
        
        // Initialize AudioDeviceModule (required for audio capture)
        if (sharedAudioDeviceModule == null) {
            val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
            
            // Asks for the hardware echo canceler and noise suppressor here, so startLocalAudio
            // passes no audio constraints. The callbacks below only log; errors are never passed
            // on to callers.
            sharedAudioDeviceModule = JavaAudioDeviceModule.builder(context)
                // Acoustic echo cancellation
                .setUseHardwareAcousticEchoCanceler(true)
                // Noise suppression
                .setUseHardwareNoiseSuppressor(true)
                // AudioRecord error callback
                .setAudioRecordErrorCallback(object : JavaAudioDeviceModule.AudioRecordErrorCallback {
                    override fun onWebRtcAudioRecordError(errorMessage: String) {
                        Logger.e("WebRTCManager: AudioRecord error - $errorMessage")
                    }

                    override fun onWebRtcAudioRecordInitError(errorMessage: String) {
                        Logger.e("WebRTCManager: AudioRecord init error - $errorMessage")
                    }

                    override fun onWebRtcAudioRecordStartError(
                        errorCode: JavaAudioDeviceModule.AudioRecordStartErrorCode,
                        errorMessage: String
                    ) {
                        Logger.e("WebRTCManager: AudioRecord start error - $errorCode: $errorMessage")
                    }
                })
                // AudioTrack error callback (for playback)
                .setAudioTrackErrorCallback(object : JavaAudioDeviceModule.AudioTrackErrorCallback {
                    override fun onWebRtcAudioTrackError(errorMessage: String) {
                        Logger.e("WebRTCManager: AudioTrack error - $errorMessage")
                    }

                    override fun onWebRtcAudioTrackInitError(errorMessage: String) {
                        Logger.e("WebRTCManager: AudioTrack init error - $errorMessage")
                    }

                    override fun onWebRtcAudioTrackStartError(
                        errorCode: JavaAudioDeviceModule.AudioTrackStartErrorCode,
                        errorMessage: String
                    ) {
                        Logger.e("WebRTCManager: AudioTrack start error - $errorCode: $errorMessage")
                    }
                })
                // AudioRecord state callback
                .setAudioRecordStateCallback(object : JavaAudioDeviceModule.AudioRecordStateCallback {
                    override fun onWebRtcAudioRecordStart() {
                        Logger.i("WebRTCManager: AudioRecord started")
                    }

                    override fun onWebRtcAudioRecordStop() {
                        Logger.i("WebRTCManager: AudioRecord stopped")
                    }
                })
                // AudioTrack state callback
                .setAudioTrackStateCallback(object : JavaAudioDeviceModule.AudioTrackStateCallback {
                    override fun onWebRtcAudioTrackStart() {
                        Logger.i("WebRTCManager: AudioTrack playback started")
                    }

                    override fun onWebRtcAudioTrackStop() {
                        Logger.i("WebRTCManager: AudioTrack playback stopped")
                    }
                })
                .createAudioDeviceModule()
        }

        // Both codec factories receive the same shared EGL context; eglContext is null only if EGL
        // creation produced no context.
        val encoderFactory = CallVideoEncoderFactory(eglContext)
        val decoderFactory = CallVideoDecoderFactory(eglContext)
        val options = PeerConnectionFactory.Options()
        
        // The factory is built with the shared audio module; startLocalAudio checks for that
        // module and throws if it is missing.
        sharedPeerConnectionFactory = PeerConnectionFactory.builder()
            .setOptions(options)
            .setAudioDeviceModule(sharedAudioDeviceModule)
            .setVideoEncoderFactory(encoderFactory)
            .setVideoDecoderFactory(decoderFactory)
            .createPeerConnectionFactory()

        Logger.i("WebRTCManager: PeerConnectionFactory created with AudioDeviceModule - native audio methods should be loaded")

        Logger.i("WebRTCManager: Initialized with hardware acceleration")
    }

    /**
     * Get shared EGL context for rendering
     */
    fun getEglContext(): EglBase.Context? = sharedEglBase?.eglBaseContext

    /**
     * Get shared PeerConnectionFactory
     */
    fun getPeerConnectionFactory(): PeerConnectionFactory? = sharedPeerConnectionFactory

    /**
     * Start adaptive quality monitoring
     */
    fun startAdaptiveQuality(sendTransport: SendTransport) {
        networkQualityMonitor.start(sendTransport)
        attachAdaptiveQualityIfReady()
        Logger.i("WebRTCManager: Adaptive quality monitoring started")
    }
    
    /**
     * Start local audio capture with WebRTC AudioSource
     * 
     * Creates an AudioSource and an AudioTrack from it, enables the track right away
     * and keeps it in [localAudioTrack].
     * 
     * Note: AEC/NS are configured in initialize() via AudioDeviceModule
     */
    fun startLocalAudio() {
        // UnsatisfiedLinkError is an Error, not an Exception, so it needs its own catch. It is
        // rethrown as an IllegalStateException with the original as its cause, while other
        // exceptions, including the missing-factory one, are logged and rethrown unchanged.
        try {
            val factory = sharedPeerConnectionFactory
                ?: throw IllegalStateException("PeerConnectionFactory not initialized - call initialize() first")
            
            // Verify native audio methods are available
            if (sharedAudioDeviceModule != null) {
                // Empty constraints add no per-source options; echo cancellation and noise
                // suppression come from the audio module.
                val audioConstraints = org.webrtc.MediaConstraints()
                
                audioSource = factory.createAudioSource(audioConstraints)
                
                // Create audio track with unique ID (like video track)
                localAudioTrack = factory.createAudioTrack("local_audio", audioSource!!)
                
                // Enable track immediately after creation
                localAudioTrack?.setEnabled(true)
                
                Logger.i("WebRTCManager: Local audio started successfully")
            } else {
                Logger.e("WebRTCManager: AudioDeviceModule is null but PeerConnectionFactory exists!")
                Logger.e("WebRTCManager: This should not happen - initialize() should create AudioDeviceModule")
                throw IllegalStateException("AudioDeviceModule not initialized - PeerConnectionFactory was created without AudioDeviceModule")
            }
        } catch (e: UnsatisfiedLinkError) {
            logError("WebRTCManager: startLocalAudio failed with UnsatisfiedLinkError: ${e.message}")
            logError("WebRTCManager: This indicates native audio methods are not loaded")
            logError("WebRTCManager: PeerConnectionFactory exists: ${sharedPeerConnectionFactory != null}")
            logError("WebRTCManager: AudioDeviceModule exists: ${sharedAudioDeviceModule != null}")
            throw IllegalStateException("Native audio methods not loaded - ensure PeerConnectionFactory is created with AudioDeviceModule", e)
        } catch (e: Exception) {
            Logger.e("WebRTCManager: startLocalAudio failed - ${e.message}")
            throw e
        }
    }

    /**
     * Tries the cameras facing the requested way first, then the others.
     */
    private fun createCapturer(enumerator: CameraEnumerator, isFront: Boolean): CameraVideoCapturer? {
        // Lists the names matching the requested facing first, keeping the enumerator's order
        // within each group. For example, [A back, B front] with isFront true gives B then A. A
        // device that throws is logged and the next one is tried. With an empty list, or when
        // nothing yields a capturer, it returns null.
        val preferred = enumerator.deviceNames.filter { enumerator.isFrontFacing(it) == isFront }
        val others = enumerator.deviceNames.filter { !preferred.contains(it) }
        for (deviceName in preferred + others) {
            try {
                // The null event handler means the capturer reports no camera events back to this
                // class.
                val capturer = enumerator.createCapturer(deviceName, null)
                if (capturer != null) {
                    Logger.i("WebRTCManager: using camera $deviceName front=${enumerator.isFrontFacing(deviceName)}")
                    return capturer
                }
            } catch (e: Exception) {
                Logger.w("WebRTCManager: capturer failed for $deviceName - ${e.message}")
            }
        }
        return null
    }

    /**
     * Low-tier devices try Camera1 first; otherwise Camera2 when supported, with Camera1 as fallback.
     */
    private fun createVideoCapturer(isFront: Boolean): CameraVideoCapturer {
        // A profile labelled "low" tries Camera1 first, with captureToTexture set to true. If that
        // yields nothing, the normal Camera2 path runs, and Camera1 is still the last resort.
        if (CallVideoDeviceProfile.active.label == "low") {
            val capturer = createCapturer(Camera1Enumerator(true), isFront)
            if (capturer != null) {
                Logger.i("WebRTCManager: low-tier device \u2014 using Camera1")
                return capturer
            }
            Logger.w("WebRTCManager: Camera1 failed on low-tier device, trying Camera2")
        }
        if (Camera2Enumerator.isSupported(context)) {
            val capturer = createCapturer(Camera2Enumerator(context), isFront)
            if (capturer != null) {
                return capturer
            }
            Logger.w("WebRTCManager: Camera2 produced no capturer, falling back to Camera1")
        } else {
            Logger.w("WebRTCManager: Camera2 not supported, using Camera1")
        }
        // When every path fails this throws; startLocalVideoCapture logs the exception and
        // rethrows it to its caller.
        return createCapturer(Camera1Enumerator(true), isFront)
            ?: throw IllegalStateException("No camera available")
    }

    /**
     * Builds the capturer, a non-screencast video source, and a capture helper on the shared EGL
     * context. It wires the capturer into the source, starts capture at the profile size and fps,
     * and adapts the output to the same format. Then it creates and publishes the track. Because
     * an existing track makes the call return early, repeated calls start capture only once.
     */
    fun startLocalVideoCapture(isFront: Boolean = true) {
        try {
            val factory = sharedPeerConnectionFactory ?: throw IllegalStateException("PeerConnectionFactory not initialized")
            
            if (localVideoTrack != null) {
                Logger.i("WebRTCManager: Video capture already started")
                return
            }

            val eglContext = sharedEglBase?.eglBaseContext ?: throw IllegalStateException("EGL context not available")
            
            videoCapturer = createVideoCapturer(isFront)
            videoSource = factory.createVideoSource(false)
            surfaceTextureHelper = SurfaceTextureHelper.create("VideoCaptureThread", eglContext)
            // initialize must come before startCapture; frames then flow through the source's
            // capturerObserver into videoSource.
            videoCapturer?.initialize(surfaceTextureHelper, context, videoSource!!.capturerObserver)

            val profile = CallVideoDeviceProfile.active
            videoCapturer?.startCapture(profile.width, profile.height, profile.fps)
            videoSource?.adaptOutputFormat(profile.width, profile.height, profile.fps)
            // Records the applied format, so adaptEncodeOutput skips identical requests and the
            // keyframe pulse knows which fps to restore.
            lastAdaptedWidth = profile.width
            lastAdaptedHeight = profile.height
            lastAdaptedFps = profile.fps

            localVideoTrack = factory.createVideoTrack("local_video", videoSource!!)
            _localVideoTrackState.value = localVideoTrack
            // A capturer now exists, so the controller starts here if a listener was already set.
            attachAdaptiveQualityIfReady()

            Logger.i(
                "WebRTCManager: Local video capture started (no renderer) " +
                    "${profile.width}x${profile.height}@${profile.fps} profile=${profile.label}"
            )
        } catch (e: Exception) {
            Logger.e("WebRTCManager: startLocalVideoCapture failed - ${e.message}")
            if (localVideoTrack == null) releasePartialCapture()
            throw e
        }
    }

    private fun releasePartialCapture() {
        try {
            try {
                videoCapturer?.stopCapture()
            } catch (_: Throwable) {
            }
            videoCapturer?.dispose()
            videoSource?.dispose()
            surfaceTextureHelper?.dispose()
        } catch (e: Exception) {
            Logger.w("WebRTCManager: capture release failed - ${e.message}")
        }
        videoCapturer = null
        videoSource = null
        surfaceTextureHelper = null
    }

    fun startLocalVideo(surfaceViewRenderer: SurfaceViewRenderer, isFront: Boolean = true) {
        // SurfaceViewRenderer is a VideoSink, so the cast picks the other overload instead of
        // calling this one again.
        startLocalVideo(surfaceViewRenderer as VideoSink, isFront)
    }

    /**
     * Capture starts only on the first call, but every call adds its sink, so repeated calls
     * attach more sinks to the same track.
     */
    fun startLocalVideo(sink: VideoSink, isFront: Boolean = true) {
        try {
            startLocalVideoCapture(isFront)

            localVideoTrack?.addSink(sink)
            
            Logger.i("WebRTCManager: Local video started with sink=${sink.javaClass.simpleName}")
        } catch (e: Exception) {
            Logger.e("WebRTCManager: startLocalVideo failed - ${e.message}")
            throw e
        }
    }

    /**
     * Briefly drops the encode output to 1 fps at the current adapted size, then restores the
     * previous fps after [holdMs] so the encoder gets a keyframe opportunity; [onDone] runs on the main thread.
     *
     * @param holdMs delay before restoring the previous encode fps
     */
    fun pulseEncodeFpsForKeyframe(holdMs: Long = 100L, onDone: (() -> Unit)? = null) {
        // Example: with lastAdapted at 1280x720@30, the source is adapted to 1280x720@1, and after
        // holdMs (default 100) back to 1280x720@30. While the fields are still zero, before
        // capture or after cleanup, the profile values are used. fps is read before the drop, so
        // the restore never uses 1.
        val profile = CallVideoDeviceProfile.active
        val w = if (lastAdaptedWidth > 0) lastAdaptedWidth else profile.width
        val h = if (lastAdaptedHeight > 0) lastAdaptedHeight else profile.height
        val fps = if (lastAdaptedFps > 0) lastAdaptedFps else profile.fps
        try {
            // The drop to 1 fps is not written to lastAdaptedFps, so an adaptEncodeOutput call
            // during the hold compares against the values from before the pulse.
            videoSource?.adaptOutputFormat(w, h, 1)
            // The drop happens on the caller's thread, but the restore and onDone are posted to
            // the main looper.
            val main = Handler(Looper.getMainLooper())
            main.postDelayed({
                try {
                    videoSource?.adaptOutputFormat(w, h, fps)
                    // The restore records w, h and fps, so a format applied by adaptEncodeOutput
                    // or setCaptureFormat during the hold is replaced by the pulse's values.
                    lastAdaptedWidth = w
                    lastAdaptedHeight = h
                    lastAdaptedFps = fps
                    // onDone is invoked on the normal path and on both failure paths, so callers
                    // waiting on it are not left hanging.
                    onDone?.invoke()
                } catch (e: Exception) {
                    Logger.w("WebRTCManager: fpsPulse restore failed - ${e.message}")
                    onDone?.invoke()
                }
            }, holdMs)
            Logger.i(
                "WebRTCManager: fpsPulse for IDR ${w}x$h 1->$fps holdMs=$holdMs"
            )
        } catch (e: Exception) {
            Logger.w("WebRTCManager: fpsPulse failed - ${e.message}")
            onDone?.invoke()
        }
    }

    /**
     * onDone is invoked in every outcome: no capturer, a finished switch, a switch error, or a
     * thrown exception.
     */
    fun switchCamera(onDone: (() -> Unit)? = null) {
        try {
            val capturer = videoCapturer
            if (capturer == null) {
                Logger.w("WebRTCManager: switchCamera \u2014 no capturer")
                onDone?.invoke()
                return
            }
            capturer.switchCamera(object : CameraVideoCapturer.CameraSwitchHandler {
                override fun onCameraSwitchDone(isFrontCamera: Boolean) {
                    Logger.i("WebRTCManager: Camera switched front=$isFrontCamera")
                    onDone?.invoke()
                }

                override fun onCameraSwitchError(errorDescription: String?) {
                    Logger.e("WebRTCManager: switchCamera error - $errorDescription")
                    onDone?.invoke()
                }
            })
        } catch (e: Exception) {
            Logger.e("WebRTCManager: switchCamera failed - ${e.message}")
            onDone?.invoke()
        }
    }

    /**
     * Re-open camera with the current [CallVideoDeviceProfile] dimensions after background/foreground.
     */
    fun restartLocalVideoCaptureAfterLifecycle() {
        // Needs both a capturer and a track, otherwise it returns. A failing stopCapture, even one
        // throwing an Error, is swallowed so the start still runs. Capture and output are reset to
        // the profile values without updating the lastAdapted fields. The track is re-enabled on
        // both success and failure.
        val capturer = videoCapturer
        val track = localVideoTrack
        if (capturer == null || track == null) {
            Logger.w("WebRTCManager: lifecycle camera restart skipped \u2014 no capturer/track")
            return
        }
        val profile = CallVideoDeviceProfile.active
        try {
            try {
                capturer.stopCapture()
            } catch (_: Throwable) {
                // Stop failures are ignored; capture is restarted anyway
            }
            capturer.startCapture(profile.width, profile.height, profile.fps)
            videoSource?.adaptOutputFormat(profile.width, profile.height, profile.fps)
            track.setEnabled(true)
            Logger.i(
                "WebRTCManager: lifecycle camera restarted ${profile.width}x${profile.height}@${profile.fps}"
            )
        } catch (e: Exception) {
            Logger.e("WebRTCManager: lifecycle camera restart failed - ${e.message}")
            track.setEnabled(true)
        }
    }

    /**
     * Changes the camera capture size/fps and adapts the encode output to match,
     * while the track stays live.
     */
    fun setCaptureFormat(width: Int, height: Int, fps: Int) {
        // Failures are logged and not rethrown. The lastAdapted fields are written only after both
        // calls return, so a throw leaves them at their previous values.
        try {
            videoCapturer?.changeCaptureFormat(width, height, fps)
            videoSource?.adaptOutputFormat(width, height, fps)
            lastAdaptedWidth = width
            lastAdaptedHeight = height
            lastAdaptedFps = fps
            Logger.i("WebRTCManager: capture format ${width}x${height}@$fps")
        } catch (e: Exception) {
            Logger.w("WebRTCManager: capture format change failed - ${e.message}")
        }
    }

    /**
     * Adapts the encode output format; skipped when size and fps are unchanged.
     */
    fun adaptEncodeOutput(width: Int, height: Int, fps: Int) {
        // Example: if the last applied format was 640x360@15, a request for 640x360@15 returns
        // here, while 640x360@20 adapts. After cleanup the zeros make any positive request adapt.
        if (width == lastAdaptedWidth && height == lastAdaptedHeight && fps == lastAdaptedFps) {
            return
        }
        try {
            // Only adaptOutputFormat — the camera capture format is left unchanged.
            videoSource?.adaptOutputFormat(width, height, fps)
            lastAdaptedWidth = width
            lastAdaptedHeight = height
            lastAdaptedFps = fps
            Logger.i("WebRTCManager: adaptEncodeOutput ${width}x${height}@$fps")
        } catch (e: Exception) {
            Logger.w("WebRTCManager: adaptEncodeOutput failed - ${e.message}")
        }
    }
    
    /**
     * Add remote audio track; the track is enabled before it is stored.
     */
    fun addRemoteAudioTrack(trackId: String, audioTrack: org.webrtc.AudioTrack) {
        // Enable track immediately so it's active for playback
        audioTrack.setEnabled(true)
        
        // Copies the map, changes the copy and assigns it, so the StateFlow gets a new instance
        // and a map already emitted is never mutated. An existing trackId is replaced by the new
        // track.
        val currentMap = _remoteAudioTracks.value.toMutableMap()
        currentMap[trackId] = audioTrack
        _remoteAudioTracks.value = currentMap
        
        Logger.i("WebRTCManager: Remote audio track added and enabled - $trackId")
    }
    
    fun removeRemoteAudioTrack(trackId: String) {
        // Removing an absent id gives an equal map, and StateFlow emits nothing for a value equal
        // to the current one.
        val currentMap = _remoteAudioTracks.value.toMutableMap()
        currentMap.remove(trackId)
        _remoteAudioTracks.value = currentMap
    }

    /**
     * Add remote video track to the map (state update only)
     */
    fun addRemoteVideoTrack(trackId: String, videoTrack: VideoTrack) {
        // Works like addRemoteAudioTrack but does not enable the track; attaching it to a renderer
        // is a separate step.
        val currentMap = _remoteVideoTracks.value.toMutableMap()
        currentMap[trackId] = videoTrack
        _remoteVideoTracks.value = currentMap
    }

    fun removeRemoteVideoTrack(trackId: String) {
        val currentMap = _remoteVideoTracks.value.toMutableMap()
        currentMap.remove(trackId)
        _remoteVideoTracks.value = currentMap
    }

    /**
     * Attach remote video track to renderer
     * The track should already be in remoteVideoTracks state (added via addRemoteVideoTrack)
     */
    fun attachRemoteVideoTrackToRenderer(trackId: String, renderer: SurfaceViewRenderer) {
        // An unknown id returns silently. Each call wraps the renderer in a new
        // CallRemoteFrameGate and adds it as a sink, so repeated calls add more sinks.
        val videoTrack = _remoteVideoTracks.value[trackId] ?: return
        
        videoTrack.addSink(CallRemoteFrameGate(renderer))
    }

    /**
     * Toggle local audio
     * 
     * The track is not removed, only enabled or disabled (muted).
     */
    fun toggleAudio(enabled: Boolean) {
        // Does nothing when no local audio track exists; the track and its source stay allocated
        // while muted.
        localAudioTrack?.setEnabled(enabled)
        Logger.i("WebRTCManager: Audio ${if (enabled) "enabled" else "disabled"}")
    }

    fun toggleVideo(enabled: Boolean) {
        // Does nothing before capture starts; a disabled track stays attached to its capturer and
        // sinks.
        localVideoTrack?.setEnabled(enabled)
        Logger.i("WebRTCManager: Video ${if (enabled) "enabled" else "disabled"}")
    }

    /**
     * Stops the adaptive controller and the monitor first, disposes the tracks before their
     * sources, and stops capture before disposing the capturer. It then nulls the fields, zeroes
     * lastAdapted and empties the flows. Remote tracks are only removed from the maps, not
     * disposed. The first exception skips the remaining steps and is only logged.
     */
    fun cleanup() {
        try {
            adaptiveQualityController.stop()
            networkQualityMonitor.stop()
            internetQualityListener = null

            // Dispose tracks
            localVideoTrack?.dispose()
            localAudioTrack?.dispose()
            
            // Stop and dispose capture
            videoCapturer?.stopCapture()
            videoCapturer?.dispose()
            videoSource?.dispose()
            audioSource?.dispose()
            surfaceTextureHelper?.dispose()
            
            localVideoTrack = null
            localAudioTrack = null
            videoCapturer = null
            // Zeroing makes a later pulse fall back to the profile values and keeps the next
            // adaptEncodeOutput from being skipped.
            lastAdaptedWidth = 0
            lastAdaptedHeight = 0
            lastAdaptedFps = 0
            videoSource = null
            audioSource = null
            surfaceTextureHelper = null

            // Observers of the local track and the remote maps see the empty state; the shared
            // factory, EGL context and audio module are left alone, so a later initialize()
            // returns early.
            _localVideoTrackState.value = null
            _remoteVideoTracks.value = emptyMap()
            _remoteAudioTracks.value = emptyMap()

            Logger.i("WebRTCManager: Cleaned up (factory and EGL preserved)")
        } catch (e: Exception) {
            Logger.e("WebRTCManager: cleanup failed - ${e.message}")
        }
    }
    
    /**
     * Report measured upload kbps
     */
    fun reportMeasuredVideoSendKbps(kbps: Long) {
        // Forwards the measured upload rate to the monitor, whose stats are exposed through
        // observeNetworkStats().
        networkQualityMonitor.reportMeasuredVideoSendKbps(kbps)
    }
}
