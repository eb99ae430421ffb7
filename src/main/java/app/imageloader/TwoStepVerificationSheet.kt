/*
 * Shows the two-step verification PIN setup sheet: the new and confirmation PINs come from
 * PrivacyState, each edit or confirm tap goes to onAction as a PinChangeEvent, and dismissal goes
 * to onDismissRequest.
 */
package app.imageloader

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import view.privacy.ModalSheetContent
import view.privacy.OnConfirmPinChanged
import view.privacy.OnNewPinChanged
import view.privacy.PinChangeEvent
import view.privacy.PrivacyAction
import view.privacy.PrivacyModalSheet
import view.privacy.PrivacyState
import view.privacy.TwoStepPinSetupContent

/** The PIN setup sheet (new PIN, confirmation, confirm button) over PrivacyState's PIN fields. */
@Composable
fun TwoStepVerificationSheet(
    state: PrivacyState,
    onAction: (PinChangeEvent) -> Unit,
    onDismissRequest: () -> Unit,
) {
    PrivacyModalSheet(onDismiss = onDismissRequest) {
        Column {
            ModalSheetContent {
                // The fields display only state.newPin and state.confirmPin, so typed text appears
                // only once the caller updates state from these events.
                TwoStepPinSetupContent(
                    newPin = state.newPin,
                    confirmPin = state.confirmPin,
                    onNewPinChange = { onAction(OnNewPinChanged(it)) },
                    onConfirmPinChange = { onAction(OnConfirmPinChanged(it)) },
                    onConfirm = { onAction(PrivacyAction.OnSetPinClk) },
                )
            }
        }
    }
}
