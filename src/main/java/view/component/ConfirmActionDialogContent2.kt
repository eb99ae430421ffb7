/*
 * Wraps the shared confirm-dialog body in a centered, elevated surface that is capped at
 * ConfirmDialogs.DialogWidth. All dialog arguments except the modifier are forwarded unchanged to
 * ConfirmActionDialogContent.
 */
package view.component

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.dp
import app.compose.providers.Dimens

@Composable
fun ConfirmActionDialogContent2(
    modifier: Modifier,
    rounded: Boolean,
    painter: Painter?,
    iconTint: Color,
    title: String?,
    message: String?,
    content: (@Composable () -> Unit)?,
    confirmLabel: String,
    onConfirm: () -> Unit,
    cancelLabel: String?,
    containerColor: Color,
    dismissible: Boolean,
    onDismiss: () -> Unit,
    onCancel: () -> Unit,
    contentDescription: String?,
) {
    // The outer box gets a fresh Modifier, not the caller's. It fills the width, applies the
    // provided horizontal padding and centers the surface, so narrow screens keep side margins.
    Box(
        modifier = Modifier.fillMaxWidth().padding(horizontal = Dimens.horizontalPadding, vertical = 0.dp),
        contentAlignment = Alignment.Center,
    ) {
        // The caller's modifier lands on the surface. widthIn comes before fillMaxWidth, so the
        // surface fills the width only up to the cap. The corner radius is 22.dp when rounded,
        // otherwise ConfirmDialogs.IconSize.
        Surface(
            modifier = modifier.widthIn(max = ConfirmDialogs.DialogWidth).fillMaxWidth(),
            shape = RoundedCornerShape(if (rounded) 22.dp else ConfirmDialogs.IconSize),
            color = MaterialTheme.colorScheme.surface,
            tonalElevation = 0.dp,
            shadowElevation = 8.dp,
        ) {
            // The arguments are positional, so their order must match ConfirmActionDialogContent's
            // parameter list.
            ConfirmActionDialogContent(rounded, painter, iconTint, title, message, content, confirmLabel, onConfirm, cancelLabel, containerColor, dismissible, onDismiss, onCancel, contentDescription)
        }
    }
}
