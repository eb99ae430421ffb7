/*
 * Decides from the current ContactsUiState whether to start lock authentication for a pending
 * contact, then sends ChatLockEvent and runs the biometric check in a coroutine on the given
 * scope. The callbacks handed to the biometric helper report back to the same viewModel. A device
 * without a biometric or lock credential gets AddContactActionObject instead.
 */
package contacts

import androidx.compose.runtime.State
import app.list.ListMembersEventScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Starts lock authentication for the pending contact unless the secret code
 * sheet or the no-device-lock dialog is already shown.
 */
internal class MessageEffect(
    private val viewModel: ForwardMessageViewModel,
    private val uiState: State<ContactsUiState>,
    private val scope: CoroutineScope,
    private val navigator: ListMembersEventScope
) {
    fun execute() {
        val state = uiState.value
        // Returning early here keeps a second prompt from opening over the secret code sheet or
        // the no-device-lock dialog, and does nothing when no contact is pending.
        if (state.pendingLockAuthContactId == null ||
            state.showSecretCodeUnlockSheet ||
            state.showNoDeviceLockDialog
        ) return

        viewModel.onEvent(ChatLockEvent)

        val onBiometricChallenge = CallsList(viewModel, 5)

        scope.launch {
            val biometricHelper = navigator.biometricHelper()

            if (biometricHelper.hasBiometricOrLockCredential) {
                val onBiometricFailed = CallsList(viewModel, 6)
                val onSecretCodeSuccess = SecretCodeInputHandler(viewModel, 1)
                biometricHelper.checkAndAuthenticate(
                    onSuccess = onBiometricChallenge,
                    onFailed = onBiometricFailed,
                    onSecretCodeSuccess = onSecretCodeSuccess
                )
            } else {
                viewModel.onEvent(AddContactActionObject)
            }
        }
    }
}
