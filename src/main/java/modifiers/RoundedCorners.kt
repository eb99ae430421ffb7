/*
 * Rounded clipping shared by the screens' pills, chips and cards.
 */
package modifiers

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp

/** Clips to a rectangle with corners of [radius] dp, so later backgrounds and ripples follow them. */
fun Modifier.roundedCorners(radius: Int): Modifier = clip(RoundedCornerShape(radius.dp))

/** Clips the bottom corners only, to [radius] dp; the top edge stays square. */
fun Modifier.roundedBottomCorners(radius: Int): Modifier =
    clip(RoundedCornerShape(bottomStart = radius.dp, bottomEnd = radius.dp))
