/*
 * Shows a stored document full screen. The file path, name and kind come from the route arguments
 * of the back stack entry and pass, with the back action, to the viewer page.
 */
package app.navigation.transitions

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.toRoute
import app.base.NavigationAction
import app.upload.DocumentType
import navigation.destinations.ChatGraphDestinations
import view.component.messageViews.DocumentViewerPage

/**
 * Full-screen document viewer destination.
 *
 * Reads the DocumentViewerDestination route of the back stack entry for file info and
 * delegates to the [DocumentViewerPage] view component. An unknown document kind
 * falls back to [DocumentType.Pdf].
 */
internal class DocumentViewerScreen(
    private val onBack: NavigationAction
) : @Composable (AnimatedVisibilityScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(scope: AnimatedVisibilityScope, backStackEntry: NavBackStackEntry) {
        // toRoute decodes the entry's arguments into the destination type, so this screen must
        // only be registered for that route.
        val dest = backStackEntry.toRoute<ChatGraphDestinations.DocumentViewerDestination>()
        // valueOf needs an exact constant name, case included, so a kind differing only in letter
        // case also counts as unknown.
        val documentKind = runCatching {
            DocumentType.valueOf(dest.documentKind)
        }.getOrDefault(DocumentType.Pdf)

        DocumentViewerPage(
            filePath = dest.filePath,
            navAction = dest.fileName,
            documentKind = documentKind,
            navigation = onBack
        )
    }
}
