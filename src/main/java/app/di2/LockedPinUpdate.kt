/*
 * Builds the state after a locked PIN: it clears the typed PIN and shows the lockout in whole
 * seconds. Variant 0 works on a PinUiState; otherwise it works on a HomeState and resets
 * lockRemainingMs.
 */
package app.di2

import dataModel.TwoFactorPinResult
import view.HomeState

class LockedPinUpdate(val lockedResult: TwoFactorPinResult.Locked, val variant: Int) : (Any) -> Any {
    override fun invoke(it: Any): Any = when (variant){
        0 -> {
            // remaining lock time rounded up to whole seconds
            val secs = ((lockedResult.remainingMs + 999L) / 1000L).toInt()
            (it  as PinUiState).copy(
                pinInput = "",
                pinError = LockedState(secs)
            )
        }
        else -> {
            val secs = ((lockedResult.remainingMs + 999L) / 1000L).toInt()
            (it as HomeState).copy(
                pinInput = "",
                authState = view.LockedState(secondsLeft = secs),
                lockRemainingMs = 0L
            )
        }
    }
}
