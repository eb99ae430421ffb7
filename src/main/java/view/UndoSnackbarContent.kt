/*
 * Builds snackbar content with a message formatted with a count, a restore button and a full-width
 * progress bar. The bar reads an Animatable owned by the caller. That caller must drive the
 * animation, for example with a countdown job, because nothing here starts it.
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
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.resources3.ResourceRegistry
import org.jetbrains.compose.resources.stringResource
import view.component.CustomWeightedText
import app.compose.providers.Dimens

/**
 * This returns a composable lambda instead of being composable itself, so a caller can build the
 * content outside composition and invoke it later.
 */
private fun UndoSnackbarContent(
    progress: Animatable<Float, AnimationVector1D>,
    count: Int,
    onDismiss: () -> Unit
): @Composable() (() -> Unit) = @Composable {

    Column(
        Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    horizontal = Dimens.horizontal,
                    vertical = Dimens.vertical
                ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives the text all width the button does not need, so the button keeps
            // its natural size at the row end; count fills the string's format argument.
            CustomWeightedText(
                text = stringResource(ResourceRegistry.chatsDeletedSnackbar.value, count),
                modifier = Modifier.weight(1f),
                color = MaterialTheme.colorScheme.onSurface,
            )
            // onDismiss is the only action in this content, and it runs from the restore button.
            TextButton(
                onClick = onDismiss
            ) {
                Text(text = stringResource(ResourceRegistry.restore.value))
            }
        }
        // Passing progress as a lambda defers the read of progress.value to the indicator, so the
        // bar follows the Animatable as it changes; driven from 1 to 0, it empties completely.
        LinearProgressIndicator(
            progress = { progress.value },
            modifier = Modifier.fillMaxWidth()
        )
    }
}
