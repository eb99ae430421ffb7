package app.ui.bubble

/** How a bubble's content width is set: pinned, filling the parent, or wrapping the content. */
enum class WidthMode { Exact, Fill, Wrap }

/** Whether a reply quote in the bubble stretches to the content width. */
enum class ContentWidthMode { None, MatchContentWidth }

/** Where the time and status sit: under the content, or on its last line. */
enum class VerticalPlacement { Bottom, Inline }

/** A message's place in a run of messages from one sender. */
enum class ItemPlacement { Single, First, Middle, Last }

/** The aspect tiers of simple media. */
internal enum class BubbleSpecials { Landscape, Portrait, Square }

/** The gap above a bubble: a new run starts with the break gap, a bubble inside a run keeps the cluster gap. */
internal fun groupGap(position: ItemPlacement, tokens: BubbleLayoutTokens): Float =
    if (position == ItemPlacement.Single || position == ItemPlacement.First) tokens.groupBreakGapDp else tokens.groupClusterGapDp

/** The width buckets, as fractions of the bubble's max width, that sized bubbles snap to. */
internal class BubbleWidthBuckets(private val fractions: List<Float>) {
    /** The widest bucket, never under the minimum. */
    fun computeMaxBubbleWidth(maxWidthDp: Float, minWidthDp: Float): Float = (maxWidthDp * fractions.last()).coerceAtLeast(minWidthDp)

    /** The first bucket at or above [targetDp] when [roundUp], else the last at or below it (the ends when none is). */
    fun pickBubbleWidth(targetDp: Float, maxWidthDp: Float, minWidthDp: Float, roundUp: Boolean): Float {
        val widths = fractions.map { (maxWidthDp * it).coerceAtLeast(minWidthDp) }
        return if (roundUp) widths.firstOrNull { it >= targetDp } ?: widths.last() else widths.lastOrNull { it <= targetDp } ?: widths.first()
    }
}

/**
 * The size profile of each bubble kind: compact text wraps, text (with link previews) snaps to
 * buckets, media sizes by its aspect tier, a location map takes the wide media frame.
 */
internal class BubbleSizeProfileLookup(tokens: BubbleLayoutTokens = BubbleLayoutTokens.DEFAULT) {
    val buckets = BubbleWidthBuckets(tokens.bucketFractions)

    fun get(kind: BubbleKind): BubbleSizeProfile? = when (kind) {
        BubbleKind.Compact -> BubbleSizeProfile.TextWrap
        BubbleKind.Text -> BubbleSizeProfile.Location
        BubbleKind.Media -> BubbleSizeProfile.MediaSimple
        BubbleKind.Location -> BubbleSizeProfile.MediaWide
        BubbleKind.File -> BubbleSizeProfile.File
        BubbleKind.Voice -> BubbleSizeProfile.Voice
    }
}

/** The sizer the bubbles use unless a tree provides another. */
val DefaultBubbleLayoutEngine = BubbleSizer()
