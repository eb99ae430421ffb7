package view

import navigation.destinations.SettingsGraphDestinations

internal class SettingsDestinationHandler(
   private val action : SettingsAction,
   private val viewModel : SettingsViewModel
) {

   suspend fun run(){
       when (action) {
               // ClearCacheAction only navigates back. The clear-cache dialog is opened by
               // NavigateBackAction below.
               ClearCacheAction ->     viewModel.emitNavigateBack()
               // The profile reload finishes before the token refresh starts, and both run in the
               // view model's scope rather than this call.
               SwipeDefaults -> viewModel.launchInViewModelScope {
                   viewModel.loadUserProfile()
                   viewModel.handler.refreshAccessToken()
               }

               MessageListComposables -> viewModel.navigateTo(SettingsGraphDestinations.UserProfileDestination)
               PinnedIdsDispatcher -> viewModel.navigateTo(SettingsGraphDestinations.PersonalizePageDestination)
               PinnedIdsContinuation -> viewModel.navigateTo(SettingsGraphDestinations.PrivacyPageDestination)
               PinnedMessagesLoader -> viewModel.navigateTo(SettingsGraphDestinations.NotificationPageDestination)
               SwipeSettleAction -> viewModel.navigateTo(SettingsGraphDestinations.StorageManagementPageDestination)
               AwaitPointerContinuation ->    viewModel.navigateTo(SettingsGraphDestinations.SessionsDestination)
               ZoomableImageUpdateScope -> viewModel.navigateTo(SettingsGraphDestinations.AppUpdateDestination )
               NavigateBackAction ->  viewModel.updateState { copy(showClearCacheDialog = true) }
               // Logout is confirmed directly, without setting any dialog state first.
               UserRefreshBody -> viewModel.confirmLogout()
               ResetStateAction ->      viewModel.updateState { copy(showResetStateDialog = true) }

       }
   }

}
