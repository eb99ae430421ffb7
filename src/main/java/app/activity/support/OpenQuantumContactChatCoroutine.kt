/*
 * Resolves a chat id through the activity's use case and opens it as a chat deep link.
 */
package app.activity.support

import co.touchlab.kermit.Logger
import com.sky.app.MainActivity
import dataModel.QuantumContactOpenRequest
import app.core.DeepLinkHandler

/** Resolves the chat of a Quantum contact row and opens it, or logs a warning when none is found. */
suspend fun openQuantumContactChat(
    activity: MainActivity,
    request: QuantumContactOpenRequest,
) {
    // Any exception becomes null, so a failed lookup logs the warning instead of propagating.
    val chatId = runCatching { activity.resolveQuantumContactChatUseCase.value.invoke(request) }.getOrNull()
    if (!chatId.isNullOrBlank()) {
        DeepLinkHandler.handleUri("messenger://chat?chatId=$chatId&userId=${request.userId.orEmpty()}")
    } else {
        Logger.w("MainActivity: Quantum contact row did not resolve to a chat")
    }
}
