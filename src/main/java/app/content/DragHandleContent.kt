/*
 * Draws a small pill-shaped handle: a 36 by 4 dp box in the theme's outline-variant colour at 70%
 * opacity. It is pushed down from the top by a shared dimension.
 */
package app.content

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.compose.providers.Dimens

internal object DragHandleContent {
    @Composable
    operator fun invoke() {
        // RoundedCornerShape(50) is a percentage of the smaller side, so the 4 dp height gets
        // fully rounded ends with a 2 dp radius.
        Box(
            modifier = Modifier
                .padding(top = Dimens.dragHandlePadding)
                .size(width = 36.dp, height = 4.dp)
                .background(
                    color = MaterialTheme.colorScheme.outlineVariant.copy(alpha = 0.7f),
                    shape = RoundedCornerShape(50),
                ),
        )
    }
}
