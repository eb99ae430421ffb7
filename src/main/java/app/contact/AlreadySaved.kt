/*
 * Lookup status for a number already saved, with an optional id and name.
 */
package app.contact

internal data class AlreadySaved(
    val userId: String?,
    val displayName: String?
) : PhoneLookupStatus
