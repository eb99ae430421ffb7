/*
 * Draws the banner card: a rounded, shadowed surface box that calls onDismiss on a tap or an
 * upward drag, holding a row of two separately animated parts. isExpanded slides DownloadError in
 * and out vertically, and isExpandedChanged grows or shrinks ContentWidthMode horizontally; both
 * flags come from DynamicIsland, which owns them.
 */
package app.callbacks

import view.component.button.DispatchingAction
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandHorizontally
import androidx.compose.animation.shrinkHorizontally
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectVerticalDragGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.input.pointer.pointerInput
import app.ui.bubble.ContentWidthMode
import app.callbacks.DownloadError
import banner.BannerData
import app.compose.providers.Dimens

@Composable
internal fun DynamicIslandContent(
    onDismiss: () -> Unit,
    isExpanded: Boolean,
    isExpandedChanged: Boolean,
    state: BannerData,
    isExpandable: Boolean,
    onEvent: (DispatchingAction) -> Unit,
) {
    val dimens = Dimens
    // Modifier order matters: the outer padding sits outside the shadow and background, and the
    // inner padding comes last, so it insets only the content while taps and drags cover the whole
    // card. onDismiss runs on each drag event whose dragAmount is negative, meaning upward.
    Box(
        modifier = Modifier
            .padding(dimens.outerPadding)
            .shadow(
                elevation = dimens.shadowElevation,
                shape = RoundedCornerShape(dimens.cornerRadius),
                spotColor = MaterialTheme.colorScheme.onSurface,
                ambientColor = MaterialTheme.colorScheme.onSurface,
            )
            .background(
                color = MaterialTheme.colorScheme.surface,
                shape = RoundedCornerShape(dimens.cornerRadius),
            )
            .pointerInput(Unit) {
                // Swiping the banner upwards dismisses it.
                detectVerticalDragGestures { _, dragAmount ->
                    if (dragAmount < 0) onDismiss()
                }
            }
            .clickable { onDismiss() }
            .padding(dimens.innerPadding),
        contentAlignment = Alignment.TopStart
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Enters from one full height below (it) but exits toward above (-it), so this part
            // moves upward both ways over 300 ms.
            AnimatedVisibility(
                visible = isExpanded,
                enter = slideInVertically(
                    animationSpec = tween(300),
                    initialOffsetY = { it }),
                exit = slideOutVertically(
                    animationSpec = tween(300),
                    targetOffsetY = { -it }),
            ) {
                DownloadError(data = state)
            }
            // Grows from the start edge and shrinks toward the end edge over 500 ms, longer than
            // the vertical part's 300 ms.
            AnimatedVisibility(
                visible = isExpandedChanged,
                enter = expandHorizontally(
                    animationSpec = tween(500),
                    expandFrom = Alignment.Start
                ),
                exit = shrinkHorizontally(
                    animationSpec = tween(500),
                    shrinkTowards = Alignment.End
                ),
            ) {
                // isExpandable, not isExpanded, goes in as this component's isExpanded, so it
                // follows whether title and label are both non-blank rather than the expansion
                // flag.
                ContentWidthMode(
                    data = state,
                    isExpanded = isExpandable,
                    onEvent = onEvent,
                    onDismiss = onDismiss
                )
            }
        }
    }
}
