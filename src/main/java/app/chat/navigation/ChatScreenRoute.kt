/*
 * Shows the location picker as the body of a navigation destination and ties it to the chat page
 * view model that belongs to the chat destination's back stack entry. Invoke finds that entry,
 * gets the view model from its store, and hands it to the picker wrapped in a MultiCaseLambda with
 * case 17, together with the nav actions.
 */
package app.chat.navigation

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import app.messaging.MultiCaseLambda
import app.navigation.NavActions
import app.chat.ChatPageViewModel
import androidx.navigation.NavHostController
import navigation.destinations.ChatGraphDestinations
import org.koin.compose.viewmodel.koinViewModel
import unnamed.LocationPickerScreen

class ChatScreenRoute(
    val actions: NavActions,
    val navigator: NavHostController
) : @Composable AnimatedVisibilityScope.(NavBackStackEntry) -> Unit {

    @Composable
    override fun invoke(
        scope: AnimatedVisibilityScope,
        backStackEntry: NavBackStackEntry
    ) {
        // Keyed on backStackEntry, so the lookup runs once per entry rather than on every
        // recomposition; a chat destination must be on the back stack, because the lookup throws
        // when none is present.
        val chatBackEntry = remember(backStackEntry) {
            navigator.getBackStackEntry<ChatGraphDestinations.ChatDestination>()
        }

        // The view model is scoped to the chat back stack entry, so the picked location reaches the open chat
        val chatViewModel = koinViewModel<ChatPageViewModel>(viewModelStoreOwner = chatBackEntry)
        // Keyed on the view model, so the picker receives the same callback object across
        // recompositions.
        LocationPickerScreen(
            remember(chatViewModel) { MultiCaseLambda(chatViewModel, 17) },
            actions
        )
    }
}
