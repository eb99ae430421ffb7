/*
 * Draws a small pill-shaped bar, LargeSize wide and TinySpacing tall, in the theme's
 * selected-container color, with large spacing above it and medium spacing below.
 */
package view.privacy

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import theme.selectedContainer
import app.compose.providers.Dimens

internal object PrivacySheetLambda {
    @Composable
    operator fun invoke() {
        // Modifier order matters: padding before size keeps the spacing outside the bar, and clip
        // before background makes the fill follow CircleShape, which gives a wide, short box fully
        // rounded ends.
        Box(
            modifier = LargeSize.let { m ->
                Modifier
                    .padding(
                        top = Dimens.spacingLarge,
                        bottom = Dimens.spacingMedium,
                    )
                    .size(
                        width = m,
                        height = TinySpacing,
                    )
                    .clip(CircleShape)
                    .background(selectedContainer(MaterialTheme.colorScheme))
            }
        )
    }
}
