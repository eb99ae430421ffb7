package view.privacy

import entity.ResultState
import logging.AppLog
import app.config.LogLevel2

/**
 * Loads the privacy settings from the backend.
 *
 * -  On success the values are logged, read receipts and last-seen
 *    visibility are stored locally and the state is updated.
 * -  On failure the error is logged, the state is updated and
 *    [PrivacySettingsLoadFailed] is emitted.
 */
internal suspend fun PrivacyViewModel.loadPrivacySettings() {
    // Both flags are reset first, so a retry clears an earlier failure.
    updateState { copy(isLoadingSettings = true, failedToLoadSettings = false) }

    when (val result = userRepository.getPrivacySettings()) {
        is ResultState.Success -> {
            val message = "PrivacyPageVM: loaded privacy settings -> ${result.data}"
            val logger = AppLog.logger
            if (logger.config.minLevel <= LogLevel2.Info) {
                logger.log(LogLevel2.Info, message)
            }
            // With null data the load is reported as failed, and none of the later updates run.
            val priv = result.data ?: run {
                updateState { copy(isLoadingSettings = false, failedToLoadSettings = true) }
                sendEffect(PrivacySettingsLoadFailed)
                return
            }

            // Mirror the server values into the local flags.
            priv.readReceiptsEnabled?.let { e ->
                userRepository.setReadReceiptsEnabledLocally(e)
            }
            // A null field leaves the matching local value as it was.
            priv.lastSeenVisibility?.let { v ->
                userRepository.setLastSeenVisibilityLocally(v)
            }

            // The local flags are written before the UI state takes the backend values.
            updateState {
                applyBackendSettings(priv).copy(
                    isLoadingSettings     = false,
                    failedToLoadSettings  = false,
                )
            }
        }
        is ResultState.Error -> {
            val message =
                "PrivacyPageVM: load privacy settings failed -> code=${result.error.responseCode} ${result.error.errorDetailsOrMessage}"
            val logger = AppLog.logger
            if (logger.config.minLevel <= LogLevel2.Error) {
                logger.log(LogLevel2.Error, message)
            }
            updateState { copy(isLoadingSettings = false, failedToLoadSettings = true) }
            // The effect is emitted only after the state records the failure.
            sendEffect(PrivacySettingsLoadFailed)
        }
    }
}
