/*
 * Hosts a chat inside a swipe-back container. It looks up the direct and group chat entries on the
 * navigation back stack and prefers the group one. The picked point is stored on the chosen entry
 * (SwitchFunction2's kind 8, written as its plain code) through SwipeBackHost, with the back action.
 */
package app.navigation.transitions

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.base.NavigationAction
import navigation.destinations.ChatGraphDestinations

internal class ChatHostScreen(
    private val onBack: NavigationAction,
    private val entryResolver: NavController
) : @Composable (AnimatedVisibilityScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(
        scope: AnimatedVisibilityScope,
        backStackEntry: NavBackStackEntry
    ) {
        // getBackStackEntry throws when no entry of that route is on the stack, so runCatching
        // turns that into null. Keying on backStackEntry repeats the lookup only when the entry
        // changes.
        val chatEntry = remember(backStackEntry) {
            runCatching {
                entryResolver.getBackStackEntry<ChatGraphDestinations.ChatDestination>()
            }.getOrNull()
        }

        val groupChatEntry = remember(backStackEntry) {
            runCatching {
                entryResolver.getBackStackEntry<ChatGraphDestinations.GroupChatDestination>()
            }.getOrNull()
        }

        // A group chat entry on the back stack takes precedence over a direct chat entry
        val hostEntry = groupChatEntry ?: chatEntry

        // The content object is rebuilt only when the chosen entry changes. If both lookups
        // failed, the picked point is dropped. Otherwise it is stored as one string, so 52.5 and
        // 13.4 become "52.5,13.4", for the chat to consume.
        val content = remember(hostEntry) {
            { lat: Double, lng: Double ->
                hostEntry?.savedStateHandle?.set("KEY_PENDING_CHAT_LOCATION", "$lat,$lng")
                Unit
            }
        }

        SwipeBackHost(
            content = content,
            onBack = onBack
        )
    }
}
