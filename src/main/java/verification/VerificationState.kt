/*
 * Holds OTP screen state and derives whether a six-character code is entered and resending is
 * allowed.
 */
package verification

import app.base.UiState

data class VerificationState(
    val mobileNumber: String?,
    val otp: String?,
    val confirmButtonIsLoading: Boolean,
    val resendCountdownSeconds: Int,
) : UiState {
    val isOtpComplete: Boolean = otp != null && otp.length == 6
    val canResend: Boolean = resendCountdownSeconds == 0
}
