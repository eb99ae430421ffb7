package view.privacy

import dataModel.TwoFactorPinResult
import view.HomeState
import view.LockedState

internal class LockedPinUpdate(private val locked: TwoFactorPinResult.Locked, private val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            // Milliseconds are rounded up to whole seconds. 1001 ms gives 2, 1 ms gives 1, 0 gives
            // 0. The entered PIN is cleared.
            0 -> return (p1 as PrivacyState).copy(
                verifyPinInput = "",
                verifyPinError = Locked(((locked.remainingMs + 999) / 1000).toInt())
            )
            else -> return (p1 as HomeState).copy(
                twoFactorReminderPin = "",
                twoFactorReminderError = LockedState(((locked.remainingMs + 999) / 1000).toInt())
            )
        }
    }
}
