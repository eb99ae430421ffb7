/*
 * Saves one contact into the device phone book. It updates every raw contact the store finds for
 * the new or previous number, or inserts a new one when none are found. It then stores the
 * resulting raw contact id in preferences under the new number's key. The contact writes sit
 * between AppUtils.enabled = false / initialized = true and a finally block that clears
 * initialized and, if enabled was set in the meantime, sends
 * ContactSyncSignals.markPhoneBookChanged().
 */
package app.contacts

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import app.di2.ChatLockCountAction
import app.config.LogRegistry
import app.support2.normalizePhoneNumber
import app.core.AppUtils
import useCase.ContactSyncSignals

/**
 * Creates or updates the phone-book contact for a phone number and records
 * its rawContactId under the number's preference key.
 */
class DevicePhoneContactUpserter(
    private val directory: AndroidSystemContactDirectory,
    private val displayName: String,
    private val givenName: String,
    private val familyName: String,
    private val phoneNumber: String,
    private val previousPhoneNumber: String?,
) {

    private val context: Context = directory.context

    /**
     * Returns false when a permission is missing, the normalized number is shorter than 12
     * characters, no match could be updated, the insert yields no id, or a call throws.
     */
    suspend fun upsert(): Boolean {
        val store = ChatLockCountAction(context)
        val writePermission = context.checkSelfPermission(Manifest.permission.WRITE_CONTACTS)
        val readPermission = context.checkSelfPermission(Manifest.permission.READ_CONTACTS)
        if (writePermission != PackageManager.PERMISSION_GRANTED ||
            readPermission != PackageManager.PERMISSION_GRANTED
        ) {
            LogRegistry.DEFAULT.i("DevicePhoneContactWriter: contacts write permission missing")
            return false
        }
        val normalizedNumber = normalizePhoneNumber(phoneNumber)
        if (normalizedNumber.length < 12) return false
        // A previous number that normalizes to fewer than 12 characters becomes null, so it
        // neither widens the match nor has its key removed.
        val previous = previousPhoneNumber
            ?.let(::normalizePhoneNumber)
            ?.takeIf { it.length >= 12 }
        AppUtils.enabled = false
        AppUtils.initialized = true
        try {
            val ok = runCatching {
                val matches = store.findMatches(normalizedNumber, previous)
                val rawId = if (matches.isNotEmpty()) {
                    // updateContact is written before the ||, so it runs for every match even
                    // after one has succeeded. The fold is true if any update did.
                    val updated = matches.fold(false) { any, raw ->
                        store.updateContact(
                            raw,
                            displayName,
                            givenName,
                            familyName,
                            normalizedNumber,
                        ) || any
                    }
                    // Because runCatching is inline, this return leaves upsert itself with false
                    // and skips the preference write; the finally block still runs.
                    if (!updated) return false
                    // With several matches, only the first one's id is recorded.
                    matches.first().rawContactId
                } else {
                    store.insertContact(displayName, givenName, familyName, normalizedNumber)
                        ?: return false
                }
                // Remember the raw contact id under the number's key; drop the
                // key of the previous number.
                val editor = store.preferences.value.edit()
                // For example, moving a contact from number A to number B puts B's key with the
                // raw id and removes A's key, both in one apply().
                editor.putLong(ChatLockCountAction.prefKey(normalizedNumber), rawId)
                if (previous != null &&
                    previous.isNotBlank() &&
                    previous != normalizedNumber
                ) {
                    editor.remove(ChatLockCountAction.prefKey(previous))
                }
                editor.apply()
                LogRegistry.DEFAULT.i("DevicePhoneContactWriter: saved phone contact rawId=$rawId updated=${matches.size}")
                true
            }.onFailure { LogRegistry.DEFAULT.e("DevicePhoneContactWriter: upsert failed: ${it.message}") }
                .getOrDefault(false)
            return ok
        } finally {
            AppUtils.initialized = false
            if (AppUtils.enabled) {
                AppUtils.enabled = false
                ContactSyncSignals.markPhoneBookChanged()
            }
        }
    }
}
