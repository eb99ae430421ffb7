/*
 * Screen content of the home graph's routes, built once with the object so every graph build gets
 * the same instances.
 */
package app.navigation.transitions

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import ui.chatlists.EditChatListMembersPage
import ui.chatlists.ManageChatListsPage
import view.HomePage

object HomeNavSingletons {
    val homeScreen: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { HomePage() }

    val manageChatListsScreen: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { ManageChatListsPage() }

    // The page reads the list id from the current entry itself.
    val editChatListMembersScreen: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { EditChatListMembersPage() }
}
