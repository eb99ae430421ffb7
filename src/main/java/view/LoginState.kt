/*
 * Holds the login screen state, which is copied on each change, plus shared input patterns.
 */
package view

import app.base.UiState

data class LoginState(
    val mobileNumber: String? = null,
    val email: String? = null,
    val isEmailLoginActive: Boolean = false,
    val showEmailLoginInfoSheet: Boolean = false,
    val confirmButtonIsLoading: Boolean = false
) : UiState {

    companion object {

        /**
         * Matches exactly ten digits beginning with 9, for example 9123456789.
         */
        val MOBILE_REGEX = """^9\d{9}$""".toRegex()

        /**
         * Matches the whole address, ignoring case. The domain must end in .ir or be one fixed
         * literal domain.
         */
        val EMAIL_REGEX =
            """^[^\s@]+@(?:[^\s@]+\.ir|gmail\.com)$""".toRegex(RegexOption.IGNORE_CASE)
    }
}
