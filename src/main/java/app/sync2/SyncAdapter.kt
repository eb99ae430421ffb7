package app.sync2

import K1.e_2
import K1.h_2
import K1.i_2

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
        try {
            // runBlocking keeps onPerformSync from returning until the sync ends. Exceptions other
            // than InterruptedException propagate to the caller.
            runBlocking { syncCoroutine() }
        } catch (e: InterruptedException) {
            val logger = h_2.c
            if ((logger.b as e_2).a.compareTo(i_2.Info) <= 0) {
                logger.p(i_2.Info, "QuantumContactsSyncAdapter: sync cancelled by system")
            }
            // Catching InterruptedException clears the thread's interrupt flag, so set it again
            // for the sync framework to see.
            Thread.currentThread().interrupt()
        }
    }
}
