/*
 * Maps each HomeEvent onto one HomeViewModel call. Most events pass a fixed settings or home
 * destination to showInfo. The rest refresh, load the profile, log out or rewrite the selection
 * fields of the state.
 */
package view

import navigation.destinations.HomeGraphDestinations
import navigation.destinations.SettingsGraphDestinations

suspend fun navigateToDestination(
    destination: HomeEvent,
    navigator: HomeViewModel,
) {
    when (destination) {
        HomeEvent.RefreshRequest -> navigator.refresh()

        // loadProfile runs inside launchSafely instead of being called directly from this suspend
        // function as refresh is.
        HomeEvent.LoadProfileRequest -> navigator.launchSafely { navigator.loadProfile() }

        HomeEvent.MessageReadRequest ->
            navigator.showInfo(SettingsGraphDestinations.UserProfileDestination)

        HomeEvent.PersonalizeRequest ->
            navigator.showInfo(SettingsGraphDestinations.PersonalizePageDestination)

        HomeEvent.PrivacyRequest ->
            navigator.showInfo(SettingsGraphDestinations.PrivacyPageDestination)

        HomeEvent.NotificationRequest ->
            navigator.showInfo(SettingsGraphDestinations.NotificationPageDestination)

        HomeEvent.ManageChatListsRequest ->
            navigator.showInfo(HomeGraphDestinations.ManageChatListsDestination)

        HomeEvent.ReceiptRecord ->
            navigator.showInfo(SettingsGraphDestinations.StorageManagementPageDestination)

        HomeEvent.SessionsRequest ->
            navigator.showInfo(SettingsGraphDestinations.SessionsDestination)

        HomeEvent.AppUpdateRequest ->
            navigator.showInfo(SettingsGraphDestinations.AppUpdateDestination)

        // ProfileUpdateRequest leaves selection mode and clears every selected id, by copying the
        // current state in updateState.
        HomeEvent.ProfileUpdateRequest ->
            navigator.updateState {
                it.copy(
                    selectionMode = false,
                    selectedIds = emptySet(),
                )
            }

        // SelectionModeSingle logs out and does not touch the selection fields.
        HomeEvent.SelectionModeSingle ->
            navigator.logout()

        // Entering multi-selection always starts from an empty set, so ids picked during an
        // earlier selection are dropped.
        HomeEvent.SelectionModeMulti ->
            navigator.updateState {
                it.copy(
                    selectionMode = true,
                    selectedIds = emptySet(),
                )
            }
    }
}
