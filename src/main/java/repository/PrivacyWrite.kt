/*
 * Holds one set of privacy settings as a file-private value: visibility strings for several
 * profile items plus two boolean flags.
 */
package repository

internal data class PrivacyWrite(
    val lastSeenVisibility: String,
    val profilePhotoVisibility: String,
    val statusVisibility: String,
    val readReceiptsEnabled: Boolean,
    val callsVisibility: String,
    val groupsVisibility: String,
    val twoStepVerificationPinEnabled: Boolean
)
