/*
 * Draws a small pill-shaped bar, 36 by 4 dp, in the theme's outlineVariant colour at 70 percent
 * opacity, offset from above by the small padding in LocalDimens. A single shared instance is
 * exposed through the companion object.
 */
package app.startup2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.compose.providers.LocalDimens

class DividerLambda() {

    @Composable
    operator fun invoke() {
        // Padding comes before size and background, so the padding sits outside the coloured 36 by
        // 4 dp area.
        Box(
            modifier = Modifier
                .padding(
                    top = LocalDimens.current.smallPadding,
                )
                .size(
                    width = 36.dp,
                    height = 4.dp,
                )
                .background(
                    color = MaterialTheme.colorScheme.outlineVariant
                        .copy(
                            alpha = 0.7f,
                        ),
                    shape = RoundedCornerShape(
                        percent = 50,
                    ),
                ),
        )
    }

    companion object {
        /**
         * The class holds no state, so one instance can serve every caller.
         */
        val instance = DividerLambda()
    }
}
