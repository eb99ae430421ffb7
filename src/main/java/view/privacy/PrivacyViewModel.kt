package view.privacy

import entity.ResultState
import app.logging.Log2
import app.config.LogSettings as LogConfig
import app.config.LogLevel2
import repository.UserRepository
import app.base.BaseViewModel

class PrivacyViewModel(
    val userRepository: UserRepository,
) : BaseViewModel<PrivacyState>() {

    override fun getInitialState(): PrivacyState = view.privacy.PrivacyState()

    init {
        // The snapshot is loaded once, at creation. Success and error both clear isLoading. On
        // error the other fields keep their initial values.
        launchInViewModelScope {
            when (val res = userRepository.getAccountPrivacySnapshot()) {
                is GetAccountPrivacySnapshotResult.Success -> {
                    updateState {
                        it.copy(
                            isLoading = false,
                            globalLastSeen = res.globalLastSeenVisibility,
                            globalProfilePhoto = res.globalProfilePhotoVisibility,
                            globalStatus = res.globalStatusVisibility,
                            globalReadReceipts = res.globalReadReceiptsEnabled,
                            twoFactorEnabled = res.twoFactorPinEnabled,
                            twoFactorLockedMessage = res.twoFactorLockedMessage,
                            allowAddToGroups = res.allowAddToGroups,
                            callsVisibility = res.globalCallsVisibility,
                            groupsVisibility = res.globalGroupsVisibility,
                            error = null,
                        )
                    }
                }
                is GetAccountPrivacySnapshotResult.Error -> {
                    updateState { it.copy(isLoading = false, error = res.errorDetails.errorDetailsOrMessage) }
                }
            }
        }
    }

    /**
     * Applies transform to a snapshot and sends every visibility field in one request. State
     * changes only after the result: it becomes the transformed state on success, or the snapshot
     * on failure.
     */
    suspend fun updatePrivacySettings(transform: (PrivacyState) -> PrivacyState) {
        // This is the snapshot that is restored on failure. Changes made to state while the
        // request runs are overwritten in both outcomes.
        val current = uiState.value
        val next = transform(current)
        val requestMessage = "PrivacyPageVM: update privacy settings -> " +
            "lastSeen=${next.globalLastSeen} profilePhoto=${next.globalProfilePhoto} " +
            "status=${next.globalStatus} readReceipts=${next.globalReadReceipts} " +
            "calls=${next.callsVisibility} groups=${next.groupsVisibility} " +
            "twoStepPin=${next.twoFactorEnabled}"
        // The message is built either way; only the log call depends on the Info level.
        if ((Log2.logger.config as LogConfig).minLevel <= LogLevel2.Info) {
            Log2.logger.log(LogLevel2.Info, requestMessage)
        }
        // allowAddToGroups is not part of the request. A change to it is kept only in local state,
        // after the other fields succeed.
        val apiResult = userRepository.updatePrivacySettings(
            lastSeenVisibility = next.globalLastSeen,
            profilePhotoVisibility = next.globalProfilePhoto,
            statusVisibility = next.globalStatus,
            readReceiptsEnabled = next.globalReadReceipts,
            callsVisibility = next.callsVisibility,
            groupsVisibility = next.groupsVisibility,
            twoStepVerificationPinEnabled = next.twoFactorEnabled,
        )
        when (apiResult) {
            is ResultState.Success -> {
                val successMessage = "PrivacyPageVM: update privacy settings succeeded -> code=${apiResult.responseCode}"
                if ((Log2.logger.config as LogConfig).minLevel <= LogLevel2.Info) {
                    Log2.logger.log(LogLevel2.Info, successMessage)
                }
                // Only these two settings are mirrored locally, and only when they are non-null.
                next.globalReadReceipts?.let { userRepository.setReadReceiptsEnabledLocally(it) }
                next.globalLastSeen?.let { userRepository.setLastSeenVisibilityLocally(it) }
                // The copy reassigns the same values, so this amounts to next with error cleared.
                updateState {
                    next.copy(
                        globalLastSeen = next.globalLastSeen,
                        globalProfilePhoto = next.globalProfilePhoto,
                        globalStatus = next.globalStatus,
                        globalReadReceipts = next.globalReadReceipts,
                        twoFactorEnabled = next.twoFactorEnabled,
                        allowAddToGroups = next.allowAddToGroups,
                        error = null,
                    )
                }
                sendEffect(view.privacy.PrivacyMessage.TOAST_MESSAGE)
            }
            is ResultState.Error -> {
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
