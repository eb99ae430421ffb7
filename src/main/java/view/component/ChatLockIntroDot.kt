/*
 * Draws a capsule-shaped handle bar. Its size comes from SheetHandleSize, theme dimensions add
 * space above and below it, and it is filled with the outline colour at 70% opacity.
 */
package view.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import app.compose.providers.Dimens

object ChatLockIntroDot {

    @Composable
    operator fun invoke() {
        // Padding comes before size, so the spacing sits outside the drawn bar. Clip comes before
        // background, so the fill takes the rounded shape. CircleShape rounds by 50%, which on a
        // non-square size gives a capsule rather than a circle.
        Box(
            modifier = Modifier
                .padding(
                    top = Dimens.handleTopPadding,
                    bottom = Dimens.handleBottomPadding,
                )
                .size(SheetHandleSize.width, SheetHandleSize.height)
                .clip(CircleShape)
                .background(
                    MaterialTheme.colorScheme.outline.copy(alpha = 0.7f)
                )
        )
    }
}
