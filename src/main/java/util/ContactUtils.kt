/*
 * The invite text last fetched and when, shared by the contact screens so a fresh text is reused.
 */
package util

object ContactUtils {
    var inviteText: String? = null
    var inviteTextTimestamp: Long = 0L
}
