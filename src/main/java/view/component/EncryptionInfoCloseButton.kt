/*
 * Draws the header strip of an encryption info sheet. A full-width box holds a rounded bar
 * centered at the top and a round close icon at the top-start corner, and tapping the icon calls
 * onClose. Spacing comes from Dimens, and the icon's accessibility label comes from a localized
 * string.
 */
package view.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import app.resources2.StringResources
import app.util.compat.CompatHelpers
import app.imageloader.CommonUtils
import org.jetbrains.compose.resources.painterResource
import app.compose.providers.Dimens

@Composable
fun EncryptionInfoCloseButton(
    onClose: () -> Unit
) {
    val spacing = Dimens
    val closeLabel = CompatHelpers.getComposeStringResource(StringResources.chatStringThirteen.value)
    // size takes width first and height second, so pillHeight (minTouchTarget) sets the bar's
    // width and pillWidth (smallSpacing) sets its height.
    val pillHeight = minTouchTarget
    val pillWidth = smallSpacing

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = spacing.spaceLarge),
        contentAlignment = Alignment.TopStart
    ) {
        Box(
            modifier = Modifier
                .align(Alignment.TopCenter)
                .size(pillHeight, pillWidth)
                .clip(CircleShape)
                .background(MaterialTheme.colorScheme.outline.copy(alpha = 0.7f))
        )
        // Modifier order matters here. The start padding sits outside the 28dp circle, and
        // clipping before clickable keeps the touch ripple round. The last padding is applied
        // inside the clickable area, so it shrinks only the drawn icon while the whole 28dp circle
        // stays tappable.
        Image(
            painter = painterResource(CommonUtils.currentState()),
            contentDescription = closeLabel,
            modifier = Modifier
                .align(Alignment.TopStart)
                .padding(start = spacing.spaceMedium)
                .size(28.dp)
                .clip(CircleShape)
                .clickable(
                    onClick = onClose
                )
                .padding(spacing.spaceSmall)
        )
    }
}
