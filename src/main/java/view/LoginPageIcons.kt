/*
 * Draws the login icon on a rounded, coloured square with a small badge in its bottom-end corner.
 * A single Box stacks both images. The main icon is centred by the box's content alignment, and
 * the badge overrides that with its own alignment.
 */
package view

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import app.resources2.LoginIconResources
import app.ui.text.PainterResources

object LoginPageIcons {
    @Composable
    operator fun invoke() {
        Box(
            modifier = Modifier
                .size(ActionSize)
                .clip(RoundedCornerShape(InnerSpacing))
                .background(SurfaceColor),
            contentAlignment = Alignment.Center,
        ) {
            Image(
                painter = PainterResources.painterFor(LoginIconResources.loginIcon),
                contentDescription = null,
                modifier = Modifier.size(22.dp),
            )
            // Drawn after the main icon, so it sits on top of it. The 2 dp padding keeps the 14 dp
            // badge away from the clipped rounded corner.
            Image(
                painter = PainterResources.painterFor(LoginIconResources.badgeIcon),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .padding(2.dp)
                    .size(14.dp),
            )
        }
    }
}
