/*
 * Shows the PIN prompt in a privacy modal sheet; a seconds counter seeded from a Locked status is
 * handed to CountdownTimer, and while that counter is above zero the sheet stays busy.
 */
package app.support

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import view.privacy.CountdownTimer
import view.privacy.LockState
import view.privacy.Locked
import view.privacy.ModalSheetContent
import view.privacy.PrivacyModalSheet
import view.privacy.VerifyPinSheetContent

/**
 * The PIN prompt. A Locked status counts its seconds down (CountdownTimer) and keeps the field
 * disabled until it reaches zero; verify needs six digits.
 */
@Composable
fun VerifyPinBottomSheet(
    pin: String,
    status: LockState?,
    onPinChange: (String) -> Unit,
    onVerify: () -> Unit,
    onDismiss: () -> Unit,
) {
    // Keyed on status, so each new status reseeds the counter: Locked with 30 remaining starts at
    // 30, while null or any other status starts at 0.
    val countdown = remember(status) { mutableIntStateOf((status as? Locked)?.remainingSeconds ?: 0) }
    LaunchedEffect(status) { CountdownTimer(countdown) }
    val isBusy = countdown.intValue > 0
    PrivacyModalSheet(onDismiss = onDismiss) {
        Column {
            ModalSheetContent {
                // Confirm needs both conditions: five digits, or six digits with 3 seconds left,
                // leaves it disabled.
                VerifyPinSheetContent(
                    pin = pin,
                    onPinChange = onPinChange,
                    isBusy = isBusy,
                    status = status,
                    onConfirm = onVerify,
                    enabled = !isBusy && pin.length == 6,
                    countdown = countdown,
                )
            }
        }
    }
}
