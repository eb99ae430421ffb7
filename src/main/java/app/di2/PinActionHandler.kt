/*
 * Routes each PinAction to one of three kinds of response: a state change built from the action's
 * payload plus a numeric selector, a view change, or a background task started with launchTask.
 * Entry actions usually pair an updateState that carries the typed value with a matching
 * updateView, in that order. Checking a PIN and storing a new one are not done here. They are
 * handed to PinVerifier on PinLockAction and to PinSetter on PinSkipAction, which read the values
 * that earlier state updates stored. Turning the PIN off or changing it first asks the user
 * repository whether a PIN exists.
 */
package app.di2

import app.content.StateUpdater
import io.ktor.http.a_2
import view.component.messageViews.ImageStateUpdater

suspend fun ChatInfoMapper.PinActionHandler(action: PinAction) {
    when (action) {
        PrivacyAction.ClearInput -> clearInput()
        is PinCodeAction -> {
            updateState(StateUpdater(action.value, 12))
            updateView(a_2(25))
        }
        PrivacyAction.Show -> {
            updateView(a_2(26))
        }
        PrivacyAction.Hide -> {
            updateView(a_2(28))
        }
        is PinCodeChangeAction -> {
            updateState(StateUpdater(action.value, 9))
            updateView(a_2(29))
        }
        is PinCodeVerifyAction -> {
            updateState(StateUpdater(action.value, 10))
            updateView(ViewStateUpdater(0))
        }
        PinDismissAction -> {
            updateView(ViewStateUpdater(1))
        }
        PinBackAction -> {
            updateView(ViewStateUpdater(2))
        }
        is OnReadReceiptsChanged -> {
            updateState(ImageStateUpdater(action.enabled, 23))
        }
        is PinCodeEntryAction -> {
            updateState(StateUpdater(action.value, 13))
            updateView(ViewStateUpdater(3))
        }
        is EmptyEvent -> {
            updateView(ViewStateUpdater(5))
        }
        is OnResetPin -> {
            updateView(ViewStateUpdater(6))
        }
        is PinCodeConfirmAction -> {
            updateState(StateUpdater(action.value, 11))
            updateView(ViewStateUpdater(4))
        }
        PrivacyAction.Open -> {
            updateView(ViewStateUpdater(7))
        }
        PrivacyAction.Cancel -> {
            updateView(ViewStateUpdater(8))
        }
        PrivacyAction.Close -> {
            updateView(ViewStateUpdater(9))
        }
        PrivacyAction.Confirm -> {
            updateView(ViewStateUpdater(10))
        }

        PinAllowedAction -> {
            val snapshot = state.value
            // Comparing with true makes a null pinAllowed count as disabled.
            val enabled = snapshot.pinAllowed == true
            updateView(ImageStateUpdater(enabled, 24))
        }
        PinCancelAction -> {
            updateView(ViewStateUpdater(11))
        }
        PinOpenSettingsAction -> {
            updateView(ViewStateUpdater(12))
        }
        PinTurnOffAction -> {
            val mode = PinMode.TurnOff
            val repository = userRepository
            // without a stored PIN the mode change runs directly
            if (!repository.hasTwoFactorPin()) {
                launchTask { ChangePinModeTask(mode) }
            } else {
                // The remaining lock time is read when the prompt is opened and passed to the
                // prompt task along with the target mode.
                val lockRemainingMs = repository.twoFactorPinLockRemainingMs()
                launchTask { OpenPinPromptTask(mode, lockRemainingMs) }
            }
        }
        OnChangeTwoFactorPin -> {
            // Same flow as the turn-off branch, differing only in the PinMode passed to the task.
            val mode = PinMode.ChangePin
            val repository = userRepository
            // without a stored PIN the mode change runs directly
            if (!repository.hasTwoFactorPin()) {
                launchTask { ChangePinModeTask(mode) }
            } else {
                val lockRemainingMs = repository.twoFactorPinLockRemainingMs()
                launchTask { OpenPinPromptTask(mode, lockRemainingMs) }
            }
        }
        is PinDisplayAction -> {
            updateView(PrivacyEventReducer(action, 2))
        }
        PinLockAction -> {
            // Verification runs as a launched task, so it uses whatever PIN input the state holds
            // at that moment. PinVerifier returns without effect unless six characters are
            // present.
            launchTask { PinVerifier() }
        }
        PinResetAction -> {
            updateView(a_2(27))
        }
        is PinNavigateAction -> {
            updateView(PrivacyEventReducer(action, 0))
        }
        is PinDefaultAction -> {
            updateView(PrivacyEventReducer(action, 1))
        }
        PinSkipAction -> {
            // PinSetter checks newPin and confirmPin from state, and nothing is stored unless both
            // hold the same six characters.
            launchTask { PinSetter() }
        }
    }
}
