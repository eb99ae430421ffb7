/*
 * Draws the slider thumb as a filled 16 dp circle in the given color, and the Slider itself
 * positions it.
 */
package app.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@Composable
fun ThumbContent(color: Color) {
    Box(Modifier.size(16.dp).background(color, CircleShape))
}
