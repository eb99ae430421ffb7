/*
 * Loads the privacy settings into PrivacyState when the view model is created and writes changes
 * back through UserRepository. onAction hands each event to actionDispatch in a view-model-scope
 * coroutine. updatePrivacySettings applies a transform to the current state, logs the result and
 * sends all seven settings. The state takes the new values only once the call succeeds, followed
 * by a toast; on failure the earlier state is kept and a snackbar is sent.
 */
package view.privacy

import entity.ResultState
import app.logging.Log2
import app.config.LogSettings as LogConfig
import app.config.LogLevel2
import entity.response.ProfileEntity
import repository.UserRepository
import app.base.BaseViewModel

class PrivacyViewModel(
    val userRepository: UserRepository,
) : BaseViewModel<PrivacyState>() {

    /**
     * The values are positional, so they must follow PrivacyState's constructor order; reordering
     * its parameters would shift these values wherever the types still match.
     */
    override fun getInitialState(): PrivacyState = view.privacy.PrivacyState(
        true, null, false, null, false, null, false, null, null, false, null, false, null,
        false, false, false, null, "", null, "", "",
    )

    init {
        // The settings are loaded once, at creation. Success and error both clear isLoading. On
        // error the other fields keep their initial values.
        launchInViewModelScope {
            when (val res = userRepository.getPrivacySettings()) {
                is ResultState.Success<*> -> {
                    // The cast accepts null; in that case each setting becomes null, while
                    // isLoading still turns false.
                    val settings = res.data as ProfileEntity.PrivacySettings?
                    updateState {
                        it.copy(
                            isLoading = false,
                            lastSeenVisibility = settings?.lastSeenVisibility,
                            profilePhotoVisibility = settings?.profilePhotoVisibility,
                            statusVisibility = settings?.statusVisibility,
                            readReceiptsEnabled = settings?.readReceiptsEnabled,
                            twoStepVerificationPinEnabled = settings?.twoStepVerificationPinEnabled,
                            callsVisibility = settings?.callsVisibility,
                            groupsVisibility = settings?.groupsVisibility,
                        )
                    }
                }
                is ResultState.Error<*> -> {
                    updateState { it.copy(isLoading = false) }
                }
            }
        }
    }

    /** The page's actions; each runs in its own coroutine in the view-model scope. */
    fun onAction(action: PinChangeEvent) {
        launchInViewModelScope { actionDispatch(action) }
    }

    /**
     * Example: a transform that sets twoStepVerificationPinEnabled to true sends true to the
     * server, but the state shows it only after Success. Both outcomes replace the whole state
     * with a snapshot taken before the call, so any other change made to the state while the
     * request runs is overwritten.
     */
    suspend fun updatePrivacySettings(transform: (PrivacyState) -> PrivacyState) {
        val current = uiState.value
        val next = transform(current)
        val requestMessage = "PrivacyPageVM: update privacy settings -> " +
            "lastSeen=${next.lastSeenVisibility} profilePhoto=${next.profilePhotoVisibility} " +
            "status=${next.statusVisibility} readReceipts=${next.readReceiptsEnabled} " +
            "calls=${next.callsVisibility} groups=${next.groupsVisibility} " +
            "twoStepPin=${next.twoStepVerificationPinEnabled}"
        // The message is built before this check, so only the log call is skipped when the minimum
        // level is above Info.
        if ((Log2.logger.config as LogConfig).minLevel <= LogLevel2.Info) {
            Log2.logger.log(LogLevel2.Info, requestMessage)
        }
        // In the implementation's order: last seen, photo, status, read receipts, calls, groups, PIN.
        val apiResult = userRepository.updatePrivacySettings(
            next.lastSeenVisibility,
            next.profilePhotoVisibility,
            next.statusVisibility,
            next.readReceiptsEnabled,
            next.callsVisibility,
            next.groupsVisibility,
            next.twoStepVerificationPinEnabled,
        )
        when (apiResult) {
            is ResultState.Success<*> -> {
                val successMessage = "PrivacyPageVM: update privacy settings succeeded -> code=${apiResult.responseCode}"
                if ((Log2.logger.config as LogConfig).minLevel <= LogLevel2.Info) {
                    Log2.logger.log(LogLevel2.Info, successMessage)
                }
                // Only read receipts and last seen are saved locally, and each only when it is
                // non-null.
                next.readReceiptsEnabled?.let { userRepository.setReadReceiptsEnabledLocally(it) }
                next.lastSeenVisibility?.let { userRepository.setLastSeenVisibilityLocally(it) }
                // The state is committed before the toast effect is sent.
                updateState { next }
                sendEffect(view.privacy.PrivacyMessage.TOAST_MESSAGE)
            }
            is ResultState.Error<*> -> {
                val failureMessage = "PrivacyPageVM: update privacy settings failed -> code=${apiResult.error.responseCode} " +
                    apiResult.error.errorDetailsOrMessage
                if ((Log2.logger.config as LogConfig).minLevel <= LogLevel2.Error) {
                    Log2.logger.log(LogLevel2.Error, failureMessage)
                }
                // Roll back to the state from before the change.
                updateState { current }
                sendEffect(view.privacy.PrivacyMessage.SNACKBAR_MESSAGE)
            }
        }
    }
}
