/*
 * Deletes the address-book contacts whose normalized phone matches one number, in two passes. The
 * first pass batch-deletes every matching raw contact that ContactRepository2 finds. Only if that
 * batch succeeds does the second pass delete the directory's app-written rows with the same
 * number. Each pass sets BackStackArgs.isApplyingContactChanges and clears it in its own finally
 * block. The returned value is the outcome of the first pass alone.
 */
package app.contacts2

import co.touchlab.kermit.Logger
import co.touchlab.kermit.Severity
import android.Manifest
import android.content.ContentProviderOperation
import android.content.ContentUris
import android.content.pm.PackageManager
import android.provider.ContactsContract
import app.threading.normalizePhone
import state.BackStackArgs

/**
 * Removes every phone address-book row that maps to [phoneNumber], then the rows Quantum wrote for it.
 * Returns false when contacts read or write permission is missing.
 */
class DeletePhoneContactJob(
    private val directory: AndroidSystemContactDirectory,
    private val phoneNumber: String,
) {
    suspend operator fun invoke(): Boolean {
        val ctx = directory.context
        // A new repository is built from the context on every call.
        val repository = ContactRepository2(ctx)
        if (ctx.checkSelfPermission(Manifest.permission.WRITE_CONTACTS) != PackageManager.PERMISSION_GRANTED ||
            ctx.checkSelfPermission(Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED
        ) {
            if (Logger.config.minSeverity <= Severity.Info) {
                Logger.processLog(Severity.Info, Logger.tag, null, "DevicePhoneContactWriter: contacts write permission missing")
            }
            return false
        }
        val canonical = normalizePhone(phoneNumber)
        // A number shorter than 12 characters after normalization returns false before any flag is
        // set or any query runs.
        if (canonical.length < 12) return false
        BackStackArgs.isApplyingContactChanges = true
        return (try {
            // distinct keeps one delete per raw contact, even when several phone rows on the same
            // raw contact match.
            val rawIds = repository.queryMatches()
                .filter { it.canonicalPhone == canonical }
                .map { it.rawContactId }
                .distinct()
            val deleted = repository.applyBatch(
                rawIds.map { rawId ->
                    ContentProviderOperation.newDelete(
                        ContentUris.withAppendedId(ContactsContract.RawContacts.CONTENT_URI, rawId),
                    ).build()
                },
            )
            if (deleted) {
                // The stored preference for this number is removed only when the batch reports
                // success.
                repository.preferences.edit().remove(ContactRepository2.preferenceKey(canonical)).apply()
                if (Logger.config.minSeverity <= Severity.Info) {
                    Logger.processLog(Severity.Info, Logger.tag, null, "DevicePhoneContactWriter: deleted ${rawIds.size} phone contact(s)")
                }
            }
            deleted
        } catch (e: Throwable) {
            if (Logger.config.minSeverity <= Severity.Error) {
                Logger.processLog(Severity.Error, Logger.tag, null, "DevicePhoneContactWriter: delete failed: ${e.message}")
            }
            // Any failure is logged and reported as false, and that also skips the second pass.
            false
        } finally {
            BackStackArgs.isApplyingContactChanges = false
        }).also { deleted ->
            if (deleted) {
                // This is compared directly with the stored phoneNumber, so only rows saved in
                // normalized form match.
                val canonical = normalizePhone(phoneNumber)
                // The flag is set again because the first pass's finally block has already cleared
                // it.
                BackStackArgs.isApplyingContactChanges = true
                try {
                    val pkg = directory.context.packageName
                    directory.queryDeviceContacts(pkg)
                        .filter { it.phoneNumber == canonical }
                        .forEach { directory.deleteRawContact(it.rawContactId) }
                } finally {
                    BackStackArgs.isApplyingContactChanges = false
                }
            }
        }
    }
}
