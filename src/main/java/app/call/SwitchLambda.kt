/*
 * Implements a one-argument function whose behaviour is fixed by an integer kind chosen at
 * construction, with a captured target object as its second input. Kinds 0–3 reduce a CallState
 * and kinds 15–16 reduce an AppState, each returning a copy with fields taken from the target.
 * Most other kinds run side effects, such as keeping the screen on, loading Koin modules, drawing
 * an SVG into a draw scope, delivering scan results, configuring navigation or setting ktor
 * Authorization headers. Those side-effect kinds return Unit, a DisposeAction tagged with a
 * number, or a helper's result. The caller must pair each kind with matching target and value
 * types, because every branch casts them and fails on a mismatch.
 */
package app.call

import android.graphics.RectF
import android.util.Log
import android.view.View
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.positionOnScreen
import view.callDetail.BlockActionCallbacks
import app.di3.KoinModules
import app.ui.pager.Disposable
import app.ui.pager.DisposeAction
import view.component.EmojiCategory
import view.component.messageViews.BoundsHolder
import app.navigation.BottomBarScreen
import app.imageeditor.TextOverlay
import app.imageeditor.TextOverlayState
import app.results.ResultCallback
import app.scan.ScanResultHandler
import app.camera2.ShutdownController
import app.startup2.AppState
import app.startup2.UpdateDetected
import app.theme2.ThemeOverride
import app.core.AppUtils
import coil3.disk.DiskLruCache
import com.seiko.imageloader.util.SVGPainter
import com.sky.app.AndroidApp
import com.sky.app.CallActivity
import dataModel.CallAudioOutput
import dataModel.CallAudioRoute
import dataModel.CallSessionStatus
import dataModel.CallVideoQualityHud
import dataModel.DeviceBootstrapSyncState
import io.ktor.client.HttpClient
import io.ktor.client.HttpClientConfig
import io.ktor.client.engine.HttpClientEngine
import io.ktor.client.engine.okhttp.OkHttpEngine
import kotlinx.coroutines.cancel
import io.ktor.client.plugins.HttpClientPlugin
import io.ktor.client.plugins.auth.providers.BasicAuthConfig
import io.ktor.client.plugins.auth.providers.BearerAuthProvider
import io.ktor.client.plugins.auth.providers.BearerTokens
import io.ktor.client.plugins.auth.providers.DigestAuthProvider
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.http.CodecsKt
import io.ktor.http.HeadersBuilder
import io.ktor.http.auth.HttpAuthHeader
import kotlinx.coroutines.CompletableJob
import okhttp3.ResponseBody
import org.koin.android.ext.koin.androidContext
import org.koin.core.KoinApplication
import org.koin.dsl.module
import java.io.IOException
import java.util.Stack
import java.util.concurrent.atomic.AtomicBoolean

/** Single-argument callback that picks its behaviour by [kind]. */
class SwitchLambda(val target: Any?, val kind: Int) : Function1<Any?, Any?> {

    /**
     * The kind selects how value and target are cast and used; any kind outside 0–28, negatives
     * included, reaches the last branch, which casts target to CompletableJob.
     */
    public override operator fun invoke(value: Any?): Any? {
        val unit = Unit
        // Supplies the hidden state of showAudioRouteDialog in kind 1; unit is the return value of
        // kind 14.
        val flag = false
        return when (kind) {
            // Clears the connecting flag and stores the throwable's message as the error, using
            // the fixed fallback text when the message is null.
            0 -> {
                val state = value as CallState
                state.copy(
                    isConnecting = false,
                    error = ((target as Throwable).message ?: "Failed to accept call")
                )
            }
            // The speaker flag is true only for the SPEAKER route, and the route dialog keeps its
            // current visibility only while Bluetooth is available. For example, an output with
            // bluetoothAvailable false closes an open dialog.
            1 -> {
                val state = value as CallState
                val output = target as CallAudioOutput
                state.copy(
                    isSpeakerEnabled = output.route == CallAudioRoute.SPEAKER,
                    audioOutput = output,
                    showAudioRouteDialog = if (output.bluetoothAvailable) state.showAudioRouteDialog else flag
                )
            }
            // reachedActiveCallUi latches: once true it stays true, and otherwise it turns true
            // when the new status is in CallViewModel.liveStatuses. So a later status outside that
            // set never clears it.
            2 -> {
                val state = value as CallState
                val isLive = state.reachedActiveCallUi
                val status = target as CallSessionStatus
                state.copy(
                    callStatus = status,
                    reachedActiveCallUi = isLive || status in CallViewModel.liveStatuses
                )
            }
            // Replaces only the video quality HUD and leaves every other call field as it was.
            3 -> {
                val state = value as CallState
                state.copy(
                    videoQualityHud = target as CallVideoQualityHud,
                )
            }
            // Sets keepScreenOn on the view and returns a DisposeAction holding the view with tag
            // 4.
            4 -> {
                val view = target as View
                view.keepScreenOn = true
                DisposeAction(view, 4)
            }
            // Forces the dark override on and returns a DisposeAction holding the override with
            // tag 5.
            5 -> {
                val themeOverride = target as ThemeOverride
                themeOverride.darkOverride.value = true
                DisposeAction(themeOverride, 5)
            }
            // Draws the painter's SVG document into the draw scope. First the document's o field
            // and its r, s and n fields are filled in, then a new renderer draws onto the scope's
            // native canvas.
            6 -> {
                val scope = value as DrawScope
                val painter = target as SVGPainter
                val size = scope.size
                val canvas = scope.drawContext.canvas
                val svg = painter.e.a
                // A null svg.w stops drawing with IllegalArgumentException, and the same check
                // repeats before each later cast of svg.w.
                val root = svg.w as L1.V_2? ?: throw IllegalArgumentException("SVG document is empty")
                val viewBox = root.o
                // A present o is turned into a RectF from its b and c fields and its e() and f()
                // results; the RectF is used only for its null test.
                val documentViewBox = if (viewBox == null) null else RectF(viewBox.b, viewBox.c, viewBox.e(), viewBox.f())
                // Without a view box, fall back to the document's own dimensions.
                if (documentViewBox == null) {
                    if (svg.w as L1.V_2? == null) {
                        throw IllegalArgumentException("SVG document is empty")
                    }
                    val documentWidth = svg.c0().d
                    if (svg.w as L1.V_2? == null) {
                        throw IllegalArgumentException("SVG document is empty")
                    }
                    val documentHeight = svg.c0().e
                    val viewBoxRoot = svg.w as L1.V_2? ?: throw IllegalArgumentException("SVG document is empty")
                    // Example: if c0() reports a width of 24 and a height of 24, o becomes t_2(0,
                    // 0, 24, 24).
                    viewBoxRoot.o = L1.t_2(0.0f, 0.0f, documentWidth, documentHeight)
                }
                // r and s take the draw scope's width and height, so a 48 by 48 scope stores
                // F_2(48) twice, and n is then set to L1.s_2.c.
                val drawWidth = size.width
                val widthRoot = svg.w as L1.V_2? ?: throw IllegalArgumentException("SVG document is empty")
                widthRoot.r = L1.F_2(drawWidth)
                val drawHeight = size.height
                val heightRoot = svg.w as L1.V_2? ?: throw IllegalArgumentException("SVG document is empty")
                heightRoot.s = L1.F_2(drawHeight)
                heightRoot.n = L1.s_2.c
                val nativeCanvas = canvas.nativeCanvas
                val canvasWidth = nativeCanvas.width.toFloat()
                val canvasHeight = nativeCanvas.height.toFloat()
                // The viewport comes from the native canvas's pixel size, not from the draw
                // scope's size.
                val viewPort = L1.t_2(0.0f, 0.0f, canvasWidth, canvasHeight)
                val renderer = L1.B0_2(0)
                renderer.b = nativeCanvas
                renderer.c = svg
                // When svg.w is null here, the renderer only logs a warning and draws nothing
                // instead of throwing.
                val documentRoot = svg.w as L1.V_2?
                if (documentRoot == null) {
                    Log.w("SVGAndroidRenderer", "Nothing to render. Document is empty.")
                } else {
                    val rootViewBox = documentRoot.o
                    val rootAspect = documentRoot.n
                    // The renderer gets a new d state and e stack before drawing. A copy of that
                    // state, with f cleared and h false, is pushed, so the stack starts with one
                    // entry.
                    renderer.d = L1.z0_2()
                    renderer.e = Stack<L1.z0_2>()
                    renderer.a0(renderer.d as L1.z0_2, L1.U_2.a())
                    val renderState = renderer.d as L1.z0_2
                    renderState.f = null
                    renderState.h = false
                    @Suppress("UNCHECKED_CAST")
                    (renderer.e as Stack<L1.z0_2>).push(L1.z0_2(renderState))
                    renderer.g = Stack()
                    renderer.f = Stack()
                    // The root's d value, when present, is written to h of the current state after
                    // the copy was pushed, so the pushed entry keeps h false.
                    val rootSetting = documentRoot.d
                    if (rootSetting != null) {
                        (renderer.d as L1.z0_2).h = rootSetting
                    }
                    // X() runs before the root is processed by N(), and W() runs after it.
                    renderer.X()
                    val rootViewPort = L1.t_2(viewPort)
                    // When r or s is set, each replaces the matching viewport dimension d or e
                    // with the value its b(renderer, current) returns.
                    val rootWidth = documentRoot.r
                    if (rootWidth != null) {
                        rootViewPort.d = rootWidth.b(renderer, rootViewPort.d)
                    }
                    val rootHeight = documentRoot.s
                    if (rootHeight != null) {
                        rootViewPort.e = rootHeight.b(renderer, rootViewPort.e)
                    }
                    renderer.N(documentRoot, rootViewPort, rootViewBox, rootAspect)
                    renderer.W()
                }
                Unit
            }
            // Binds the Android application as the Koin context, then loads a module whose
            // declarations come from BlockActionCallbacks(6).
            7 -> {
                val application = value as KoinApplication
                application.androidContext(target as AndroidApp)
                application.modules(module(moduleDeclaration = BlockActionCallbacks(6)))
                Unit
            }
            // Asks the call activity to return to the main activity.
            8 -> {
                (target as CallActivity).returnToMainActivity()
                Unit
            }
            // Only builds a DisposeAction holding the controller with tag 6; no other effect
            // happens here.
            9 -> {
                val controller = target as ShutdownController
                DisposeAction(controller, 6)
            }
            // Passes the first result with non-blank text to the callback at most once, because
            // the AtomicBoolean is set before the callback runs. Example: texts null, a blank
            // string and "abc" deliver "abc", and later calls do nothing.
            10 -> {
                @Suppress("UNCHECKED_CAST")
                val results = value as List<Y2.a_2>
                val handler = target as ScanResultHandler
                if (!(handler.cache as AtomicBoolean).get()) {
                    val match = results.firstOrNull {
                        val text = it.a.a()
                        text != null && !text.isBlank()
                    }
                    if (match != null) {
                        (handler.cache as AtomicBoolean).set(true)
                        (handler.state as ResultCallback).invoke(match.a.a())
                    }
                }
                Unit
            }
            // Builds a key from the category id, the emoji at the index and the index, so category
            // "c" with emoji "x" at index 2 gives "c_x_2"; an index outside the emojis throws.
            11 -> {
                val index = value as Int
                val category = target as EmojiCategory
                "${category.categoryId}_${category.emojis[index]}_$index"
            }
            12 -> DiskLruCache.c(target as DiskLruCache, value as IOException)
            // Pops back to the first bottom-bar screen's destination and saves its state. It also
            // avoids stacking a duplicate destination on top and restores saved state when
            // navigating.
            13 -> {
                val builder = value as androidx.navigation.NavOptionsBuilder
                val bottomAppBarScreens = target as O5.b_2
                val route = (bottomAppBarScreens.first() as BottomBarScreen).destination
                builder.popUpTo(route) { saveState = true }
                builder.launchSingleTop = true
                builder.restoreState = true
                Unit
            }
            // Stores the given overlay as the selected one, replacing any previous selection.
            14 -> {
                val overlay = value as TextOverlay
                (target as TextOverlayState).selected.value = overlay
                unit
            }
            // Copies the bootstrap sync's in-progress flag into the app state.
            15 -> {
                val state = value as AppState
                state.copy(
                    isBootstrapSyncInProgress = (target as DeviceBootstrapSyncState).isInProgress
                )
            }
            // Turns the update dialog on and attaches the detected update's info.
            16 -> {
                val state = value as AppState
                state.copy(
                    showUpdateDialog = true,
                    updateInfo = (target as UpdateDetected).info,
                )
            }
            // Converts the layout's screen position and size into bounds. Example: position (10,
            // 20) with size 100 by 50 gives Rect(10, 20, 110, 70). A null holder skips the update.
            17 -> {
                val coordinates = value as LayoutCoordinates
                val position = coordinates.positionOnScreen()
                val size = coordinates.size
                val holder = target as BoundsHolder?
                if (holder != null) {
                    holder.bounds.value = Rect(
                        position.x,
                        position.y,
                        position.x + size.width,
                        position.y + size.height
                    )
                }
                Unit
            }
            18 -> {
                val url = value as String
                (target as AppUtils).openUrl(url)
                Unit
            }
            // Passes the Float progress to the target's onValueChange.
            19 -> {
                val progress = value as Float
                (target as Disposable).onValueChange(progress)
                Unit
            }
            // Runs the target SwitchLambda on the same application first, so its setup comes
            // before KoinModules.appModules. For example, a kind 7 target binds the context before
            // the app modules load.
            20 -> {
                val application = value as KoinApplication
                (target as SwitchLambda).invoke(application)
                application.modules(KoinModules.appModules)
                Unit
            }
            // From this kind onward, each branch only forwards its two casts to a helper function
            // and returns that helper's result.
            // ktor HttpClient's job completion: a failure cancels the engine.
            21 -> {
                if (value != null) (target as HttpClient).engine.cancel()
                Unit
            }
            22 -> HttpClientConfig.b(target as HttpClientPlugin<*, *>, value as HttpClient)
            // ktor HttpClient(engine)'s completion handler: closes the engine.
            23 -> { (target as HttpClientEngine).close(); Unit }
            // ktor OkHttpEngine's completion handler: closes the response body.
            24 -> {
                (target as ResponseBody?)?.close()
                Unit
            }
            // Returns the config's sendWithoutRequest flag and ignores value.
            25 -> (target as BasicAuthConfig).sendWithoutRequest
            // 26 and 27: ktor's bearer and digest providers setting the Authorization header.
            26 -> {
                val headers = value as HeadersBuilder
                // Removing any existing header before appending leaves exactly one Authorization
                // value, so a token "abc" gives only "Bearer abc".
                if (headers.contains(io.ktor.http.HttpHeaders.Authorization)) headers.remove(io.ktor.http.HttpHeaders.Authorization)
                headers.append(io.ktor.http.HttpHeaders.Authorization, "Bearer ${(target as BearerTokens).accessToken}")
                Unit
            }
            // Unlike kind 26, appends the rendered parameterized header without removing any
            // existing Authorization value.
            27 -> {
                (value as HeadersBuilder).append(io.ktor.http.HttpHeaders.Authorization, (target as HttpAuthHeader.Parameterized).render())
                Unit
            }
            28 -> CodecsKt.d(target as StringBuilder, value as Byte)
            // ktor's pinger completion handler: cancels the ping job.
            else -> { (target as CompletableJob).cancel(); Unit }
        }
    }
}
