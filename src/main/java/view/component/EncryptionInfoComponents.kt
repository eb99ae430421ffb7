package view.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import app.resources2.StringResources
import app.util.compat.stringResource
import org.jetbrains.compose.resources.DrawableResource
import app.ui.text.PainterResources
import app.compose.providers.Dimens

val cornerRadius = 28.dp
val minTouchTarget = 40.dp
val smallSpacing = 4.dp

@Composable
fun EncryptionInfoDialog(
    onDismiss: () -> Unit,
    onConfirm: () -> Unit
) {
    // The sheet opens fully expanded, with no half-height stop between hidden and expanded.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // The text is resolved here, in composable scope, and then passed down as a plain string.
    val detail = stringResource(StringResources.encryptionInfoDetail)

    // The drag handle is replaced by a close button. Both that button and a swipe or outside tap
    // call onDismiss.
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = sheetState,
        shape = RoundedCornerShape(topStart = cornerRadius, topEnd = cornerRadius),
        containerColor = MaterialTheme.colorScheme.surface,
        contentColor = MaterialTheme.colorScheme.onSurface,
        tonalElevation = 0.dp,
        dragHandle = {
            EncryptionInfoCloseButton(onClose = onDismiss)
        }
    ) {
        EncryptionInfoSheetContent(detail = detail)
    }
}

@Composable
fun EncryptionInfoFeatureRow(icon: DrawableResource, text: String) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(vertical = Dimens.rowVerticalPadding),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(Dimens.rowItemSpacing)
    ) {
        // The icon is decorative with a null contentDescription, so screen readers announce only
        // the text.
        Image(
            painter = PainterResources.painterFor(icon),
            contentDescription = null,
            modifier = Modifier.size(28.dp),
            contentScale = ContentScale.Fit
        )
        // weight(1f) gives the text all width left after the 28dp icon and spacing, so long text
        // wraps rather than pushing the icon.
        CustomWeightedText(
            text = text,
            modifier = Modifier.weight(1f),
            style = MaterialTheme.typography.bodyLarge,
            color = MaterialTheme.colorScheme.onSurface
        )
    }
}
