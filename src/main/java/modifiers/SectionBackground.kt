/*
 * The rounded card background the form sections share.
 */
package modifiers

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp

/** Clips to [shape], fills it with [color] and pads the content by [spacing] inside the card. */
fun Modifier.sectionBackground(color: Color, spacing: Dp, shape: Shape): Modifier =
    clip(shape).background(color).padding(spacing)
