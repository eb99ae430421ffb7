package view.privacy

import app.call.viewmodel.FlagSettingsMapper
import app.dispatch.ValueMapper
import app.settings.MapperAdapter

/**
 * Coroutine-based branches launch in the view model scope and return without waiting for the work
 * to finish.
 */
internal suspend fun PrivacyViewModel.actionDispatch(action: PinChangeEvent) {
    when (action) {
        PrivacyAction.BackClk -> emitNavigateBack()
        is OnLastSeenVisibilityChanged -> {
            // Each visibility change updates the stored setting first, then updates the state.
            this.updatePrivacySettings(MapperAdapter(action.visibility, 7))
            this.updateState(ValueMapper(21))
        }
        PrivacyAction.OnlineOptionsDismissed ->
            this.updateState(ValueMapper(22))
        PrivacyAction.ProfileOptionsDismissed ->
            this.updateState(ValueMapper(24))
        is OnProfilePhotoVisibilityChanged -> {
            this.updatePrivacySettings(MapperAdapter(action.visibility, 4))
            this.updateState(ValueMapper(25))
        }
        is OnStatusVisibilityChanged -> {
            this.updatePrivacySettings(MapperAdapter(action.visibility, 5))
            this.updateState(ValueMapper(26))
        }
        PrivacyAction.SelectImageClk ->
            this.updateState(ValueMapper(27))
        PrivacyAction.RefreshAvatar ->
            this.updateState(ValueMapper(28))
        is OnReadReceiptsChanged ->
            this.updatePrivacySettings(FlagSettingsMapper(action.enabled, 3))
        is OnCallsVisibilityChanged -> {
            this.updatePrivacySettings(MapperAdapter(action.visibility, 8))
            this.updateState(ValueMapper(29))
        }
        is PrivacyAction.GroupsVisClk -> this.updateState(StateUpdate(1))
        is PrivacyAction.DismissGroupVisibilityDialog -> this.updateState(StateUpdate(2))
        is OnGroupsVisibilityChanged -> {
            this.updatePrivacySettings(MapperAdapter(action.visibility, 6))
            this.updateState(StateUpdate(0))
        }
        PrivacyAction.CallsVisClk -> this.updateState(StateUpdate(3))
        PrivacyAction.DismissCallVisibilityDialog -> this.updateState(StateUpdate(4))
        PrivacyAction.ProfileOptionClk -> this.updateState(StateUpdate(5))
        PrivacyAction.StatusOptionClk -> this.updateState(StateUpdate(6))
        PrivacyAction.TwoFactorAuthenticationClk -> {
            // A null flag counts as disabled.
            val pinEnabled = (_state.value as PrivacyState).twoStepVerificationPinEnabled == true
            this.updateState(FlagSettingsMapper(pinEnabled, 4))
        }
        PrivacyAction.DismissTwoStepSetupSheet -> this.updateState(StateUpdate(7))
        PrivacyAction.DismissTwoStepOptionSheet -> this.updateState(StateUpdate(8))
        PrivacyAction.OnTurnOffPinClk -> {
            val intent = ChatAction.TurnOff
            // With no stored PIN, ClearTwoFactorCoroutine starts right away. Otherwise the lock
            // time left is read before launch and passed to SaveLocalReadReceiptsCoroutine.
            if (!userRepository.hasTwoFactorPin()) {
                this.launchInViewModelScope(ClearTwoFactorCoroutine(intent, this, null))
            } else {
                val remainingLockMs = userRepository.twoFactorPinLockRemainingMs()
                this.launchInViewModelScope(SaveLocalReadReceiptsCoroutine(this, intent, remainingLockMs, null))
            }
        }
        // Same branching as turning the PIN off, but with the ChangePin intent.
        PrivacyAction.OnChangePinClk -> {
            val intent = ChatAction.ChangePin
            if (!userRepository.hasTwoFactorPin()) {
                this.launchInViewModelScope(ClearTwoFactorCoroutine(intent, this, null))
            } else {
                val remainingLockMs = userRepository.twoFactorPinLockRemainingMs()
                this.launchInViewModelScope(SaveLocalReadReceiptsCoroutine(this, intent, remainingLockMs, null))
            }
        }
        is OnVerifyPinChanged ->
            this.updateState(StateReducer(action, 2))
        // PIN verification runs in its own coroutine, so typing actions are still handled while it
        // runs.
        PrivacyAction.OnPinVerifyClk ->
            this.launchInViewModelScope(PinVerifyCoroutine(this, null))
        PrivacyAction.DismissVerifyPinDialog ->
            this.updateState(ValueMapper(23))
        is OnNewPinChanged ->
            this.updateState(StateReducer(action, 0))
        is OnConfirmPinChanged ->
            this.updateState(StateReducer(action, 1))
        PrivacyAction.OnSetPinClk ->
            this.launchInViewModelScope(PinSetCoroutine(this, null))
    }
}
