/*
 * Blocks the given user through the use case; on success sets isBlocked and logs, and on error
 * passes the error to emitError, leaving state unchanged.
 */
package view.callDetail

import co.touchlab.kermit.Logger
import entity.ResultState

internal suspend fun blockUserCoroutine(vm: CallDetailViewModel, blockedUserId: String) {
    when (val result = vm.blockUserUseCase.blockUser(blockedUserId)) {
        is ResultState.Success -> {
            vm.updateState { it.copy(isBlocked = true) }
            Logger.i { "UserProfilePageVM: User blocked successfully" }
        }

        is ResultState.Error -> {
            vm.emitError(result.error)
        }
    }
}
