/*
 * Resolves a contact-open request to a chat id through the activity's sessionTracker and opens
 * that chat as a deep link; an exception from the lookup, or a null or blank id, only logs a
 * warning.
 */
package app.startup

import co.touchlab.kermit.Logger
import co.touchlab.kermit.Severity

import app.core.DeepLinkHandler
import com.sky.app.MainActivity
import dataModel.QuantumContactOpenRequest

internal suspend fun MainActivity.openQuantumContactChat(request: QuantumContactOpenRequest) {
    val chatId = runCatching {
        sessionTracker.value.invoke(request)
    }.getOrNull()
    if (!chatId.isNullOrBlank()) {
        DeepLinkHandler.handleUri("messenger://chat?chatId=$chatId")
    } else {
        // Warn-level entry, written only when the logger's minimum level allows it.
        val logger = Logger
        val severity = Severity.Warn
        if (logger.config.minSeverity <= severity) {
            logger.processLog(severity, logger.tag, null, "MainActivity: Quantum contact row did not resolve to a chat")
        }
    }
}
