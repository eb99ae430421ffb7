/*
 * Collects the default design constants for bubble sizing in one copyable value: width fractions,
 * dp insets, paddings, corner radii, and media and voice limits. DEFAULT is the shared instance
 * built from the parameter defaults.
 */
package app.ui.bubble

data class BubbleLayoutTokens(
    val maxWidthFraction: Float = 0.88f,
    val minWidthDp: Float = 48f,
    val sideInsetOwnDp: Float = 40f,
    val sideInsetOtherDp: Float = 40f,
    val outerHorizontalPaddingDp: Float = 8f,
    val outerVerticalPaddingDp: Float = 4f,
    val groupClusterGapDp: Float = 2f,
    val groupBreakGapDp: Float = 8f,
    val groupBottomPaddingDp: Float = 1f,
    val innerHorizontalPaddingDp: Float = 10f,
    val innerVerticalPaddingDp: Float = 6f,
    val cornerRadiusDp: Float = 12f,
    val tailCornerRadiusDp: Float = 4f,
    val groupConnectedCornerRadiusDp: Float = 6f,
    val mediaCornerRadiusDp: Float = 8f,
    val mediaMinEdgeDp: Float = 120f,
    val mediaMaxEdgeDp: Float = 360f,
    val mediaInnerPaddingDp: Float = 4f,
    val mediaLandscapeWidthFraction: Float = 0.75f,
    val mediaSquareWidthFraction: Float = 0.75f,
    val mediaPortraitWidthFraction: Float = 0.65f,
    val voiceWidthFraction: Float = 0.92f,
    val voiceMinWidthDp: Float = 200f,
    val fileMinWidthDp: Float = 180f,
    val bucketFractions: List<Float> = listOf(0.68f, 0.76f, 0.84f, 0.90f, 0.96f, 1.0f),
) {
    companion object {
        val DEFAULT = BubbleLayoutTokens()
    }

    init {
        require(bucketFractions.isNotEmpty()) { "bucketFractions must not be empty" }
        // Each fraction is paired with its successor, so a one-element list has no pairs and
        // passes, while a repeated value such as 0.90, 0.90 fails.
        require(bucketFractions.zipWithNext().all { (a, b) -> a < b }) { "bucketFractions must be strictly increasing" }
        // Because the list is strictly increasing, checking only the first and last entries bounds
        // every entry. The defaults pass, with 0.68 above 0 and 1.0 at the limit.
        require(bucketFractions.first() > 0f && bucketFractions.last() <= 1f) { "bucketFractions must be within (0, 1]" }
    }
}
