/*
 * Runs one of thirty small deferred jobs on whichever thread executes it, choosing the job from
 * the integer kind and casting the untyped slots target, argument and extra to the types that job
 * needs. Most jobs hand work to a recorder, encoder, audio stream, font loader, transport
 * scheduler, surface view or error-reporting object passed in as target. Each kind must be paired
 * with matching slot types, or a cast throws ClassCastException when run() executes. The two
 * secondary constructors fix the kind at 10 and 14 and move their inputs into the slots.
 */
package app.tasks

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.os.Build
import android.util.Size
import android.view.PixelCopy
import android.view.View
import android.view.ViewGroup
import android.view.Window

import androidx.camera.video.internal.compat.quirk.StopCodecAfterSurfaceRemovalCrashMediaServerQuirk
import androidx.media3.common.Format
import androidx.media3.common.util.Util
import androidx.media3.exoplayer.DecoderReuseEvaluation
import androidx.media3.exoplayer.audio.AudioRendererEventListener
import androidx.media3.exoplayer.drm.DrmSessionEventListener
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.source.preload.BasePreloadManager
import androidx.media3.exoplayer.source.preload.PreloadException

import com.mapbox.common.LifecycleMonitorAndroid
import com.mapbox.common.LifecycleMonitoringState

import io.sentry.IScope
import io.sentry.PropagationContext
import io.sentry.SpanContext
import io.sentry.SentryLevel
import io.sentry.ndk.NativeScope
import io.sentry.SentryOptions

import java.util.ArrayList
import java.util.concurrent.Executor
import java.util.concurrent.RejectedExecutionException
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.atomic.AtomicBoolean
import java.util.logging.Logger

import kotlin.Lazy

import app.audio.AudioSource
import app.audio.AudioStreamOwner
import app.audio.AudioTask
import app.audio.RecordingCallback
import app.backend.TransportBackend
import app.backends.EncodingBackend
import app.callbacks.SessionCallback
import app.cancel.CancellableTask
import app.checks.Checks
import app.common.CompositeTask
import app.common.TaskCallback
import app.compat.AudioRecordCompat
import app.emoji.FontRequestLoader
import app.emojiload.FontMetadataLoader
import app.emojiload.LoaderCallback
import app.emojiload.MetadataLoader
import app.encoder.ByteBufferInput
import app.encoder.CallbackTask
import app.encoder.EncodeFailure
import app.encoder.EncoderCallback
import app.encoder.EncoderCore
import app.encoder.EncoderStateCallback
import app.encoder.SurfaceInput
import app.threading.SerialExecutor
import app.fonts.FontProviders
import app.futures.AsyncTransform
import app.futures.FutureResult
import app.futures.SettableResult
import app.futureutil.FailedFuture
import app.futureutil.FutureHelpers
import app.iter.AppContext
import app.logging.LogUtils
import app.masking.MaskingVisitor
import app.ops.ToggleState
import app.preview.SurfaceViewCallback
import androidx.camera.core.internal.compat.quirk.DeviceQuirks
import app.recorder.AudioStreamCallback
import app.recorder.CaptureListener
import app.recorder.ConfigureResolver
import app.recorder.EncoderInfo
import app.recorder.SessionFutureResolver
import app.recorder.SurfaceRequestHandler
import app.recorder.VideoRecorder
import app.scheduling.EventScheduler
import app.session.EncoderSession
import app.session.EntryContext
import app.session.SwitchState
import app.store.LocalEventStore
import app.surface.SurfaceRequestInfo
import app.text.StateNames
import app.transport.TransportEvent
import app.transport.TransportRoute
import app.util.StateOrdinals

/** Task dispatcher that runs one of several small jobs, selected by [kind]. */
class DispatchRunnable(val target: Any?, val argument: Any?, val extra: Any?, val kind: Int) : Runnable {

    /**
     * Builds an encode-error job: the callback becomes target, the message becomes argument and
     * the cause becomes extra. The Int is dropped, and run() later wraps the message and cause in
     * an EncodeFailure.
     */
    @Suppress("UNUSED_PARAMETER")
    constructor(w: EncoderCallback?, unused: Int, x1: String?, y1: Throwable?) : this(w, x1, y1, 10)

    /**
     * Builds a transport-scheduling job with kind 14: the scheduler becomes target, the route
     * becomes argument and the event becomes extra. The TaskCallback is not stored.
     */
    @Suppress("UNUSED_PARAMETER")
    constructor(w: EventScheduler?, x1: TransportRoute?, unused: TaskCallback?, y1: TransportEvent?) : this(w, x1, y1, 14)

    /**
     * Any kind outside 0 to 28 falls to the else branch, which writes a trace context, so an
     * unmatched kind runs that job instead of failing.
     */
    override fun run() {
        when (kind) {
            0 -> {
                // The old observer in argument, if present, is removed before extra is attached,
                // so the LiveData never keeps both. observeForever is a LiveData call that must
                // run on the main thread.
                val w = (target as io.sentry.internal.debugmeta.c_2).w as androidx.lifecycle.MutableLiveData<Any?>
                val previous = argument as ChangeObserver?
                if (previous != null) {
                    w.removeObserver(previous)
                }
                w.observeForever(extra as ChangeObserver)
            }
            1 -> {
                // Exactly one of the two runnables runs: argument when the switch is enabled,
                // extra otherwise.
                if ((target as SwitchState).enabled) (argument as Runnable).run() else (extra as Runnable).run()
            }
            2 -> {
                (target as AppContext).handleEntry(argument as EntryContext, extra as MutableMap.MutableEntry<*, *>)
            }
            3 -> {
                // Same choice as kind 1, but driven by the toggle's active flag.
                if ((target as ToggleState).active) (argument as Runnable).run() else (extra as Runnable).run()
            }
            4 -> {
                val w = target as VideoRecorder
                // A previous request that was never given a surface is declined before it is
                // replaced, so its requester is not left waiting.
                val current = w.surfaceRequest
                if (current != null && !current.isServiced()) current.willNotProvideSurface()
                w.surfaceRequest = argument as SurfaceRequestInfo
                w.timeSource = extra as TimeSource
                // The new request and time source are stored on the recorder first, because
                // configureSurface reads them back from those fields.
                w.configureSurface(w.surfaceRequest, w.timeSource, true)
            }
            5 -> {
                val w = target as SurfaceRequestHandler
                val request = argument as SurfaceRequestInfo
                val serviced = request.isServiced()
                val session = w.recorder
                // a serviced request, or the one the running session already holds, is ignored
                val invalidSession = if (!serviced) {
                    val videoSession = session.encoderSession
                    // Ordinals 1 and 3 hold a surface request, so the incoming request is ignored
                    // only if it is that very object. For example, a session in state 3 configured
                    // with request R ignores R again but accepts a different R2. Ordinals 0, 2 and
                    // 4 always build a new session, and any other ordinal throws.
                    when (StateOrdinals.ordinal(videoSession.state)) {
                        1, 3 -> videoSession.surfaceRequest === request
                        0, 2, 4 -> false
                        else -> throw IllegalStateException("State " + StateNames.nameOf(videoSession.state) + " is not handled")
                    }
                } else true
                if (invalidSession) {
                    LogUtils.warn("Recorder", "Ignore the SurfaceRequest " + request + " isServiced: " + request.isServiced() + " VideoEncoderSession: " + session.encoderSession + " has been configured with a persistent in-progress recording.")
                } else {
                    val e = session.taskCallback
                    val c = session.executor
                    val d = session.serialExecutor
                    // A fresh session is built from the recorder's callback, serial executor and
                    // executor; the old session is only replaced by the assignment further down.
                    val videoSession = EncoderSession(e, d, c)
                    val videoEncoderInfo = VideoRecorder.resolveEncoderInfo(session.encoderInfoSource) as EncoderInfo
                    val dynamicRange = session.dynamicRange
                    // Only a session whose state ordinal is 0 may be configured; in any other
                    // state a failed future naming that state is returned and configuration never
                    // starts.
                    val configFuture: FutureResult = if (StateOrdinals.ordinal(videoSession.state) != 0) {
                        FailedFuture(IllegalStateException("configure() shouldn't be called in " + StateNames.nameOf(videoSession.state)), 1)
                    } else {
                        // The state is set to 1 before the futures are created, so a second
                        // configure on this session fails the check above.
                        videoSession.state = 1
                        videoSession.surfaceRequest = request
                        videoSession.toString()
                        LogUtils.debug("VideoEncoderSession")
                        // CallbackToFutureAdapter runs each resolver synchronously inside
                        // getFuture, so the ready and release futures already exist when the
                        // configure resolver is created next.
                        videoSession.readyFuture = androidx.concurrent.futures.CallbackToFutureAdapter.getFuture(SessionFutureResolver(videoSession, 0))
                        videoSession.releaseFuture = androidx.concurrent.futures.CallbackToFutureAdapter.getFuture(SessionFutureResolver(videoSession, 1))
                        val configAndCloseFuture = androidx.concurrent.futures.CallbackToFutureAdapter.getFuture(ConfigureResolver(videoSession, request, extra as TimeSource, dynamicRange, videoEncoderInfo, 0))
                        // The session callback runs on the session's own serial executor, and the
                        // caller gets the wrapper from nonCancelling rather than the configure
                        // future itself.
                        FutureHelpers.addCallback(configAndCloseFuture, SessionCallback(videoSession, 5), videoSession.executor as SerialExecutor)
                        FutureHelpers.nonCancelling(configAndCloseFuture)
                    }
                    // The recorder points at the new session before the configure result arrives,
                    // so a repeated request for the same surface hits the identity check above.
                    session.encoderSession = videoSession
                    FutureHelpers.addCallback(configFuture, io.sentry.internal.debugmeta.c_2(29, w, false, videoSession), d)
                }
            }
            6 -> {
                val r = target as AtomicBoolean
                val pendingSettings: SessionSetupBuilder = argument as ValidatingSetupBuilder
                val surfaceStats = extra as CaptureListener
                // checkState fails off the main thread. After it, the flag is set and the listener
                // is removed from both callback lists; removing a listener that is absent leaves a
                // list unchanged.
                Checks.checkState(LogUtils.isMainThread(), "Surface update cancellation should only occur on main thread.")
                r.set(true)
                (pendingSettings.captureBuilder.captureCallbacks as ArrayList<Any?>).remove(surfaceStats)
                pendingSettings.singleCaptureCallbacks.remove(surfaceStats)
            }
            7 -> {
                val w = target as FontRequestLoader
                val config = argument as androidx.emoji2.text.EmojiCompat.MetadataRepoLoaderCallback
                val executor = extra as ThreadPoolExecutor
                try {
                    // A missing provider is turned into an exception, so the catch below reports
                    // it through the callback and shuts the pool down.
                    val provider = FontProviders.findConfig(w.context) ?: throw RuntimeException("EmojiCompat font provider not available on this device.")
                    val r = provider.loader as FontMetadataLoader
                    // The executor is written under the loader's lock before load is called, so
                    // any access the loader makes under that lock sees it.
                    synchronized(r.lock) { r.executor = executor }
                    (provider.loader as MetadataLoader).load(LoaderCallback(config, executor))
                } catch (e: Throwable) {
                    // Every failure, including one thrown by load itself, reaches onFailed, and
                    // the thread pool is shut down on this path.
                    config.onFailed(e)
                    executor.shutdown()
                }
            }
            8 -> {
                val r = target as AudioSource
                val h2 = StateOrdinals.ordinal(r.state)
                // The callback is stored only while the state ordinal is 0. Ordinals 1 and 2
                // throw, and any other ordinal leaves the source unchanged without an error.
                if (h2 != 0) {
                    if (h2 == 1 || h2 == 2) throw AssertionError("The audio recording callback must be registered before the audio source is started.")
                } else {
                    r.callbackExecutor = argument as SerialExecutor
                    r.callback = extra as io.sentry.internal.debugmeta.c_2
                }
            }
            9 -> {
                val handler = (target as AudioStreamOwner).stream
                val g = argument as AudioStreamCallback
                val h = extra as SerialExecutor
                // Both checks run before any field is written, so a started or released stream
                // keeps its previous callback and executor.
                Checks.checkState(!handler.started.get(), "AudioStream can not be started when setCallback.")
                handler.checkNotReleased()
                handler.callback = g
                handler.callbackExecutor = h
                val ap = handler.audioRecord
                // Recording callbacks need API 29 or later; on older devices only the callback and
                // executor are stored.
                if (Build.VERSION.SDK_INT >= 29) {
                    val routingCallback = handler.recordingCallback
                    // Any registered callback is unregistered before registering again, so the
                    // AudioRecord never holds it twice. The RecordingCallback is created once,
                    // reused afterwards, and now delivered on the new executor.
                    if (routingCallback != null) {
                        AudioRecordCompat.unregisterRecordingCallback(ap, routingCallback)
                    }
                    if (handler.recordingCallback == null) {
                        handler.recordingCallback = RecordingCallback(handler)
                    }
                    AudioRecordCompat.registerRecordingCallback(ap, h, handler.recordingCallback)
                }
            }
            10 -> {
                val w = target as EncoderCallback
                val g = argument as String?
                val h = extra as Throwable?
                val combos = EncodeFailure(g, h)
                // The failure object is built even when the message or cause is null, and it is
                // delivered on whatever thread runs this job.
                w.onEncodeError(combos)
            }
            11 -> {
                val stats = target as EncoderCore
                val h = argument as ArrayList<*>
                val l = extra as Runnable
                // When the state is 8 the codec is not touched, and the job goes straight to the
                // runnable from extra.
                if (stats.state != 8) {
                    if (!h.isEmpty()) {
                        LogUtils.debug(stats.tag)
                    }
                    // A surface-input codec is flushed instead of stopped unless a stop is
                    // required or the device has the stop-after-surface-removal quirk.
                    // codecFlushed records that the flush path ran.
                    if (stats.input is SurfaceInput && !stats.stopRequired && DeviceQuirks.get(StopCodecAfterSurfaceRemovalCrashMediaServerQuirk::class.java) == null) {
                        stats.codec.flush()
                        stats.codecFlushed = true
                    } else {
                        stats.codec.stop()
                    }
                }
                // The runnable from extra runs after the codec is stopped or flushed and before
                // the state is checked again.
                l.run()
                val state = stats.state
                // The state is read after the runnable has run. State 7 releases the encoder.
                // Otherwise the codec is reset unless it was flushed, and the state returns to 1.
                // State 5 then restarts, and state 6 restarts and pauses.
                if (state == 7) {
                    stats.release()
                } else {
                    if (!stats.codecFlushed) stats.reset()
                    stats.setState(1)
                    if (state == 5 || state == 6) {
                        stats.start()
                        if (state == 6) stats.pause()
                    }
                }
            }
            12 -> {
                val w = target as ByteBufferInput
                // The observer is stored with its executor and at once sent the current state on
                // that executor, so it does not wait for the next change. Registering the same
                // observer again replaces its executor in the map.
                w.observers.put(argument as InputObserver, extra as Executor)
                (extra as Executor).execute(AudioTask(9, (argument as InputObserver), w.state))
            }
            13 -> {
                val l = argument as Executor
                val r = extra as EncoderCallback
                val backend = target as EncoderStateCallback
                // Nothing is posted once the encoder state is 8. A post rejected by the executor
                // is logged and dropped, not rethrown.
                if (backend.encoder.state != 8) {
                    try {
                        l.execute(CallbackTask(r, 1))
                    } catch (exception: RejectedExecutionException) {
                        LogUtils.error(backend.encoder.tag, "Unable to post to the supplied executor.", exception)
                    }
                }
            }
            14 -> {
                val dispatcher = (argument as TransportRoute)
                val backend = dispatcher.backendName
                val w = extra as TransportEvent
                val backendRegistryFactory = target as EventScheduler
                val logger: Logger = EventScheduler.LOGGER
                try {
                    // The backend is found by the route's backend name. An unknown name only logs
                    // a warning, and the event is not scheduled.
                    val transport: TransportBackend? = backendRegistryFactory.backendRegistry.get(backend)
                    if (transport == null) {
                        val message = "Transport backend '$backend' is not registered"
                        logger.warning(message)
                        // created but not thrown
                        IllegalArgumentException(message)
                    } else {
                        // The backend decorates the event first; the scheduler, route and
                        // decorated event then run together as one task inside the store's
                        // critical section.
                        var encode = (transport as EncodingBackend).decorate(w)
                        (backendRegistryFactory.guard as LocalEventStore).runCriticalSection(CompositeTask(backendRegistryFactory, dispatcher, encode, 5))
                    }
                } catch (e: Exception) {
                    // Any exception from lookup, decoration or the critical section is logged by
                    // its message and swallowed.
                    logger.warning("Error scheduling event " + e.message)
                }
            }
            15 -> {
                // The cancelled flag is checked once, when this job starts, so a cancellation
                // after the check does not stop the call.
                if (!(target as CancellableTask).cancelled.get()) {
                    (argument as (String?) -> Any?).invoke(extra as String?)
                }
            }
            16 -> {
                val w = target as ViewGroup
                val h = argument as View
                val k = extra as androidx.fragment.app.e_2
                // The container's transition for the view is ended before the follow-up call on
                // the object from extra.
                w.endViewTransition(h)
                k.c.a.c(k)
            }
            17 -> {
                val x1 = target as androidx.fragment.app.F0_2
                val x0 = argument as androidx.fragment.app.F0_2
                val currentFragment = x1.c
                val prevFragment = x0.c
                val l = extra as androidx.fragment.app.p_2
                val sharedElements = androidx.fragment.app.t0_2.a
                if (l.o) prevFragment.getEnterTransitionCallback() else currentFragment.getEnterTransitionCallback()
            }
            18 -> Util.c(target as FutureResult, argument as SettableResult, extra as AsyncTransform)
            19 -> Util.a(target as SettableResult, argument as Runnable, extra)
            20 -> AudioRendererEventListener.EventDispatcher.h(target as AudioRendererEventListener.EventDispatcher, argument as Format, extra as DecoderReuseEvaluation)
            // Errors reach the listener together with the window index and media period id stored
            // on the dispatcher.
            21 -> (target as DrmSessionEventListener.EventDispatcher).let { (argument as DrmSessionEventListener).onDrmSessionManagerError(it.windowIndex, it.mediaPeriodId, extra as Exception) }
            22 -> BasePreloadManager.d(target as BasePreloadManager, argument as PreloadException, extra as MediaSource)
            // The entry is notified with the new monitoring state and the string from extra.
            23 -> LifecycleMonitorAndroid.notifyObserver(target as Map.Entry<*, *>, argument as LifecycleMonitoringState, extra as String?)
            24 -> {
                val w = target as SurfaceViewCallback
                val released = w.surfaceState
                // Any earlier request is cancelled before the new one is examined.
                released.cancelPreviousRequest()
                val surfaceRequest = argument as SurfaceRequestInfo
                // A pending invalidation consumes this request: the flag is cleared, the request
                // is declined and its completer finishes with null, so the next request is handled
                // normally.
                if (released.pendingInvalidation) {
                    released.pendingInvalidation = false
                    surfaceRequest.willNotProvideSurface()
                    surfaceRequest.completer.b(null)
                } else {
                    released.surfaceRequest = surfaceRequest
                    released.completionListener = extra as CompositeTask
                    val size: Size = surfaceRequest.resolution
                    released.targetSize = size
                    released.surfaceCompleted = false
                    // If the surface cannot be completed yet, the holder is given the request's
                    // resolution as a fixed size, for example 1280x720, so the SurfaceView's
                    // surface takes that size.
                    if (!released.tryToComplete()) {
                        LogUtils.debug("SurfaceViewImpl")
                        released.owner.surfaceView.getHolder().setFixedSize(size.getWidth(), size.getHeight())
                    }
                }
            }
            25 -> {
                val g = argument as String?
                val h = extra as String?
                NativeScope.nativeSetTag(g, h)
            }
            26 -> {
                val w = target as io.sentry.android.replay.u_2
                val window = argument as Window
                val view = extra as View
                try {
                    w.Y.set(false)
                    // PixelCopy.request copies the window's pixels asynchronously and reports the
                    // result later. A failure to start the copy is logged as a warning.
                    PixelCopy.request(window, w.V, io.sentry.android.core.internal.util.j_2(1, w, view), w.x.a)
                } catch (e: Throwable) {
                    w.w.getLogger().f(SentryLevel.WARNING, "Failed to capture replay recording", e)
                    w.a0.set(false)
                }
            }
            27 -> {
                val w = target as io.sentry.android.replay.u_2
                val l = argument as io.sentry.android.replay.viewhierarchy.f_2
                val h = ArrayList<Any?>()
                val bitmap: Bitmap = w.V
                // Canvas(bitmap) draws straight into the same bitmap, so the masking visitor
                // paints over the captured frame before the bitmap is handed on below.
                val canvas = Canvas(bitmap)
                canvas.setMatrix((w.X as Lazy<*>).value as Matrix)
                l.a(MaskingVisitor(w, h, canvas))
                w.w.getReplayController()
                w.z.y(bitmap)
                w.a0.set(true)
                w.Y.set(false)
            }
            28 -> {
                val r = target as Runnable
                val logger = argument as SentryOptions
                val name = extra as String
                try {
                    // Every Throwable, including Errors, is logged at ERROR level with the task
                    // name and not rethrown, so the executing thread keeps running.
                    r.run()
                } catch (exception: Throwable) {
                    logger.getLogger().log(SentryLevel.ERROR, "Failed to execute task $name", exception)
                }
            }
            else -> {
                val w = target as io.sentry.cache.f_2
                val session = argument as SpanContext?
                if (session == null) {
                    val currentScope: PropagationContext = (extra as IScope).propagationContext
                    val sentryId = currentScope.traceId
                    val es = currentScope.spanId
                    val event = SpanContext(sentryId, es, "default", null, null)
                    event.origin = "auto"
                    w.f(event, "trace.json")
                } else {
                    w.f(session, "trace.json")
                }
            }
        }
    }
}
