/*
 * The rounded backdrop behind a small icon (the play mark over a video tile, the link and
 * document badges).
 */
package util

import androidx.compose.foundation.background
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

fun Modifier.iconBackground(color: Color = Color.Black.copy(alpha = 0.4f), cornerRadius: Dp = 8.dp): Modifier =
    clip(RoundedCornerShape(cornerRadius)).background(color)
