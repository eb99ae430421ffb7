/*
 * Performs an account sync by running the suspending contacts worker to completion on the thread
 * the platform supplies. The account, extras, authority, provider and syncResult arguments are not
 * read.
 */
package app.account

import android.accounts.Account
import android.content.AbstractThreadedSyncAdapter
import android.content.ContentProviderClient
import android.content.Context
import android.content.SyncResult
import android.os.Bundle
import app.config.LogLevel2
import app.config.LogRegistry
import app.config.LogSettings
import app.contacts.SyncWorker
import kotlinx.coroutines.runBlocking

/**
 * Sync adapter that runs the contacts sync blocking on the adapter's thread.
 */
class SyncAdapter(context: Context, autoInitialize: Boolean) :
    AbstractThreadedSyncAdapter(context, autoInitialize) {

    override fun onPerformSync(
        account: Account,
        extras: Bundle,
        authority: String,
        provider: ContentProviderClient,
        syncResult: SyncResult
    ) {
        try {
            // runBlocking holds this thread until SyncWorker.run returns, so the sync counts as
            // finished only after it returns. Only InterruptedException is caught here; any other
            // failure propagates to the caller.
            runBlocking {
                SyncWorker.run()
            }
        } catch (e: InterruptedException) {
            // Platform requested cancellation. Restore interrupt flag and exit cleanly.
            val logger = LogRegistry.DEFAULT
            val level = LogLevel2.Info
            // The message is written only when the registry's minLevel is at or below Info.
            if ((logger.config as LogSettings).minLevel <= level) {
                logger.log(level, "QuantumContactsSyncAdapter: sync cancelled by system")
            }
            Thread.currentThread().interrupt()
        }
    }
}
