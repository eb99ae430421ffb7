/*
 * Request bodies for syncing a batch of contacts or adding one contact, under one sealed
 * serializable base so they can be encoded as that type.
 */
package entity.request

import kotlinx.serialization.Serializable

@Serializable
sealed class ContactRequest {

    @Serializable
    data class SyncContactsBody(
        val contacts: List<Contact> = emptyList()
    ) : ContactRequest()

    @Serializable
    data class Contact(
        val contactPhoneHash: String,
        val contactDisplayName: String
    ) : ContactRequest()

    @Serializable
    data class AddContactBody(
        val contactUserId: String,
        val contactDisplayName: String,
        val contactPhoneHash: String? = null
    ) : ContactRequest()

}
