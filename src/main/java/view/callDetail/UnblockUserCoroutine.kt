/*
 * Unblocks the user through the use case; on success clears isBlocked and calls
 * checkCallAndNavigate only when shouldRefresh is true, and on failure emits the error without
 * changing state.
 */
package view.callDetail

import co.touchlab.kermit.Logger
import entity.ResultState

internal suspend fun unblockUserCoroutine(vm: CallDetailViewModel, blockedUserId: String, shouldRefresh: Boolean) {
    when (val result = vm.blockUserUseCase.unblockUser(blockedUserId)) {
        is ResultState.Success -> {
            vm.updateState { it.copy(isBlocked = false) }
            if (shouldRefresh) {
                vm.checkCallAndNavigate()
            }
            Logger.i { "CallDetailPageVM: User unblocked successfully" }
        }

        is ResultState.Error -> {
            vm.emitError(result.error)
        }
    }
}
