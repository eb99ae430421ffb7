/*
 * Fills the new-contact screen's state from the stored contact for the current user id. It picks a
 * phone number and a display name, and decides whether to offer the add, remove and block actions.
 * It then syncs contacts when the contact is already on the server.
 */
package app.contact

import util.isPhoneNumber
import app.util.ComparisonUtils

suspend fun NewContactPageViewModel.loadContactInfo() {
    val userId = currentUserId
    val contact = userId?.let { contactRepository.getContactByUserId(it) }
    val mobileNumber = contact?.mobileNumber
    // With no mobile number, the display name is taken as the number when it passes the check
    val useNameAsPhone = mobileNumber.isNullOrBlank() && isPhoneNumber(contact?.displayName.orEmpty())
    var rawPhone = if (useNameAsPhone) contact?.displayName else mobileNumber
    // Falls back to the destination's number when the contact gives none, including when there is
    // no user id at all.
    if (rawPhone.isNullOrBlank()) {
        rawPhone = destination.phoneNumber
    }
    val effectiveDisplayName = contact?.effectiveDisplayName
    val displayName =
        if (!useNameAsPhone && !isPhoneNumber(effectiveDisplayName.orEmpty()) && effectiveDisplayName != null) effectiveDisplayName else ""
    // A null result from normalizeNumber becomes an empty string, which the add and remove rules
    // below read.
    val normalizedPhone = ComparisonUtils.normalizeNumber(rawPhone.orEmpty()).orEmpty()
    val inServer = contact?.isSyncedWithServer == true
    val showAdd = !useNameAsPhone && (!inServer || !isPhoneNumber(normalizedPhone))
    val showRemove = inServer && !userId.isNullOrBlank() && normalizedPhone.isNotBlank()
    val canBlock = !isFromChatWithUser && userId.isNullOrBlank() && !inServer

    updateState { copy(
        displayName = displayName,
        normalizedContactPhone = normalizedPhone,
        showAddContact = showAdd,
        inServer = inServer,
        showRemoveContact = showRemove,
        canBlockRelative = canBlock
    ) }

    if (inServer) {
        manualSyncContacts()
    }
}
