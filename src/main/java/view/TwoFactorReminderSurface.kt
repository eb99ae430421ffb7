/*
 * Places the reminder content on a floating card. A full-width Box with side margins centres a
 * Surface that fills the width up to dialogWidth and has corners rounded by iconSize. Every
 * parameter passes straight through to TwoFactorReminderContent unchanged.
 */
package view

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.compose.providers.Dimens

@Composable
internal fun TwoFactorReminderSurface(
    pin: String,
    onPinChange: (String) -> Unit,
    showCountdown: Boolean,
    showWrongPin: Boolean,
    error: TwoFactorReminderError?,
    onDismiss: () -> Unit,
    enabled: Boolean,
    attemptsState: MutableIntState
) {
    val dimens = Dimens

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = dimens.spacingXLarge),
        contentAlignment = Alignment.Center
    ) {
        // On narrow screens the card spans the padded width. On wider ones it stops at dialogWidth
        // and the Box's centre alignment keeps it in the middle.
        Surface(
            modifier = Modifier
                .widthIn(max = dialogWidth)
                .fillMaxWidth(),
            shape = RoundedCornerShape(iconSize),
            color = MaterialTheme.colorScheme.surface,
            tonalElevation = 0.dp,
            shadowElevation = 8.dp
        ) {
            TwoFactorReminderContent(
                pin = pin,
                onPinChange = onPinChange,
                showCountdown = showCountdown,
                showWrongPin = showWrongPin,
                error = error,
                onDismiss = onDismiss,
                enabled = enabled,
                attemptsState = attemptsState
            )
        }
    }
}
