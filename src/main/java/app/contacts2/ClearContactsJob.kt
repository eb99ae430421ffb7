package app.contacts2

import K1.e_2
import K1.h_2
import K1.i_2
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
        if (ctx.checkSelfPermission(Manifest.permission.WRITE_CONTACTS) != PackageManager.PERMISSION_GRANTED ||
            ctx.checkSelfPermission(Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED
        ) {
            // Missing either permission returns silently, with nothing logged.
            return
        }
        // The flag stays raised across every delete and the account removal; finally lowers it
        // even when a step throws.
        BackStackArgs.isApplyingContactChanges = true
        try {
            val pkg = ctx.packageName
            // Rows go before the account; an error is logged and swallowed, so a failed delete
            // also skips the account removal.
            for (row in directory.queryDeviceContacts(pkg)) {
                directory.deleteRawContact(row.rawContactId)
            }
            // Only the first account of this type is removed.
            val existing = AccountManager.get(ctx).getAccountsByType(pkg).firstOrNull()
            if (existing != null) {
                AccountManager.get(ctx).removeAccountExplicitly(existing)
            }
            if ((h_2.c.b as e_2).a <= i_2.Info) {
                h_2.c.p(i_2.Info, "AndroidSystemContactDirectory: cleared Quantum contact rows")
            }
        } catch (e: Throwable) {
            if ((h_2.c.b as e_2).a <= i_2.Error) {
                h_2.c.p(i_2.Error, "AndroidSystemContactDirectory: clear failed: ${e.message}")
            }
        } finally {
            BackStackArgs.isApplyingContactChanges = false
        }
    }
}
