/*
 * Builds a state update for a wrong-PIN result. Kind 0 maps a PrivacyState and any other kind a
 * HomeState; each clears the typed PIN and stores the attempts left from the Wrong result.
 */
package view.privacy

import dataModel.TwoFactorPinResult
import view.HomeState
import view.WrongState

internal class WrongPinUpdate(private val wrong: TwoFactorPinResult.Wrong, private val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> return (p1 as PrivacyState).copy(
                verifyPinInput = "",
                verifyPinError = Wrong(wrong.remainingAttempts)
            )
            else -> return (p1 as HomeState).copy(
                twoFactorReminderPin = "",
                twoFactorReminderError = WrongState(wrong.remainingAttempts)
            )
        }
    }
}
