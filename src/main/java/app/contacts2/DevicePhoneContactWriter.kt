/*
 * Saves one person's name and number into the device address book, updating an existing entry when
 * one can be found and inserting otherwise. It needs both contact permissions, normalizes the
 * numbers, then looks for a raw contact id stored in ContactRepository2's preferences under either
 * number. That id and the device candidates go to selectDevicePhoneContact, whose match is updated
 * only if the raw contact still exists. On success the chosen raw id is stored under the primary
 * number's key, and BackStackArgs.contactWriteInProgress stays true for the whole upsert.
 */
package app.contacts2

import H.normalizeNumber
import I5.BackStackArgs
import co.touchlab.kermit.Logger
import co.touchlab.kermit.Severity
import android.Manifest
import android.content.pm.PackageManager
import kotlin.coroutines.cancellation.CancellationException
import useCase.selectDevicePhoneContact

class DevicePhoneContactWriter(
    private val contextHolder: AndroidSystemContactDirectory,
    private val displayName: String,
    private val givenName: String,
    private val familyName: String,
    private val phoneNumber: String,
    private val alternatePhoneNumber: String?,
) {
    /**
     * Upserts one device contact and returns whether it was saved. Missing permissions, a short
     * primary number or any thrown error other than cancellation all yield false.
     */
    suspend fun write(): Boolean {
        val appContext = contextHolder.context
        // A new repository is built for every write; nothing is kept between calls.
        val repo = ContactRepository2(appContext)

        val writeGranted = appContext.checkSelfPermission(Manifest.permission.WRITE_CONTACTS) ==
            PackageManager.PERMISSION_GRANTED
        val readGranted = appContext.checkSelfPermission(Manifest.permission.READ_CONTACTS) ==
            PackageManager.PERMISSION_GRANTED
        // Both read and write are required, since matching reads existing contacts before writing.
        if (!writeGranted || !readGranted) {
            val logger = Logger
            if (logger.config.minSeverity <= Severity.Info) {
                logger.processLog(Severity.Info, logger.tag, null, "DevicePhoneContactWriter: contacts write permission missing")
            }
            return false
        }

        val normalizedPrimary = normalizeNumber(phoneNumber)
        // A primary number shorter than 12 characters after normalizing fails at once, before the
        // progress flag is set; a short alternate only becomes null.
        if (normalizedPrimary.length < 12) return false
        val normalizedAlternate = alternatePhoneNumber
            ?.let { normalizeNumber(it) }
            ?.takeIf { it.length >= 12 }

        // Set before the try so the finally block clears it on every exit below, including early
        // returns and cancellation.
        BackStackArgs.contactWriteInProgress = true
        try {
            val deviceCandidates = repo.deviceContacts()

            // Raw contact id remembered for either number, if any
            val cachedId = listOf(normalizedAlternate, normalizedPrimary)
                .filterNotNull()
                .firstNotNullOfOrNull { n ->
                    val key = ContactRepository2.keyFor(n)
                    // The alternate's key is checked before the primary's; a stored value of zero
                    // or below counts as absent.
                    if (repo.prefs.value.contains(key)) {
                        repo.prefs.value.getLong(key, -1L).takeIf { it > 0 }
                    } else {
                        null
                    }
                }

            val match = selectDevicePhoneContact(
                normalizedPhone = normalizedPrimary,
                alternateNormalizedPhone = normalizedAlternate,
                savedRawContactId = cachedId,
                deviceCandidates = deviceCandidates,
            )

            // A match whose raw contact was deleted falls through to an insert; a failed update
            // returns false without inserting.
            val rawId = if (match != null && repo.rawContactExists(match.rawContactId)) {
                if (repo.updateExisting(match, displayName, givenName, familyName, normalizedPrimary)) {
                    match.rawContactId
                } else {
                    return false
                }
            } else {
                repo.insertNew(displayName, givenName, familyName, normalizedPrimary)
                    ?: return false
            }

            // apply updates the in-memory preferences at once and writes to disk in the
            // background.
            val prefEdit = repo.prefs.value.edit()
            prefEdit.putLong(ContactRepository2.keyFor(normalizedPrimary), rawId)
            // The alternate's key is removed only when it is a distinct non-blank number, so later
            // lookups for it find nothing.
            if (normalizedAlternate != null && !normalizedAlternate.isBlank() && normalizedAlternate != normalizedPrimary) {
                prefEdit.remove(ContactRepository2.keyFor(normalizedAlternate))
            }
            prefEdit.apply()

            val message = "DevicePhoneContactWriter: saved phone contact rawId=$rawId"
            val logger = Logger
            if (logger.config.minSeverity <= Severity.Info) {
                logger.processLog(Severity.Info, logger.tag, null, message)
            }
            return true
        } catch (error: Throwable) {
            // Cancellation is rethrown so the coroutine still cancels; every other error is logged
            // and reported as false.
            if (error is CancellationException) throw error
            val message = "DevicePhoneContactWriter: upsert failed: ${error.message}"
            val logger = Logger
            if (logger.config.minSeverity <= Severity.Error) {
                logger.processLog(Severity.Error, logger.tag, null, message)
            }
            return false
        } finally {
            BackStackArgs.contactWriteInProgress = false
        }
    }
}
