package view.newContact

import app.contact.NewContactPageViewModel

import navigation.destinations.GeneralGraphDestinations

/**
 * Loads the contact of the current user id, if any, and updates the state with its display name
 * and normalized phone number, falling back to the destination's phone number.
 *
 * It also works out whether the phone number is editable and whether it is treated as optional.
 */
internal suspend fun NewContactPageViewModel.loadContactState() {
    // A null user id skips the lookup, so contact stays null and every value below falls back.
    val userId = getUserId2()
    val contact = userId?.let { contactRepository.getContactByUserId(it) }
    val rawPhone = contact?.mobileNumber.orEmpty()
    val rawDisplayName = contact?.displayName.orEmpty()
    // With no mobile number, a phone-like display name is taken as the number
    val isRawPhoneNumber = rawPhone.isBlank() && rawDisplayName.isPhoneNumber()
    // Precedence: stored mobile number, then a phone-like display name, then the destination's
    // phone number.
    val cleanPhone = if (rawPhone.isNotBlank()) {
        rawPhone
    } else if (isRawPhoneNumber && rawDisplayName.isNotBlank()) {
        rawDisplayName
    } else {
        (destination.value as GeneralGraphDestinations.NewContactDestination).phoneNumber
    }
    val displayName = contact?.effectiveDisplayName.orEmpty()
    // A display name that is a phone number is cleared rather than shown as a name.
    val normalizedDisplayName =
        if (isRawPhoneNumber || displayName.isPhoneNumber()) {
            ""
        } else {
            displayName
        }
    // Strips the country code or the leading zeros
    val normalizedPhone =
        cleanPhone.orEmpty().normalizePhoneNumber().let { normalizedPhone ->
            when {
                // Order matters: "0098" also starts with "0", so the zero branch would only drop
                // its zeros. For example "00981234" becomes "1234".
                normalizedPhone.startsWith("0098") -> normalizedPhone.removePrefix("0098")
                normalizedPhone.startsWith("98") -> normalizedPhone.removePrefix("98")
                normalizedPhone.startsWith("0") -> normalizedPhone.trimStart('0')
                else -> normalizedPhone
            }
        }.let { it.take(10) }
    val syncedWithServer = contact?.isSyncedWithServer() == true
    // Editable unless the number came from the display name, or a server-synced contact already
    // has a phone-like number.
    val isPhoneNumberEnabled = !isRawPhoneNumber && (!syncedWithServer || !normalizedPhone.isPhoneNumber())
    // The hint shows only when a synced contact with a user id ends up with no number.
    val shouldShowPhoneNumberHint =
        syncedWithServer && !userId.isNullOrBlank() &&
                normalizedPhone.isBlank()
    updateState(
        LoadedContactState(
            normalizedDisplayName,
            normalizedPhone,
            isPhoneNumberEnabled,
            syncedWithServer,
            shouldShowPhoneNumberHint
        )
    )
}
