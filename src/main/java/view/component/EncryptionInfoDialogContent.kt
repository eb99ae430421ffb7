/*
 * Draws a dialog header with a centered, avatar-sized circle in the outline color and a small
 * circular image at the top start that calls onBack when tapped.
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
import app.compose.providers.LocalDimens

@Composable
internal fun EncryptionInfoDialogContent(
    onBack: () -> Unit,
) {
    Box(Modifier.fillMaxWidth().padding(top = LocalDimens.current.spacingRegular)) {
        // Sized by AvatarSizes and drawn at 0.7 alpha, centered under the top padding.
        Box(Modifier.align(Alignment.TopCenter).size(AvatarSizes.width, AvatarSizes.height).clip(CircleShape).background(MaterialTheme.colorScheme.outline.copy(alpha = 0.7f)))
        // Start padding, then a 28dp size, clip and click, then an inner padding, so the image is
        // inset inside a round 28dp tap target.
        Image(
            R(DesignR.drawable.bubbleicons.ic_encryption), stringResource(MeR.strings.encryption_back),
            Modifier.align(Alignment.TopStart).padding(start = LocalDimens.current.spacingMedium).size(28.dp)
                .clip(CircleShape).clickable(onClick = onBack)
                .padding(LocalDimens.current.spacingXs)
        )
    }
}
