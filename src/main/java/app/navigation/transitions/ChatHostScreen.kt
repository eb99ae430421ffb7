/*
 * Hosts a chat inside a swipe-back container. It looks up the direct and group chat entries on the
 * navigation back stack and prefers the group one. The chosen entry is wrapped with
 * SwitchFunction2 and handed to SwipeBackHost with the back action.
 */
package app.navigation.transitions

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.base.NavigationAction
import app.socket.SwitchFunction2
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
                entryResolver.getBackStackEntry(ChatGraphDestinations.ChatDestination::class)
            }.getOrNull()
        }

        val groupChatEntry = remember(backStackEntry) {
            runCatching {
                entryResolver.getBackStackEntry(ChatGraphDestinations.GroupChatDestination::class)
            }.getOrNull()
        }

        // A group chat entry on the back stack takes precedence over a direct chat entry
        val hostEntry = groupChatEntry ?: chatEntry

        // The content object is rebuilt only when the chosen entry changes. If both lookups
        // failed, null is passed on.
        val content = remember(hostEntry) {
            SwitchFunction2(hostEntry, 8)
        }

        SwipeBackHost(
            content = content,
            onBack = onBack
        )
    }
}
