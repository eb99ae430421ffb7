/*
 * Draws thin horizontal separators: a line whose gradient fades to transparent toward one side,
 * following layout direction, and a wrapper over the Material 3 divider that uses the outline
 * color and 1.dp as defaults.
 */
package view.component.otherViews

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp

/**
 * Horizontal divider with a gradient from [color] to transparent
 */
@Composable
fun GradientDivider(
    modifier: Modifier = Modifier,
    color: Color = MaterialTheme.colorScheme.outline,
    thickness: Dp = 1.dp,
    fadeTowardEnd: Boolean = true,
) {
    // The gradient below runs in fixed left-to-right coordinates, so the direction must be read
    // here. In LTR with fadeTowardEnd, reverse is true and the left edge is solid. In RTL the same
    // call gives false, which keeps the solid end on the right, where the start is.
    val isRtl = LocalLayoutDirection.current == LayoutDirection.Rtl
    
    // [color] comes first when exactly one of RTL layout and fadeTowardEnd holds
    val reverse = isRtl xor fadeTowardEnd

    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(thickness)
            .background(
                brush = Brush.horizontalGradient(
                    colors = if (reverse) {
                        // Fading to a copy of [color] keeps its RGB, so only alpha changes across
                        // the line.
                        listOf(color, color.copy(alpha = 0f))
                    } else {
                        listOf(color.copy(alpha = 0f), color)
                    }
                )
            )
    )
}

/**
 * Material 3 [androidx.compose.material3.HorizontalDivider] with app defaults for [color] and [thickness]
 */
@Composable
fun HorizontalDivider(
    modifier: Modifier = Modifier,
    color: Color = MaterialTheme.colorScheme.outline,
    thickness: Dp = 1.dp,
) {
    // The full name selects the Material 3 function rather than this same-named one, which would
    // otherwise call itself.
    androidx.compose.material3.HorizontalDivider(
        thickness = thickness,
        color = color,
        modifier = modifier
    )
}
