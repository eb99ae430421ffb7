/*
 * Event carrying the received one-time code as text.
 */
package verification

data class OnOtpReceived(val otp: String) : VerificationEvent
