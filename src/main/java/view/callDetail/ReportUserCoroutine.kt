/*
 * Reports a user through the use case and, when alsoBlock is true, then blocks them; a failure at
 * either step goes to emitError.
 */
package view.callDetail

import co.touchlab.kermit.Logger
import entity.ResultState

internal suspend fun reportUserCoroutine(
    vm: CallDetailViewModel,
    reportedUserId: String,
    alsoBlock: Boolean
) {
    when (val reportResult = vm.blockUserUseCase.reportUser(reportedUserId)) {
        is ResultState.Success -> {
            Logger.i { "UserProfilePageVM: User reported successfully" }
            // Blocking runs only after a successful report, so a failed report never blocks, and a
            // failed block leaves isBlocked unchanged.
            if (alsoBlock) {
                when (val blockResult = vm.blockUserUseCase.blockUser(reportedUserId)) {
                    is ResultState.Success -> {
                        vm.updateState { it.copy(isBlocked = true) }
                        Logger.i { "CallDetailPageVM: User blocked successfully after report" }
                    }

                    is ResultState.Error -> {
                        vm.emitError(blockResult.error)
                    }
                }
            }
        }

        is ResultState.Error -> {
            vm.emitError(reportResult.error)
        }
    }
}
