/*
 * Deletes a group through the repository, logging success and turning any thrown exception into an
 * error result.
 */
package useCase

import entity.ErrorEntity
import entity.ResultState
import app.logging.Log2 as AppLogger
import repository.GroupRepository
import kotlin.coroutines.cancellation.CancellationException

class DeleteGroupUseCaseImpl(
    private val groupRepository: GroupRepository
) : DeleteGroupUseCase {

    override suspend fun invoke(groupId: String): ResultState<Unit> {
        return try {
            when (val result = groupRepository.deleteGroup(groupId)) {
                is ResultState.Success -> {
                    AppLogger.i("DeleteGroupUseCase: deleted group $groupId")
                    // Rebuilds the success with Unit data, keeping the repository's response code
                    // and header.
                    ResultState.Success(
                        data = Unit,
                        responseCode = result.responseCode,
                        header = result.header
                    )
                }

                is ResultState.Error -> {
                    // Repository errors pass through unchanged and are not logged here.
                    result
                }
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            AppLogger.e("DeleteGroupUseCase: Error deleting group $groupId: ${e.message}")
            // Thrown exceptions become error code 500, with a fallback message when the exception
            // has none.
            ResultState.Error(
                ErrorEntity.Error(
                    errorMessage = e.message ?: "Unknown error",
                    responseCode = 500
                )
            )
        }
    }
}
