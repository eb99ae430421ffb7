/*
 * Lays out the content of the undo-delete bar. A padded row holds a message formatted with the
 * count and an undo button, and a full-width linear progress bar sits under it. The caller owns
 * both the animation and the undo logic. This composable only reads progress.value and forwards
 * clicks to onUndo.
 */
package view

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import view.component.CustomTexts
import resources.Res
import resources.undo
import resources.undo_delete_message
import app.core.AppUtils
import app.compose.providers.Dimens

@Composable
@Suppress("MagicNumber")
internal fun UndoDeleteSnackbarContent(
    progress: Animatable<Float, AnimationVector1D>,
    count: Int,
    onUndo: () -> Unit
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    horizontal = Dimens.mediumPadding,
                    vertical = Dimens.smallPadding
                ),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives the message all the width the button leaves free, so the button
            // stays at the row's end.
            CustomTexts.customStringText(
                text = AppUtils.stringResourceFormatted(
                    resourceString = Res.string.undo_delete_message,
                    count
                ),
                modifier = Modifier.weight(1f),
                color = MaterialTheme.colorScheme.onSurface
            )
            TextButton(onClick = onUndo) {
                CustomTexts.customStringText(
                    text = AppUtils.stringResourceFormatted(resourceString = Res.string.undo),
                    color = MaterialTheme.colorScheme.primary
                )
            }
        }
        // Passing progress as a lambda lets the indicator read the Animatable's value when it
        // draws. The caller is expected to animate it between 0 and 1.
        LinearProgressIndicator(
            progress = { progress.value },
            modifier = Modifier.fillMaxWidth()
        )
    }
}
