package view.callDetail

internal class ActionHandlerLambda(
    private val action: SyncRequest,
    private val viewModel: CallDetailViewModel,
) {
    /**
     * Every branch either forwards to one view-model method or flips a single dialog flag in
     * state.
     */
    suspend operator fun invoke() {
        when (action) {
            ActionRequest -> viewModel.emitNavigateBack()
            ItemPlacement -> viewModel.checkCallAndNavigate()
            PipPositionEffect -> viewModel.startCallIfAvailable()
            CommonLambdaHolder -> viewModel.trackCallEvent()
            AuthenticationHandler -> viewModel.updateState { copy(showBlockDialog = true) }
            AppUpdateAction -> viewModel.updateState { copy(showReportDialog = false) }
            ContentWidthMode -> viewModel.openDirectChat()
            CachedPath -> viewModel.updateState { copy(showBlockDialog = false) }
            DownloadError -> viewModel.blockUser()
            AppColors -> viewModel.updateState { copy(showDeleteDialog = true) }
            OnUnblockUserPressed -> {
                // With no call loaded yet there is no user to unblock, so this branch does
                // nothing.
                val userId = viewModel.state.call?.userId ?: return
                viewModel.launchInViewModelScope {
                    viewModel.callRepository.unblockUser(userId)
                }
            }
            is ReportUserConfirmed -> viewModel.setUserBlocked(action.shouldBlock)
            AndroidSystemContactDirectory -> viewModel.updateState { copy(showDeleteDialog = false) }
            ApkDownloader -> viewModel.updateState { copy(showReportDialog = true) }
            BubbleLayoutEngine -> viewModel.deleteCallHistory()
            // The unblock dialog is hidden before the user id check, so it closes even when no
            // call is loaded. The unblock runs in the view-model scope, so invoke returns without
            // waiting for it.
            CallConsumeAckResponseCompanion -> {
                viewModel.updateState { copy(showUnblockDialog = false) }
                val userId = viewModel.state.call?.userId ?: return
                viewModel.launchInViewModelScope {
                    viewModel.callRepository.unblockUser(userId)
                }
            }
            CallConsumeRequestCompanion -> viewModel.updateState { copy(showUnblockDialog = false) }
        }
    }
}
