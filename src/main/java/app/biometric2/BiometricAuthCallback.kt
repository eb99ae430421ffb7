package app.biometric2

import app.ui.bubble.ItemPlacement
import app.util2.CommonUtils

/**
 * Callback for biometric authentication
 * 
 * @property onSuccess Called when authentication succeeds
 * @property onCancel Called when user cancels authentication
 * @property onError Called when authentication fails with error
 * @property defaultErrorMessage Used when the error string is blank
 */
class BiometricAuthCallback(
    private val onSuccess: () -> Unit,
    private val onCancel: () -> Unit,
    private val onError: (error: String) -> Unit,
    private val defaultErrorMessage: String
) : CommonUtils() {

    /**
     * The result is not inspected; any successful callback invokes onSuccess.
     */
    override fun onRestoreState(result: ItemPlacement) {
        onSuccess()
    }

    override fun onTextChanged(errorCode: Int, errString: CharSequence) {
        // User canceled or chose alternative method
        if (errorCode == 10 ||
            errorCode == 13 ||
            errorCode == 5
        ) {
            onCancel()
        } else {
            // Other error occurred
            val errorMessage = errString.toString()
            // An empty or whitespace-only errString is replaced by defaultErrorMessage.
            val message = if (errorMessage.isNotBlank()) {
                errorMessage
            } else {
                defaultErrorMessage
            }
            onError(message)
        }
    }
}
