/*
 * Opens the document viewer for a tapped attachment: invoke wraps path, the optional name and
 * documentKind in a DocumentViewerDestination and hands it, with navigation options, to the stored
 * navigator.
 */
package app.navigation.transitions

import navigation.destinations.ChatGraphDestinations

class DocumentViewerNavAction(
    private val navigator: androidx.navigation.NavHostController,
    private val variant: Int
) : (String, String?, String) -> Unit {

    override fun invoke(path: String, name: String?, documentKind: String) {
        // The variant chooses only the navigation options: 0, passed by ChatScreenRoute, gives
        // NavGraphLambda's case 23, and any other value, such as SecondChatScreenRoute's 1, case 24;
        // both are launchSingleTop = true, written here as that body.
        when (variant) {
            0 -> {
                val destination = ChatGraphDestinations.DocumentViewerDestination(
                    path,
                    name,
                    documentKind
                )
                navigator.navigate(destination) { launchSingleTop = true }
            }
            else -> {
                val destination = ChatGraphDestinations.DocumentViewerDestination(
                    path,
                    name,
                    documentKind
                )
                navigator.navigate(destination) { launchSingleTop = true }
            }
        }
    }
}
