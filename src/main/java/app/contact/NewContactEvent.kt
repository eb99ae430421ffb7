/*
 * What the new-contact screen sends to NewContactPageViewModel. Not sealed: the older screen in
 * view.newContact adds its own events (OnNameChanged, OnPhoneNumberChanged).
 */
package app.contact

interface NewContactEvent {
    data object Back : NewContactEvent
    data class NameChanged(val name: String) : NewContactEvent
    data class AddMobileNumberChanged(val enabled: Boolean) : NewContactEvent
    data class PhoneNumberChanged(val phoneNumber: String) : NewContactEvent
    data object FoundContactClicked : NewContactEvent
    data object InviteClicked : NewContactEvent
    data object RetryPhoneLookup : NewContactEvent
    data class SyncToPhoneChanged(val enabled: Boolean) : NewContactEvent
    data class CheckContactPermission(val granted: Boolean) : NewContactEvent
    data object SaveContact : NewContactEvent
    data object OpenContactsList : NewContactEvent
    data object CloseContactsList : NewContactEvent
    data object TogglePhoneNumberEnabled : NewContactEvent
    data object ToggleSyncToPhone : NewContactEvent
    data object Done : NewContactEvent
}
