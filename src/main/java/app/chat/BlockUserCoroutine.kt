/*
 * Reports a user and, when blockUser is true, then blocks them, so the block is tried only after
 * the report succeeds. After a successful block, a leave event for the direct chat goes out on the
 * socket. An error from either call goes to emitError. StateReducer 11 is dispatched before the
 * work and StateReducer 13 after it on every path, with 12 only after a successful block.
 */
package app.chat

import entity.ResultState
import kotlinx.coroutines.CoroutineScope

class BlockUserCoroutine(
    private val viewModel: ChatPageViewModel,
    private val blockUser: Boolean
) {
    suspend fun run(scope: CoroutineScope) {
        try {
            viewModel.dispatch(StateReducer(11))
            // The contact's id wins, and the state's otherSideUserId is used when there is no
            // contact.
            val targetUserId = viewModel.contact?.userId ?: viewModel.getState().otherSideUserId
            when (val reportResult = viewModel.blockUserUseCase.reportUser(targetUserId)) {
                is ResultState.Success<*> -> {
                    if (blockUser) {
                        when (val blockResult = viewModel.blockUserUseCase.blockUser(targetUserId)) {
                            is ResultState.Success<*> -> {
                                // No leave event is sent for an empty id; with no contact the chat
                                // id sent is empty.
                                if (targetUserId.isNotEmpty()) {
                                    viewModel.socketRepository.sendChatLeaveEvent(
                                        targetUserId,
                                        viewModel.contact?.directChatId.orEmpty(),
                                        "DIRECT"
                                    )
                                }
                                viewModel.dispatch(StateReducer(12))
                            }
                            is ResultState.Error<*> -> viewModel.emitError(blockResult.error)
                        }
                    }
                }
                is ResultState.Error<*> -> viewModel.emitError(reportResult.error)
            }
        } finally {
            // Runs on success, error or cancellation alike.
            viewModel.hasInitialSnapshot = false
            viewModel.dispatch(StateReducer(13))
        }
    }
}
