/*
 * Opens the document viewer for a tapped attachment: invoke wraps path, the optional name and
 * documentKind in a DocumentViewerDestination and hands it, with navigation options, to the stored
 * navigator.
 */
package app.navigation.transitions

import navigation.destinations.ChatGraphDestinations
import view.lockedChats.NavGraphLambda

class DocumentViewerNavAction(
    private val navigator: androidx.navigation.NavHostController,
    private val variant: Int
) : (String, String?, String) -> Unit {

    override fun invoke(path: String, name: String?, documentKind: String) {
        // The variant chooses only the NavGraphLambda argument: 0, passed by ChatScreenRoute,
        // gives 23, and any other value, such as SecondChatScreenRoute's 1, gives 24.
        when (variant) {
            0 -> {
                val destination = ChatGraphDestinations.DocumentViewerDestination(
                    path,
                    name,
                    documentKind
                )
                val navOptions = NavGraphLambda(23)
                navigator.navigate(destination) { navOptions(this) }
            }
            else -> {
                val destination = ChatGraphDestinations.DocumentViewerDestination(
                    path,
                    name,
                    documentKind
                )
                val navOptions = NavGraphLambda(24)
                navigator.navigate(destination) { navOptions(this) }
            }
        }
    }
}
