/*
 * Builds the state after a wrong PIN: it clears the typed PIN and records the attempts left.
 * Variant 0 expects a PinUiState; any other variant expects a HomeState and also zeroes
 * lockRemainingMs.
 */
package app.di2

import dataModel.TwoFactorPinResult
import view.HomeState

class WrongPinUpdate(val wrongResult: TwoFactorPinResult.Wrong, val variant: Int) : (Any) -> Any {
    override fun invoke(it: Any): Any = when(variant){
        0 -> (it as PinUiState).copy(
            pinInput = "",
            pinError = WrongPinState(wrongResult.remainingAttempts)
        )
        else -> (it as HomeState).copy(
            pinInput = "",
            authState = view.WrongState(attemptsLeft = wrongResult.remainingAttempts),
            lockRemainingMs = 0L
        )
    }
}
