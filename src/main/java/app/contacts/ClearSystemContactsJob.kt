/*
 * Deletes every raw contact that the directory lists as published under the app's package. It then
 * removes the first account whose type is that package name. Clearing runs with the
 * sync-in-progress flag set, and the finally block clears that flag whether or not clearing
 * succeeded.
 */
package app.contacts

import android.accounts.AccountManager
import android.content.pm.PackageManager
import app.core.AppUtils
import co.touchlab.kermit.Logger
import useCase.ContactSyncSignals

/**
 * Wipes this app's published rows from the Android system contact directory and removes
 * the account registered under the package name.
 *
 * Returns silently when `WRITE_CONTACTS` or `READ_CONTACTS` is not granted.
 */
internal class ClearSystemContactsJob(
    private val directory: AndroidSystemContactDirectory
) {
    fun clear() {
        val context = directory.context
        val writeGranted = context.checkSelfPermission("android.permission.WRITE_CONTACTS") == PackageManager.PERMISSION_GRANTED
        val readGranted = context.checkSelfPermission("android.permission.READ_CONTACTS") == PackageManager.PERMISSION_GRANTED
        if (!(writeGranted && readGranted)) return
        // Resetting this first means a teardown flag seen in finally was raised during this pass,
        // not left over from before it.
        AppUtils.setTeardownInProgress(false)
        AppUtils.setSyncInProgress(true)
        try {
            val packageName = context.packageName
            val raws = AndroidSystemContactDirectory.publishedRaws(directory, packageName)
            // Deletes one raw contact at a time; an exception stops the remaining deletes and the
            // account removal, and is only logged.
            raws.forEach { raw -> AndroidSystemContactDirectory.deleteRaw(directory, raw.rawContactId) }

            val accountManager = AccountManager.get(context)
            // If no account has this type, firstOrNull yields null and the removal is skipped.
            accountManager.getAccountsByType(packageName)
                .firstOrNull()
                ?.let(accountManager::removeAccountExplicitly)

            Logger.i("AndroidSystemContactDirectory: cleared Nimbus contact rows")
        } catch (throwable: Throwable) {
            Logger.e("AndroidSystemContactDirectory: clear failed: ${throwable.message}")
        } finally {
            AppUtils.setSyncInProgress(false)
            // Report a phone book change only if one was flagged while clearing.
            if (AppUtils.isTeardownInProgress()) {
                AppUtils.setTeardownInProgress(false)
                ContactSyncSignals.markPhoneBookChanged()
            }
        }
    }

}
