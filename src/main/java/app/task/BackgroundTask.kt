/*
 * Runs one of four jobs, chosen by kind, with its inputs passed in five untyped slots that each
 * branch casts to the types it needs. Kind 0 rebuilds a camera controller's session when its state
 * is unchanged. Kind 1 hands an annotation query with its latch and result holder to
 * AnnotationManagerImpl. Kind 2 captures a view hierarchy and publishes it through an
 * AtomicReference and a latch. Any other kind binds a camera preview and barcode analysis to a
 * lifecycle. A slot holding the wrong type throws ClassCastException from its cast.
 */
package app.task

import android.util.Size
import android.view.View
import androidx.lifecycle.LifecycleOwner
import app.util.CameraSelector
import app.util.CameraSession
import app.util.CameraSessionState
import app.util.UseCaseBuilder
import barcode.BarcodeImageAnalyzer
import camera.config.CameraConfig
import camera.config.CameraState
import camera.config.ConfigRegistry
import camera.config.ConfigSnapshot
import camera.config.Timebase
import camera.factory.CameraFactory
import camera.future.CameraProviderFuture
import camera.provider.CameraProviderHolder
import camera.registry.CallbackRegistry
import camera.viewfinder.ViewfinderView
import com.mapbox.maps.ScreenCoordinate
import com.mapbox.maps.plugin.annotation.AnnotationManagerImpl
import io.sentry.ILogger
import io.sentry.SentryLevel
import io.sentry.android.core.ViewHierarchyEventProcessor
import io.sentry.protocol.ViewHierarchy
import io.sentry.protocol.ViewHierarchyNode
import java.util.Objects
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicReference
import kotlin.jvm.internal.Ref
import view.cameraMl.CameraMlSession

class BackgroundTask(
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val fourth: Any?,
    private val fifth: Any?,
    private val kind: Int,
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val controller = first as CameraController
                // This is an identity check, so the session is rebuilt only if the controller
                // still holds the exact state object given to this task; otherwise the task does
                // nothing.
                if (controller.currentState() === third as CameraState) {
            controller.session = (second as CameraFactory).createSession(third, true)
            // requireNonNull throws if no ReloadEvent is registered under RELOAD_KEY, so one must
            // be registered before this runs. It receives the session assigned just above.
            Objects.requireNonNull((fourth as CallbackRegistry).get(CallbackRegistry.RELOAD_KEY) as ReloadEvent?)!!
                    .onReload(controller.session, fifth as Timebase)
            controller.refresh()
        }
            }
            1 -> {
                val latch = fourth as CountDownLatch
                @Suppress("UNCHECKED_CAST")
                val resultRef = fifth as Ref.ObjectRef<Any?>
                // The latch and result holder are passed on unchanged, and this branch neither
                // counts down nor reads them itself.
                AnnotationManagerImpl.queryFeaturesAt(
            first as AnnotationManagerImpl, second as ScreenCoordinate,
            @Suppress("UNCHECKED_CAST") (third as ArrayList<String>),
            latch, resultRef)
            }
            2 -> {
                @Suppress("UNCHECKED_CAST")
                val reference = first as AtomicReference<ViewHierarchy>
                val view = second as View
                @Suppress("UNCHECKED_CAST")
                val exporters = third as List<Nothing>
                val latch = fourth as CountDownLatch
                try {
            val result = ArrayList<ViewHierarchyNode>(1)
            val viewHierarchy =
                ViewHierarchy("android_view_system", result)
            val rootNode: ViewHierarchyNode =
                ViewHierarchyEventProcessor.b(view)
            result.add(rootNode)
            ViewHierarchyEventProcessor.a(
                view,
                rootNode,
                exporters
            )
            // The reference is set before countDown, so a thread released by the latch sees the
            // finished hierarchy.
            reference.set(viewHierarchy)
            latch.countDown()
        } catch (t: Throwable) {
            (fifth as ILogger).log(
                SentryLevel.ERROR,
                "Failed to process view hierarchy.",
                t
            )
        }
            }
            else -> {
                val session = first as CameraMlSession
                val providerFuture = second as CameraProviderFuture
                val lifecycleOwner = third as LifecycleOwner
                val viewfinder = fourth as ViewfinderView
                val analyzer = fifth as BarcodeImageAnalyzer
                // A session that has already started is left alone, so repeated runs do not rebind
                // the camera.
                if (session.started.get()) return

        try {
            val provider = providerFuture.get() as CameraProviderHolder

            // 1. Setup Preview (Display)
            val preview = UseCaseBuilder(2).build()
            preview.setSurfaceProvider(viewfinder.surfaceProvider)

            // 2. Setup Analyzer
            val cameraConfig = UseCaseBuilder(0).apply {
                options.put(CameraConfig.ROTATION, 0)
                options.put(CameraConfig.TARGET, 1)
                val size = Size(640, 480)
                options.put(ConfigRegistry.RESOLUTION, size)
            }

            // The config is built from a snapshot of the options and registered before the
            // CameraSession is created from it.
            val config = CameraConfig(ConfigSnapshot.from(cameraConfig.options))
            ConfigRegistry.register(config)

            val analysisSession = CameraSession(config)
            val executor = session.analysisExecutor
            // The analyzer lock is held while the core's callback and executor are set together
            // under the core's own lock, so the analyzer is assigned only after the core is ready.
            synchronized(analysisSession.analyzerLock) {
                val core = analysisSession.core
                val callback = CameraSessionState(analyzer, 0)
                synchronized(core.lock) {
                    core.callback = callback
                    core.executor = executor
                }
                // The first analyzer set activates the session
                if (analysisSession.analyzer == null) {
                    analysisSession.activate()
                }
                analysisSession.analyzer = analyzer
            }

            // unbindAll runs first, so the preview and analysis session replace whatever was bound
            // before.
            provider.unbindAll()

            // 3. Bind Both
            provider.bindToLifecycle(
                lifecycleOwner,
                CameraSelector.DEFAULT_BACK_CAMERA,
                preview,
                analysisSession
            )

            // Store references
            session.provider = provider
            // These fields are set only after binding succeeds. Any exception from the future or
            // the earlier steps is only printed, and the session keeps its earlier values.
            session.useCase = preview
            session.session = analysisSession

        } catch (e: Exception) {
            e.printStackTrace()
        }
            }
        }
        return
    }
}
