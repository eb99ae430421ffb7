/*
 * Screen content of the calls graph's routes, built once with the object so every graph build gets
 * the same instances. The route wraps the call screen in the vertical swipe-back layer, which invokes
 * it with scope and entry.
 */
package app.navigation.transitions

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import app.selectcontact.SelectContactForCallPage
import view.CallsPage
import view.call.CallPage

object CallsNavSingletons {
    val callsScreen: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { CallsPage() }

    // The call's peer, id and type reach the page's view model through the entry's saved state.
    val callScreen: @Composable AnimatedVisibilityScope.(NavBackStackEntry) -> Unit = { CallPage() }

    val callDetailScreen: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { CallDetailRouteContent(this, it) }

    val selectContactForCallScreen: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { SelectContactForCallPage() }
}
