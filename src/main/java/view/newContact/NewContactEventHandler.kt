package view.newContact

import app.contact.NewContactEvent
import app.contact.NewContactPageViewModel

/**
 * Handles the events emitted within the New Contact screen.
 *
 * Each [NewContactEvent] either updates the UI state or is passed on to the view model.
 *
 * @param event The event to be processed, sealed as a [NewContactEvent].
 */
internal suspend fun NewContactPageViewModel.handleEvent(event: NewContactEvent) {
    when (event) {
        is OnNameChanged -> {
            updateState { it.copy(name = event.name) }
        }

        is OnPhoneNumberChanged -> {
            // While the number is locked, edits are dropped, not queued.
            if (state.isMobileNumberEditable.not()) return
            updateState { it.copy(phoneNumber = event.phoneNumber) }
        }

        ActionRequest -> {
            // ActionRequest only clears the permission request flag.
            updateState { it.copy(requestContactsPermission = false) }
        }

        is ToggleEvent -> {
            onToggle(event.checked)
        }

        DownloadError -> {
            emitNavigateBack()
        }

        is ShowOptions -> {
            onSyncRequested(event.show)
        }

        is AppUpdateAction -> {
            // Sets the permission request flag to the event's value, which may be true or false.
            updateState { it.copy(requestContactsPermission = event.value) }
        }

        AuthenticationHandler -> {
            requestSync(true)
        }
    }
}
