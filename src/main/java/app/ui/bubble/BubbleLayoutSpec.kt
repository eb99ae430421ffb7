/*
 * Holds the resolved size, padding, corner and placement values for one bubble. Inconsistent
 * combinations are rejected at construction, because the init checks throw
 * IllegalArgumentException.
 */
package app.ui.bubble

data class BubbleLayoutSpec(
    val maxBubbleWidthDp: Float,
    val minBubbleWidthDp: Float,
    val targetContentWidthDp: Float?,
    val mediaWidthDp: Float?,
    val mediaHeightDp: Float?,
    val contentWidthMode: WidthMode,
    val cornerRadiusDp: Float,
    val tailCornerRadiusDp: Float,
    val isCircular: Boolean,
    val outerStartPaddingDp: Float,
    val outerEndPaddingDp: Float,
    val outerTopPaddingDp: Float,
    val outerBottomPaddingDp: Float,
    val innerHorizontalPaddingDp: Float,
    val innerVerticalPaddingDp: Float,
    val replyMatchPolicy: ContentWidthMode,
    val metadataPlacement: VerticalPlacement,
    val metadataOutsideBubble: Boolean,
) {
    init {
        require(maxBubbleWidthDp > 0f) { "maxBubbleWidthDp must be > 0" }
        require(minBubbleWidthDp > 0f) { "minBubbleWidthDp must be > 0" }
        // Equal bounds are allowed: min 48 with max 48 passes, while min 320 with max 300 throws.
        require(minBubbleWidthDp <= maxBubbleWidthDp) {
            "minBubbleWidthDp ($minBubbleWidthDp) must be <= maxBubbleWidthDp ($maxBubbleWidthDp)"
        }
        if (targetContentWidthDp != null) {
            require(targetContentWidthDp > 0f) { "targetContentWidthDp must be > 0" }
        }
        // Media size is all-or-nothing. Width 200 with a null height throws, and when both are
        // null the two positivity checks below are skipped.
        require((mediaWidthDp == null) == (mediaHeightDp == null)) {
            "mediaWidthDp and mediaHeightDp must both be set or both null"
        }
        if (mediaWidthDp != null) {
            require(mediaWidthDp > 0f) { "mediaWidthDp must be > 0" }
        }
        if (mediaHeightDp != null) {
            require(mediaHeightDp > 0f) { "mediaHeightDp must be > 0" }
        }
        // Zero is accepted for both radii; only a negative value fails.
        require(cornerRadiusDp >= 0f && tailCornerRadiusDp >= 0f) { "corner radii must be >= 0" }
    }
}
