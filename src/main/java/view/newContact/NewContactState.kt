/*
 * Immutable UI state for the new-contact screen, changed only through copy.
 */
package view.newContact

import app.base.UiState
import app.contact.Country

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
    val isPhoneNumberEnabled: Boolean
) : UiState {
    /**
     * Input is allowed whenever the number isn't optional; an optional number allows input only
     * when it is also enabled.
     */
    val isPhoneInputAllowed: Boolean
        get() = !isPhoneNumberOptional || isPhoneNumberEnabled
}
