/*
 * Draws a custom slider thumb: a 12 dp white filled circle that keeps the same size and color at
 * every slider position.
 */
package view.component.messageViews

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.SliderState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

private object SliderThumbContent {
    @Composable
    operator fun invoke(sliderState: SliderState) {
        // background with CircleShape paints only the circle inside the 12 dp square, so an empty
        // Box needs no separate clip.
        Box(
            modifier = Modifier
                .size(12.dp)
                .background(Color.White, CircleShape)
        )
    }
}
