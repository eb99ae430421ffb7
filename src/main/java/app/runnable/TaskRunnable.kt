/*
 * Packs many small jobs into one Runnable so that a single class can be posted to executors. The
 * integer kind picks the branch, and target and payload are cast to whatever types that branch
 * needs. Most branches serve image capture: they check a CaptureOwner's state for abort, finish
 * it, and post the next step to its dispatcher's executor. Kinds 8 and 10 create new instances of
 * this class as kinds 13 and 12. Other branches attach preview and video outputs to
 * SurfaceTextures, deliver observable values to listeners and completers, and unregister
 * listeners.
 */
package app.runnable

import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageProxy
import C.i0_2
import C.w0_2
import E.U_2
import E.n0_2
import T.M_2
import androidx.camera.video.VideoRecordEvent
import android.content.Context
import android.graphics.Bitmap
import android.graphics.SurfaceTexture
import android.graphics.Typeface
import androidx.concurrent.futures.CallbackToFutureAdapter.Completer
import com.google.common.util.concurrent.ListenableFuture
import androidx.lifecycle.MutableLiveData
import app.camera.MultiCallbackAdapter
import app.capture.CaptureController
import app.capture.CaptureDispatcher
import app.capture.CaptureFinisher
import app.capture.CaptureOwner
import app.capture.ImageCaptureState
import app.chat.camera.FileSaveTask
import app.chat.camera.PathOverflowLambda
import app.chat.camera.ToggleStateAction
import app.check.StateChecks
import app.dispatch.ForwardingTask
import app.function.ResultConsumer
import app.future.FutureHolder
import app.media.BackgroundExecutor
import app.preview.PreviewListener
import app.preview.PreviewProcessor
import app.preview.PreviewReleaseCallback
import app.preview.PreviewSurface
import app.preview.SurfaceToken
import app.provider.CameraProviderHolder
import app.result.FailureHandler
import app.surface.CompletionTask
import app.surface.ListenerRegistry
import app.surface.LiveDataEntry
import app.surface.StreamListener
import app.surface.ValueHolder
import app.task.TaskHost
import app.task.VideoStreamUpdate
import app.thread.ThreadGuard
import app.util.AppHelpers
import app.util.CaptureFrame
import app.util.CaptureRequest2
import app.util.CaptureSession
import app.util.FailureCause
import app.util.SurfaceResult
import app.video.VideoProcessor
import app.video.VideoSurfaceListener
import io.sentry.internal.debugmeta.c_2
import java.io.File
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference

/** Runs the task selected by [kind] on [target] and [payload]. */
class TaskRunnable(
    val kind: Int,
    val target: Any?,
    val payload: Any?,
) : Runnable {
    /**
     * Each branch's casts are its precondition, because target and payload share no type. A kind
     * paired with the wrong objects throws ClassCastException when that branch runs.
     */
    override fun run() {
        when (kind) {
            0 -> (target as OpenGroupInfoActionObject).onFontRetrieved(payload as Typeface)
            1 -> {
                val frame = target as CaptureFrame
                (payload as StreamListener).deliver(frame)
            }
            // The target session is always released. The payload session is optional, and a null
            // is skipped by the safe call.
            2 -> {
                (target as CaptureSession).release()
                (payload as CaptureSession?)?.release()
            }
            // Kinds 1 and 3 share StreamListener.deliver and differ only in whether a CaptureFrame
            // or a CaptureRequest2 is passed.
            3 -> {
                val request = target as CaptureRequest2
                (payload as StreamListener).deliver(request)
            }
            4 -> (target as i0_2).a(payload as w0_2)
            5 -> {
                val future = payload as FutureHolder<*>
                // Both get() and shutdown() run inside the try. A failed lookup or a failing
                // shutdown goes to FailureHandler and does not escape the executor thread.
                try {
                    (future.get() as CameraProviderHolder).shutdown()
                } catch (t: Throwable) {
                    FailureHandler.report(t)
                }
            }
            6 -> {
                val url = "file://" + (payload as File).getAbsolutePath()
                val callback = target as PathOverflowLambda
                callback.invoke(url)
            }
            7 -> {
                val owner = target as CaptureOwner<*>
                val state = owner.state
                N3.d_2.l()

                val image = payload as ImageProxy
                // If the capture was aborted, nothing downstream takes the image, so it is closed
                // here. Otherwise the image is handed to CaptureFinisher on the dispatcher's
                // executor.
                if (state.aborted) {
                    image.close()
                } else {
                    // The state's completion future must already be done. If it is not, the check
                    // fails with this message, and neither finish nor the hand-off happens.
                    StateChecks.checkState(state.completion.future.isDone, "onImageCaptured() must be called before onFinalResult()")
                    state.finish()
                    val capturePipeline = state.dispatcher
                    capturePipeline.executor.execute(CaptureFinisher(capturePipeline, image, 0))
                }
            }
            // Kind 8 follows the same check-and-finish path as kind 7. When aborted it simply does
            // nothing, because it holds no image to close.
            8 -> {
                val owner = target as CaptureOwner<*>
                val state = owner.state
                N3.d_2.l()

                if (!state.aborted) {
                    StateChecks.checkState(state.completion.future.isDone, "onImageCaptured() must be called before onFinalResult()")
                    state.finish()
                    val capturePipeline = state.dispatcher
                    // Posts this class again as kind 13 with the dispatcher as target, so the file
                    // save starts from the dispatcher's executor.
                    capturePipeline.executor.execute(TaskRunnable(13, capturePipeline, payload as ImageCapture.OutputFileResults))
                }
            }
            9 -> {
                val owner = target as CaptureOwner<*>
                val state = owner.state
                N3.d_2.l()

                // Kind 9 passes the bitmap on without the completion check or finish, unlike kinds
                // 7, 8 and 10.
                if (!state.aborted) {
                    val capturePipeline = state.dispatcher
                    capturePipeline.executor.execute(CaptureFinisher(capturePipeline, payload as Bitmap, 1))
                }
            }
            10 -> {
                val owner = target as CaptureOwner<*>
                val state = owner.state
                N3.d_2.l()

                if (!state.aborted) {
                    StateChecks.checkState(state.completion.future.isDone, "onImageCaptured() must be called before onFinalResult()")
                    state.finish()
                    val cause = payload as FailureCause
                    N3.d_2.l()

                    val capturePipeline = state.dispatcher
                    // The failure cause is forwarded as kind 12, which prints it and runs the
                    // error callback.
                    capturePipeline.executor.execute(TaskRunnable(12, capturePipeline, cause))
                }
            }
            // Drops the finished capture state from the controller's captureStates collection.
            11 -> (target as CaptureController).captureStates.remove(payload as ImageCaptureState)
            12 -> {
                val pipeline = target as CaptureDispatcher
                // A missing callback throws IllegalStateException before the cause is printed.
                val callback = pipeline.callback ?: throw IllegalStateException("One and only one callback is allowed.")
                (payload as FailureCause).printStackTrace()
                (callback.onError as ToggleStateAction).invoke()
            }
            13 -> {
                val pipeline = target as CaptureDispatcher
                // Unlike kind 12, a missing callback here throws NullPointerException through !!.
                val callback = pipeline.callback!!
                payload as ImageCapture.OutputFileResults
                // The main executor is resolved from the callback's context. FileSaveTask receives
                // it together with the output file and the onSaved callback.
                val mainExecutor: Executor = androidx.core.content.ContextCompat.getMainExecutor(callback.context as Context)
                // The save runs on a newly started thread, not on an executor, so every kind-13
                // task creates one thread.
                Thread(
                    FileSaveTask(
                        callback,
                        mainExecutor,
                        callback.outputFile as File,
                        callback.onSaved as PathOverflowLambda
                    )
                ).start()
            }
            14 -> {
                val listener = payload as n0_2
                val task = target as CompletionTask
                // A successful read of task.result.value goes to a. ExecutionException or
                // InterruptedException from that read goes to b. Any other exception type
                // propagates out of run.
                try {
                    listener.a(task.result.value)
                    return
                } catch (e: ExecutionException) {
                    listener.b(e)
                    return
                } catch (e: InterruptedException) {
                    listener.b(e)
                    return
                }
            }
            15 -> {
                val surface = target as U_2
                val stackTrace = payload as String
                // Blocks on surface.e.get(). If it returns normally, U_2.n is decremented
                // atomically and passed, with U_2.m.get() and a fixed message, to surface.e, and
                // the branch returns.
                try {
                    surface.e.get()
                    surface.e(
                        U_2.n.decrementAndGet(),
                        U_2.m.get(),
                        "Surface terminated"
                    )
                    return
                } catch (e: Exception) {
                    AppHelpers.logError("DeferrableSurface", "Unexpected surface termination for $surface\nStack Trace:\n$stackTrace")
                    synchronized(surface.a) {
                        val op: Any = surface
                        val op2: Any? = surface.c
                        val op3: Any = surface.b
                        throw IllegalArgumentException(String.format("DeferrableSurface %s [closed: %b, use_count: %s] terminated with unexpected exception.", op, op2, op3), e)
                    }
                }
            }
            16 -> ((target as c_2).w as MutableLiveData<*>).removeObserver(payload as LiveDataEntry<*>)
            17 -> {
                val lastInput = ((target as c_2).w as MutableLiveData<*>).value as ValueHolder?
                val completer2 = payload as Completer<Any?>
                // A null holder fails the completer with IllegalStateException. Otherwise the
                // completer gets the holder's value, which may itself be null.
                if (lastInput == null) {
                    completer2.setException(IllegalStateException("Observable has not yet been initialized with a value."))
                } else {
                    completer2.set(lastInput.value)
                }
            }
            18 -> {
                val entry = target as LiveDataEntry<*>
                // A value is dispatched only while the entry's active flag is set. An entry
                // deactivated after this task was posted drops the value.
                if (entry.active.get()) {
                    val version = payload as ValueHolder
                    val value = version.value
                    entry.observer.dispatch(value)
                }
            }
            // Completes the target with null first, then cancels the payload future with
            // mayInterruptIfRunning set to true.
            19 -> {
                (target as Completer<Any?>).set(null)
                (payload as ListenableFuture<*>).cancel(true)
            }
            20 -> (target as PreviewProcessor).listeners.add(payload as PreviewListener)
            21 -> {
                val processor = target as PreviewProcessor
                val executor = processor.buffer
                val surfaceRequest = payload as PreviewSurface
                // The surface is created on the processor's buffer executor with a kind-1
                // ForwardingTask as its callback. It is then registered with the shared
                // surfaceRequest and recorded in surfaces under the request object.
                val surface = surfaceRequest.createSurface(executor, ForwardingTask(1, processor, surfaceRequest))
                processor.surfaceRequest.registerSurface(surface)
                processor.surfaces.put(surfaceRequest, surface)
            }
            22 -> {
                val processor = target as PreviewProcessor
                processor.frameCount++
                val surface = processor.surfaceRequest
                // Both guards run before any texture is created. The released flag is checked with
                // true, and the current thread is checked against surface.thread.
                ThreadGuard.checkFlag(true, surface.released as AtomicBoolean)
                ThreadGuard.checkThread(surface.thread as Thread)
                // The new SurfaceTexture is sized from the output's size, so a 1920x1080 output
                // gets a 1920x1080 default buffer.
                val surfaceTexture = SurfaceTexture(surface.textureId)
                val surfaceOutput = payload as w0_2
                val size = surfaceOutput.b
                surfaceTexture.setDefaultBufferSize(size.width, size.height)
                val surface2 = android.view.Surface(surfaceTexture)
                val surfaceHandler = MultiCallbackAdapter(8, processor, surfaceOutput)
                val executor = processor.buffer
                // The output receives the MultiCallbackAdapter first. It then receives the Surface
                // with a PreviewReleaseCallback that holds both the texture and the Surface. Frame
                // notifications go to the processor on frameHandler.
                surfaceOutput.c(executor, surfaceHandler)
                surfaceOutput.b(surface2, executor, PreviewReleaseCallback(processor, surfaceOutput, surfaceTexture, surface2))
                surfaceTexture.setOnFrameAvailableListener(processor, processor.frameHandler)
            }
            23 -> {
                val surfaceRequest = target as PreviewSurface
                ((payload as AtomicReference<*>).get() as ResultConsumer).accept(SurfaceResult(surfaceRequest))
            }
            24 -> {
                val videoProcessor = target as VideoProcessor
                videoProcessor.frameCount++
                val surfaceOutput = payload as w0_2
                val surface = videoProcessor.request
                ThreadGuard.checkFlag(true, surface.released as AtomicBoolean)
                ThreadGuard.checkThread(surface.thread as Thread)
                val usePrimary = surfaceOutput.f
                // The output's f flag picks the texture. True uses primaryTextureId and stores the
                // SurfaceTexture as primaryTexture; false uses secondaryTextureId and stores it as
                // secondaryTexture.
                val textureId = if (usePrimary) surface.primaryTextureId else surface.secondaryTextureId
                val surfaceTexture = SurfaceTexture(textureId)
                val size = surfaceOutput.b
                surfaceTexture.setDefaultBufferSize(size.width, size.height)
                val surface2 = android.view.Surface(surfaceTexture)
                val surfaceHandler = VideoSurfaceListener(videoProcessor, surfaceTexture, surface2)
                surfaceOutput.b(surface2, videoProcessor.buffer, surfaceHandler)
                if (usePrimary) {
                    videoProcessor.primaryTexture = surfaceTexture
                } else {
                    videoProcessor.secondaryTexture = surfaceTexture
                    // Only the secondary texture gets a frame-available listener, so frames on the
                    // primary texture do not notify the processor from here.
                    surfaceTexture.setOnFrameAvailableListener(videoProcessor, videoProcessor.frameHandler)
                }
            }
            25 -> {
                val processor = target as VideoProcessor
                val executor = processor.buffer
                val request = payload as PreviewSurface
                // Does the same registration as kind 21, but for the video processor's request and
                // with a kind-2 ForwardingTask.
                val surface = request.createSurface(executor, ForwardingTask(2, processor, request))
                processor.request.registerSurface(surface)
                processor.surfaces.put(request, surface)
            }
            26 -> {
                val runnable = payload as Runnable
                (target as BackgroundExecutor).execute(runnable)
            }
            27 -> (target as TaskHost).sessionListener.accept(payload as VideoRecordEvent)
            28 -> {
                val controller = target as M_2
                // Identity comparison: G runs only if the payload is the very object held in o. An
                // equal but distinct token does nothing.
                if (controller.o === payload as SurfaceToken) {
                    controller.G()
                }
            }
            else -> {
                // Every kind not matched above, 29 or any other value, lands here and unregisters
                // the stream.
                val stream = target as VideoStreamUpdate
                val bus = payload as ListenerRegistry
                // The stream is removed from both the listener list and lookup. ArrayList.remove
                // drops only its first occurrence in the list.
                val list = bus.holder.listeners as ArrayList<Any>
                list.remove(stream)
                bus.lookup.remove(stream)
            }
        }
    }
}
