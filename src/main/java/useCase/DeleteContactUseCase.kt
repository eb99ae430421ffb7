/*
 * Contract for removing a contact, optionally from the device, reporting success.
 */
package useCase

import dataModel.Contact

interface DeleteContactUseCase {
    suspend operator fun invoke(contact: Contact, deleteFromDevice: Boolean): Boolean
}
