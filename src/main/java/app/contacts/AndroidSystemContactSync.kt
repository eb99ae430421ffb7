/*
 * Mirrors a list of QuantumContactLink entries into system contacts owned by an account whose type
 * is the app's package name. sync() first reads every phone row outside that account into a map
 * keyed by normalized number, then makes sure the account exists. It keeps only the links whose
 * number is in that map and asks planQuantumContactSync to diff them against the contacts already
 * published. The resulting deletes, updates and inserts go through the directory, bracketed by the
 * AppUtils flag sequence that may end in ContactSyncSignals.markPhoneBookChanged().
 */
package app.contacts

import android.Manifest
import android.accounts.Account
import android.accounts.AccountManager
import android.content.ContentResolver
import android.content.Context
import android.content.pm.PackageManager
import android.provider.ContactsContract
import app.support2.normalizePhoneNumber
import app.core.AppUtils
import app.config.LogRegistry
import dataModel.QuantumContactLink
import useCase.ContactSyncSignals
import useCase.QuantumContactSnapshot
import useCase.planQuantumContactSync

/**
 * Publishes Quantum contacts as system contacts of the app's own account,
 * one per normalized phone number.
 *
 * - only links whose number is on the device (outside our own account) are published
 * - the sync plan decides what to insert, update and delete
 * - published contacts are matched by phone number
 */
class AndroidSystemContactSync(
    private val directory: AndroidSystemContactDirectory,
    private val links: List<QuantumContactLink>,
) {

    private val context: Context = directory.context

    /**
     * Returns false on a missing permission, a failed or null phone query, or no usable account.
     * Returns true both when the plan is empty and after the plan has been applied.
     */
    suspend fun sync(): Boolean {
        val writePermission = context.checkSelfPermission(Manifest.permission.WRITE_CONTACTS)
        val readPermission = context.checkSelfPermission(Manifest.permission.READ_CONTACTS)
        if (writePermission != PackageManager.PERMISSION_GRANTED ||
            readPermission != PackageManager.PERMISSION_GRANTED
        ) {
            LogRegistry.DEFAULT.i("AndroidSystemContactDirectory: contacts write permission missing")
            return false
        }

        val ownAccountType = context.packageName

        // E.164 -> raw contact id + the phone's original display formatting.
        val devicePhones = HashMap<String, DevicePhone>()
        // A throwing query aborts the sync with false; a null cursor also returns false, through
        // the elvis after use.
        val phones = try {
            context.contentResolver.query(
                ContactsContract.Data.CONTENT_URI,
                arrayOf(
                    ContactsContract.Data.RAW_CONTACT_ID,
                    ContactsContract.CommonDataKinds.Phone.NUMBER,
                    ContactsContract.RawContacts.ACCOUNT_TYPE,
                ),
                "${ContactsContract.Data.MIMETYPE}=?",
                arrayOf(ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE),
                null,
            )
        } catch (e: Throwable) {
            LogRegistry.DEFAULT.e("AndroidSystemContactDirectory: phone query failed: ${e.message}")
            return false
        }
        phones?.use { cursor ->
            val rawIdIndex = cursor.getColumnIndexOrThrow(ContactsContract.Data.RAW_CONTACT_ID)
            val numberIndex = cursor.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.NUMBER)
            // Uses getColumnIndex rather than the throwing variant: when ACCOUNT_TYPE is absent
            // the index is -1, accountType stays null, and the row is kept.
            val accountTypeIndex = cursor.getColumnIndex(ContactsContract.RawContacts.ACCOUNT_TYPE)
            while (cursor.moveToNext()) {
                val accountType =
                    if (accountTypeIndex >= 0) cursor.getString(accountTypeIndex) else null
                if (accountType == ownAccountType) continue // never depend on our own contacts
                val number = cursor.getString(numberIndex) ?: continue
                val normalized = normalizePhoneNumber(number)
                // Numbers whose normalized form is shorter than 12 characters are skipped, the
                // same threshold the deleter and upserter apply.
                if (normalized.length < 12) continue
                // putIfAbsent keeps the first row seen for a number. When two device contacts
                // share a number, the earlier cursor row supplies the raw id and the formatting.
                devicePhones.putIfAbsent(normalized, DevicePhone(cursor.getLong(rawIdIndex), number))
            }
        } ?: return false

        // Called after the phone scan and before any write, so a missing account stops the sync
        // with nothing changed.
        if (!ensureQuantumAccount()) return false

        // Only publish entries whose number exists on the device — the system
        // contact must carry a phone number.
        val publishable = links
            .mapNotNull { link ->
                val normalized = normalizePhoneNumber(link.phoneNumber)
                // Links are rewritten with the normalized number so they compare equal to the map
                // keys and to the published snapshots. distinctBy then keeps only the first link
                // for each number.
                if (!devicePhones.containsKey(normalized)) null
                else link.copy(phoneNumber = normalized)
            }
            .distinctBy { it.phoneNumber }

        val published = directory.queryPublished(ownAccountType)
        val snapshots = published
            .map { QuantumContactSnapshot(it.phoneNumber, it.userId, it.directChatId, it.displayName) }

        val plan = planQuantumContactSync(publishable, snapshots)
        // An empty plan returns before the flags are touched, so no change signal is sent.
        if (plan.toInsert.isEmpty() && plan.toUpdate.isEmpty() && plan.toDelete.isEmpty()) {
            LogRegistry.DEFAULT.i("AndroidSystemContactDirectory: address book already matches ${publishable.size} Quantum users")
            return true
        }

        AppUtils.enabled = false
        AppUtils.initialized = true
        try {
            // Snapshots are looked up by phone number; a planned number with no published entry is
            // skipped silently.
            val publishedByPhone = published.associateBy { it.phoneNumber }

            plan.toDelete.forEach { phone ->
                val snap = publishedByPhone[phone] ?: return@forEach
                directory.deleteRaw(snap.rawContactId)
            }
            plan.toUpdate.forEach { link ->
                val snap = publishedByPhone[link.phoneNumber] ?: return@forEach
                directory.updateRaw(snap, link)
            }
            val ownAccountName = directory.accountName()
            // Each insert receives the DevicePhone recorded for that number during the scan,
            // carrying the device raw id and the original formatting.
            plan.toInsert.forEach { link ->
                directory.insertRaw(
                    link,
                    devicePhones[link.phoneNumber],
                    ownAccountName,
                )
            }
            LogRegistry.DEFAULT.i("AndroidSystemContactDirectory: inserted=${plan.toInsert.size} updated=${plan.toUpdate.size} deleted=${plan.toDelete.size}")
        } finally {
            AppUtils.initialized = false
            if (AppUtils.enabled) {
                AppUtils.enabled = false
                ContactSyncSignals.markPhoneBookChanged()
            }
        }
        return true
    }

    /**
     * Contacts provider authority used for the sync settings in ensureQuantumAccount.
     */
    private val contactsAuthority = "com.android.contacts"

    /**
     * Makes sure an account of the app's own type is registered and set to
     * sync contacts automatically. Returns whether such an account exists.
     */
    private fun ensureQuantumAccount(): Boolean {
        val accountManager = AccountManager.get(context)
        // Reuse an account already created under our own type, else build one
        // named after the app label.
        val account = accountManager.getAccountsByType(context.packageName).firstOrNull()
            ?: Account(
                context.applicationInfo.loadLabel(context.packageManager).toString()
                    .ifBlank { context.packageName },
                context.packageName,
            )
        // Create it only if it is not already registered.
        val exists = accountManager.getAccountsByType(account.type)
            .any { it.name == account.name }
        // When addAccountExplicitly fails, the method still reports success if any account of the
        // type is registered, but the sync settings below are not applied on that path.
        if (!exists && !accountManager.addAccountExplicitly(account, null, null)) {
            LogRegistry.DEFAULT.e("AndroidSystemContactDirectory: addAccountExplicitly returned false")
            return accountManager.getAccountsByType(account.type).isNotEmpty()
        }
        // Re-reads the registered accounts so the sync settings target an account the
        // AccountManager actually holds.
        val reg = accountManager.getAccountsByType(account.type).firstOrNull() ?: return false
        // Enabling automatic sync schedules an initial contacts sync; cancel it
        // when automatic sync was not already on.
        val wasAlreadyAutoSync = ContentResolver.getSyncAutomatically(reg, contactsAuthority)
        ContentResolver.setIsSyncable(reg, contactsAuthority, 1)
        ContentResolver.setSyncAutomatically(reg, contactsAuthority, true)
        if (!wasAlreadyAutoSync) {
            ContentResolver.cancelSync(reg, contactsAuthority)
            LogRegistry.DEFAULT.i(
                "AndroidSystemContactDirectory: cancelled the initial contacts sync scheduled by setSyncAutomatically",
            )
        }
        return true
    }

}
