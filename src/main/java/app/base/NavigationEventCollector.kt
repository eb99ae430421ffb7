/*
 * Turns one UiEvent into its side effect by dispatching on its type. A Navigate event is split
 * again by its command into NavController calls. HandleError picks a message resource from the
 * error's response code or exact message text and falls back to the raw text. ShowMessage forwards
 * its message, and ChatLockEventBack only hides the keyboard. Both message branches call
 * mMessageSetter before setting mShowMessage to true, so code reacting to the flag finds the
 * message already set.
 */
package app.base

import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.navigation.NavController
import app.model.ErrorMessage
import app.model.ErrorText
import app.model.ErrorType
import app.navigation.NavigateBack
import app.navigation.NavigateToScreen
import app.navigation.NavigateUpWithResultData
import app.navigation.PopToHome
import app.resources.common.getFallbackResource
import app.resources.strings.MessengerResources

/**
 * Handles a one-shot [UiEvent]: navigation commands, error display, messages
 * and keyboard hiding.
 *
 * @param uiEvent          The one-shot event to handle.
 * @param navController    Controller used for in-app navigation.
 * @param mMessageSetter   Lambda that shows a message to the user.
 * @param keyboardController Optional software-keyboard controller; may be null.
 * @param mShowMessage     Compose state flag set to `true` once a message has been
 *                         passed to [mMessageSetter].
 */
internal suspend fun NavigationEventCollector(
    uiEvent: UiEvent,
    navController: NavController,
    mMessageSetter: (ErrorMessage?) -> Unit,
    keyboardController: SoftwareKeyboardController?,
    mShowMessage: MutableState<Boolean>,
) {
    when (uiEvent) {
        is Navigate -> when (val command = uiEvent.navigationCommand) {
            is NavigateToScreen -> navController.navigate(
                route   = command.destination,
                builder = {
                    launchSingleTop = command.launchSingleTop
                    command.popUpTo?.let { popUpTo(it) { inclusive = command.inclusive } }
                },
            )
            // Pops only the current destination and stores no result.
            NavigateBack -> navController.navigateUp()
            // Pops back to the home route, given as a plain string; inclusive = false keeps home
            // itself on the stack, and saveState = true keeps the popped entries' state for a
            // later restore.
            PopToHome    -> navController.popBackStack(
                "navigation.destinations.HomeGraphDestinations.HomeDestination",
                inclusive = false,
                saveState = true,
            )
            is NavigateUpWithResultData -> {
                // With no previous entry the safe calls store nothing, yet navigateUp below still
                // runs.
                navController.previousBackStackEntry?.savedStateHandle?.set(
                    command.key,
                    command.result,
                )
                navController.navigateUp()
            }
        }
        is HandleError -> {
            val error = uiEvent.error
            // Conditions are tried top to bottom and the first true one wins, so a 401 maps to the
            // authentication message whatever its text. Example: code 903 gives
            // getFallbackResource(), while code 500 with text matching none of the fixed strings
            // gives null.
            val resource = when {
                error.getResponseCode() == 401 -> MessengerResources.mauthenticationFailed
                // Matches on code 902 or on the message equalling a fixed string exactly; any
                // difference in the text fails that half, leaving only the code to select this
                // branch.
                error.getResponseCode() == 902 ||
                        error.errorDetailsOrMessage ==
                        "\u062e\u0637\u0627 \u062f\u0631 \u0628\u0631\u0642\u0631\u0627\u0631\u06cc \u0627\u0631\u062a\u0628\u0627\u0637. \u0644\u0637\u0641\u0627\u064b \u0627\u062a\u0635\u0627\u0644 \u062e\u0648\u062f \u0628\u0647 \u0627\u06cc\u0646\u062a\u0631\u0646\u062a \u0631\u0627 \u0628\u0631\u0631\u0633\u06cc \u06a9\u0631\u062f\u0647 \u0648 \u0645\u062c\u062f\u062f\u0627 \u0627\u0645\u062a\u062d\u0627\u0646 \u06a9\u0646\u06cc\u062f" ->
                    MessengerResources.errorNoInternet

                error.getResponseCode() == 900 ||
                        error.errorDetailsOrMessage ==
                        "\u0633\u06cc\u0633\u062a\u0645 \u0645\u0648\u0642\u062a\u0627\u064b \u062f\u0631 \u062f\u0633\u062a\u0631\u0633 \u0646\u06cc\u0633\u062a\u060c \u0644\u0637\u0641\u0627\u064b \u0628\u0639\u062f\u0627\u064b \u062f\u0648\u0628\u0627\u0631\u0647 \u0627\u0645\u062a\u062d\u0627\u0646 \u06a9\u0646\u06cc\u062f" ->
                    MessengerResources.errorServiceUnavailable

                error.getResponseCode() == 903 ||
                        error.errorDetailsOrMessage ==
                        "\u0645\u062a\u0627\u0633\u0641\u0627\u0646\u0647 \u062e\u0637\u0627\u06cc\u06cc \u0631\u062e \u062f\u0627\u062f\u0647 \u0627\u0633\u062a. \u0644\u0637\u0641\u0627\u064b \u0628\u0639\u062f\u0627 \u062f\u0648\u0628\u0627\u0631\u0647 \u062a\u0644\u0627\u0634 \u06a9\u0646\u06cc\u062f." ->
                            getFallbackResource()
                else -> null
            }

            // Read even when a resource was found; orEmpty turns a null message into an empty
            // string, so ErrorText always gets a non-null value.
            val text = error.errorDetailsOrMessage
                .orEmpty()

            // mMessageSetter returns Unit, which is not null, so the elvis branch runs only when
            // resource is null; exactly one of the two calls happens.
            resource?.let {
                mMessageSetter(ErrorMessage(message = it, type = ErrorType.ERROR))
            } ?: mMessageSetter(
                ErrorText(message = text, type = ErrorType.ERROR)
            )

            // Set after either call, so the flag rises for resource and text messages alike.
            mShowMessage.value = true
        }
        is ShowMessage -> {
            mMessageSetter(uiEvent.message)
            mShowMessage.value = true
        }
        // Touches neither navigation nor messages; the safe call makes this a no-op when no
        // keyboard controller was passed.
        ChatLockEventBack -> {
            keyboardController?.hide()
        }
    }
}
