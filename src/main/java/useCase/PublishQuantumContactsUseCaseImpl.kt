/*
 * Both invoke and invokeIfStale run publish, which reads contacts, drops the current user's self
 * entry and contacts lacking a phone or direct chat id, then writes the links to the system
 * directory. A timestamp of the last successful write gates invokeIfStale. Failures in publish and
 * clear are caught and logged at Error, never rethrown, so callers see no error.
 */
package useCase

import dataModel.Contact
import dataModel.QuantumContactLink
import dataModel.SavedMessages
import kotlinx.coroutines.flow.firstOrNull
import app.config.LogSettings as LogConfig
import app.logging.Log2 as Logging
import app.config.LogLevel2 as Severity
import repository.ContactRepository
import repository.SystemContactDirectory
import repository.UserRepository

/**
 * Default use case: loads current quantum contacts from the DB and delegates
 * directory writes to [SystemContactDirectory].
 *
 * Throttling (`invokeIfStale`) lives here.
 */
class PublishQuantumContactsUseCaseImpl(
    private val contactRepository: ContactRepository,
    private val systemContactDirectory: SystemContactDirectory,
    private val userRepository: UserRepository,
) : PublishQuantumContactsUseCase {

    /**
     * Zero means no recorded success, so the next invokeIfStale always publishes; clear resets it
     * to zero.
     */
    private var lastSuccessAtMs: Long = 0L

    private suspend fun loadLinks(): List<QuantumContactLink> {
        val currentUserId = userRepository.getUserIdValue()
        // Takes only the first emission of the contacts flow; a flow that ends without emitting
        // yields an empty list.
        val all = contactRepository.getAllContacts().firstOrNull() ?: emptyList()
        return all
            .filterNot { SavedMessages.isSelf(it, currentUserId) }
            .mapNotNull { it.toLink() }
    }

    private suspend fun publish(manualTrigger: Boolean) {
        try {
            val links = loadLinks()
            val ok = systemContactDirectory.publish(links) is entity.ResultState.Success
            // Only a true result from the directory advances the timestamp, so a failed write lets
            // invokeIfStale retry at once.
            if (ok && manualTrigger) lastSuccessAtMs = System.currentTimeMillis()
        } catch (e: Throwable) {
            val message = "PublishQuantumContactsUseCase: publish failed: ${e.message}"
            val logger = Logging.logger
            if ((logger.config as LogConfig).minSeverity <= Severity.Error) {
                logger.log(Severity.Error, message)
            }
        }
    }

    override suspend fun invokeIfStale() {
        val now = System.currentTimeMillis()
        // Example: last success at 1,000,000 ms and now 1,300,000 gives 300,000 ms, under the
        // 600,000 window, so it skips.
        if (lastSuccessAtMs > 0 && now - lastSuccessAtMs < STALE_WINDOW_MS) {
            val message = "PublishQuantumContactsUseCase: skip \u2014 published ${now - lastSuccessAtMs}ms ago"
            val logger = Logging.logger
            if ((logger.config as LogConfig).minSeverity <= Severity.Info) {
                logger.log(Severity.Info, message)
            }
            return
        }
        publish(manualTrigger = true)
    }

    override suspend fun clear() {
        lastSuccessAtMs = 0L
        try {
            systemContactDirectory.clear()
        } catch (e: Throwable) {
            val message = "PublishQuantumContactsUseCase: clear failed: ${e.message}"
            val logger = Logging.logger
            if ((logger.config as LogConfig).minSeverity <= Severity.Error) {
                logger.log(Severity.Error, message)
            }
        }
    }

    override suspend fun invoke() = publish(manualTrigger = true)

    private companion object {
        const val STALE_WINDOW_MS = 10 * 60 * 1000L // 10 minutes
    }
}
