/*
 * Holds the new-contact form state and decides whether the form may be submitted.
 */
package app.contact

import util.isPhoneNumber
import app.base.UiState

data class NewContactState(
    val name: String,
    val phoneNumber: String,
    val isMobileNumberEditable: Boolean,
    val isEditing: Boolean,
    val selectedCountry: Country,
    val syncContactToPhone: Boolean,
    val requestContactsPermission: Boolean,
    val isLoading: Boolean,
    val isPhoneNumberOptional: Boolean,
    val isPhoneNumberEnabled: Boolean,
    val isPhoneLookupEnabled: Boolean,
    val phoneLookupStatus: PhoneLookupStatus,
    val showInviteSheet: Boolean,
    val inviteMessage: String?,
    val isLoadingInviteMessage: Boolean,
    val inviteMessageFailed: Boolean
) : UiState {
    /**
     * The when gives a base answer, which also needs isLoading to be false and a status other than
     * PhoneLookupNotFound. For example, a named contact with lookup enabled, a number passing
     * isPhoneNumber and PhoneLookupFound gives true, but false while loading.
     */
    fun isSubmittable(): Boolean {
        return when {
            name.isBlank() -> false
            isPhoneNumberAllowed() && !isPhoneNumber(phoneNumber) -> false
            isPhoneLookupEnabled && isPhoneNumberAllowed() -> {
                phoneLookupStatus is PhoneLookupFound
            }

            else -> true
        }.run { this && !isLoading && phoneLookupStatus !is PhoneLookupNotFound }
    }

    /**
     * The number counts unless it is both optional and disabled.
     */
    fun isPhoneNumberAllowed(): Boolean {
        return !isPhoneNumberOptional || isPhoneNumberEnabled
    }

    /** Whether a number was typed. */
    fun hasPhoneNumber(): Boolean = phoneNumber.isNotBlank()
}
