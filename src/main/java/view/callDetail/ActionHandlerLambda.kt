/*
 * Maps each CallDetailEvent to one view-model call or state change. CallDetailViewModel.sendEvent
 * builds a new handler for every event and invokes it inside launchSafely. Dismiss and show events
 * only flip dialog flags through updateState. Confirm events hand off to the view model's suspend
 * methods, which read currentState again themselves.
 */
package view.callDetail

import dataModel.CallType

/**
 * Holds one event and the view model it acts on, and does its work only when invoke is called.
 */
internal class ActionHandlerLambda(
    private val action: CallDetailEvent,
    private val viewModel: CallDetailViewModel,
) {
    suspend operator fun invoke() {
        when (action) {
            CallDetailEvent.Back -> viewModel.navigateBack()
            is CallDetailEvent.MakeCall ->
                if (action.type == CallType.VIDEO) viewModel.startCallIfAvailable() else viewModel.checkCallAndNavigate()
            // ConfirmCall launches the call stored in pendingCallType. MakeCall set that value
            // earlier: a VIDEO request goes through startCallIfAvailable, and any other type goes
            // through checkCallAndNavigate, which stores AUDIO.
            CallDetailEvent.ConfirmCall -> viewModel.trackCallEvent()
            CallDetailEvent.BlockUser -> viewModel.updateState { copy(showBlockUserConfirmation = true) }
            CallDetailEvent.DismissReportUserConfirmation -> viewModel.updateState { copy(showReportUserConfirmation = false) }
            CallDetailEvent.OpenChat -> viewModel.openDirectChat()
            CallDetailEvent.DismissBlockUserConfirmation -> viewModel.updateState { copy(showBlockUserConfirmation = false) }
            CallDetailEvent.ConfirmBlockUser -> viewModel.blockUser()
            CallDetailEvent.ShowDeleteHistory -> viewModel.updateState { copy(showDeleteDialog = true) }
            CallDetailEvent.UnblockUser -> {
                // When no call is loaded yet, the return leaves invoke with no state change.
                val userId = viewModel.currentState.call?.userId ?: return
                // Unblocking runs as a separate view-model coroutine, so invoke returns without
                // waiting for it to finish.
                viewModel.launchInViewModelScope {
                    unblockUserCoroutine(viewModel, userId, false)
                }
            }
            is CallDetailEvent.ConfirmReportUser -> viewModel.setUserBlocked(action.alsoBlock)
            CallDetailEvent.DismissDeleteHistory -> viewModel.updateState { copy(showDeleteDialog = false) }
            CallDetailEvent.ReportUser -> viewModel.updateState { copy(showReportUserConfirmation = true) }
            CallDetailEvent.ConfirmDeleteHistory -> viewModel.deleteCallHistory()
            CallDetailEvent.ConfirmUnblockToCall -> {
                // The dialog flag is cleared before the userId check, so the dialog closes even
                // when no call is loaded.
                viewModel.updateState { copy(showUnblockToCallDialog = false) }
                val userId = viewModel.currentState.call?.userId ?: return
                viewModel.launchInViewModelScope {
                    unblockUserCoroutine(viewModel, userId, false)
                }
            }
            CallDetailEvent.DismissUnblockToCall -> viewModel.updateState { copy(showUnblockToCallDialog = false) }
            CallDetailEvent.DismissCallConfirmation -> viewModel.updateState { copy(pendingCallType = null) }
            // The no-internet dialog's dismiss closes it; the next call checks the network again.
            CallDetailEvent.Refresh -> viewModel.updateState { copy(showNoInternetDialog = false) }
        }
    }
}
