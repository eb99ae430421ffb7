/*
 * Closed set of PIN check outcomes: success, wrong with attempts left, or locked with milliseconds
 * remaining.
 */
package dataModel

sealed interface TwoFactorPinResult {
    data object Success : TwoFactorPinResult
    data class Wrong(val remainingAttempts: Int) : TwoFactorPinResult
    data class Locked(val remainingMs: Long) : TwoFactorPinResult
}
