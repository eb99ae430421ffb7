/*
 * One class implements many single-method callback interfaces, holding a target object and an
 * integer kind. Each override casts target to the type that method needs and acts on it, while E,
 * evaluate and run(scope) also switch on kind. The callbacks cover camera futures, Sentry scope,
 * tracer and breadcrumb-cache hooks, libsignal native calls, OkHttp listener and SSE factories, a
 * Task-to-deferred bridge, observer and result callbacks, and a map scale-bar update. The caller
 * must pair target with a matching kind and interface, or the cast throws ClassCastException.
 */
package app.compose.host

import activity.result.ResultCallback
import androidx.compose.runtime.State
import androidx.lifecycle.Observer
import backpress.ControlRunnable
import callbacks.ScopeCallback
import camera.AePrecaptureTask
import camera.CameraControlCore
import camera.CameraRunnable
import camera.CompleterCallback
import camera.PostCaptureTask
import camera.PrecaptureTrigger
import camera.RequestCompleteListener
import camera.ResultWaitTask
import camera.ResultWaiter
import camera.StateHolder
import camera.ZslControl
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.mapbox.maps.CameraChangedCoalesced
import com.mapbox.maps.CameraChangedCoalescedCallback
import com.mapbox.maps.extension.compose.ornaments.scalebar.internal.ScaleBarComposePlugin
import concurrent.PendingResult
import futures.AsyncTransform
import futures.ImmediateFuture
import futures.TimeoutFuture
import imaging.CaptureTarget
import imaging.ImageAvailableListener
import imaging.ImageSource
import app.logging.Log2 as Logger
import okhttp3.Call
import okhttp3.EventListener
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.internal.Util
import okhttp3.sse.EventSource
import okhttp3.sse.EventSourceListener
import okhttp3.sse.EventSources
import org.signal.libsignal.internal.FilterExceptions
import org.signal.libsignal.internal.Native
import org.signal.libsignal.media.TrustedSkipInputStream
import org.signal.libsignal.usernames.Username
import org.signal.libsignal.zkgroup.receipts.ReceiptCredentialPresentation
import kotlinx.coroutines.CompletableDeferred
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.util.Date
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Shared callback object; [kind] selects which behaviour runs against [target].
 */
class MultiDispatcher(
    @JvmField val target: Any?,
    @JvmField val kind: Int,
) : ResultCallback, CameraChangedCoalescedCallback, io.sentry.B2_2, io.sentry.ScopeCallback, io.sentry.util.LazyEvaluator.Evaluator<Any?>,
    io.sentry.Scope.IWithPropagationContext, OnCompleteListener<Any?>, FilterExceptions.ThrowingNativeVoidOperation,
    EventListener.Factory, EventSource.Factory, androidx.concurrent.futures.k<Any?>, Observer<Any?>,
    AsyncTransform, ImageAvailableListener, FilterExceptions.ThrowingLongConsumer {

    /**
     * The owner argument is ignored and kind is fixed at 21, so E submits a still capture to this
     * target.
     */
    constructor(owner: ResultWaitTask, target: CaptureTarget) : this(target, 21)

    /**
     * Username-link hash operation; offered separately because its run() returns a value
     * while [run] of the void operation does not.
     */
    val nativeOperation: FilterExceptions.ThrowingNativeOperation<Any?>
        get() = FilterExceptions.ThrowingNativeOperation { (target as Username.UsernameLink).let { Native.UsernameLink_DecryptUsername(it.entropy, it.encryptedUsername) } }

    /**
     * Future body: starts the async work for the kind, hands completer to whatever will finish it,
     * and returns a label string. Only kind 20 completes the future inside this method.
     */
    override fun E(completer: androidx.concurrent.futures.CallbackToFutureAdapter.Completer<Any?>): Any? {
        when (kind) {
            16 -> {
                val control = target as CameraControlCore
                // The session update runs on the control's executor, and completer goes with it so
                // that task can finish the future there.
                val task = ControlRunnable(27, control, completer)
                control.executor.execute(task)
                return "updateSessionConfigAsync"
            }
            19 -> {
                val task = target as AePrecaptureTask
                task.camera.focusControl.triggerPrecapture(completer)
                // The flag is set right after the trigger call, before completer is necessarily
                // finished.
                task.state.precaptureTriggered = true
                return "AePreCapture"
            }
            20 -> {
                (target as PostCaptureTask).camera.captureControl.postCapture()
                // postCapture gets no completion signal here, so the future resolves with null as
                // soon as postCapture returns.
                completer.set(null)
                return "invokePostCaptureFuture"
            }
            21 -> {
                // The capture target finishes the future through this CompleterCallback wrapper
                // tagged 0.
                val callback = CompleterCallback(completer, 0)
                (target as CaptureTarget).submit(callback)
                return "submitStillCapture"
            }
            23 -> {
                (target as ResultWaiter).completer = completer
                return "waitFor3AResult"
            }
            24 -> {
                val trigger = target as PrecaptureTrigger
                val task = CameraRunnable(5, trigger, completer)
                trigger.executor.execute(task)
                return "triggerAePrecapture"
            }
            else -> {
                // Every kind not matched above, including 17, 18 and 22, lands here and needs a
                // RequestCompleteListener target.
                val listener = target as RequestCompleteListener
                listener.completer = completer
                return "RequestCompleteListener[$listener]"
            }
        }
    }

    /**
     * The incoming context is ignored, and the scope always gets a newly built PropagationContext.
     */
    override fun accept(context: io.sentry.PropagationContext) {
        val fresh = io.sentry.PropagationContext()
        (target as io.sentry.IScope).setPropagationContext(fresh)
    }

    override fun accept(value: Long) {
        // value is passed as the first native argument, alongside the presentation's JNI contents.
        Native.ServerSecretParams_VerifyReceiptCredentialPresentation(value, (target as ReceiptCredentialPresentation).internalContentsForJNI)
    }

    /**
     * A true input starts a wait for a camera result that is bounded by the task's timeout. A
     * false or null input returns ImmediateFuture.DEFAULT at once.
     */
    override fun apply(input: Any?): PendingResult {
        val converged = input as Boolean?
        val task = target as ResultWaitTask
        if (converged == true) {
            val timeoutNanos = task.timeoutNanos
            val checker = io.sentry.android.core.a_2(14)
            // toMillis truncates: 500_000_000 ns gives 500 ms, and 1_999_999 ns gives 1 ms.
            val timeoutMillis = TimeUnit.NANOSECONDS.toMillis(timeoutNanos)
            val waiter = ResultWaiter(checker)
            val control = task.cameraControl
            // The waiter is registered as a result listener before its future is watched. When
            // that future finishes in any way, CameraRunnable tagged 4 runs on the control's
            // executor.
            control.addResultListener(waiter)
            val removal = CameraRunnable(4, control, waiter)
            val executor = control.executor
            val future = waiter.future
            future.addListener(removal, executor)
            // TimeoutFuture wraps the waiter's future with the task's executor and the millisecond
            // limit.
            return androidx.concurrent.futures.CallbackToFutureAdapter.getFuture(TimeoutFuture(future, task.executor, timeoutMillis, 1))
        }
        return ImmediateFuture.DEFAULT
    }

    /**
     * The function is read from the State when each result arrives, so the value the State holds
     * at that moment is the one invoked.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onResult(result: Any?) {
        ((target as State<*>).value as Function1<Any?, Any?>).invoke(result)
    }

    /**
     * Only a non-null image is queued. A null image makes the method return quietly, and an
     * IllegalStateException from acquireLatest is logged and swallowed.
     */
    override fun onImageAvailable(source: ImageSource) {
        val control = target as ZslControl
        try {
            val image = source.acquireLatest()
            if (image != null) {
                control.imageBuffer.enqueue(image)
                return
            }
        } catch (e: IllegalStateException) {
            Logger.warn("ZslControlImpl", "Failed to acquire latest image IllegalStateException = " + e.message)
        }
    }

    override fun create(call: Call): EventListener = Util.a(target as EventListener, call)

    /**
     * Called with a finished span: the span goes to q when q is set. If r.g is set, o() runs,
     * gated by the child check when r.f is true, and the method returns. Otherwise r(...) runs
     * only when f.a is true.
     */
    override fun d(span: io.sentry.Span) {
        val tracer = target as io.sentry.SentryTracer
        val collector = tracer.q
        if (collector != null) {
            collector.a(span)
        }
        val finishStatus = tracer.f
        val options = tracer.r
        if (options.g != null) {
            if (options.f) {
                // Wait until every child span has finished.
                val iterator = tracer.c.listIterator()
                while (iterator.hasNext()) {
                    val child = iterator.next() as io.sentry.Span
                    // A child with f false and b null stops the scan, and the method returns
                    // without calling o().
                    if (!child.f && child.b == null) {
                        return
                    }
                }
            }
            tracer.o()
            return
        }
        if (finishStatus.a) {
            tracer.r(finishStatus.b, null)
        }
    }

    /**
     * Kind 8 returns the serializer of e. Any other kind builds the breadcrumb queue under the
     * options' scope-cache directory.
     */
    override fun evaluate(): Any {
        when (kind) {
            8 -> return (target as io.sentry.cache.c_2).e.serializer
            else -> {
                val scopeCache = target as io.sentry.cache.f_2
                val options = scopeCache.a
                val cacheDir = io.sentry.cache.a_2.b(options, ".scope-cache")
                val queue: io.sentry.cache.tape.f_2
                if (cacheDir == null) {
                    options.logger.i(io.sentry.SentryLevel.INFO, "Cache dir is not set, cannot store in scope cache")
                    // With no cache directory, a b_2 instance is returned instead of a file-backed
                    // queue.
                    queue = io.sentry.cache.tape.b_2()
                } else {
                    val file = File(cacheDir, "breadcrumbs.json")
                    val fileQueue = try {
                        val maxBreadcrumbs = options.maxBreadcrumbs
                        val raf = io.sentry.cache.tape.i_2.w(file)
                        try {
                            // If construction fails, the open file is closed before rethrowing. An
                            // IOException then leads to one delete-and-retry.
                            io.sentry.cache.tape.i_2(file, raf, maxBreadcrumbs)
                        } catch (failure: Throwable) {
                            raf.close()
                            throw failure
                        }
                    } catch (e: IOException) {
                        // An unreadable queue file is deleted and created once more.
                        try {
                            file.delete()
                            val maxBreadcrumbs = options.maxBreadcrumbs
                            val raf = io.sentry.cache.tape.i_2.w(file)
                            try {
                                io.sentry.cache.tape.i_2(file, raf, maxBreadcrumbs)
                            } catch (failure: Throwable) {
                                raf.close()
                                throw failure
                            }
                        } catch (retryFailure: IOException) {
                            options.logger.f(io.sentry.SentryLevel.ERROR, "Failed to create breadcrumbs queue", retryFailure)
                            // A second failure is logged and returns a bare b_2, skipping the e_2
                            // wrapper built below.
                            return io.sentry.cache.tape.b_2()
                        }
                    }
                    val converter = io.sentry.android.replay.util.a_2(scopeCache, 1)
                    // The file queue is wrapped in e_2 together with a converter bound to this
                    // scope cache.
                    queue = io.sentry.cache.tape.e_2(fileQueue, converter)
                }
                return queue
            }
        }
    }

    override fun run(scope: io.sentry.IScope) {
        when (kind) {
            3 -> {
                val replayStart = (target as io.sentry.android.core.N_2).e
                // Only the first session start is stored; once the value is non-zero, later calls
                // leave it unchanged. The Date is cloned before its time is read.
                if (replayStart.get() == 0L) {
                    val session = scope.D()
                    if (session != null) {
                        val started = session.e?.clone() as Date?
                        if (started != null) {
                            replayStart.set(started.time)
                        }
                    }
                }
            }
            // The flag is set only when the scope has a session with a non-null start date.
            4 -> {
                val session = scope.D()
                if (session != null) {
                    val started = session.e?.clone() as Date?
                    if (started != null) {
                        (target as AtomicBoolean).set(true)
                    }
                }
            }
            5 -> {
                val tracker = target as io.sentry.android.core.internal.gestures.f_2
                // The tracker's work is deferred to the scope's current transaction, through
                // ScopeCallback tagged 7.
                scope.withTransaction(ScopeCallback(7, tracker, scope))
            }
            6 -> {
                val strategy = target as io.sentry.android.replay.capture.g_2
                scope.n(strategy.h())
            }
            else -> {
                val strategy = target as io.sentry.android.replay.capture.p_2
                scope.n(strategy.h())
                // Keeps the text after the last dot, so "a.b.MainActivity" becomes "MainActivity".
                // A name with no dot stays whole, and null stays null.
                val screen = scope.u()?.substringAfterLast('.')
                val property = io.sentry.android.replay.capture.d_2.q[2]
                // The screen is written through the delegate l, using property index 2 of q.
                strategy.l.setValue(strategy, property, screen)
            }
        }
    }

    /**
     * A new SSE factory is built from the client on every call.
     */
    override fun newEventSource(request: Request, listener: EventSourceListener): EventSource =
        EventSources.createFactory(target as OkHttpClient).newEventSource(request, listener)

    override fun onChanged(value: Any?) {
        (target as StateHolder).update(value)
    }

    @Suppress("UNCHECKED_CAST")
    override fun onComplete(task: Task<Any?>) {
        // kotlinx-coroutines' Task.asDeferred listener: the task's outcome completes the deferred.
        val deferred = target as CompletableDeferred<Any?>
        // The checks run in order: an exception wins, then cancellation, and only then is the
        // task's result used to complete the deferred.
        val exception = task.exception
        if (exception != null) deferred.completeExceptionally(exception)
        else if (task.isCanceled) deferred.cancel()
        else deferred.complete(task.result)
    }

    override fun run() {
        // The stream is wrapped by makeTrusted before it is passed to the native sanitizer.
        Native.WebpSanitizer_Sanitize(TrustedSkipInputStream.makeTrusted(target as InputStream))
    }

    override fun run(coalesced: CameraChangedCoalesced) {
        ScaleBarComposePlugin.onCameraChanged(target as ScaleBarComposePlugin, coalesced)
    }
}
