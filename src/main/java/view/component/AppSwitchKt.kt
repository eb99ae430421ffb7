/*
 * Draws a switch whose track color, check tint and thumb position all animate from the single
 * checked flag. The outer Box is the track and its only child is the thumb, placed by a horizontal
 * bias that slides between -1 and 1. Toggling is wired in only when a change callback is given,
 * and it is blocked while disabled or loading. While loading, the check icon in the thumb is
 * swapped for a small spinner.
 */
package view.component

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.minimumInteractiveComponentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.BiasAlignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp

/**
 * The 50 by 30 dp track minus 3 dp of padding on every side leaves 44 by 24 dp, so the 22 dp thumb
 * travels 22 dp sideways and has 1 dp of vertical slack.
 */
private val TrackWidth = 50.dp
private val TrackHeight = 30.dp
private val ThumbPadding = 3.dp
private val ThumbSize = 22.dp
private val ProgressSize = 13.dp

@Composable
fun AppSwitch(
    checked: Boolean,
    onCheckedChange: ((Boolean) -> Unit)?,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    loading: Boolean = false,
    // A read-only switch ignores taps but keeps full opacity.
    readOnly: Boolean = false
) {
    val colors = MaterialTheme.colorScheme
    val trackColor by animateColorAsState(
        if (checked) {
            colors.primary
        } else {
            colors.onSurface.copy(alpha = 0.18f)
        }
    )
    // When unchecked the check is transparent rather than removed, so it fades in and out without
    // the thumb's content changing.
    val checkColor by animateColorAsState(
        if (checked) {
            colors.primary
        } else {
            Color.Transparent
        }
    )
    // A bias of -1 puts the thumb at the start edge and 1 at the end edge; the values in between
    // during the animation slide it across.
    val alignmentBias by animateFloatAsState(if (checked) 1f else -1f)

    Box(
        modifier = modifier
            .then(
                if (onCheckedChange != null) {
                    Modifier.toggleable(
                        value = checked,
                        interactionSource = null,
                        indication = null,
                        enabled = enabled && !loading && !readOnly,
                        role = Role.Switch,
                        onValueChange = onCheckedChange
                    )
                } else {
                    Modifier
                }
            )
            .minimumInteractiveComponentSize()
            .requiredSize(TrackWidth, TrackHeight)
            .alpha(if (enabled) 1f else 0.45f)
            .clip(CircleShape)
            .background(trackColor)
            .padding(ThumbPadding),
        contentAlignment = BiasAlignment(
            horizontalBias = alignmentBias,
            verticalBias = 0f
        )
    ) {
        Box(
            modifier = Modifier
                .size(ThumbSize)
                .shadow(elevation = 1.dp, shape = CircleShape)
                .background(Color.White, CircleShape),
            contentAlignment = Alignment.Center
        ) {
            // The spinner and the check share ProgressSize, so the thumb's content stays 13 dp in
            // either state.
            if (loading) {
                CircularProgressIndicator(
                    modifier = Modifier.size(ProgressSize),
                    color = if (checked) {
                        colors.primary
                    } else {
                        colors.onSurface.copy(alpha = 0.5f)
                    },
                    strokeWidth = 2.dp
                )
            } else {
                Icon(
                    imageVector = Icons.Filled.Check,
                    contentDescription = null,
                    modifier = Modifier.size(ProgressSize),
                    tint = checkColor
                )
            }

        }
    }
}
