/*
 * Lays out an undo bar: a row with formatted count text and an undo button, above a full-width
 * progress bar that reads a caller-owned Animatable.
 */
package chat2

import androidx.compose.animation.core.Animatable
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
import view.component.CustomWeightedText
import view.component.CustomText
import app.util.compat.CompatHelpers
import app.chat.resources.StringKeys
import app.compose.providers.Dimens

@Composable
fun UndoSnackbarContent(
    messageCount: Int,
    onUndoClick: () -> Unit,
    progress: Animatable<Float, *>
) {
    val dimens = Dimens

    Column(
        modifier = Modifier.fillMaxWidth()
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    horizontal = dimens.large,
                    vertical = dimens.medium
                ),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // messageCount fills the resource's format argument; weight(1f) gives the text the
            // leftover width so the button keeps its natural size at the row's end.
            CustomWeightedText(
                text = CompatHelpers.getComposeFormattedStringResource(
                    StringKeys.deletedMessagesCount,
                    messageCount
                ),
                modifier = Modifier.weight(1f),
                color = MaterialTheme.colorScheme.onSurface
            )

            // Clicking only invokes onUndoClick; any undo work and dismissal are left to the
            // caller.
            TextButton(onClick = onUndoClick) {
                CustomText(
                    StringKeys.undo,
                    modifier = Modifier,
                )
            }
        }

        // The lambda reads progress.value when the bar draws, so it tracks a running animation
        // such as ProgressAnimationRunner's 1-to-0 countdown on the same Animatable.
        LinearProgressIndicator(
            progress = { progress.value },
            modifier = Modifier.fillMaxWidth()
        )
    }
}
