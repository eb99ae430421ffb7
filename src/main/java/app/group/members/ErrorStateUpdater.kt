/*
 * Builds a state reducer that writes a failed request's error into one of several screen states.
 * The integer mode chooses which state type it expects and which fields it resets.
 */
package app.group.members

import view.lockedChats.CreateChatLockSecretCodeState
import app.download.DownloadState
import app.download.DownloadStatus
import entity.ResultState

/**
 * The incoming state is cast without a check, so a state whose type does not match mode throws
 * ClassCastException.
 */
class ErrorStateUpdater(private val error: ResultState.Error, private val mode: Int) : (Any?) -> Any {
    override fun invoke(state: Any?): Any {
        return when (mode) {
            // Mode 0 also ends loading and uses the error's toString when it has no details.
            0 -> {
                val receiver = state as ListMembersGroupState
                receiver.copy(
                    isLoading = false,
                    errorMessage = error.error.errorDetails ?: error.error.toString()
                )
            }
            1 -> {
                val receiver = state as CreateChatLockSecretCodeState
                receiver.copy(errorMessage = error.error.errorDetailsOrMessage)
            }
            2 -> {
                val receiver = state as CreateChatLockSecretCodeState
                receiver.copy(errorMessage = error.error.errorDetailsOrMessage)
            }
            else -> {
                // Every mode other than 0, 1 or 2 lands here and resets the download to Idle with
                // zero retries and no progress.
                val receiver = state as DownloadState
                receiver.copy(
                    isDownloading = false,
                    progress = null,
                    speed = null,
                    errorMessage = error.error.errorMessage ?: "unknown",
                    status = DownloadStatus.Idle,
                    retryCount = 0,
                    requestErrors = null
                )
            }
        }
    }
}
