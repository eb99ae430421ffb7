/*
 * Lays out a resizable bottom panel anchored to the bottom edge, whose height is a shared fraction
 * of the available height.
 */
package app.groupchat

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import panel.ResizableBottomPanel

@Composable
fun BottomAlignedContainer(
    heightFraction: MutableFloatState,
    viewState: AppEvent,
    onAction: (GroupChatEvent) -> Unit,
    listener: BottomNavIndexes,
) {
    BoxWithConstraints {
        // Available height in pixels, used by the panel to turn drags into a height fraction.
        val maxHeightPx = constraints.maxHeight.toFloat()
        // The height is heightFraction times the box's max height, so 0.4 of 1000 px gives 400 px;
        // reading floatValue here makes the box recompose whenever the fraction changes.
        Box(
            modifier = Modifier.Companion
                .align(Alignment.Companion.BottomCenter)
                .fillMaxWidth()
                .fillMaxHeight(heightFraction.floatValue),
            contentAlignment = Alignment.Companion.TopStart,
        ) {
            // The last callback writes the panel's new fraction back into heightFraction, which
            // resizes the Box above; actions go to onAction unchanged, and the third callback
            // ignores its argument and returns viewState.
            ResizableBottomPanel(
                { viewState },
                { action: GroupChatEvent -> onAction(action) },
                { _: Any? -> viewState },
                maxHeightPx,
                { fraction: Float -> heightFraction.floatValue = fraction },
            )
        }
    }
}
