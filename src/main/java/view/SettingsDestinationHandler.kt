/*
 * Maps each settings event to exactly one effect on the view model. That effect is either
 * navigation to a settings-graph destination, a dialog flag flipped through updateState, or a
 * background refresh. Several events share one destination.
 */
package view

import navigation.destinations.SettingsGraphDestinations

internal class SettingsDestinationHandler(
   private val action : SettingsEvent,
   private val viewModel : SettingsViewModel
) {

   suspend fun run(){
       when (action) {
               // NavigateBack only navigates back. The clear-cache dialog is opened by
               // ShowClearCacheDialog below.
               SettingsEvent.NavigateBack ->     viewModel.navigateBack()
               // Refresh runs in the view model's scope rather than the caller's. It builds a
               // ProfileLoader first and then requests an access-token refresh with a null
               // argument.
               SettingsEvent.Refresh -> viewModel.launchInViewModelScope {
                   ProfileLoader(viewModel)
                   viewModel.handler.refreshAccessToken(null)
               }

               SettingsEvent.OpenProfile -> viewModel.navigate(SettingsGraphDestinations.UserProfileDestination)
               // Personalize, chat settings and language all open the same personalize page.
               SettingsEvent.OpenPersonalize, SettingsEvent.OpenChatSettings, SettingsEvent.OpenLanguage -> viewModel.navigate(SettingsGraphDestinations.PersonalizePageDestination)
               // Privacy and security also share one page, as do app update and about below.
               SettingsEvent.OpenPrivacy, SettingsEvent.OpenSecurity -> viewModel.navigate(SettingsGraphDestinations.PrivacyPageDestination)
               SettingsEvent.OpenNotifications -> viewModel.navigate(SettingsGraphDestinations.NotificationPageDestination)
               SettingsEvent.OpenStorage -> viewModel.navigate(SettingsGraphDestinations.StorageManagementPageDestination)
               SettingsEvent.OpenSessions ->    viewModel.navigate(SettingsGraphDestinations.SessionsDestination)
               SettingsEvent.OpenAppUpdate, SettingsEvent.OpenAbout -> viewModel.navigate(SettingsGraphDestinations.AppUpdateDestination )
               // Dialog events only set state flags. The dialogs themselves are shown by whatever
               // observes the state.
               SettingsEvent.ShowClearCacheDialog ->  viewModel.updateState { copy(showClearCacheDialog = true) }
               SettingsEvent.ConfirmLogout -> viewModel.confirmLogout()
               SettingsEvent.ShowResetStateDialog ->      viewModel.updateState { copy(showResetStateDialog = true) }
               // Logout takes two steps. This event only shows the dialog, ConfirmLogout performs
               // the logout, and DismissLogoutDialog hides the dialog again.
               SettingsEvent.LogoutClicked -> viewModel.updateState { copy(showLogoutDialog = true) }
               SettingsEvent.DismissLogoutDialog -> viewModel.updateState { copy(showLogoutDialog = false) }

       }
   }

}
