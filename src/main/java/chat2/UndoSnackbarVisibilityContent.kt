/*
 * Wraps UndoSnackbarContent in a full-width rounded, shadowed surface, passing all three arguments
 * through unchanged.
 */
package chat2

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.compose.providers.Dimens

/**
 * As an extension on AnimatedVisibilityScope, this can only be called inside AnimatedVisibility
 * content.
 */
@Composable
fun AnimatedVisibilityScope.UndoSnackbarVisibilityContent(
    messageCount: Int,
    onUndoClick: () -> Unit,
    progress: Animatable<Float, *>
) {
    val dimens = Dimens
    // The corner radius reuses dimens.large, the same value as the inner row's horizontal padding.
    val shape = RoundedCornerShape(dimens.large)

    Surface(
        modifier = Modifier.fillMaxWidth(),
        shape = shape,
        color = MaterialTheme.colorScheme.surfaceVariant,
        shadowElevation = dimens.small
    ) {
        UndoSnackbarContent(
            messageCount = messageCount,
            onUndoClick = onUndoClick,
            progress = progress
        )
    }
}
