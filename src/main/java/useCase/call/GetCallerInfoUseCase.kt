/*
 * Looks up a contact by user id and turns it into caller details. A missing contact gives null
 * rather than a placeholder.
 */
package useCase.call

import repository.ContactRepository

class GetCallerInfoUseCase(
    private val contactRepository: ContactRepository
) {
    suspend operator fun invoke(userId: String): CallerInfo? {
        val contact = contactRepository.getContactByUserId(userId)
        return contact?.let {
            // The name falls back from the effective display name, then to the mobile number, then
            // to the literal "Unknown".
            CallerInfo(
                name = it.effectiveDisplayName ?: it.mobileNumber ?: "Unknown",
                avatar = it.userId
            )
        }
    }
}
