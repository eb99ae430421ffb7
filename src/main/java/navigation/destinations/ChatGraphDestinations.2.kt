/*
 * Defines a sealed, serializable set of chat-graph navigation destinations whose constructor
 * fields carry each screen's arguments.
 */
package navigation.destinations

import kotlinx.serialization.Serializable
import app.providers.NavDestination

/**
 * Being sealed, a `when` over these destinations can be exhaustive without an else branch.
 */
@Serializable
sealed interface ChatGraphDestinations : NavDestination {

    @Serializable
    data class ChatSearchDestination(
        val chatId: String
    ) : ChatGraphDestinations {
        companion object
    }

    @Serializable
    data object ChatLockSettingsScreen : ChatGraphDestinations

    @Serializable
    data class CreateChatLockSecretCodeScreen(
        val isChanging: Boolean = false
    ) : ChatGraphDestinations {
        companion object
    }

    /**
     * When omitted, fileName stays null and documentKind falls back to "Pdf".
     */
    @Serializable
    data class DocumentViewerDestination(
        val filePath: String,
        val fileName: String? = null,
        val documentKind: String = "Pdf"
    ) : ChatGraphDestinations {
        companion object
    }
}
