/*
 * Removes every phone-book raw contact whose number matches the given number and, only when that
 * batch delete succeeds, also deletes the app-account contacts published for the same number. Both
 * phases wrap their contacts writes in the same AppUtils sequence. Before writing, enabled is
 * cleared and initialized is set. In finally, initialized is cleared and, if enabled became true
 * in the meantime, it is cleared again and ContactSyncSignals.markPhoneBookChanged() is sent. The
 * result reflects only the first phase, as reported by store.applyBatch; the second phase never
 * changes it.
 */
package app.contacts

import android.Manifest
import android.content.ContentProviderOperation
import android.content.ContentUris
import android.content.Context
import android.content.pm.PackageManager
import android.provider.ContactsContract
import app.di2.ChatLockCountAction
import app.config.LogRegistry
import app.support2.normalizePhoneNumber
import app.core.AppUtils
import useCase.ContactSyncSignals
import useCase.phoneNumbersMatch

/**
 * Deletes the phone-book contacts matching a phone number and, once that
 * succeeds, the published Quantum system contacts for the same number.
 */
class DevicePhoneContactDeleter(
    private val directory: AndroidSystemContactDirectory,
    private val phoneNumber: String,
) {

    private val context: Context = directory.context

    /**
     * Returns false without writing when either contacts permission is missing, when the
     * normalized number is shorter than 12 characters, or when the batch delete fails or throws.
     */
    suspend fun delete(): Boolean {
        val store = ChatLockCountAction(context)
        val writePermission = context.checkSelfPermission(Manifest.permission.WRITE_CONTACTS)
        val readPermission = context.checkSelfPermission(Manifest.permission.READ_CONTACTS)
        val ok = if (writePermission != PackageManager.PERMISSION_GRANTED ||
            readPermission != PackageManager.PERMISSION_GRANTED
        ) {
            LogRegistry.DEFAULT.i("DevicePhoneContactWriter: contacts write permission missing")
            false
        } else run {
            val normalized = normalizePhoneNumber(phoneNumber)
            if (normalized.length < 12) false
            else {
                // Cleared here and checked in finally, so markPhoneBookChanged() is sent only if
                // something sets enabled back to true while initialized is true.
                AppUtils.enabled = false
                AppUtils.initialized = true
                try {
                    runCatching {
                        // Matching uses phoneNumbersMatch on each entry's canonicalPhone rather
                        // than string equality. Several entries of one raw contact collapse to one
                        // id through distinct(), and ids that no longer exist are dropped, so the
                        // batch only targets rows that are present.
                        val rawIds = store.getPhoneContacts()
                            .filter { phoneNumbersMatch(it.canonicalPhone, normalized) }
                            .map { it.rawContactId }
                            .distinct()
                            .filter { store.rawContactExists(it) }
                        val ops = rawIds.map { raw ->
                            ContentProviderOperation.newDelete(
                                ContentUris.withAppendedId(ContactsContract.RawContacts.CONTENT_URI, raw),
                            ).build()
                        }
                        // A thrown exception is logged and turned into false by getOrDefault. The
                        // number's preference key is removed only when applyBatch reports success.
                        val deleted = store.applyBatch(ops)
                        if (deleted) {
                            store.preferences.value.edit()
                                .remove(ChatLockCountAction.prefKey(normalized))
                                .apply()
                            LogRegistry.DEFAULT.i("DevicePhoneContactWriter: deleted ${rawIds.size} phone contact(s)")
                        }
                        deleted
                    }.onFailure { LogRegistry.DEFAULT.e("DevicePhoneContactWriter: delete failed: ${it.message}") }.getOrDefault(false)
                } finally {
                    AppUtils.initialized = false
                    if (AppUtils.enabled) {
                        AppUtils.enabled = false
                        ContactSyncSignals.markPhoneBookChanged()
                    }
                }
            }
        }
        // Runs only after a successful phone-book delete. Exceptions from queryPublished or
        // deleteRaw are not caught here, though the finally block still resets the flags.
        if (ok) {
            // Also clear any published Quantum system contact for the number.
            val normalized = normalizePhoneNumber(phoneNumber)
            AppUtils.enabled = false
            AppUtils.initialized = true
            try {
                // Published contacts are compared by exact equality with the normalized number,
                // which matches how AndroidSystemContactSync stores them. The account type queried
                // is the package name.
                directory
                    .queryPublished(context.packageName)
                    .filter { it.phoneNumber == normalized }
                    .forEach { directory.deleteRaw(it.rawContactId) }
            } finally {
                AppUtils.initialized = false
                if (AppUtils.enabled) {
                    AppUtils.enabled = false
                    ContactSyncSignals.markPhoneBookChanged()
                }
            }
        }
        return ok
    }
}
