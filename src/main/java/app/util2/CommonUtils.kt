/*
 * Collects static helpers in the companion of an abstract callback class whose subclasses must
 * implement onMessage and may override the other hooks. The helpers fall into groups: Sentry hint
 * checks keyed by "sentry:typeCheckHint", navigation graph and deep-link builders, stream and
 * file-path utilities, and a vector path-data parser. In that parser, parsePathData calls
 * nextStart to find each command letter, then getFloats to read that command's numbers, which
 * copyOfFloats trims. A separate group builds pattern trees: buildTreeFromList chains nodes with
 * concatTree and then runs normalizeTree once over the result. The companion keeps no fields of
 * its own, so the helpers share no state between calls.
 */
package app.util2

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.widget.TextView
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.SaveableStateHolder
import androidx.compose.ui.unit.LayoutDirection
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import dataModel.Attachment
import io.sentry.Hint
import io.sentry.ILogger
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.util.Locale
import kotlin.reflect.KClass
import localization.AppLanguage
import app.activity.RouterSavedResult
import app.bottomSheet.SheetEntryContent
import app.bottomSheet.SheetStateCollector
import app.callback.CallbackResult
import app.common.HandleEffects
import app.compare.MathUtils
import app.compat.PlatformCompat
import app.encoding.ByteSink
import app.flow.collectFlowAsState
import app.io.path.FilePathComponents
import app.linkdevice.LinkDeviceEvent
import app.linkdevice.LinkDevicePageViewModel
import app.linkdevice.LinkDeviceScreenContent
import app.linkdevice.LinkDeviceState
import app.navhost.BackStackRemover
import app.navhost.NavRouter
import androidx.navigation.NavBackStackEntry
import app.navigation2.NavDeepLink
import app.navigation2.NavDeepLinkDslBuilder
import app.navigation2.NavGraphBuilder
import app.recordlist.RecordCollection
import app.recordlist.RecordList
import app.records.RecordItem
import app.repository.AttachmentRepository3
import app.resources.DrawableManager
import app.resources2.ResourceHolders
import app.sink.FlushPolicy
import app.sink.ResettableSink
import app.tasks.PathNode
import app.validation.ContentNode
import app.validation.Handler2
import app.validation.HandlerAdapter
import app.validation.PatternNode
import org.koin.compose.currentKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.viewmodel.defaultExtras
import org.koin.viewmodel.resolveViewModel
import view.component.otherViews.darkBackgroundColor
import view.privacy.PrivacyModalSheet
import view.privacy.TwoStepOptionsSheetContent

/**
 * Subclasses must implement onMessage; shouldHandle returns true unless overridden, and the other
 * two hooks do nothing by default.
 */
abstract class CommonUtils {
    abstract fun onMessage(text: String)
    open fun shouldHandle(message: AttachmentRepository3): Boolean = true
    open fun onTextChanged(code: Int, text: CharSequence?) { }
    open fun onRestoreState(result: CallbackResult?) { }
    companion object {

        /**
         * && binds tighter than ||. A hint is rejected when its type-check hint is Cached or
         * Backfillable, unless it is also ApplyScopeData, which is always accepted.
         */
        @JvmStatic
        fun isAcceptedHint(hint: Hint): Boolean = hint.getTypeCheckHint() !is io.sentry.hints.Cached && hint.getTypeCheckHint() !is io.sentry.hints.Backfillable || hint.getTypeCheckHint() is io.sentry.hints.ApplyScopeData

        /**
         * Returns the raw value stored under the type-check key; createTypeCheckHint writes this
         * same key, and isAcceptedHint and hasHintOfType read it through here.
         */
        @JvmStatic
        fun Hint.getTypeCheckHint(): Any? {
            return this.get("sentry:typeCheckHint")
        }

        /**
         * Recurses down the cause chain and returns true at the first InterruptedException, so a
         * wrapper whose cause's cause was interrupted yields true. The e != e.cause test stops at
         * a throwable that is its own cause, and a null cause ends the chain with false.
         */
        @JvmStatic
        fun hasInterruptedCause(e: Throwable): Boolean {
            if (e is InterruptedException) {
                return true
            }
            if (e != e.cause) {
                val cause = e.cause
                if (cause != null) {
                    return hasInterruptedCause(cause)
                }
            }
            return false
        }

        /**
         * Returns false when no type-check value is stored; otherwise it tests whether the value
         * is an instance of type, so subclasses and implementations of type also match.
         */
        @JvmStatic
        fun Hint.hasHintOfType(type: Class<*>): Boolean = this.getTypeCheckHint()?.let(type::isInstance) ?: false

        /**
         * Comparing true == value makes a missing or null entry count as false; the boxed Boolean
         * class is passed because the stored value is an object.
         */
        @JvmStatic
        fun Hint.isFromHybridSdk(): Boolean = true == this.getAs("sentry:isFromHybridSdk", Boolean::class.javaObjectType)

        /**
         * Runs the DSL block on a fresh builder and requires that it set a uri, throwing
         * IllegalStateException if it did not. The uri is copied into the request builder's
         * pattern, and the NavDeepLink is then created from that pattern.
         */
        @JvmStatic
        fun buildDeepLink(route: KClass<*>, basePath: String, builder: NavDeepLinkDslBuilder.() -> Unit): NavDeepLink = NavDeepLinkDslBuilder(basePath, route).apply(builder).run {
            val pattern = uri ?: throw IllegalStateException("The NavDeepLink must have an uri, action, and/or mimeType.")
            requestBuilder.uriPattern = pattern
            NavDeepLink(requestBuilder.uriPattern)
        }

        /**
         * Builds a nested graph that shares the parent's navigator provider, runs the block to
         * fill it, and appends the built graph to the parent's destinations; the block runs before
         * build so its destinations are included.
         */
        @JvmStatic
        fun addDestination(graph: NavGraphBuilder, startDestination: KClass<*>, route: KClass<*>, builder: NavGraphBuilder.() -> Unit) {
            val nestedGraph = NavGraphBuilder(graph.provider, startDestination, route)
            nestedGraph.builder()
            val destination = nestedGraph.build()
            graph.destinations.add(destination)
        }

        @JvmStatic
        fun resetNone(sink: ResettableSink) {
            val policy = FlushPolicy.NONE
            sink.reset()
        }

        @JvmStatic
        fun flushNone(sink: ResettableSink) {
            val policy = FlushPolicy.NONE
            sink.flush()
        }

        @JvmStatic
        fun onCreateInputConnection(connection: InputConnection?, info: EditorInfo, view: TextView) {
            if (connection != null && info.hintText == null) {
                // Walks up the view hierarchy without taking a hint from any parent
                var parent = view.parent
                while (parent is View) {
                    parent = parent.parent
                }
            }
        }

        /**
         * Wraps the item in a one-element list, combines it with the collection through the
         * collection's plus operator, and wraps the result in a RecordList.
         */
        @JvmStatic
        fun appendEntry(item: RecordItem, collection: RecordCollection): RecordList {
            val list = listOf(item)
            return RecordList(collection + list)
        }

        /**
         * Reads in 4096-byte chunks until read returns a negative value, so it blocks until end of
         * stream; a zero-byte read just loops again. The stream is left open.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun readAllBytes(stream: InputStream): ByteArray {
            val outputStream = ByteArrayOutputStream()
            val buffer = ByteArray(4096)
            while (true) {
                val read = stream.read(buffer, 0, buffer.size)
                if (read < 0) {
                    break
                }
                outputStream.write(buffer, 0, read)
            }
            return outputStream.toByteArray()
        }

        /**
         * Fills bs from index 0 until length bytes are read or the stream ends, and returns the
         * count actually read. For example, length 10 with only 6 bytes left returns 6. length
         * must not exceed bs.size.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun readFully(stream: InputStream, bs: ByteArray, length: Int): Int {
            var offset = 0
            while (offset < length) {
                val bytesRead = stream.read(bs, offset, length - offset)
                if (bytesRead < 0) {
                    break
                }
                offset += bytesRead
            }
            return offset
        }

        /**
         * Separates the root prefix found by getRootLength and splits the rest on the separator
         * into one File per name. With '/' as separator, "/a/b" gives root "/" and names a and b,
         * and a path that is only a root gives no names.
         */
        @JvmStatic
        fun splitFilePath(file: File): FilePathComponents {
            val path = file.path
            val rootLength: Int = getRootLength(path)

            val root: String = path.substring(0, rootLength)
            val pathString: String = path.substring(rootLength)
            val names: List<File> = if (pathString.isEmpty()) {
                emptyList<File>()
            } else {
                pathString.split(File.separatorChar).map(::File)
            }
            return FilePathComponents(File(root), names)
        }

        // Length of the root prefix of a path: separator, UNC host and share, or drive
        @JvmStatic
        fun getRootLength(s: String): Int {
            val separatorChar = File.separatorChar
            val firstSlash = s.indexOf(separatorChar)
            // With a leading separator, a lone one gives 1. Two in a row mark a host and share,
            // and the root then runs through the separator after the share: "//host/share/x" gives
            // 13, or the whole length if no separator follows the share. If no separator follows
            // the host at all, the result is 1.
            if (firstSlash == 0) {
                if (s.length > 1 && s[1] == separatorChar) {
                    val nextSlash = s.indexOf(separatorChar, 2)
                    if (nextSlash >= 0) run {
                        val thirdSlash = s.indexOf(separatorChar, nextSlash + 1)
                        if (thirdSlash >= 0) return thirdSlash + 1 else return s.length
                    }
                }
                return 1
            } else if (firstSlash > 0 && s[firstSlash - 1] == ':') {
                return firstSlash + 1
            } else if (firstSlash == -1 && s.endsWith(':')) {
                return s.length
            }
            // Relative paths have no root.
            return 0
        }

        /**
         * Builds a synthetic frame whose class is the name prefixed with _COROUTINE. and whose
         * method is _, taking file and line from the exception's top frame; an exception with an
         * empty stack trace makes the indexing throw.
         */
        @JvmStatic
        fun coroutineStackFrame(name: String, exception: Exception): StackTraceElement {
            val calleeFrame = exception.stackTrace[0]
            return StackTraceElement("_COROUTINE.$name", "_", calleeFrame.fileName, calleeFrame.lineNumber)
        }

        @JvmStatic
        @Composable
        fun String.toLocalizedDigits(): String {
            val isRtl = getAppLayoutDirection() == LayoutDirection.Rtl
            return if (isRtl) {
                this.replace("1", "\u06f1").replace("2", "\u06f2").replace("3", "\u06f3").replace("4", "\u06f4").replace("5", "\u06f5").replace("6", "\u06f6").replace("7", "\u06f7").replace("8", "\u06f8").replace("9", "\u06f9").replace("0", "\u06f0")
            } else {
                this
            }
        }

        /**
         * Multiplies in Long so the product cannot overflow before the range check. For example, 2
         * years and 3 months gives 27, while a total outside Int range fails require with
         * IllegalArgumentException. Negative inputs are accepted.
         */
        @JvmStatic
        fun toTotalMonths(years: Int, months: Int): Int {
            val totalMonths = 12L * years + months
            require(totalMonths in Int.MIN_VALUE..Int.MAX_VALUE.toLong()) { "The total number of months in $years years and $months months overflows an Int" }
            return totalMonths.toInt()
        }

        /**
         * Writes the most significant byte first, so 0x01020304 becomes 01 02 03 04; toByte keeps
         * only the low eight bits of each shift.
         */
        @JvmStatic
        fun writeIntBigEndian(i: Int, out: ByteSink) {
            out.writeByte((i ushr 24).toByte())
            out.writeByte((i ushr 16).toByte())
            out.writeByte((i ushr 8).toByte())
            out.writeByte(i.toByte())
        }

        /**
         * Stores the value under the key that getTypeCheckHint reads, so isAcceptedHint and
         * hasHintOfType judge such a hint by the value's type.
         */
        @JvmStatic
        fun createTypeCheckHint(typeCheckHint: Any?): Hint = Hint().also { it.set("sentry:typeCheckHint", typeCheckHint) }

        /**
         * Creates a new Sentry base-event deserializer on each call and returns its result for
         * this one field.
         */
        @JvmStatic
        fun deserializeEventField(event: io.sentry.SentryBaseEvent, field: String, reader: io.sentry.ObjectReader, logger: ILogger): Boolean =
            io.sentry.SentryBaseEvent.Deserializer().deserializeValue(event, field, reader, logger)

        /**
         * Returns null when the total is unknown or zero, which also prevents division by zero.
         * Otherwise the uploaded share is truncated to a whole percent and passed to
         * MathUtils.clamp with bounds 0 and 100; for example, 3 of 8 chunks gives 37.
         */
        @JvmStatic
        fun Attachment.getUploadProgress(): Int? {
            val totalChunks = this.totalChunks
            if (totalChunks != null && totalChunks > 0) {
                return MathUtils.clamp(
                    ((this.uploadedChunks * 100f) / totalChunks).toInt(),
                    0,
                    100
                )
            }
            return null
        }

        /**
         * Cuts path data into command segments: nextStart finds each next command letter, and
         * every trimmed, non-blank segment becomes a PathNode holding its first letter and the
         * numbers getFloats reads. For example, "M1 2L3 4z" yields M [1, 2], L [3, 4] and z [].
         */
        @JvmStatic
        fun parsePathData(pathData: String): Array<PathNode> {
            val list: MutableList<PathNode> = ArrayList<PathNode>()
            var start = 0
            var end = 1

            while (end < pathData.length) {
                end = nextStart(pathData, end)
                val s = pathData.substring(start, end).trim { it <= ' ' }
                if (!s.isEmpty()) {
                    val `val` = getFloats(s)
                    list.add(PathNode(s.get(0), `val`))
                }
                start = end
                end++
            }

            // The loop exits once end passes the length, which leaves a trailing one-character
            // command unparsed; this adds it with no numbers.
            if ((end - start) == 1 && start < pathData.length) {
                list.add(PathNode(pathData.get(start), FloatArray(0)))
            }
            return list.toTypedArray<PathNode>()
        }

        /**
         * From API 34 the lookup goes through PlatformCompat. Below that it uses the deprecated
         * untyped getParcelable and returns null unless the value is a RouterSavedResult.
         */
        @JvmStatic
        fun getParcelableArg(
            key: String,
            bundle: Bundle,
        ): Any? {
            return if (Build.VERSION.SDK_INT >= 34) {
                PlatformCompat.getParcelable(key, bundle)
            } else {
                @Suppress("DEPRECATION") bundle.getParcelable<Parcelable>(key)
                        as? RouterSavedResult
            }
        }

        /**
         * Appends t2 to every leaf of t1. A leaf gains t2's elements after its own and takes t2's
         * children; an inner node keeps its elements and recurses into each child. So t1 with two
         * leaf children yields two leaves, each ending with t2's elements.
         */
        @JvmStatic
        fun concatTree(t1: PatternNode, t2: PatternNode): PatternNode {
            return if (t1.children.isEmpty()) {
                PatternNode(
                    t1.elements + t2.elements,
                    t2.children
                )
            } else {
                PatternNode(
                    t1.elements,
                    t1.children.map { concatTree(it, t2) }
                )
            }
        }

        /**
         * Merges adjacent ContentNode elements into one and takes HandlerAdapter elements out of
         * this level, passing them down through dA. Every other element keeps its order. The copy
         * of dA means a child's additions never reach its siblings.
         */
        @JvmStatic
        fun normalizeTree(t: PatternNode, dA: List<Handler2>): PatternNode {
            val mutableA = mutableListOf<Handler2>()
            val mutableDA = dA.toMutableList()
            var contentAccumulator: MutableList<Handler2>? = null
            // Content on both sides of an adapter still merges, because only an element of another
            // kind flushes the accumulator. For example, Content[a], adapter h, Content[b], X
            // becomes Content[a, b], X, with h passed down to the children.
            for (r in t.elements) {
                when (r) {
                    is ContentNode -> {
                        if (contentAccumulator != null) contentAccumulator.addAll(r.elements)
                        else contentAccumulator = r.elements.toMutableList()
                    }
                    is HandlerAdapter -> {
                        mutableDA.add(r)
                    }
                    else -> {
                        if (contentAccumulator != null) {
                            mutableA.add(ContentNode(contentAccumulator))
                            contentAccumulator = null
                        }
                        mutableA.add(r)
                    }
                }
            }

            val mutableB = mutableListOf<PatternNode>()
            // Each child is normalized with the adapters gathered so far. A child left with no
            // elements is replaced by its own children, or kept as it is when it has none.
            val tags = t.children.flatMap {
                val new = normalizeTree(it, mutableDA)
                if (new.elements.isEmpty()) {
                    new.children.ifEmpty { listOf(new) }
                } else {
                    listOf(new)
                }
            }
            mutableB.addAll(tags)
            // A node without children gets one leaf holding the adapters collected along its path,
            // so those adapters end up at the bottom of the tree.
            val b = mutableB.ifEmpty { listOf(PatternNode(mutableDA, emptyList())) }
            // Content still pending at the end of this level moves into the children when any
            // child starts with a ContentNode, so it can merge across the boundary. Otherwise it
            // stays at the end of this node's elements.
            val a2 = contentAccumulator
                ?: return PatternNode(
                    mutableA, b,
                )

            if (b.isNotEmpty()) {
                if (b.any { it.elements.firstOrNull() is ContentNode }) {
                    return PatternNode(
                        mutableA,
                        b.map {
                            // Every child receives the pending content, in one of three ways:
                            // merged into the child's leading ContentNode, as the only element of
                            // an empty child, or placed before the child's other elements.
                            when (val hd = it.elements.firstOrNull()) {
                                is ContentNode -> {
                                    PatternNode(
                                        listOf(ContentNode(a2 + hd.elements)) + it.elements.drop(1),
                                        it.children,
                                    )
                                }

                                null -> {
                                    PatternNode(
                                        listOf(ContentNode(a2)),
                                        it.children,
                                    )
                                }

                                else -> {
                                    PatternNode(
                                        listOf(ContentNode(a2)) + it.elements,
                                        it.children,
                                    )
                                }
                            }
                        },
                    )
                }
            }

            // No child starts with content, so the pending content becomes the last element here.
            mutableA.add(ContentNode(a2))
            return PatternNode(
                mutableA, b,
            )
        }

        /**
         * Folds from the right, starting from an empty node, so each node is concatenated onto the
         * chain of all later ones. Normalization then runs once with no inherited adapters. An
         * empty list yields a node with no elements and one empty child.
         */
        @JvmStatic
        fun buildTreeFromList(list: List<PatternNode>): PatternNode {
            return list.foldRight(PatternNode(emptyList(), emptyList())) { it, acc -> concatTree(it, acc) }.let { normalizeTree(it, emptyList()) }
        }

        /**
         * Builds a new array of the same size, each entry made by passing the matching source node
         * to the PathNode constructor.
         */
        @JvmStatic
        fun copyPathNodes(source: Array<PathNode>): Array<PathNode> {
            return Array(source.size) { PathNode(source[it]) }
        }

        /**
         * Returns a new array of exactly N floats: the first min(N, input.size) come from input
         * and any extra slots stay 0. For example, 5 inputs with N 2 keeps two, and with N 7 adds
         * two zeros. Negative N throws IllegalArgumentException.
         */
        @JvmStatic
        fun copyOfFloats(input: FloatArray, N: Int): FloatArray {
            if (N < 0) {
                throw IllegalArgumentException()
            }
            val length = input.size
            if (length < 0) {
                throw ArrayIndexOutOfBoundsException()
            }
            val copyLength = Math.min(N, length)
            val result = FloatArray(N)
            System.arraycopy(input, 0, result, 0, copyLength)
            return result
        }

        /**
         * Names the set bits in a fixed order, joined by |: flags 5 gives IMAGE_CAPTURE|PREVIEW, 0
         * gives an empty string, and bits other than 1, 2 and 4 are ignored.
         */
        @JvmStatic
        fun describeCaptureFlags(flags: Int): String = buildList {
            if ((flags and 4) != 0) add("IMAGE_CAPTURE")
            if ((flags and 1) != 0) add("PREVIEW")
            if ((flags and 2) != 0) add("VIDEO_CAPTURE")
        }.joinToString("|")

        /**
         * Shows the options content in a privacy modal sheet. Dismissal calls onDismiss, while the
         * content's change and turn-off actions call onChangePin and onTurnOff.
         */
        @JvmStatic
        @Composable
        fun TwoStepOptionsBottomSheet(
            onTurnOff: () -> Unit,
            onChangePin: () -> Unit,
            onDismiss: () -> Unit,
        ) = PrivacyModalSheet(
            onDismissRequest = onDismiss,
        ) {
            TwoStepOptionsSheetContent(
                onChange = onChangePin,
                onTurnOff = onTurnOff,
            )
        }

        /**
         * Delegates to the DrawableManager returned by get(); the result may be null.
         */
        @JvmStatic
        fun loadDrawable(context: Context, drawableId: Int): Drawable? {
            return DrawableManager.get().getDrawable(context, drawableId)
        }

        /**
         * Reads the current value from ResourceHolders on every call instead of caching it here.
         */
        @JvmStatic
        fun appResources(): AppResources {
            return ResourceHolders.appResources.value
        }

        /**
         * Fetches the BackStackRemover navigator from the graph's provider; the cast throws if
         * another type comes back. It wraps that navigator with the route and content in a
         * NavRouter, registers each deep link along with the enter and exit callbacks, and adds
         * the built destination to the graph.
         */
        @JvmStatic
        fun addDeepLink(graph: NavGraphBuilder, route: KClass<*>, deepLinks: List<NavDeepLink>, navigateTo: (Any?) -> Any?, navigateBack: (Any?) -> Any?, content: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit) {
            val navigator = graph.provider.getNavigator(BackStackRemover::class.java) as BackStackRemover
            val backStackRemoverNavigator = NavRouter(navigator, route, content)
            deepLinks.forEach { backStackRemoverNavigator.deepLinks.add(it) }
            backStackRemoverNavigator.onEnter = navigateTo
            backStackRemoverNavigator.onExit = navigateBack
            graph.destinations.add(backStackRemoverNavigator.build())
        }

        /**
         * Returns the index of the next ASCII letter at or after end, skipping e and E, or the
         * length if there is none; starting at 1 in "M1e2 3L0", it returns 6. Each product of two
         * differences is at most zero exactly when c lies between that pair of bounds.
         */
        @JvmStatic
        fun nextStart(pathData: String, end: Int): Int {
            var end = end
            while (end < pathData.length) {
                val c = pathData.get(end)
                // Note that 'e' or 'E' are not valid path commands, but could be
                // used for floating point numbers' scientific notation.
                // Therefore, when searching for next command, we should ignore 'e'
                // and 'E'.
                if ((((c - 'A') * (c - 'Z') <= 0) || ((c - 'a') * (c - 'z') <= 0)) && c != 'e' && c != 'E') {
                    return end
                }
                end++
            }
            return end
        }

        /**
         * A z or Z segment carries no numbers. Otherwise scanning starts after the command letter,
         * and a number ends at a space or comma, at a minus not directly after e or E, or at a
         * second dot. For example, "l1.5.5-2e-3" gives 1.5, 0.5 and -0.002.
         */
        @JvmStatic
        fun getFloats(s: String): FloatArray {
            if (s[0] == 'z' || s[0] == 'Z') return FloatArray(0)
            try {
                // Sized by character count, an upper bound on how many numbers the segment can
                // hold; copyOfFloats later trims it to count.
                val results = FloatArray(s.length)
                val totalLength = s.length
                var count = 0
                var startPosition = 1

                while (startPosition < totalLength) {
                    // Scan to the end of the next number
                    var isExponential = false
                    var secondDot = false
                    var foundSeparator = false
                    var endWithNegOrDot = false
                    var endPosition = startPosition
                    while (endPosition < s.length) {
                        when (s[endPosition]) {
                            ' ', ',' -> {
                                isExponential = false
                                foundSeparator = true
                            }

                            'E', 'e' -> isExponential = true

                            '-' -> {
                                // A minus that is not first and not after an exponent starts a new number
                                if (endPosition != startPosition && !isExponential) {
                                    foundSeparator = true
                                    endWithNegOrDot = true
                                }
                                isExponential = false
                            }

                            '.' -> {
                                // A second dot starts a new number
                                if (!secondDot) {
                                    secondDot = true
                                } else {
                                    foundSeparator = true
                                    endWithNegOrDot = true
                                }
                                isExponential = false
                            }

                            else -> isExponential = false
                        }
                        if (foundSeparator) break
                        endPosition++
                    }
                    // Adjacent separators, as in "1, 2", leave an empty range, which adds nothing.
                    if (startPosition < endPosition) {
                        results[count++] = s.substring(startPosition, endPosition).toFloat()
                    }
                    // A separator character is skipped, but a minus or dot that ended a number is
                    // kept as the start of the next one.
                    startPosition = if (endWithNegOrDot) endPosition else endPosition + 1
                }
                return copyOfFloats(results, count)
            } catch (e: NumberFormatException) {
                throw RuntimeException("error in parsing \"" + s + "\"", e)
            }
        }
    }
}
