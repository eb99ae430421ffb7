/*
 * Helpers that append short fixed sequences of horizontal, vertical and slanted line segments to a
 * Compose PathBuilder, some ending with close. Most methods change the builder they are given, so
 * callers chain them onto one builder in drawing order. Two methods start a new builder with
 * moveTo, and two return the builder's accumulated node list. Whether a value acts as an absolute
 * or relative x or y depends on the builder call it is passed to, not on its parameter name. A few
 * number and string conversions sit alongside.
 */
package app.zalvilia

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.graphics.vector.PathNode
import androidx.navigation.NavBackStackEntry
import kotlin.jvm.internal.Intrinsics
import okio.Path
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object PathDrawing {
    /**
     * Truncates toward zero before dividing: 7.9 and 2 give 7 / 2 = 3, -7.5 gives -3, and b = 0
     * throws ArithmeticException.
     */
    fun intDivide(a: Number, b: Int): Int = a.toInt() / b

    /**
     * Example from (0,0): startX = 10, dx = 5, dy = 5, endX = 3 visit (10,0), (15,5), then (18,5),
     * because endX is a relative offset.
     */
    fun pathHorizontalSlantHorizontal(builder: PathBuilder, startX: Float, dx: Float, dy: Float, endX: Float) {
        builder.horizontalLineTo(startX)
        builder.lineToRelative(dx, dy)
        builder.horizontalLineToRelative(endX)
    }

    /**
     * startY moves vertically by that amount, (endX, midY) is an absolute point, and dx is a
     * relative horizontal offset.
     */
    fun pathVerticalSlantHorizontal(builder: PathBuilder, startY: Float, endX: Float, midY: Float, dx: Float) {
        builder.verticalLineToRelative(startY)
        builder.lineTo(endX, midY)
        builder.horizontalLineToRelative(dx)
    }

    /**
     * In lineToRelative, dy acts as the x offset and endX as the y offset.
     */
    fun pathVerticalHorizontalSlant(builder: PathBuilder, startY: Float, dx: Float, dy: Float, endX: Float) {
        builder.verticalLineTo(startY)
        builder.horizontalLineToRelative(dx)
        builder.lineToRelative(dy, endX)
    }

    /**
     * Example from (0,0): dx = 2, dy = 2, endY = 9, endX = 4 visit (2,2), (2,9), then (4,9).
     */
    fun pathSlantVerticalHorizontal(builder: PathBuilder, dx: Float, dy: Float, endY: Float, endX: Float) {
        builder.lineToRelative(dx, dy)
        builder.verticalLineTo(endY)
        builder.horizontalLineTo(endX)
    }

    /**
     * Truncates toward zero, so 3.99 gives 3 and -3.99 gives -3.
     */
    fun checkedIntValue(number: Number, tag: AnimatedVisibilityScope, scope: String, initialValue: NavBackStackEntry, name: String): Int {
        return number.toInt()
    }

    /**
     * Example: (1,2), endX = 5, leftX = 3, endY = 0 visit (5,2), (5,5), then (0,5); leftX is
     * relative and endY is used as an x.
     */
    fun buildPathFromStart(startX: Float, startY: Float, endX: Float, leftX: Float, endY: Float): PathBuilder {
        val builder = PathBuilder()
        builder.moveTo(startX, startY)
        builder.horizontalLineTo(endX)
        builder.verticalLineToRelative(leftX)
        builder.horizontalLineTo(endY)
        return builder
    }

    /**
     * Unlike buildPathFromStart, leftX here is an absolute y, so (1,2), 5, 3, 0 visit (5,2),
     * (5,3), then (0,3).
     */
    fun buildPathFromStartAlt(startX: Float, startY: Float, endX: Float, leftX: Float, endY: Float): PathBuilder {
        val builder = PathBuilder()
        builder.moveTo(startX, startY)
        builder.horizontalLineTo(endX)
        builder.verticalLineTo(leftX)
        builder.horizontalLineTo(endY)
        return builder
    }

    /**
     * The path's string form is appended after the prefix, so prefix "dir:" and path a/b give
     * "dir:a/b".
     */
    fun concatPath(path: Path, prefix: String): String {
        val sb = StringBuilder(prefix)
        sb.append(path)
        return sb.toString()
    }

    /**
     * Never returns normally. If throwUndefinedForReified() returns, a NullPointerException is thrown.
     */
    fun unsupportedScopeResolve(scope: Scope, qualifier: String, parametersHolder: ParametersHolder, forId: String): Nothing {
        Intrinsics.throwUndefinedForReified()
        throw NullPointerException()
    }

    /**
     * The returned list holds every node the builder has accumulated, including ones appended
     * before this call.
     */
    fun closedPathNodesH(builder: PathBuilder, dx: Float, dy: Float, endX: Float): List<PathNode> {
        builder.horizontalLineToRelative(dx)
        builder.verticalLineToRelative(dy)
        builder.horizontalLineTo(endX)
        builder.close()
        return builder.nodes
    }

    /**
     * dy and endX are the x and y offsets of the relative slant; endY is absolute.
     */
    fun closedPathNodesV(builder: PathBuilder, dx: Float, dy: Float, endX: Float, endY: Float): List<PathNode> {
        builder.verticalLineToRelative(dx)
        builder.lineToRelative(dy, endX)
        builder.verticalLineTo(endY)
        builder.close()
        return builder.nodes
    }

    /**
     * Draws to the absolute point, drops vertically to absolute y = z, then closes back to the
     * subpath start.
     */
    fun closeLinePath(builder: PathBuilder, x: Float, y: Float, z: Float) {
        builder.lineTo(x, y)
        builder.verticalLineTo(z)
        builder.close()
    }

    /**
     * x0 and x1 act as absolute y values, y0 as an absolute x, and y1 as a relative x offset.
     */
    fun appendVHVH(builder: PathBuilder, x0: Float, y0: Float, x1: Float, y1: Float) {
        builder.verticalLineTo(x0)
        builder.horizontalLineTo(y0)
        builder.verticalLineTo(x1)
        builder.horizontalLineToRelative(y1)
    }

    /**
     * (y0, x1) is the absolute slant end point; x0 and y1 are absolute x values.
     */
    fun appendHSlantH(builder: PathBuilder, x0: Float, y0: Float, x1: Float, y1: Float) {
        builder.horizontalLineTo(x0)
        builder.lineTo(y0, x1)
        builder.horizontalLineTo(y1)
    }

    fun closedHVSlant(builder: PathBuilder, x0: Float, y0: Float, x1: Float, y1: Float) {
        builder.horizontalLineToRelative(x0)
        builder.verticalLineToRelative(y0)
        builder.lineToRelative(x1, y1)
        builder.close()
    }

    fun closedSlantVH(builder: PathBuilder, x0: Float, y0: Float, x1: Float, y1: Float) {
        builder.lineTo(x0, y0)
        builder.verticalLineTo(x1)
        builder.horizontalLineTo(y1)
        builder.close()
    }

    /**
     * The first step is relative and the rest are absolute, so from (1,1), 2, 5, 0, 0 visit (3,1),
     * (3,5), (0,5), (0,0), then close.
     */
    fun closedHVHV(builder: PathBuilder, x0: Float, y0: Float, x1: Float, y1: Float) {
        builder.horizontalLineToRelative(x0)
        builder.verticalLineTo(y0)
        builder.horizontalLineTo(x1)
        builder.verticalLineTo(y1)
        builder.close()
    }

    fun appendVSlantH(builder: PathBuilder, x0: Float, y0: Float, x1: Float, y1: Float) {
        builder.verticalLineToRelative(x0)
        builder.lineTo(y0, x1)
        builder.horizontalLineTo(y1)
    }

    fun appendVHV(builder: PathBuilder, x0: Float, y0: Float, x1: Float) {
        builder.verticalLineTo(x0)
        builder.horizontalLineTo(y0)
        builder.verticalLineTo(x1)
    }

    fun closedVHVH(builder: PathBuilder, x0: Float, y0: Float, x1: Float, y1: Float) {
        builder.verticalLineToRelative(x0)
        builder.horizontalLineToRelative(y0)
        builder.verticalLineTo(x1)
        builder.horizontalLineTo(y1)
        builder.close()
    }

    fun closedHSlantH(builder: PathBuilder, x0: Float, y0: Float, x1: Float, y1: Float) {
        builder.horizontalLineToRelative(x0)
        builder.lineToRelative(y0, x1)
        builder.horizontalLineTo(y1)
        builder.close()
    }

    /**
     * close ends the current subpath before moveTo starts a new one at (startY, endX), which the
     * final vertical line extends.
     */
    fun closeAndMoveV(builder: PathBuilder, startX: Float, startY: Float, endX: Float, endY: Float) {
        builder.verticalLineTo(startX)
        builder.close()
        builder.moveTo(startY, endX)
        builder.verticalLineTo(endY)
    }

    /**
     * dy and x are the x and y offsets of the slant; y is an absolute y.
     */
    fun closedVSlantV(builder: PathBuilder, dx: Float, dy: Float, x: Float, y: Float) {
        builder.verticalLineToRelative(dx)
        builder.lineToRelative(dy, x)
        builder.verticalLineTo(y)
        builder.close()
    }

    fun appendHVHV(builder: PathBuilder, x0: Float, y0: Float, x1: Float, y1: Float) {
        builder.horizontalLineTo(x0)
        builder.verticalLineToRelative(y0)
        builder.horizontalLineTo(x1)
        builder.verticalLineTo(y1)
    }

    /**
     * (dy, x) is an absolute point reached after the relative horizontal step; y is an absolute y.
     */
    fun appendHSlantAndVertical(builder: PathBuilder, dx: Float, dy: Float, x: Float, y: Float) {
        builder.horizontalLineToRelative(dx)
        builder.lineTo(dy, x)
        builder.verticalLineTo(y)
    }

    fun appendHVHRel(builder: PathBuilder, x: Float, y: Float, dx: Float) {
        builder.horizontalLineTo(x)
        builder.verticalLineTo(y)
        builder.horizontalLineToRelative(dx)
    }

    /**
     * Unlike the other append methods, this one ends by closing the subpath.
     */
    fun appendHVertRelSlantVert(builder: PathBuilder, dx: Float, dy: Float, x: Float, y: Float) {
        builder.horizontalLineToRelative(dx)
        builder.verticalLineTo(dy)
        builder.lineTo(x, y)
        builder.close()
    }

    fun appendHRelVH(builder: PathBuilder, dx: Float, y: Float, x: Float) {
        builder.horizontalLineToRelative(dx)
        builder.verticalLineTo(y)
        builder.horizontalLineTo(x)
    }

    /**
     * Example from (0,0): 3, 1, 1, 4 visit (3,0), (4,1), then (4,5), since all three steps are
     * relative.
     */
    fun appendHLineRelSlantVRel(builder: PathBuilder, x: Float, dx: Float, dy: Float, y: Float) {
        builder.horizontalLineToRelative(x)
        builder.lineToRelative(dx, dy)
        builder.verticalLineToRelative(y)
    }
}
