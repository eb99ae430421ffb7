/*
 * Maps each CallDetailEvent to one action on CallDetailViewModel. Most cases push a single reducer
 * action through updateState, and the others call view model methods or launch a coroutine through
 * launchSafely. The block case and the report case share the isBlockInProgress flag. Each sets the
 * flag here before launching, so a repeated event while the flag is true starts nothing.
 * UnblockUserCoroutine clears the same flag in its finally block.
 */
package callDetail

internal class CallDetailEventHandler(
    private val event: CallDetailEvent,
    private val viewModel: CallDetailViewModel
) {
    suspend fun handle() {
        when (event) {
            CallDetailEvent.CallClick -> viewModel.callUser()

            CallDetailEvent.BottomNavIndexes -> {
                viewModel.updateState(
                    CallStateReducer.SetShowCallFailureDialog(true)
                )
            }

            CallDetailEvent.CallGroup -> {
                viewModel.updateState(
                    CallStateReducer.SetHasNewCallReceived(false)
                )
            }

            CallDetailEvent.ActionKind -> {
                viewModel.updateState(
                    CallStateReducer.SetCallDetailsError(null)
                )
            }

            CallDetailEvent.MarkRoomReadActionObject -> {
                viewModel.updateState(
                    CallStateReducer.SetIsRefreshing(false)
                )
            }

            // Hides the confirmation dialog first, then confirms with true; BoundLambda makes the
            // same onBlockConfirmed call with false.
            CallDetailEvent.OpenGroupInfoActionObject -> {
                viewModel.updateState(
                    CallStateReducer.HideBlockConfirmDialog
                )
                viewModel.onBlockConfirmed(true)
            }

            CallDetailEvent.GroupIntent -> {
                viewModel.updateState(
                    CallStateReducer.SetErrorMessage(null)
                )
            }

            CallDetailEvent.PrivateIntent -> {
                viewModel.updateState(
                    CallStateReducer.SetSuccessMessage(null)
                )
            }

            CallDetailEvent.ChatLockEvent -> {
                viewModel.trackCallAction()
            }

            CallDetailEvent.ChatLockEventBack -> {
                // With no call in uiState, the event is ignored and the flag stays unchanged.
                val call = viewModel.uiState.call ?: return
                val userId = call.userId
                // Checking and setting the flag before launching means a second event arriving
                // while it is set launches nothing.
                if (!viewModel.isBlockInProgress) {
                    viewModel.isBlockInProgress = true
                    viewModel.launchSafely(
                        block = BlockUserCoroutine(
                            viewModel = viewModel,
                            userId = userId
                        )
                    )
                }
            }

            CallDetailEvent.ChatLockEventNoop -> {
                viewModel.emitNavigateHome()
            }

            CallDetailEvent.GalleryAction -> {
                viewModel.deleteHistoryCalls()
            }

            CallDetailEvent.Admin -> {
                viewModel.openDirectChat()
            }

            is CallDetailEvent.AddContactActionObject -> {
                // alsoBlock is passed unchanged to ReportUserCoroutine.
                val alsoBlock = event.alsoBlock
                val call = viewModel.uiState.call ?: return
                // A call without a userId also ends the event before the flag is touched, so no
                // report starts.
                val userId = call.userId ?: return
                if (!viewModel.isBlockInProgress) {
                    viewModel.isBlockInProgress = true
                    viewModel.launchSafely(
                        block = ReportUserCoroutine(
                            viewModel = viewModel,
                            userId = userId,
                            alsoBlock = alsoBlock
                        )
                    )
                }
            }

            // Call details are reset to an empty list rather than to null.
            CallDetailEvent.BlockContactActionObject -> {
                viewModel.updateState(
                    CallStateReducer.SetCallDetails(emptyList())
                )
            }

            CallDetailEvent.ExportChatActionObject -> {
                viewModel.blockUser()
            }

            CallDetailEvent.BoundLambda -> {
                viewModel.onBlockConfirmed(false)
            }
        }
    }
}
