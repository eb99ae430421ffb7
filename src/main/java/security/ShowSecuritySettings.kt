/*
 * Wraps the two-step options content in a privacy modal sheet, keeping no state of its own and
 * passing the caller's three callbacks straight through.
 */
package security

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import view.privacy.ModalSheetContent
import view.privacy.PrivacyModalSheet
import view.privacy.TwoStepOptionsSheetContent

/** The two-step options sheet: change the PIN, or turn it off. */
@Composable
fun showSecuritySettings(
    onChangePin: () -> Unit,
    onTurnOff: () -> Unit,
    onDismiss: () -> Unit,
) {
    PrivacyModalSheet(onDismiss = onDismiss) {
        Column {
            ModalSheetContent {
                TwoStepOptionsSheetContent(onPrimaryClick = onChangePin, onSecondaryClick = onTurnOff)
            }
        }
    }
}
