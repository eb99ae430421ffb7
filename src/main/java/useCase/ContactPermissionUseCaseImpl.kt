/*
 * Implements the contacts-permission use case by delegating both calls directly to the contact
 * repository and returning its results unchanged.
 */
package useCase

import repository.ContactRepository

class ContactPermissionUseCaseImpl(
    private val contactRepository: ContactRepository
) : ContactPermissionUseCase{
    override suspend fun hasContactPermission(): Boolean {
        return contactRepository.hasContactPermission()
    }

    override suspend fun requestContactPermission(): Boolean {
        return contactRepository.requestContactPermission()
    }
}
