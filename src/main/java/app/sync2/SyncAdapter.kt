/*
 * Bridges the framework's sync callback to the suspending sync runner by blocking the sync thread
 * in runBlocking until the sync returns.
 */
package app.sync2

import co.touchlab.kermit.Logger
import co.touchlab.kermit.Severity

import android.accounts.Account
import android.content.AbstractThreadedSyncAdapter
import android.content.ContentProviderClient
import android.content.Context
import android.content.SyncResult
import android.os.Bundle

import kotlinx.coroutines.runBlocking

/**
 * Sync adapter that runs the contact sync, blocking the sync thread until it finishes.
 */
class SyncAdapter(
    context: Context,
    autoInitialize: Boolean,
) : AbstractThreadedSyncAdapter(context, autoInitialize) {

    override fun onPerformSync(
        account: Account,
        extras: Bundle,
        authority: String,
        provider: ContentProviderClient,
        syncResult: SyncResult,
    ) {
        // Only an interruption is caught here. Any other exception thrown by the sync leaves this
        // method.
        try {
            runBlocking { syncCoroutine() }
        } catch (e: InterruptedException) {
            val logger = Logger
            if (logger.config.minSeverity.compareTo(Severity.Info) <= 0) {
                logger.processLog(Severity.Info, logger.tag, null, "QuantumContactsSyncAdapter: sync cancelled by system")
            }
            // Restores the interrupt flag that the exception cleared, so the calling thread still
            // sees the cancellation.
            Thread.currentThread().interrupt()
        }
    }
}
