/*
 * Draws the undo-delete snackbar as a full-width Surface, shaped and raised by Dimens values and
 * filled with the theme's surfaceVariant. Inside it sits UndoSnackbarContent, which gets the
 * shared animatable, the deleted count and the undo callback.
 */
package view

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.compose.providers.Dimens

class UndoSnackbarContent2(
    private val animatable: Animatable<Float, AnimationVector1D>,
    private val deletedCount: Int,
    private val onUndo: () -> Unit
) {
    @Composable
    fun AnimatedVisibilityScope.UndoDeleteSnackbar() {
        val spacing = Dimens
        val shape = RoundedCornerShape(spacing.cornerRadius)
        val container = MaterialTheme.colorScheme.surfaceVariant
        Surface(modifier = Modifier.fillMaxWidth(), shape = shape, color = container, shadowElevation = spacing.elevation) {
            // The animatable, count and callback pass straight through, so the animation and undo
            // behaviour live in UndoSnackbarContent.
            UndoSnackbarContent(animatable, deletedCount, onUndo)
        }
    }
}
