/*
 * Appends fixed sequences of line, move and close commands to Compose vector PathBuilder
 * instances. Some helpers extend a builder the caller passes in, and others start a new builder
 * with moveTo and return it open, so later helpers can continue the same path. Horizontal and
 * vertical commands take one coordinate, either absolute or relative to the current point, so each
 * helper's parameters are read in call order, whatever their names. A few unrelated helpers write
 * type names into a StringBuilder, register AlgorithmParser entries in a HashMap, read a Bundle
 * and query a Compose Composer.
 */
package app.util.check

import android.os.Bundle
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.graphics.vector.PathNode
import chat2.ChatScreenState
import crypto.keyparse.AlgorithmParser
import errors.NoWhenBranchException
import kotlinx.serialization.json.JsonElement
import model.ModelKey

/**
 * Draws a staircase of relative x, absolute y, absolute x and relative y. Starting at (2,3) with
 * 4, 10, 1, 5, the pen visits (6,3), (6,10), (1,10) and (1,15).
 */
fun stepPathRelFirst(
    pathBuilder: PathBuilder,
    firstStep: Float,
    firstVertical: Float,
    horizontal: Float,
    vertical: Float,
) {
    return pathBuilder.run {
        horizontalLineToRelative(firstStep)
        verticalLineTo(firstVertical)
        horizontalLineTo(horizontal)
        verticalLineToRelative(vertical)
    }
}

/**
 * Same as stepPathRelFirst except that the third segment is relative: from (2,3) with 4, 10, 1, 5
 * the points are (6,3), (6,10), (7,10) and (15,7) is not reached, the last point being (7,15).
 */
fun stepPathRelBoth(
    pathBuilder: PathBuilder,
    firstStep: Float,
    step: Float,
    horizontal: Float,
    vertical: Float,
) {
    return pathBuilder.run {
        horizontalLineToRelative(firstStep)
        verticalLineTo(step)
        horizontalLineToRelative(horizontal)
        verticalLineToRelative(vertical)
    }
}

/**
 * After four segments, close adds a line back to the point of the contour's last moveTo, so the
 * builder should already hold an open contour.
 */
fun closedStepPath(
    pathBuilder: PathBuilder,
    x: Float,
    y: Float,
    horizontal: Float,
    vertical: Float,
) {
    return pathBuilder.run {
        horizontalLineTo(x)
        verticalLineTo(y)
        horizontalLineToRelative(horizontal)
        verticalLineTo(vertical)
        close()
    }
}

fun stepPathAbsBoth(
    pathBuilder: PathBuilder,
    firstHorizontal: Float,
    step: Float,
    horizontal: Float,
    vertical: Float,
) {
    return pathBuilder.run {
        horizontalLineTo(firstHorizontal)
        verticalLineTo(step)
        horizontalLineTo(horizontal)
        verticalLineToRelative(vertical)
    }
}

// Always throws; the called function has no implementation.
@Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
fun placeholder(): NoWhenBranchException = kotlinx.coroutines.flow.noImpl()

/**
 * Starts a fresh builder at (startX, startY), goes down by relativeVertical, then diagonally by
 * (relativeX, relativeY). From (0,0) with 2, 3, 4 it ends at (3,6), and the path is left open.
 */
fun buildMoveLinePath(
    startX: Float,
    startY: Float,
    relativeVertical: Float,
    relativeX: Float,
    relativeY: Float,
): PathBuilder {
    return PathBuilder().apply {
        moveTo(startX, startY)
        verticalLineToRelative(relativeVertical)
        lineToRelative(relativeX, relativeY)
    }
}

/**
 * Returns the builder's accumulated nodes, which include every node added to this builder by
 * earlier calls as well as these three.
 */
fun closedPathNodes(
    pathBuilder: PathBuilder,
    relativeHorizontal: Float,
    lineX: Float,
    lineY: Float,
): List<PathNode> {
    pathBuilder.horizontalLineToRelative(relativeHorizontal)
    pathBuilder.lineTo(x = lineX, y = lineY)
    pathBuilder.close()
    return pathBuilder.nodes
}

/**
 * Uses the same command order as closedStepPath but returns the builder's nodes, so the result
 * holds all nodes added so far.
 */
fun closedStepPathNodes(
    pathBuilder: PathBuilder,
    firstHorizontal: Float,
    step: Float,
    horizontal: Float,
    vertical: Float,
): List<PathNode> {
    pathBuilder.horizontalLineTo(firstHorizontal)
    pathBuilder.verticalLineTo(step)
    pathBuilder.horizontalLineToRelative(horizontal)
    pathBuilder.verticalLineTo(vertical)
    pathBuilder.close()
    return pathBuilder.nodes
}

/**
 * Closes the current contour before moveTo, so the following line starts a separate contour at (x,
 * horizontal).
 */
fun startSubpathH(
    pathBuilder: PathBuilder,
    x: Float,
    horizontal: Float,
    firstHorizontal: Float,
) {
    return pathBuilder.run {
        close()
        moveTo(x, horizontal)
        horizontalLineTo(firstHorizontal)
    }
}

/**
 * From (1,1) with 2, 2, 0, 9 the points are (3,3), (0,3) and (0,9).
 */
fun lineStepsRel(
    pathBuilder: PathBuilder,
    dx: Float,
    dy: Float,
    x: Float,
    y: Float,
) {
    return pathBuilder.run {
        lineToRelative(dx, dy)
        horizontalLineTo(x)
        verticalLineTo(y)
    }
}

/**
 * Writes element's simple class name, the separator, the runtime class name of value and the
 * bracket, in that order. KClass.simpleName is null for anonymous classes, and appending a null
 * String writes the text null.
 */
fun appendTypeNames(
    element: Class<*>,
    sb: StringBuilder,
    separator: String,
    value: JsonElement,
    bracket: String,
) {
    val kClassElement = element.kotlin
    val simpleElementName = kClassElement.simpleName
    sb.append(simpleElementName)
    sb.append(separator)
    val classValue = value::class
    val simpleValueName = classValue.simpleName
    sb.append(simpleValueName)
    sb.append(bracket)
}

/**
 * HashMap.put replaces any parser already stored under key; the same holds for registerHandler21
 * and registerHandler22.
 */
fun registerHandler18(registry: HashMap<ModelKey, AlgorithmParser>, key: ModelKey) {
    registry.put(key, AlgorithmParser(18))
}

fun hasBundleKey(bundle: Bundle, bundleName: String, value: String, valueName: String, key: String): Boolean {
    return bundle.containsKey(key)
}

/**
 * Ends the caller's open replace group and opens another keyed by group, so the composer must
 * already be inside a replace group. The changed call then compares state with the value stored in
 * the new group's slot, records it, and returns true when they differ, which is why it must come
 * after startReplaceGroup.
 */
fun changedInGroup(composer: Composer, group: Int, state: ChatScreenState): Boolean {
    composer.endReplaceGroup()
    composer.startReplaceGroup(group)
    return composer.changed(state)
}

/**
 * Creates a fresh builder that moves, draws a diagonal to the absolute point (x, y), then draws a
 * vertical line to verticalEnd while keeping x.
 */
fun buildLinePath(
    startX: Float,
    startY: Float,
    x: Float,
    y: Float,
    verticalEnd: Float,
): PathBuilder {
    return PathBuilder().apply {
        moveTo(startX, startY)
        lineTo(x, y)
        verticalLineTo(verticalEnd)
    }
}

fun subpathVertical(
    pathBuilder: PathBuilder,
    startX: Float,
    startY: Float,
    y: Float,
) {
    return pathBuilder.run {
        close()
        moveTo(startX, startY)
        verticalLineTo(y)
    }
}

/**
 * Finishes the current contour with a horizontal line and a close, then starts the next contour
 * with a horizontal line from (startX, startY) to endX.
 */
fun closeAndMoveH(
    pathBuilder: PathBuilder,
    horizontal: Float,
    startX: Float,
    startY: Float,
    endX: Float,
) {
    return pathBuilder.run {
        horizontalLineTo(horizontal)
        close()
        moveTo(startX, startY)
        horizontalLineTo(endX)
    }
}

fun registerHandler21(registry: HashMap<ModelKey, AlgorithmParser>, key: ModelKey) {
    registry.put(key, AlgorithmParser(21))
}

/**
 * From (0,0) with 2, 3, 8 the path visits (0,2), (3,2) and (3,8).
 */
fun buildStepPath(
    startX: Float,
    startY: Float,
    relativeVertical: Float,
    relativeHorizontal: Float,
    endVertical: Float,
): PathBuilder {
    return PathBuilder().apply {
        moveTo(startX, startY)
        verticalLineToRelative(relativeVertical)
        horizontalLineToRelative(relativeHorizontal)
        verticalLineTo(endVertical)
    }
}

fun closedLinePath(
    pathBuilder: PathBuilder,
    horizontal: Float,
    x: Float,
    y: Float,
) {
    return pathBuilder.run {
        horizontalLineTo(horizontal)
        lineTo(x, y)
        close()
    }
}

/**
 * Going by the calls, relativeHorizontal and startX are the x and y of the new contour's start,
 * and startY is the relative length of its first line.
 */
fun subpathHorizontalRel(
    pathBuilder: PathBuilder,
    firstHorizontal: Float,
    relativeHorizontal: Float,
    startX: Float,
    startY: Float,
) {
    return pathBuilder.run {
        horizontalLineTo(firstHorizontal)
        close()
        moveTo(relativeHorizontal, startX)
        horizontalLineToRelative(startY)
    }
}

fun registerHandler22(registry: HashMap<ModelKey, AlgorithmParser>, key: ModelKey) {
    registry.put(key, AlgorithmParser(22))
}

/**
 * moveTo uses startX and relativeX as its point, and verticalEnd becomes a relative horizontal
 * delta: from (1,2) via (5,5) with 3, the path ends at (8,5).
 */
fun buildLineStepPath(
    startX: Float,
    relativeX: Float,
    x: Float,
    y: Float,
    verticalEnd: Float,
): PathBuilder {
    return PathBuilder().apply {
        moveTo(startX, relativeX)
        lineTo(x, y)
        horizontalLineToRelative(verticalEnd)
    }
}

fun verticalStepsThenHorizontal(
    pathBuilder: PathBuilder,
    verticalStep: Float,
    horizontal: Float,
    firstVertical: Float,
) {
    return pathBuilder.run {
        verticalLineToRelative(verticalStep)
        horizontalLineTo(horizontal)
        verticalLineTo(firstVertical)
    }
}

fun closeAndVerticalPath(
    pathBuilder: PathBuilder,
    startX: Float,
    startY: Float,
    verticalEnd: Float,
    horizontalEnd: Float,
) {
    return pathBuilder.run {
        close()
        moveTo(startX, startY)
        verticalLineTo(verticalEnd)
        horizontalLineTo(horizontalEnd)
    }
}

/**
 * The last argument y goes to horizontalLineTo, so it sets an absolute x: from (0,0), moved by
 * (2,3), with 7 the path ends at (7,3).
 */
fun buildRelLinePath(
    startX: Float,
    startY: Float,
    relativeX: Float,
    relativeY: Float,
    y: Float,
): PathBuilder {
    return PathBuilder().apply {
        moveTo(startX, startY)
        lineToRelative(relativeX, relativeY)
        horizontalLineTo(y)
    }
}

/**
 * Here relativeHorizontal is a vertical delta and lineX is a horizontal delta, while lineY and
 * lineXSmall are the absolute x and y of the diagonal before close.
 */
fun closedRelPath(
    pathBuilder: PathBuilder,
    relativeHorizontal: Float,
    lineX: Float,
    lineY: Float,
    lineXSmall: Float,
) {
    pathBuilder.verticalLineToRelative(relativeHorizontal)
    pathBuilder.horizontalLineToRelative(lineX)
    pathBuilder.lineTo(x = lineY, y = lineXSmall)
    pathBuilder.close()
}

/**
 * Here x and y are used as an absolute y and then an absolute x, and verticalEnd is used as a
 * relative y delta.
 */
fun buildAbsStepPath(
    startX: Float,
    startY: Float,
    x: Float,
    y: Float,
    verticalEnd: Float,
): PathBuilder {
    return PathBuilder().apply {
        moveTo(startX, startY)
        verticalLineTo(x)
        horizontalLineTo(y)
        verticalLineToRelative(verticalEnd)
    }
}

fun stepPathSimple(
    pathBuilder: PathBuilder,
    horizontal: Float,
    relativeVertical: Float,
    x: Float,
    relativeY: Float,
) {
    pathBuilder.horizontalLineTo(horizontal)
    pathBuilder.verticalLineToRelative(relativeVertical)
    pathBuilder.horizontalLineTo(x)
    pathBuilder.verticalLineToRelative(relativeY)
}
