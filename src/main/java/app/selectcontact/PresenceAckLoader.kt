/*
 * Waits up to four seconds for presence acknowledgements on one contact batch and logs a warning
 * on timeout. It then reloads contacts from the repository and passes them to the view model,
 * unless a newer request generation has replaced this job.
 */
package app.selectcontact

import app.config.LogLevel2
import app.config.LogRegistry
import app.config.LogSettings
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withTimeoutOrNull
import kotlin.jvm.internal.Ref
import selectcontact.DismissBannerEvent

internal data class PostRequestJob(
    private val viewModel: SelectContactForCallViewModel,
    private val contactIds: List<String>,
    private val batchCount: Int,
    private val generation: Int,
) {
    suspend fun load() {
        val pendingIds = contactIds.toMutableSet()
        val acknowledgedBatches = Ref.IntRef()
        val timeoutMs = 4000L
        val result = withTimeoutOrNull(timeoutMs) {
            // The counter keeps the acknowledged batches so the timeout warning can report progress,
            // such as 2/3 batch(es).
            viewModel.DismissBannerEvent(acknowledgedBatches, pendingIds, batchCount)
        }
        if (result == null) {
            val message = "SelectContactForCallPageVM: presence ack timeout after " +
                "${timeoutMs}ms (${acknowledgedBatches.element}/$batchCount batch(es))"
            val logger = LogRegistry.DEFAULT
            if ((logger.config as LogSettings).minLevel <= LogLevel2.Warn) {
                logger.log(LogLevel2.Warn, message)
            }
        }
        // A newer request has replaced this one; drop the result.
        if (generation != viewModel.requestGeneration) return
        val fresh = try {
            viewModel.contactRepository.getAllContacts().first()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            null
        }
        // Checked again because the repository read suspends, and a newer request may start in the
        // meantime.
        if (generation != viewModel.requestGeneration) return
        if (fresh != null) {
            viewModel.updateContacts(fresh, forceRefresh = true)
        } else {
            // A read that throws ends up here: the indicator stops over the list already shown.
            viewModel.updateState { it.copy(isLoadingPresence = false) }
        }
    }
}
