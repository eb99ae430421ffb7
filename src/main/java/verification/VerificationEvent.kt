/*
 * What the OTP screen sends its view model; VerificationEventHandler handles each case.
 */
package verification

sealed interface VerificationEvent

data class OtpEntered(val otp: String) : VerificationEvent

data object BackPressed : VerificationEvent

data object ResendClicked : VerificationEvent

data object ConfirmClicked : VerificationEvent
