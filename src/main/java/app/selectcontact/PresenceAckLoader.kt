/*
 * Waits up to four seconds for presence acknowledgements on one contact batch and logs a warning
 * on timeout. It then reloads contacts from the repository and passes them to the view model,
 * unless a newer request generation has replaced this job.
 */
package app.selectcontact

import app.config.LogLevel2
import app.config.LogRegistry
import app.config.LogSettings
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withTimeoutOrNull

internal data class PostRequestJob(
    private val viewModel: SelectContactForCallViewModel,
    private val contactIds: List<String>,
    private val batchCount: Int,
    private val generation: Int,
) {
    suspend fun load() {
        val pendingIds = contactIds.toSet()
        var acknowledgedBatches = 0
        val timeoutMs = 4000L
        val result = withTimeoutOrNull(timeoutMs) {
            // The callback counts acknowledged batches so the timeout warning can report progress,
            // such as 2/3 batch(es).
            viewModel.awaitPresenceAcks(pendingIds, batchCount) { acknowledgedBatches++ }
        }
        if (result == null) {
            val message = "SelectContactForCallPageVM: presence ack timeout after " +
                "${timeoutMs}ms ($acknowledgedBatches/$batchCount batch(es))"
            val logger = LogRegistry.DEFAULT
            if ((logger.config as LogSettings).minLevel <= LogLevel2.Warn) {
                logger.log(LogLevel2.Warn, message)
            }
        }
        // A newer request has replaced this one; drop the result.
        if (generation != viewModel.requestGeneration) return
        val fresh = try {
            viewModel.contactRepository.getAllContacts().first()
        } catch (e: Throwable) {
            null
        }
        // Checked again because the repository read suspends, and a newer request may start in the
        // meantime.
        if (generation != viewModel.requestGeneration) return
        if (fresh != null) {
            viewModel.updateContacts(fresh, announceIfStale = true)
        } else {
            // A read that throws ends up here as a generic failure event.
            viewModel.handleEvent(SnapshotEvent.Fail(ErrorType.GENERIC))
        }
    }
}
