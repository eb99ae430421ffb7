/*
 * Draws a fixed 48 dp toolbar for call selection mode. A close button and a caption showing the
 * count and the selected label are grouped on the left, and a delete button sits on the right. The
 * toolbar keeps no state: each button forwards straight to the onClose or onDelete callback given
 * at construction. The count is shown exactly as it was passed in.
 */
package view

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.compose.providers.LocalDimens
import app.resources.strings.CoreResources
import app.calls.resources.CallResources
import app.calls.resources.FeatureResources
import app.core.AppUtils
import app.ui.text.PainterResources
import view.component.CustomTexts

class SelectedCallsToolbar(
    private val onDelete: () -> Unit,
    private val onClose: () -> Unit,
    private val selectedCount: Int
) {

    @Composable
    operator fun invoke() {
        // Read once, so all the padding below comes from the same dimension set.
        val dimens = LocalDimens.current
        // SpaceBetween pushes the left group and the delete icon to opposite ends of the row.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = dimens.spacingMedium)
                .padding(
                    top = dimens.spacingRegular,
                    bottom = dimens.spacingXs,
                )
                .height(48.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Clip comes before clickable, so the touch ripple is circular. Padding comes
                // after, so the icon is drawn inset while the whole 36 dp circle stays tappable.
                Image(
                    painter = PainterResources.painterFor(CoreResources.closeIcon.value),
                    contentDescription = null,
                    modifier = Modifier
                        .size(36.dp)
                        .clip(CircleShape)
                        .clickable(
                            onClick = onClose,
                        )
                        .padding(dimens.spacingSmall),
                )

                val selectedLabel = AppUtils.stringResource(FeatureResources.selected.value)
                // The number comes first, then a space, then the label; for a selectedCount of 3
                // the text is "3" followed by a space and the label string.
                CustomTexts.customStringText(
                    text = "$selectedCount $selectedLabel",
                    style = MaterialTheme.typography.bodyLarge,
                    color = MaterialTheme.colorScheme.onSurface,
                    fontWeight = FontWeight.SemiBold
                )
            }

            // Uses the same modifier order as the close button, so this button is also a 36 dp
            // tappable circle. Unlike the close button, it carries a content description from the
            // feature resources.
            Image(
                painter = PainterResources.painterFor(resource = CallResources.deleteIcon.value),
                contentDescription = AppUtils.stringResource(FeatureResources.stringResource24.value),
                modifier = Modifier
                    .size(36.dp)
                    .clip(CircleShape)
                    .clickable(
                        onClick = onDelete,
                    )
                    .padding(dimens.spacingSmall),
            )
        }
    }
}
