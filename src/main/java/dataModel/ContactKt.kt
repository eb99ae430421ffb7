/*
 * Both functions choose a display name from optional name sources in a fixed priority order and
 * return the first non-blank one, or null. Some steps reject strings that isPhoneNumber flags, but later
 * steps can still return such strings as a last resort.
 */
@file:JvmName("ContactKt")

package dataModel

import util.isPhoneNumber

fun resolveContactDisplayName(
    userSetDisplayName: String?,
    displayName: String?,
    profileDisplayName: String?,
    isUserAddedContact: Boolean = false
): String? {
    // Returns the receiver only when it is non-blank and isPhoneNumber returns false for it; otherwise it
    // returns null.
    fun String?.nonPhoneLabel(): String? =
        takeIf { !it.isNullOrBlank() && !isPhoneNumber(it) }

    userSetDisplayName?.let { userSet ->
        userSet.takeIf { it.isNotBlank() }?.let { return it }
    }
    // An added contact's displayName beats profileDisplayName, but only if it passes the filter.
    // For example, a contact that is not added, with "Ann" and "Anna", gets "Anna".
    if (isUserAddedContact) {
        displayName.nonPhoneLabel()?.let { return it }
    }
    profileDisplayName?.takeIf { it.isNotBlank() }?.let { return it }
    // Accepts displayName unfiltered, so the result is null only when all three names are null or
    // blank.
    return displayName?.takeIf { it.isNotBlank() }
}

fun resolveNotificationSenderName(
    contact: Contact?,
    senderName: String?,
    fallbackName: String?
): String? {
    fun String?.nonPhoneLabel(): String? =
        takeIf { !it.isNullOrBlank() && !isPhoneNumber(it) }

    contact?.effectiveDisplayName?.takeIf { it.isNotBlank() }?.let { return it }
    senderName.nonPhoneLabel()?.let { return it }
    fallbackName.nonPhoneLabel()?.let { return it }
    contact?.displayName.nonPhoneLabel()?.let { return it }
    // Once every filtered candidate fails, fallbackName is accepted unfiltered, then the mobile
    // number, then the raw senderName.
    fallbackName?.takeIf { it.isNotBlank() }?.let { return it }
    return contact?.mobileNumber?.takeIf { it.isNotBlank() }
        ?: senderName?.takeIf { it.isNotBlank() }
}
