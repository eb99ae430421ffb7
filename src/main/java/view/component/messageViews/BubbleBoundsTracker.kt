package view.component.messageViews

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.layout.LayoutCoordinates

/** Told where each message bubble was laid out; without a provider the positions are ignored. */
fun interface BubbleBoundsTracker {
    fun onBubblePositioned(coordinates: LayoutCoordinates)
}

val LocalBubbleBoundsTracker = staticCompositionLocalOf { BubbleBoundsTracker { } }
