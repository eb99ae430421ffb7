/*
 * Brings the app's contacts in the system address book in line with a list of links, in a fixed
 * order. It first reads the phone rows of other accounts into a map keyed by normalized number. It
 * then makes sure an account of the package's type exists and is syncable. Next it keeps only the
 * links whose number appears in that map and asks planQuantumContactSync for inserts, updates and
 * deletes against the rows the directory already holds. The plan is applied under
 * BackStackArgs.isApplyingContactChanges: deletes first, then updates, then inserts.
 */
package app.contacts2

import co.touchlab.kermit.Logger
import co.touchlab.kermit.Severity
import android.Manifest
import android.accounts.Account
import android.accounts.AccountManager
import android.content.ContentResolver
import android.content.pm.PackageManager
import android.database.Cursor
import android.provider.ContactsContract
import app.threading.normalizePhone
import dataModel.QuantumContactLink
import state.BackStackArgs
import useCase.QuantumContactSnapshot
import useCase.planQuantumContactSync

/**
 * Reconciles Quantum contacts in the system address book with [links].
 * Diffs by normalized phone number via [planQuantumContactSync]; skips devices without contacts read and write permission.
 */
class SyncContactsJob(
    private val directory: AndroidSystemContactDirectory,
    private val links: List<QuantumContactLink>,
) {
    /**
     * Syncs [links] into the device address book. Does not remove other non-app accounts or pre-existing non-Quantum entries.
     * Only links whose normalized number already appears on a contact of another account are written.
     * Returns false when permission is missing, the phone query fails or the contacts account cannot be set up.
     */
    suspend operator fun invoke(): Boolean {
        val ctx = directory.context
        if (ctx.checkSelfPermission(Manifest.permission.WRITE_CONTACTS) != PackageManager.PERMISSION_GRANTED ||
            ctx.checkSelfPermission(Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED
        ) {
            if (Logger.config.minSeverity <= Severity.Info) {
                Logger.processLog(Severity.Info, Logger.tag, null, "AndroidSystemContactDirectory: contacts write permission missing")
            }
            return false
        }

        val pkg = ctx.packageName

        // Phone numbers on contacts that belong to other accounts, keyed by normalized number.
        val nativePhoneByCanonical = LinkedHashMap<String, DevicePhone>()
        // A query exception is logged and turned into null. A null cursor, whether from an
        // exception or from the provider, returns false before any account or contact is changed.
        val cursor: Cursor? = try {
            ctx.contentResolver.query(
                ContactsContract.Data.CONTENT_URI,
                arrayOf("raw_contact_id", "data1", "account_type"),
                "mimetype=?",
                arrayOf("vnd.android.cursor.item/phone_v2"),
                null,
            )
        } catch (e: Throwable) {
            if (Logger.config.minSeverity <= Severity.Error) {
                Logger.processLog(Severity.Error, Logger.tag, null, "AndroidSystemContactDirectory: phone query failed: ${e.message}")
            }
            null
        }
        if (cursor == null) return false
        cursor.use {
            val rawIdIndex = it.getColumnIndexOrThrow("raw_contact_id")
            val numberIndex = it.getColumnIndexOrThrow("data1")
            // This lookup does not throw. When the column is absent, accountType stays null, so no
            // row is skipped as the app's own.
            val accountTypeIndex = it.getColumnIndex("account_type")
            while (it.moveToNext()) {
                val accountType = if (accountTypeIndex >= 0) it.getString(accountTypeIndex) else null
                // The app's own rows are excluded, so its contacts never count as native matches.
                if (accountType == pkg) continue
                val rawNumber = it.getString(numberIndex) ?: continue
                val canonical = normalizePhone(rawNumber)
                // Numbers shorter than 12 characters after normalization are ignored. putIfAbsent
                // keeps the first row per number in cursor order: if raw contacts 7 and 9 both
                // hold the number, 7 is kept.
                if (canonical.length >= 12) {
                    nativePhoneByCanonical.putIfAbsent(canonical, DevicePhone(it.getLong(rawIdIndex), rawNumber))
                }
            }
        }

        // The first existing account of this type is reused. Otherwise a new one is named after
        // the app label, or after the package name when the label is blank.
        val account = AccountManager.get(ctx).getAccountsByType(pkg).firstOrNull() ?: run {
            val label = ctx.applicationInfo.loadLabel(ctx.packageManager).toString()
            Account(if (label.isBlank()) pkg else label, pkg)
        }

        val manager = AccountManager.get(ctx)
        // Because of short-circuiting, addAccountExplicitly is called only when no account of this
        // type already has that name.
        val accountReady = if (manager.getAccountsByType(account.type).any { it.name == account.name } ||
            manager.addAccountExplicitly(account, null, null)
        ) {
            // Sync settings are applied to the first account of the type, which may not be the one
            // built above when several exist.
            val syncAccount = manager.getAccountsByType(account.type).firstOrNull()
            if (syncAccount == null) {
                false
            } else {
                ContentResolver.setIsSyncable(syncAccount, ContactsContract.AUTHORITY, 1)
                ContentResolver.setSyncAutomatically(syncAccount, ContactsContract.AUTHORITY, true)
                true
            }
        } else {
            if (Logger.config.minSeverity <= Severity.Error) {
                Logger.processLog(Severity.Error, Logger.tag, null, "AndroidSystemContactDirectory: addAccountExplicitly returned false")
            }
            // Even when adding fails, the job continues if any account of the type exists, but the
            // sync settings are then left unchanged.
            manager.getAccountsByType(account.type).isNotEmpty()
        }
        if (!accountReady) {
            return false
        }

        // Each link is copied with its normalized number. Links without a native match are
        // dropped, and distinctBy keeps the first link per number.
        val desired = links.mapNotNull { link ->
            val canonical = normalizePhone(link.phoneNumber)
            if (nativePhoneByCanonical.containsKey(canonical)) link.copy(phoneNumber = canonical) else null
        }.distinctBy { it.phoneNumber }
        val rows = directory.queryDeviceContacts(pkg)
        val existing = rows.map {
            QuantumContactSnapshot(it.phoneNumber, it.userId, it.directChatId, it.displayName)
        }
        val plan = planQuantumContactSync(desired, existing)

        // An empty plan returns true without setting the flag or touching any row.
        if (plan.toInsert.isEmpty() && plan.toUpdate.isEmpty() && plan.toDelete.isEmpty()) {
            if (Logger.config.minSeverity <= Severity.Info) {
                Logger.processLog(Severity.Info, Logger.tag, null,
                    "AndroidSystemContactDirectory: address book already matches ${desired.size} Quantum users",
                )
            }
            return true
        }

        BackStackArgs.isApplyingContactChanges = true
        try {
            // When two rows share a number, associateBy keeps the last one, so deletes and updates
            // act on that row only.
            val rowsByCanonical = rows.associateBy { it.phoneNumber }
            for (canonical in plan.toDelete) {
                rowsByCanonical[canonical]?.let { directory.deleteRawContact(it.rawContactId) }
            }
            for (link in plan.toUpdate) {
                // An update whose number has no existing row is skipped.
                val row = rowsByCanonical[link.phoneNumber] ?: continue
                directory.updateDeviceContact(row, link)
            }
            val appLabel = directory.getAppLabel()
            for (link in plan.toInsert) {
                // The native phone row found for the number is passed along with the link and the
                // app label.
                directory.insertContactWithFallback(
                    link,
                    nativePhoneByCanonical[link.phoneNumber],
                    appLabel,
                )
            }
            if (Logger.config.minSeverity <= Severity.Info) {
                Logger.processLog(Severity.Info, Logger.tag, null,
                    "AndroidSystemContactDirectory: inserted=${plan.toInsert.size} updated=${plan.toUpdate.size} deleted=${plan.toDelete.size}",
                )
            }
        } finally {
            // The flag is cleared even if a write throws; the exception then propagates out of
            // invoke.
            BackStackArgs.isApplyingContactChanges = false
        }
        return true
    }
}
