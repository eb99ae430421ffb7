/*
 * Holds serializable contact response shapes as one sealed hierarchy. Every field is nullable and
 * defaults to null, so a missing JSON key decodes to null instead of failing.
 */
package dto.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
sealed class ContactDto {

    /**
     * The wire keys such as "contactDisplayName" and "directChatId" map onto shorter property
     * names. contactPhoneHash keeps the same name on the wire.
     */
    @Serializable
    data class Contact(
        val contactPhoneHash: String? = null,
        @SerialName("contactDisplayName") val displayName: String? = null,
        @SerialName("contactUserId") val userId: String? = null,
        @SerialName("contactPhone") val mobileNumber: String? = null,
        @SerialName("directChatId") val chatId: String? = null,
    ) : ContactDto()

    /**
     * A null list means the key was absent. An empty list means it was sent with no entries.
     */
    @Serializable
    data class Contacts(
        val contacts: List<Contact>? = null
    ) : ContactDto()

    @Serializable
    data class DisplayName(
        val displayName: String? = null
    ) : ContactDto()

    @Serializable
    data class InviteText(
        val text: String? = null
    ) : ContactDto()

}
