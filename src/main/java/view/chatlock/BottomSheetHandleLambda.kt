/*
 * Draws a bottom sheet drag handle as one shared composable: a 40×4 dp bar with fully rounded
 * ends.
 */
package view.chatlock

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import app.providers2.ComposeProviders
import app.compose.providers.Dimens

internal fun interface BottomSheetHandleLambda {
    @Composable
    operator fun invoke()

    companion object {
        // Padding comes before size, so the spacing from ComposeProviders sits outside the 40×4 dp
        // bar. Clip then rounds the bar with CircleShape before the background paints it in the
        // outline color at 70% opacity.
        val instance: BottomSheetHandleLambda = BottomSheetHandleLambda {
            Box(
                modifier = Modifier
                    .padding(
                        top = Dimens.spacingLarge,
                        bottom = Dimens.spacingMedium,
                    )
                    .size(width = 40.dp, height = 4.dp)
                    .clip(CircleShape)
                    .background(MaterialTheme.colorScheme.outline.copy(alpha = 0.7f)),
            )
        }
    }
}
