/*
 * Packs nine kinds of one-argument callbacks into a single Function1 that dispatches on the
 * integer kind. Each branch casts both the captured object and the argument to the types it
 * expects. The branches do the following: store a camera config and an application context on a
 * shared holder, return a config's init result, pass a value to every registry listener, compare
 * an event's first field with a captured string, draw a QR code into a DrawScope, render a value
 * as "(this)" when it is the captured object, advance a replay segment with its timestamp, and
 * append a list to a collection while a closeable is open. Any kind outside 0 to 8 takes the last
 * branch.
 */
package app.painter.dispatch

import android.content.Context
import android.support.v4.media.session.b_2
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.drawscope.DrawScope
import app.collections.ObservableCounter
import app.files.ObservableFlag
import app.collections.ObservableState
import app.compare.MathUtils
import app.core.ChatEvent2
import app.font.FontCompatBase
import kotlin.Function0
import kotlin.Function1
import app.listeners.ListenerEntry
import app.listeners.ListenerRegistry
import app.matrix.MatrixNeighbors
import app.qrcode2.EyeShapeSupplier
import app.qrcode2.PathBuilder2
import app.threading.ResultKt
import app.util.CameraXConfig
import io.github.alexzhirkevich.qrose.CachedPainter
import io.github.alexzhirkevich.qrose.QrCodePainter
import io.github.alexzhirkevich.qrose.options.QrLogo
import io.sentry.android.replay.ReplayIntegration
import io.sentry.android.replay.capture.CaptureStrategy
import io.sentry.android.replay.s_2
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import qrcode.style.ModuleNeighborhood
import qrcode.style.ModuleShape
import qrcode.style.PixelState
import qrcode.style.ShapeBuilder
import qrcode.style.ShapeFactory
import qrcode.style.ShapePathBuilder
import java.util.Date

/**
 * Both captured and kind are fixed when the object is built. If captured does not match the type
 * that kind expects, every call fails at the first cast with a ClassCastException.
 */
class DispatchLambda(
    @JvmField val captured: Any?,
    @JvmField val kind: Int
) : Lambda<Any?>(1), Function1<Any?, Any?> {

    /**
     * Which type the argument must have depends on kind, so the same instance cannot serve two
     * different roles.
     */
    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> {
                val config = value as CameraXConfig
                // The holder is one shared instance, so each call replaces its cameraX and context
                // for every other user of that holder.
                val holder = CommonLambdaHolder.instance
                holder.cameraX = config
                val context: Context = ResultKt.getApplicationContext(captured as Context)
                holder.context = context
                return holder
            }
            1 -> {
                // The argument is cast to Void? and then ignored, so only null gets past the cast;
                // any other value throws.
                val v = value as Void?
                return (captured as CameraXConfig).initResult
            }
            2 -> {
                val self  = this.captured as ListenerRegistry
                // Listeners are called in list order, and each one receives its own entry key
                // along with the shared value.
                for (entry in self.entries as ArrayList<ListenerEntry>) {
                    entry.listener.dispatch(value, entry.key)
                }
                return Unit
            }
            3 -> {
                val self  = this.captured as String
                // The event's first field is passed first and the captured string second, so the
                // result is ordered from the event's side.
                return MathUtils.compare((value as ChatEvent2).first as String, self)
            }
            4 -> {
                val scope = value as DrawScope
                val painter = this.captured as CachedPainter as QrCodePainter
                val matrix = painter.V
                // One module's side length is the shorter canvas edge divided by the module count.
                // For example, a 300×400 canvas with 25 modules gives cells of 12 px.
                val cell = minOf(scope.size.width, scope.size.height) / matrix.size
                painter.b(scope).width
                val options = painter.T
                options.logo.b.javaClass
                val logo: QrLogo = options.logo

                // With even-odd fill, a region covered by two subpaths is left empty. This lets
                // holes inside shapes stay open after they are merged into one path.
                val dataPath = Path().apply { fillType = PathFillType.EvenOdd }
                val elems = Path().apply { fillType = PathFillType.EvenOdd }
                val markerFactory = options.shapes
                // A finder frame spans 7×7 modules. Its centre ball, sized just below, spans 3×3
                // modules.
                val ms = cell * 7
                val marker0 = Ref.IntRef()
                val ma0 = Path()
                val marker0_sup: Function0<Any?> = EyeShapeSupplier(PathBuilder2(ma0, markerFactory.frame as ShapePathBuilder, ms), marker0, painter, ms)
                val ms1 = cell * 3
                val marker1 = Ref.IntRef()
                val ma1 = Path()
                val marker1_sup: Function0<Any?> = EyeShapeSupplier(PathBuilder2(ma1, markerFactory.ball as ShapeBuilder, ms1), marker1, painter, ms1)

                val dp = options.shapes
                val ws = Path()
                val bs = options.shapes
                val ws1 = Path()
                // Every matrix cell is visited. Its eight-neighbour flags are computed before any
                // branch, including for cells that are skipped later.
                for (row in 0 until matrix.size) {
                    for (column in 0 until matrix.size) {
                        // Arguments run in this order: (-1,-1), (+1,-1), (-1,0), (0,-1), (+1,0),
                        // (-1,+1), (0,+1), (+1,+1), as (row, column) offsets. ModuleNeighborhood
                        // depends on this order.
                        val neighbors = ModuleNeighborhood(
                            MatrixNeighbors.hasNeighbor(matrix, row, column, row - 1, column - 1),
                            MatrixNeighbors.hasNeighbor(matrix, row, column, row + 1, column - 1),
                            MatrixNeighbors.hasNeighbor(matrix, row, column, row - 1, column),
                            MatrixNeighbors.hasNeighbor(matrix, row, column, row, column - 1),
                            MatrixNeighbors.hasNeighbor(matrix, row, column, row + 1, column),
                            MatrixNeighbors.hasNeighbor(matrix, row, column, row - 1, column + 1),
                            MatrixNeighbors.hasNeighbor(matrix, row, column, row, column + 1),
                            MatrixNeighbors.hasNeighbor(matrix, row, column, row + 1, column + 1)
                        )
                        // When b_2.R is true for the frame colour, framesSeparate becomes 1.
                        // Corner frames then skip this per-cell path and are drawn in their own
                        // pass further down with their own brush. Otherwise they join dataPath and
                        // take the dark brush.
                        var framesSeparate = 0
                        if (!b_2.R(options.colors.frame as ModuleShape)) {
                            painter.c()
                        } else {
                            framesSeparate = 1
                        }
                        val qrSize = painter.U
                        val origin = painter.X
                        // finder pattern frames at the three corners
                        if (framesSeparate == 0) {
                            // These three tests match the top-left, top-right and bottom-left
                            // corners relative to origin. For qrSize 21, the frames start at 0 and
                            // 14. Each match adds the frame and skips to the next cell.
                            if (row - origin == 0 && column - origin == 0 || row - origin == 0 && column - origin == qrSize - 7 || row - origin == qrSize - 7 && column - origin == 0) {
                                dataPath.addPath(marker0_sup.invoke() as Path, Offset(row * cell, column * cell))
                                continue
                            }
                        }
                        // finder pattern balls inside the frames
                        if (!b_2.R(options.colors.ball as ModuleShape)) {
                            painter.c()
                            // Each ball sits two modules inside its frame. For qrSize 21, that
                            // places balls at 2 and 16, where 16 = 14 + 2 = 21 - 5.
                            if (row - origin == 2 && column - origin == qrSize - 5 || row - origin == qrSize - 5 && column - origin == 2 || row - origin == 2 && column - origin == 2) {
                                dataPath.addPath(marker1_sup.invoke() as Path, Offset(row * cell, column * cell))
                                continue
                            }
                        }
                        // modules inside the finder pattern areas are not drawn as pixels
                        val row1 = row - origin
                        val column1 = column - origin
                        // A finder region runs from -1 to 7 inclusive, covering the 7 frame
                        // modules plus one border module on each side. For qrSize 21, the far-side
                        // regions cover indices 13 to 21. Cells in these regions are left to the
                        // frame and ball drawing.
                        val inFinderArea = if (-1 <= row1 && row1 < 8 && -1 <= column1 && column1 < 8) {
                            true
                        } else if (-1 <= row1 && row1 < 8 && qrSize - 8 <= column1 && column1 < qrSize + 1 ||
                            qrSize - 8 <= row1 && row1 < qrSize + 1 && -1 <= column1 && column1 < 8
                        ) {
                            true
                        } else {
                            painter.T.javaClass
                            false
                        }
                        // Outside the finder regions, dark cells go to dataPath in the darkPixel
                        // shape and light cells go to elems in the lightPixel shape. Cells in any
                        // other state are drawn nowhere.
                        if (!inFinderArea) {
                            painter.c()
                            if (matrix.get(row, column) == PixelState.DarkPixel) {
                                val shapeFactory = dp.darkPixel as ShapeFactory
                                // The scratch path is reused, so rewinding is needed. Without it,
                                // each cell would add all earlier cells' shapes again.
                                ws.rewind()
                                shapeFactory.draw(ws, cell, neighbors)
                                // The row index sets x and the column index sets y, the same as in
                                // the frame and ball offsets above.
                                dataPath.addPath(ws, Offset(row * cell, column * cell))
                            } else {
                                painter.d()
                                if (matrix.get(row, column) == PixelState.LightPixel) {
                                    val os = bs.lightPixel as ShapeFactory
                                    ws1.rewind()
                                    os.draw(ws1, cell, neighbors)
                                    elems.addPath(ws1, Offset(row * cell, column * cell))
                                }
                            }
                        }
                    }
                }
                painter.c()
                val shapeDrawer = options.colors
                painter.d()
                painter.d()
                val emptyNeighbors = ModuleNeighborhood.Empty
                // Light modules are drawn first and dark modules on top. Both brushes are sized to
                // the whole grid, matrix.size * cell, with an empty neighbourhood.
                scope.drawPath(path = elems, brush = (shapeDrawer.light as ModuleShape).brush(matrix.size * cell, emptyNeighbors))
                painter.c()
                scope.drawPath(path = dataPath, brush = (shapeDrawer.dark as ModuleShape).brush(matrix.size * cell, emptyNeighbors))
                // This is the separate frame pass. It runs only when the per-cell loop skipped the
                // frames.
                if (!b_2.R(options.colors.frame as ModuleShape)) {
                    painter.c()
                } else {
                    val brush = painter.a(shapeDrawer.frame as ModuleShape, cell)
                    val drawer = options.shapes
                    val markerRef = Ref.IntRef()
                    val markerPath = Path()
                    val drawMarker0 = EyeShapeSupplier(PathBuilder2(markerPath, drawer.frame as ShapePathBuilder, ms), markerRef, painter, ms)
                    for (t in painter.Z as List<ChatEvent2>) {
                        val offset = Offset((t.first as Number).toFloat() * cell, (t.second as Number).toFloat() * cell)
                        // Each frame path is built at the origin, so the canvas is shifted to the
                        // marker position and then shifted back. Without the reverse shift, the
                        // offsets would pile up across markers and later draws.
                        scope.drawContext.transform.translate(left = offset.x, top = offset.y)
                        // The brush factory is called once for each marker, so each frame gets a
                        // freshly built Brush.
                        scope.drawPath(path = drawMarker0.invoke() as Path, brush = (brush.factory as Function0<Any?>).invoke() as Brush)
                        scope.drawContext.transform.translate(left = -offset.x, top = -offset.y)
                    }
                }

                // This is the ball pass. It mirrors the frame pass, using painter.Y positions and
                // a 3-cell size.
                if (!b_2.R(options.colors.ball as ModuleShape)) {
                    painter.c()
                } else {
                    val brush = painter.a(shapeDrawer.ball as ModuleShape, cell)
                    val drawer = options.shapes
                    val markerRef = Ref.IntRef()
                    val markerPath = Path()
                    val drawMarker1 = EyeShapeSupplier(PathBuilder2(markerPath, drawer.ball as ShapeBuilder, ms1), markerRef, painter, ms1)
                    for (t in painter.Y as List<ChatEvent2>) {
                        val offset = Offset((t.first as Number).toFloat() * cell, (t.second as Number).toFloat() * cell)
                        scope.drawContext.transform.translate(left = offset.x, top = offset.y)
                        scope.drawPath(path = drawMarker1.invoke() as Path, brush = (brush.factory as Function0<Any?>).invoke() as Brush)
                        scope.drawContext.transform.translate(left = -offset.x, top = -offset.y)
                    }
                }

                painter.b(scope).width
                options.logo.b.javaClass
                // The logo is drawn only when a painter is present, centred on the canvas. For
                // example, a 60-px-wide logo on a 300-px canvas gets left = 150 - 30 = 120.
                options.logo.a()?.let { logoPainter ->
                    val width = scope.center.x - painter.b(scope).width / 2f
                    val top = scope.center.y - painter.b(scope).height / 2f
                    scope.drawContext.transform.translate(left = width, top = top)
                    with(logoPainter) { scope.draw(painter.b(scope)) }
                    scope.drawContext.transform.translate(left = -width, top = -top)
                }
                return Unit
            }
            5 -> {
                val self  = this.captured as ObservableFlag
                // The check uses identity (===), not equality, so only the captured object itself
                // prints as "(this)".
                return if (value === self) "(this)" else value.toString()
            }
            6 -> {
                val self  = this.captured as ObservableState
                return if (value === self) "(this)" else value.toString()
            }
            7 -> {
                val self  = this.captured as ObservableCounter
                return if (value === self) "(this)" else value.toString()
            }
            8 -> {
                val date = value as Date
                val integration = this.captured as ReplayIntegration
                // The segment counter is incremented and then the timestamp is set, and each step
                // is skipped while integration.Y is null.
                val m = integration.Y
                if (m != null) {
                    val i = (m as CaptureStrategy).currentSegment + 1
                    (m as CaptureStrategy).currentSegment = i
                }
                val m1 = integration.Y
                if (m1 != null) {
                    (m1 as CaptureStrategy).segmentTimestamp = date
                }
                return Unit
            }
            else -> {
            // The incoming list is appended to self.y, and that same collection is returned.
            val newItems =  value as ArrayList<*>
            val self = this.captured as s_2
            // The closeable from self.w.a() stays open while the items are added, and it is closed
            // on both success and failure.
            val scope = self.w.a()
            val views = self.y
            try {
                views.addAll(newItems)
            } catch (e: Throwable) {
                try {
                    // The exception is rethrown inside try/finally. That way closeWithSuppressed
                    // runs first and then the original exception still reaches the caller.
                    throw e
                } finally {
                    FontCompatBase.closeWithSuppressed(scope, e)
                }
            }
            scope.close()
            return views
            }
        }
    }
}
