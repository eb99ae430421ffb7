/*
 * Runs a report-then-block flow for the other user of a direct chat and keeps isLeavingChat set
 * for the whole run. A report failure stops the flow at once. A block failure is sent to
 * emitError. Only a successful block sends the leave event and sets isUserBlocked.
 */
package chat2

import app.chat.ChatPageViewModel
import entity.ResultState
import app.chat.status.ChatType

// Reports the user and, if requested, also blocks them and leaves the direct chat.
class BlockUserAction(
    private val viewModel: ChatPageViewModel,
    private val alsoBlock: Boolean,
) {
    suspend fun run() {
        viewModel.updateState { copy(isLeavingChat = true) }
        try {
            // The contact's userId is preferred, and the state's otherSideUserId is used when
            // there is no contact; the state is cast to ChatState.
            val userId = viewModel.contact?.userId ?: (viewModel.state as ChatState).otherSideUserId
            // Blocking is attempted only after the report succeeds, and only when alsoBlock is
            // true.
            when (val reportResult = viewModel.blockUserUseCase.reportUser(userId)) {
                is ResultState.Success -> if (alsoBlock) {
                    when (val blockResult = viewModel.blockUserUseCase.blockUser(userId)) {
                        is ResultState.Success -> {
                            // The leave event goes out before isUserBlocked is set.
                            leaveChat(userId)
                            viewModel.updateState { copy(isUserBlocked = true) }
                        }
                        is ResultState.Error -> viewModel.emitError(blockResult.error)
                    }
                }
                is ResultState.Error -> viewModel.emitError(reportResult.error)
            }
        } finally {
            // Runs even if a call above throws, so the leaving flag is always cleared.
            viewModel.updateState { copy(isLeavingChat = false) }
        }
    }

    private suspend fun leaveChat(userId: String) {
        // An empty userId skips the socket event; a missing directChatId is sent as an empty
        // string.
        if (userId.isNotEmpty()) {
            viewModel.socketRepository.sendChatLeaveEvent(
                userId,
                viewModel.contact?.directChatId ?: "",
                ChatType.DIRECT.name
            )
        }
    }
}
