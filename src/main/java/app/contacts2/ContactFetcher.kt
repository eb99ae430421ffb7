/*
 * Reads every phone row from the device contacts provider and turns each valid mobile number into
 * a Contact. The fetcher borrows only the Context held by PhoneNormalizer and uses that class's
 * pattern to strip each number. Each row is cleaned, formatted with PhoneText, checked with
 * isValidMobile, deduplicated per contact id and given an id that is the SHA-256 hash of the
 * number. Errors are swallowed, so callers get whatever was collected before the failure.
 */
package app.contacts2

import android.Manifest
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import co.touchlab.kermit.Logger
import co.touchlab.kermit.Severity
import android.database.Cursor
import android.provider.ContactsContract
import dataModel.Contact
import java.security.MessageDigest
import textutil.PhoneText

/** An Iranian mobile in the form prefixMobileNumber gives: "+989" and nine digits. */
fun isValidMobile(number: String) = Regex("""\+989[0-9]{9}""").matches(number)

class ContactFetcher(private val source: PhoneNormalizer) {
    fun hasContactPermission() =
        ContextCompat.checkSelfPermission(source.context, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED

    /** The system dialog is shown by the screen (`ContactPermissionEffect`); this reports its outcome. */
    fun requestContactPermission() = hasContactPermission()

    // Returns contacts in display-name order, one per distinct valid number per contact; an empty
    // list means no permission, no rows, a null cursor or an early exception.
    suspend fun fetch(): MutableList<Contact> {
        val out = mutableListOf<Contact>()

        // Maps each contact id to the formatted numbers already emitted for it, so deduplication
        // is per contact and the same number under two ids yields two entries with equal ids.
        val phoneAccounts = mutableMapOf<String, MutableSet<String>>()
        try {
            val projection = arrayOf(
                ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
                ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                ContactsContract.CommonDataKinds.Phone.NUMBER,
            )

            val sortOrder = "${ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME} ASC"

            // The phone data table has one row per number, so a contact with three numbers gives
            // three rows here.
            val cursor: Cursor? = source.context.contentResolver.query(
                ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                projection,
                null,
                null,
                sortOrder
            )

            // A null cursor skips the loop and returns the empty list; use closes the cursor even
            // when a row throws.
            cursor?.use { c ->
                val phoneNumberColumnIndex =
                    c.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)
                val nameColumnIndex =
                    c.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME)
                val contactIdColumnIndex =
                    c.getColumnIndex(ContactsContract.CommonDataKinds.Phone.CONTACT_ID)

                while (c.moveToNext()) {
                    // Null and blank numbers are skipped before any parsing.
                    val rawNumber = c.getString(phoneNumberColumnIndex) ?: continue
                    if (rawNumber.isBlank()) continue

                    // Keeps only digits and '+', e.g. "(0912) 345-6789" becomes "09123456789"; a
                    // number with neither is skipped.
                    val cleanPhoneNumber = PhoneNormalizer.nonDigitPattern
                        .replace(rawNumber, "")
                        .takeIf { it.isNotEmpty() } ?: continue

                    // Rows without a contact id all share the dedup set under the empty key.
                    val contactId = c.getString(contactIdColumnIndex) ?: ""
                    val existingNumbers = phoneAccounts.getOrPut(contactId) { mutableSetOf() }
                    val rawName = c.getString(nameColumnIndex) ?: ""
                    val name = rawName.trim()

                    val prefixed = PhoneText.formatNumber(cleanPhoneNumber)
                    // Anything not matching "+989" plus nine digits after formatting is logged as
                    // a warning and dropped.
                    if (!isValidMobile(prefixed)) {
                        val message = "ContactFetcher: dropped invalid mobile number '$prefixed' " +
                            "for contact '$name' — must be 09XXXXXXXXX / +989XXXXXXXXX / 9XXXXXXXXX"
                        val logger = Logger
                        if (logger.config.minSeverity <= Severity.Warn) {
                            logger.processLog(Severity.Warn, logger.tag, null, message)
                        }
                        continue
                    }

                    // A repeat of a number already seen for this contact is skipped, e.g. the same
                    // mobile stored as home and work.
                    val isNewPhone = prefixed !in existingNumbers
                    if (!isNewPhone) continue

                    existingNumbers.add(prefixed)

                    // The contact id is the hex SHA-256 of the normalized number
                    val digest = MessageDigest.getInstance("SHA-256").digest(prefixed.toByteArray())
                    // Each of the 32 digest bytes becomes two lowercase hex digits, giving a
                    // 64-character id that depends only on the number.
                    val rawId = digest.joinToString("") { "%02x".format(it) }
                    out += Contact(
                        id = rawId,
                        displayName = name,
                        mobileNumber = prefixed,
                    )
                }
            }
        } catch (e: Exception) {
            // Any exception ends the scan; contacts added so far are still returned.
            e.printStackTrace()
        }

        return out
    }
}
