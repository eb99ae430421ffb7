package auth.verification

import androidx.compose.runtime.Immutable
import base.UIState

/** UI state for the OTP verification screen. */
@Immutable
data class VerificationState(
    /** The mobile number the OTP was sent to, shown to the user. */
    val mobileNumber: String?,
    /** The OTP currently entered by the user. */
    val otp: String? = null,
    /** Seconds remaining before resending is allowed. Zero means ready. */
    val resendCountdownSeconds: Int = 0,
    /** Whether the confirm button shows a loading indicator. */
    val confirmButtonIsLoading: Boolean = false,
) : UIState {

    /** Whether the OTP has the required length. */
    val isOtpComplete: Boolean
        get() = otp?.length == 6

    /** Whether the resend button is enabled. */
    val canResend: Boolean
        get() = resendCountdownSeconds == 0

    /**
     * Hand-written output: confirmButtonIsLoading comes before resendCountdownSeconds, unlike the
     * declaration order, and otp is printed as entered.
     */
    override fun toString(): String {
        return "VerificationState(" +
                "mobileNumber=$mobileNumber, " +
                "otp=$otp, " +
                "confirmButtonIsLoading=$confirmButtonIsLoading, " +
                "resendCountdownSeconds=$resendCountdownSeconds" +
                ")"
    }
}
