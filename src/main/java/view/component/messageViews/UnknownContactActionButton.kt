/*
 * Draws a button body that fills its parent and centres its content, showing either a small
 * progress spinner or an icon, a gap and a label. The loading flag picks the branch, and tint
 * colours whichever is shown.
 */
package view.component.messageViews

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import common.IconResource
import app.ui.text.PainterResources
import view.component.CustomTexts
import app.compose.providers.Dimens

class UnknownContactActionButton(
    val loading: Boolean,
    val tint: Color,
    val icon: IconResource,
    val label: String
) {

    @Composable
    operator fun invoke() {
        Row(
            modifier = Modifier.fillMaxSize(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // While loading, the icon and label are not composed at all, so only the spinner,
            // sized by indicatorSize with a 2dp stroke, stays centred in the same bounds.
            if (loading) {
                CircularProgressIndicator(
                    modifier = Modifier.size(Dimens.indicatorSize),
                    color = tint,
                    strokeWidth = 2.dp
                )
            } else {
                // The icon has a fixed 18dp size and a null contentDescription, so accessibility
                // services skip it and only the label describes the button.
                Icon(
                    painter = PainterResources.painter(icon),
                    contentDescription = null,
                    modifier = Modifier.size(18.dp),
                    tint = tint
                )
                Spacer(
                    modifier = Modifier.width(Dimens.itemSpacing)
                )
                // The label uses the labelLarge font size with SemiBold weight, in the same tint
                // as the icon.
                CustomTexts.customStringText(
                    label,
                    color = tint,
                    fontSize = MaterialTheme.typography.labelLarge.fontSize,
                    fontWeight = FontWeight.SemiBold
                )
            }
        }
    }

}
