/*
 * Maps a contact to a link only if its trimmed phone and chat id are non-empty; blank names fall
 * back to the phone.
 */
package useCase

import dataModel.Contact
import dataModel.QuantumContactLink

internal fun Contact.toLink(): QuantumContactLink? {
    val phone = mobileNumber?.trim().orEmpty()
    val chatId = directChatId?.trim().orEmpty()
    if (phone.isEmpty() || chatId.isEmpty()) return null
    return QuantumContactLink(
        userId = userId?.takeIf { it.isNotBlank() },
        phoneNumber = phone,
        displayName = effectiveDisplayName?.takeIf { it.isNotBlank() } ?: phone,
        directChatId = chatId,
    )
}
