/*
 * Wraps the repository's leaveGroup call. An Error from the repository is returned unchanged. A
 * Success is logged at Info and rewrapped with Unit data, keeping its response code and header.
 * Any exception thrown is caught, logged at Error, and turned into an Error result.
 */
package useCase

import app.config.LogLevel2
import app.config.LogRegistry
import app.config.LogSettings
import entity.ErrorEntity
import entity.ResultState
import repository.GroupRepository

class LeaveGroupUseCaseImpl(
    private val groupRepository: GroupRepository
) : LeaveGroupUseCase {

    override suspend operator fun invoke(groupId: String, deleteLocally: Boolean): ResultState<Unit> {
        return try {
            when (val result = groupRepository.leaveGroup(groupId, deleteLocally)) {
                is ResultState.Error -> result
                is ResultState.Success -> {
                    val message = "LeaveGroupUseCase: left group $groupId deleteLocally=$deleteLocally"
                    val logger = LogRegistry.logger
                    if ((logger.config as LogSettings).minLevel <= LogLevel2.Info) {
                        logger.log(LogLevel2.Info, message)
                    }
                    // The repository's payload is discarded, but its response code and header are
                    // kept for callers.
                    ResultState.Success(Unit, result.responseCode, result.header)
                }
            }
        } catch (e: Exception) {
            val message = "LeaveGroupUseCase: Error leaving group $groupId: ${e.message}"
            val logger = LogRegistry.logger
            if ((logger.config as LogSettings).minLevel <= LogLevel2.Error) {
                logger.log(LogLevel2.Error, message)
            }
            // A thrown failure is always reported with httpCode 500, and "Unknown error" is used
            // when the exception has no message.
            ResultState.Error(
                ErrorEntity.Error(
                    errorMessage = e.message ?: "Unknown error",
                    responseCode = 500
                )
            )
        }
    }
}
