/*
 * Delegates to the contact repository's getInviteText and returns its outcome as a Result.
 */
package useCase

import entity.ResultState
import repository.ContactRepository

class GetInviteTextUseCaseImpl(
    private val contactRepository: ContactRepository
) : GetInviteTextUseCase {

    override suspend fun invoke(): Result<String?> {
        return when (val result = contactRepository.getInviteText()) {
            is ResultState.Success -> Result.success(result.data)
            is ResultState.Error -> Result.failure(Exception(result.error.errorDetailsOrMessage))
        }
    }
}
