package app.ui.bubble

import androidx.compose.runtime.Immutable

/**
 * Layout context for a single bubble. Combines the caller-supplied environment values (window
 * width, owner) with the [BubbleLayoutTokens] for this call. Per-bubble metadata
 * (image dimensions, approximate text length, etc.) belongs in [BubbleContentTraits]; group
 * position comes in here because the sizer needs it to compute the outer margins for the bubble.
 */
@Immutable
data class BubbleLayoutContext(
    val availableWidthDp: Float,
    val isOwnMessage: Boolean,
    val multiSelectActive: Boolean = false,
    val groupPosition: ItemPlacement,
    val tokens: BubbleLayoutTokens = BubbleLayoutTokens.DEFAULT,
) {
    /**
     * Throws IllegalArgumentException for zero or negative widths; the sizer still floors its
     * inner budget at the token minimum width.
     */
    init {
        require(availableWidthDp > 0f) { "availableWidthDp must be > 0, was $availableWidthDp" }
    }
}
