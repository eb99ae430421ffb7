/*
 * Carries out a screen's one-off view-model events while the screen is shown: navigation on the
 * app's NavHostController, hiding the keyboard, and errors and messages as a toast.
 */
package app.navigation

import android.widget.Toast
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import app.base.HandleError
import app.base.HideKeyboard
import app.base.Navigate
import app.base.ShowMessage
import app.base.StatefulComponent
import app.compose.providers.composeNavigator
import app.message.MessageData
import app.model.ErrorMessage
import app.model.ErrorText
import kotlinx.coroutines.flow.Flow
import org.jetbrains.compose.resources.getString

/**
 * Must be called from composition. It collects the receiver flow for as long as the caller stays
 * composed.
 */
@Composable
fun Flow<StatefulComponent>.UseEffect() {
    val navController = composeNavigator
    val keyboardController = LocalSoftwareKeyboardController.current
    val context = LocalContext.current
    // Keyed on the flow instance. Recomposing with the same flow keeps the running collector; a
    // new flow object cancels it and starts a new collection.
    LaunchedEffect(this) {
        // Events are handled one at a time, in the order the flow emits them.
        collect { event ->
            val text: String? = when (event) {
                is Navigate -> {
                    when (val command = event.navigationCommand) {
                        is NavigateToScreen -> navController.navigate(command.destination) {
                            // With launchSingleTop set, a destination already on top of the stack
                            // is reused rather than stacked again.
                            launchSingleTop = command.launchSingleTop
                            // popUpTo runs only when a route is given; inclusive then decides
                            // whether that route's own entry is removed too.
                            command.popUpToRoute?.let { popUpTo(it) { inclusive = command.inclusive } }
                        }
                        NavigateBack -> navController.navigateUp()
                        // Home stays on the stack; the popped entries keep their state.
                        PopToHome -> navController.popBackStack(
                            "navigation.destinations.HomeGraphDestinations.HomeDestination",
                            inclusive = false,
                            saveState = true,
                        )
                        // The result is left on the previous entry for it to read on return.
                        is NavigateUpWithResultData -> {
                            // The result is set before navigateUp, while previousBackStackEntry is
                            // still the screen being returned to. With no previous entry the
                            // result is dropped, but navigateUp still runs.
                            navController.previousBackStackEntry?.savedStateHandle?.set(command.key, command.result)
                            navController.navigateUp()
                        }
                    }
                    // Navigation yields no text, so no toast is shown.
                    null
                }
                HideKeyboard -> {
                    // The controller can be null, and then nothing is hidden.
                    keyboardController?.hide()
                    null
                }
                is HandleError -> event.error.errorDetailsOrMessage
                is ShowMessage -> when (val message = event.message) {
                    is ErrorMessage -> getString(message.message)
                    is ErrorText -> message.message
                    is MessageData -> message.text
                    else -> null
                }
                else -> null
            }
            // Null, empty or whitespace-only text shows nothing, for example an ErrorText holding
            // "" or a message of a type not matched above.
            if (!text.isNullOrBlank()) Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
        }
    }
}
