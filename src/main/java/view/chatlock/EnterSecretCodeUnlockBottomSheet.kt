/*
 * Wraps the code-entry content in a Material 3 modal bottom sheet that cannot be dismissed while
 * isBusy is true. Every state value and callback is passed straight through to
 * EnterSecretCodeUnlockBottomSheetContent. The sheet adds only onDismiss, which it calls only when
 * not busy.
 */
package view.chatlock

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

/**
 * Applied to both top corners only; the bottom edge sits at the screen edge.
 */
val sheetCornerRadius = 28.dp

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun showEnterSecretCodeUnlockBottomSheet(
    code: String,
    isBusy: Boolean,
    isPasswordVisible: Boolean,
    showsHint: Boolean,
    onCodeChanged: (String) -> Unit,
    onToggleVisibility: () -> Unit,
    onContinue: () -> Unit,
    onForgot: () -> Unit,
    onDismiss: () -> Unit
) {
    // Two guards use isBusy. onDismissRequest ignores outside taps and back presses while busy,
    // and confirmValueChange answers every requested sheet value change with !isBusy.
    // skipPartiallyExpanded opens the sheet fully expanded with no half-height stop.
    ModalBottomSheet(
        onDismissRequest = {
            if (!isBusy) {
                onDismiss()
            }
        },
        sheetState = rememberModalBottomSheetState(
            skipPartiallyExpanded = true,
            confirmValueChange = { targetValue ->
                !isBusy
            }
        ),
        containerColor = MaterialTheme.colorScheme.surface,
        contentColor = MaterialTheme.colorScheme.onSurface,
        tonalElevation = 0.dp,
        shape = RoundedCornerShape(topStart = sheetCornerRadius, topEnd = sheetCornerRadius),
        dragHandle = { BottomSheetDefaults.DragHandle() },
        content = {
            EnterSecretCodeUnlockBottomSheetContent(
                isBusy = isBusy,
                isPasswordVisible = isPasswordVisible,
                showsHint = showsHint,
                code = code,
                onCodeChanged = onCodeChanged,
                onToggleVisibility = onToggleVisibility,
                onContinue = onContinue,
                onForgot = onForgot
            )
        }
    )
}
