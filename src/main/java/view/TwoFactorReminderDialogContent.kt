/*
 * Wraps the two-factor reminder dialog body in a centred, width-capped, rounded surface. Every
 * parameter passes through unchanged to TwoFactorReminderDialogBody, so this function adds only
 * the layout around the body.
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
fun TwoFactorReminderDialogContent(
    email: String,
    onConfirm: (String) -> Unit,
    isLoading: Boolean,
    canConfirm: Boolean,
    state: TwoFactorReminderState,
    onDismissRequest: () -> Unit,
    showForgotPin: Boolean,
    counterState: MutableIntState,
) {
    // The Box fills the available width, insets it by the dialog horizontal padding and centres
    // its child, so a narrower surface sits in the middle.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = Dimens.dialogHorizontalPadding),
        contentAlignment = Alignment.Center
    ) {
        // Because widthIn(max) comes before fillMaxWidth, the surface fills the width only up to
        // the dialog max width. With tonal elevation 0 it keeps the plain surface colour, and the
        // depth comes only from the 8dp shadow.
        Surface(
            modifier = Modifier
                .widthIn(max = ComposeTextHelper.dialogMaxWidth)
                .fillMaxWidth(),
            shape = RoundedCornerShape(ComposeTextHelper.cornerRadius),
            color = MaterialTheme.colorScheme.surface,
            tonalElevation = 0.dp,
            shadowElevation = 8.dp
        ) {
            // The arguments are positional, and isLoading, canConfirm and showForgotPin are all
            // Booleans. Swapping two of them would still compile, so this order must follow the
            // body's parameter list.
            TwoFactorReminderDialogBody(
                email,
                onConfirm,
                isLoading,
                canConfirm,
                state,
                onDismissRequest,
                showForgotPin,
                counterState
            )
        }
    }
}
