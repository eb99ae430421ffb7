/*
 * Wraps UndoDeleteSnackbarContent in a full-width Surface with rounded corners, the surfaceVariant
 * color and a shadow from the elevation dimen. Progress, count and onUndo are passed through
 * unchanged. Because it is declared on AnimatedVisibilityScope, it can only be called from within
 * AnimatedVisibility content, which handles its entry and exit.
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

@Composable
@Suppress("MagicNumber")
internal fun AnimatedVisibilityScope.UndoDeleteSnackbarVisibility(
    progress: Animatable<Float, AnimationVector1D>,
    count: Int,
    onUndo: () -> Unit
) {
    Surface(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(Dimens.mediumPadding),
        color = MaterialTheme.colorScheme.surfaceVariant,
        shadowElevation = Dimens.elevation
    ) {
        UndoDeleteSnackbarContent(
            progress,
            count,
            onUndo
        )
    }
}
