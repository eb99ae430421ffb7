/*
 * Carries the sizing decisions for one bubble and validates them when it is created. These are the
 * width mode, optional target content and media sizes, minimum width, reply policy and metadata
 * placement.
 */
package app.ui.bubble

data class BubbleSizeProfileResult(
    val contentWidthMode: WidthMode,
    val targetContentWidthDp: Float? = null,
    val mediaWidthDp: Float? = null,
    val mediaHeightDp: Float? = null,
    val minBubbleWidthDp: Float?,
    val replyMatchPolicy: ContentWidthMode,
    val metadataPlacement: VerticalPlacement = VerticalPlacement.Bottom,
) {
    init {
        if (targetContentWidthDp != null) {
            require(targetContentWidthDp > 0f) { "targetContentWidthDp must be > 0" }
        }
        require((mediaWidthDp == null) == (mediaHeightDp == null)) {
            "mediaWidthDp and mediaHeightDp must both be set or both null"
        }
        if (mediaWidthDp != null) {
            require(mediaWidthDp > 0f) { "mediaWidthDp must be > 0" }
        }
        if (mediaHeightDp != null) {
            require(mediaHeightDp > 0f) { "mediaHeightDp must be > 0" }
        }
        // Construction needs a non-null minimum width above 0; the !! asserts non-null before the
        // comparison runs.
        require(minBubbleWidthDp!! > 0f) { "minBubbleWidthDp must be > 0" }
    }
}
