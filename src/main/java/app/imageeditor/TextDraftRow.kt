/*
 * Lays out a row padded below the status bar with a rounded done button at the start. A weighted
 * spacer pushes the other controls to the end: an optional delete button, then two buttons whose
 * click actions are CycleStyleAction instances holding the overlay and onTextOverlayChange.
 */
package app.imageeditor

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.core.AppUtils
import app.util.compat.getComposeStringResource

@Composable
private fun TextDraftRow(
    onDone: () -> Unit,
    showDelete: Boolean,
    onDelete: () -> Unit,
    textOverlay: TextOverlay,
    onTextOverlayChange: (TextOverlay) -> Unit,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .statusBarsPadding()
            .padding(horizontal = 12.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Because clickable comes before the inner padding, the whole pill, padding included,
        // takes taps. The clip comes first, so the background and ripple follow the 50 percent
        // rounded shape.
        Text(
            text = AppUtils.getDefaultStrings().getComposeStringResource(),
            color = Color.White,
            fontSize = 15.sp,
            modifier = Modifier
                .clip(RoundedCornerShape(50))
                .background(selectionColor)
                .clickable(onClick = onDone)
                .padding(horizontal = 18.dp, vertical = 8.dp)
        )

        // The weighted spacer takes all leftover width, pushing the following buttons to the end
        // of the row.
        Spacer(modifier = Modifier.weight(1f))

        // When showDelete is false, the delete button is left out of the row entirely rather than
        // just hidden.
        if (showDelete) {
            IconButton(
                onClick = onDelete,
                content = ImageEditorComposables.deleteIconLambda
            )
        }

        // Both actions are remembered with the overlay and callback as keys, so a new
        // CycleStyleAction is built only when either one changes. The two buttons differ only in
        // the first argument.
        IconButton(
            onClick = remember(textOverlay, onTextOverlayChange) { CycleStyleAction(0, onTextOverlayChange, textOverlay) },
            content = { TextAlignIcon(textOverlay) }
        )

        val bg = textOverlay.background
        BackgroundStyleButton(
            bg,
            remember(textOverlay, onTextOverlayChange) { CycleStyleAction(1, onTextOverlayChange, textOverlay) },
        )
    }
}
