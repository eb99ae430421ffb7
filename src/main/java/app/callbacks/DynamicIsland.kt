/*
 * Shows a banner that slides down from above and fades in, and keeps it on screen while the
 * caller's visibility flag or either of two local expansion flags is true. A launched effect hands
 * the flag setters to animatedDynamicIsland, and the flag values are passed down to
 * DynamicIslandContent to pick which parts appear.
 */
package app.callbacks

import view.component.button.DispatchingAction
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import banner.BannerData

/**
 * Dynamic Island banner. It stays shown while [isVisible] is true or either
 * of its two expansion states is set.
 */
@Composable
fun DynamicIsland(
    data: BannerData,
    isVisible: Boolean,
    modifier: Modifier,
    onDismiss: () -> Unit,
    onEvent: (action: DispatchingAction) -> Unit,
) {
    val (isExpanded, setExpanded) = remember { mutableStateOf(false) }
    val (isExpandedChanged, setExpandedChanged) = remember { mutableStateOf(false) }

    // Expandable only when both the title and the label are non-blank.
    val hasTitle = !data.title.isNullOrBlank()
    val isExpandable = hasTitle && !data.label.isNullOrBlank()
    // Keyed on isVisible and data.label, so a change to either cancels the running call and starts
    // a new one. A title change alone does not restart it, so the run keeps the isExpandable
    // captured at launch.
    LaunchedEffect(isVisible, data.label) {
        animatedDynamicIsland(
            isVisible = isVisible,
            action = setExpanded,
            onLinkExpanded = setExpandedChanged,
            data = data,
            isExpandable = isExpandable,
            onCollapse = { onDismiss.invoke() },
        )
    }
    // Visibility is the OR of all three flags, so after isVisible turns false the banner stays
    // until both expansion flags are false too. Enter and exit use the full height as offset
    // (-it), so it moves between just above its slot and its place over 300 ms while fading.
    AnimatedVisibility(
        visible =
            isVisible.or(isExpanded)
                .or(isExpandedChanged),
        modifier = modifier,
        enter =
            slideInVertically(
                animationSpec = tween(300),
                initialOffsetY = { -it },
            ) +
                fadeIn(
                    animationSpec = tween(300),
                ),
        exit =
            slideOutVertically(
                animationSpec = tween(300),
                targetOffsetY = { -it },
            ) +
                fadeOut(
                    animationSpec = tween(300),
                ),
    ) {
        DynamicIslandContent(
            onDismiss = onDismiss,
            isExpanded = isExpanded,
            isExpandedChanged = isExpandedChanged,
            state = data,
            isExpandable = isExpandable,
            onEvent = onEvent,
        )
    }
}
