/*
 * Delegates to the contact repository's getInviteText and returns its Result unchanged.
 */
package useCase

import repository.ContactRepository

class GetInviteTextUseCaseImpl(
    private val contactRepository: ContactRepository
) : GetInviteTextUseCase {

    override suspend fun invoke(): Result<String?> {
        return contactRepository.getInviteText()
    }
}
