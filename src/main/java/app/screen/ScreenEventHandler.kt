/*
 * Turns one screen event into UI effects. Navigate commands drive the NavController. Errors and
 * messages go to onMessage and set isSnackbarShown to true. DownloadError, which reload emits,
 * only hides the soft keyboard. It is suspend, so it can run inside the collector of
 * BaseViewModel.events.
 */
package app.screen

import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.navigation.NavController
import androidx.navigation.navOptions
import dordero.NavigateToScreen
import dordero.NavigateUp
import dordero.NavigateUpWithResultData
import app.navigation.PopToHome
import message.ErrorLevel
import message.ErrorState
import message.TextMessage
import message.UiMessage
import resources.AppStrings

/**
 * Обработка событий экрана: навигация, ошибки, сообщения и скрытие клавиатуры.
 */
suspend fun handleScreenEvent(
    event: StateHolder,
    navController: NavController,
    onMessage: (UiMessage) -> Unit,
    keyboardController: SoftwareKeyboardController?,
    isSnackbarShown: MutableState<Boolean>,
) {
    when (event) {
        is Navigate -> {
            when (val navigationCommand = event.navigationCommand) {
                NavigateUp -> navController.navigateUp()
                is NavigateToScreen -> navController.navigate(
                    route = navigationCommand.destination,
                    navOptions = navOptions {
                        // navigateToScreen in BaseViewModel always passes true, so repeating the
                        // current destination does not stack a copy.
                        launchSingleTop = navigationCommand.launchSingleTop
                        // popUpTo runs only when a route class is given; inclusive also removes
                        // that route itself.
                        navigationCommand.popUpToRoute?.let {
                            popUpTo(route = it) {
                                inclusive = navigationCommand.inclusive
                            }
                        }
                    },
                )

                is PopToHome -> navController.popBackStack(
                    "navigation.destinations.HomeGraphDestinations.HomeDestination",
                    inclusive = false,
                    saveState = true,
                )

                is NavigateUpWithResultData -> {
                    // Handle result backNavigation
                    val result = navigationCommand.result
                    // The result is stored in the previous entry's SavedStateHandle before
                    // navigating up, so that screen can read it on return. With no previous entry
                    // the result is dropped, but navigateUp still runs.
                    navController.previousBackStackEntry?.let { entry ->
                        entry.savedStateHandle["KEY_NAVIGATION_CAMERA_RESULT"] = result
                    }
                    navController.navigateUp()
                }
            }
        }

        is HandleError -> {
            val error = event.error
            // A 401 shows the fixed unauthorized string instead of server text.
            if (error.responseCode == 401) {
                onMessage(ErrorState(AppStrings.unauthorizedMessage, ErrorLevel.ERROR))
            } else {
                // Null details become empty message text.
                onMessage(TextMessage(error.errorDetailsOrMessage ?: "", ErrorLevel.ERROR, null, null))
            }
            isSnackbarShown.value = true
        }

        // Keyboard controller may be null, in which case nothing happens.
        DownloadError -> {
            keyboardController?.hide()
        }

        is ShowMessage -> {
            // Обработка показа сообщения
            onMessage(event.message)
            isSnackbarShown.value = true
        }
    }
}
