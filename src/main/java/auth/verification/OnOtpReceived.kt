/*
 * Data class that wraps an otp string as a CommonLambdaHolder.
 */
package auth.verification

data class OnOtpReceived(val otp: String) : CommonLambdaHolder
