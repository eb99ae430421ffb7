/*
 * Turns each privacy-screen event into state changes on PrivacyViewModel. A when over the event
 * does one of three things: it edits the privacy settings through updatePrivacySettings, flips
 * dialog and sheet flags through updateState, or launches PIN work in the view-model scope. A
 * settings change is followed by closing the matching dialog. For turning off or changing the PIN,
 * the branch asks userRepository about a stored PIN before it launches, so the choice between
 * clearTwoFactor and the PIN prompt is made at dispatch time.
 */
package view.privacy

import app.util.StringUtils
import ui.contacts.ShimmerDrawLambda

/**
 * Only the PIN turn-off, change, verify and set branches launch new coroutines. Every other branch
 * acts directly within this call.
 */
internal suspend fun PrivacyViewModel.actionDispatch(action: PinChangeEvent) {
    when (action) {
        PrivacyAction.BackClk -> navigateBack()
        is OnLastSeenVisibilityChanged -> {
            // The chosen visibility is written to the settings first, then the dialog flag is
            // cleared in a separate state update.
            this.updatePrivacySettings { it.copy(lastSeenVisibility = action.visibility) }
            this.updateState { copy(showLastSeenVisibilityDialog = false) }
        }
        // As written, this event sets showLastSeenVisibilityDialog to true, while
        // ProfileOptionsDismissed below sets it to false.
        PrivacyAction.OnlineOptionsDismissed ->
            this.updateState { copy(showLastSeenVisibilityDialog = true) }
        PrivacyAction.ProfileOptionsDismissed ->
            this.updateState { copy(showLastSeenVisibilityDialog = false) }
        is OnProfilePhotoVisibilityChanged -> {
            this.updatePrivacySettings { it.copy(profilePhotoVisibility = action.visibility) }
            this.updateState { copy(showProfilePhotoVisibilityDialog = false) }
        }
        is OnStatusVisibilityChanged -> {
            this.updatePrivacySettings { it.copy(statusVisibility = action.visibility) }
            this.updateState { copy(showStatusVisibilityDialog = false) }
        }
        // SelectImageClk and RefreshAvatar drive the status-visibility dialog flag: the first sets
        // it, the second clears it.
        PrivacyAction.SelectImageClk ->
            this.updateState { copy(showStatusVisibilityDialog = true) }
        PrivacyAction.RefreshAvatar ->
            this.updateState { copy(showStatusVisibilityDialog = false) }
        is OnReadReceiptsChanged ->
            this.updatePrivacySettings { it.copy(readReceiptsEnabled = action.enabled) }
        is OnCallsVisibilityChanged -> {
            this.updatePrivacySettings { it.copy(callsVisibility = action.visibility) }
            this.updateState { copy(showCallsVisibilityDialog = false) }
        }
        is PrivacyAction.GroupsVisClk -> this.updateState { copy(showGroupsVisibilityDialog = true) }
        is PrivacyAction.DismissGroupVisibilityDialog -> this.updateState { copy(showGroupsVisibilityDialog = false) }
        is OnGroupsVisibilityChanged -> {
            this.updatePrivacySettings { it.copy(groupsVisibility = action.visibility) }
            this.updateState { copy(showGroupsVisibilityDialog = false) }
        }
        // CallsVisClk opens the calls dialog and DismissCallVisibilityDialog closes it; picking a
        // value in OnCallsVisibilityChanged also closes it.
        PrivacyAction.CallsVisClk -> this.updateState { copy(showCallsVisibilityDialog = true) }
        PrivacyAction.DismissCallVisibilityDialog -> this.updateState { copy(showCallsVisibilityDialog = false) }
        // ProfileOptionClk clears showProfilePhotoVisibilityDialog and StatusOptionClk sets it.
        PrivacyAction.ProfileOptionClk -> this.updateState { copy(showProfilePhotoVisibilityDialog = false) }
        PrivacyAction.StatusOptionClk -> this.updateState { copy(showProfilePhotoVisibilityDialog = true) }
        PrivacyAction.TwoFactorAuthenticationClk -> {
            // The flag is compared with true, so a null flag counts as disabled and opens the
            // setup sheet.
            val pinEnabled = currentState.twoStepVerificationPinEnabled == true
            // Enabled opens the options sheet; otherwise the setup sheet opens with both PIN fields empty.
            this.updateState { if (pinEnabled) copy(isTwoStepOptionsSheetVisible = true) else copy(isTwoStepSetupSheetVisible = true, newPin = "", confirmPin = "") }
        }
        PrivacyAction.DismissTwoStepSetupSheet -> this.updateState { copy(isTwoStepSetupSheetVisible = false) }
        PrivacyAction.DismissTwoStepOptionSheet -> this.updateState { copy(isTwoStepOptionsSheetVisible = false) }
        PrivacyAction.OnTurnOffPinClk -> {
            val intent = ChatAction.TurnOff
            // With no stored PIN, clearTwoFactor runs the intent right away. Otherwise the lock
            // time left is read before launch and passed to saveLocalReadReceipts (the PIN prompt).
            if (!userRepository.hasTwoFactorPin()) {
                this.launchInViewModelScope { clearTwoFactor(intent) }
            } else {
                val remainingLockMs = userRepository.twoFactorPinLockRemainingMs()
                this.launchInViewModelScope { saveLocalReadReceipts(intent, remainingLockMs) }
            }
        }
        // This branch has the same shape as turning off the PIN and differs only in handing on
        // ChatAction.ChangePin.
        PrivacyAction.OnChangePinClk -> {
            val intent = ChatAction.ChangePin
            if (!userRepository.hasTwoFactorPin()) {
                this.launchInViewModelScope { clearTwoFactor(intent) }
            } else {
                val remainingLockMs = userRepository.twoFactorPinLockRemainingMs()
                this.launchInViewModelScope { saveLocalReadReceipts(intent, remainingLockMs) }
            }
        }
        is OnVerifyPinChanged ->
            this.updateState { copy(verifyPinInput = StringUtils.normalize(6, action.pin)) }
        // Verification is handed to PinVerifyCoroutine with this view model and launched, so
        // dispatch returns without waiting for it.
        PrivacyAction.OnPinVerifyClk ->
            this.launchInViewModelScope { PinVerifyCoroutine(this@actionDispatch) }
        // Intent, typed input and error are reset together, so a later verify prompt starts empty.
        PrivacyAction.DismissVerifyPinDialog ->
            this.updateState { copy(isTwoStepVerifySheetVisible = false, verifyPinIntent = null, verifyPinInput = "", verifyPinError = null) }
        is OnNewPinChanged ->
            this.updateState { copy(newPin = StringUtils.normalize(6, action.pin)) }
        is OnConfirmPinChanged ->
            this.updateState { copy(confirmPin = StringUtils.normalize(6, action.pin)) }
        // Setting the PIN runs in PinSetCoroutine. newPin and confirmPin have already been passed
        // through StringUtils.normalize(6, …) as they were typed.
        PrivacyAction.OnSetPinClk ->
            this.launchInViewModelScope { PinSetCoroutine(this@actionDispatch) }
    }
}
