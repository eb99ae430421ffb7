/*
 * Deletes every raw contact id the directory returns for this package name, then removes the first
 * account whose type is the package name. Every change runs with
 * BackStackArgs.isApplyingContactChanges set, and it is cleared again afterwards.
 */
package app.contacts2

import co.touchlab.kermit.Logger
import co.touchlab.kermit.Severity
import android.Manifest
import android.accounts.AccountManager
import android.content.pm.PackageManager
import state.BackStackArgs

/**
 * Removes every phone address-book row written by Quantum for this package.
 */
class ClearContactsJob(
    private val directory: AndroidSystemContactDirectory,
) {
    /**
     * Deletes the Quantum contact rows and removes the app's contacts account.
     * Does nothing without contacts read and write permission.
     */
    suspend operator fun invoke() {
        val ctx = directory.context
        // Both contacts permissions are required; if either is missing the job returns silently,
        // without setting the flag or touching any rows.
        if (ctx.checkSelfPermission(Manifest.permission.WRITE_CONTACTS) != PackageManager.PERMISSION_GRANTED ||
            ctx.checkSelfPermission(Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED
        ) {
            return
        }
        // The flag is set before the first delete, and the finally block clears it on success and
        // on failure alike.
        BackStackArgs.isApplyingContactChanges = true
        try {
            val pkg = ctx.packageName
            for (rawContactId in directory.queryRawContactIds(pkg)) {
                directory.deleteRawContact(rawContactId)
            }
            // Only the first account of this type is removed; if there is none, this step is
            // skipped.
            val existing = AccountManager.get(ctx).getAccountsByType(pkg).firstOrNull()
            if (existing != null) {
                AccountManager.get(ctx).removeAccountExplicitly(existing)
            }
            if (Logger.config.minSeverity <= Severity.Info) {
                Logger.processLog(Severity.Info, Logger.tag, null, "AndroidSystemContactDirectory: cleared Quantum contact rows")
            }
        } catch (e: Throwable) {
            if (Logger.config.minSeverity <= Severity.Error) {
                Logger.processLog(Severity.Error, Logger.tag, null, "AndroidSystemContactDirectory: clear failed: ${e.message}")
            }
        } finally {
            BackStackArgs.isApplyingContactChanges = false
        }
    }
}
