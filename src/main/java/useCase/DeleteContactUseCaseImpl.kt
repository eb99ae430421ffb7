/*
 * Deletes a contact on the server first, then from the device's contact directory by mobile
 * number. The device step runs only when the server call did not return Error and deleteFromDevice
 * is set.
 */
package useCase

import co.touchlab.kermit.Logger
import dataModel.Contact
import entity.ResultState
import repository.ContactRepository
import repository.SystemContactDirectory

class DeleteContactUseCaseImpl(
    private val contactRepository: ContactRepository,
    private val systemContactDirectory: SystemContactDirectory,
) : DeleteContactUseCase {

    override suspend operator fun invoke(contact: Contact, deleteFromDevice: Boolean): Boolean {
        val serverContactId = contact.userId
        // Without a server user id nothing is attempted and false is returned.
        if (serverContactId == null || serverContactId.isBlank()) return false

        // The server and the local direct-chat clean-up are both keyed by the contact's user id.
        when (val res = contactRepository.deleteContact(
            userId = serverContactId,
            remoteContactId = serverContactId
        )) {
            is ResultState.Error -> {
                Logger.w("DeleteContactUseCase: server delete failed: ${res.error}")
                return false
            }
            else -> Unit
        }

        if (!deleteFromDevice) return true

        val mobile = contact.mobileNumber
        // Reached only after the server delete succeeded, so a missing number returns false even
        // though the server copy is already gone.
        if (mobile == null || mobile.isBlank()) return false

        // The device directory finds this app's raw contact by its phone number.
        return systemContactDirectory.deleteDeviceContact(mobile) is ResultState.Success
    }
}
