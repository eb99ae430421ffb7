package app.ui.bubble

import androidx.compose.runtime.Immutable

/**
 * Content traits fed into [BubbleSizer.calculate].
 *
 * The sizer never inspects the message itself; the caller pre-computes whichever shape-specific
 * values it can (image aspect ratio, approximate text length). Fields outside the range of a
 * given [BubbleKind] are simply ignored by the sizer.
 */
@Immutable
data class BubbleContentTraits(
    val kind: BubbleKind,
    /**
     * Optional bucket preference supplied by the caller. `false` is the conservative default:
     * size to content.
     */
    val prefersFullBucket: Boolean = false,
    /** Image / media aspect ratio (width/height). */
    val mediaAspectRatio: Float? = null,
    /** Media width in pixels, if known. */
    val mediaWidthPx: Int? = null,
    /** Media height in pixels, if known. */
    val mediaHeightPx: Int? = null,
    /** Approximate textual content length of the inner content. */
    val approximateTextLength: Int? = null,
    /** True when the message contains a reply quote. Reply quote stretches to content width. */
    val hasReply: Boolean = false,
    /** True for forwarded media. */
    val hasForward: Boolean = false,
    /** True for media + caption. */
    val hasCaption: Boolean = false,
    /** True for a text bubble that carries a link preview card. */
    val hasLinkPreview: Boolean = false,
    /** True for circular video / video note. Drives a 1:1 media frame. */
    val isCircular: Boolean = false,
    /** True when the metadata row should be rendered outside the bubble. */
    val metadataOutsideBubble: Boolean = false,
) {
    /**
     * Checks run at construction and throw IllegalArgumentException; null values skip them. The
     * aspect ratio must be positive because the sizer divides the media width by it, and zero
     * would give an infinite height.
     */
    init {
        require(mediaAspectRatio == null || mediaAspectRatio > 0f) { "mediaAspectRatio must be > 0, was $mediaAspectRatio" }
        // A negative length is rejected; a missing one is read as 0 by the sizer.
        require(approximateTextLength == null || approximateTextLength >= 0) { "approximateTextLength must be >= 0, was $approximateTextLength" }
    }
}
