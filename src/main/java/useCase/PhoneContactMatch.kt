/*
 * Value type pairing two Long ids with a canonical phone string.
 */
package useCase

data class PhoneContactMatch(
    val rawContactId: Long,
    val dataId: Long,
    val canonicalPhone: String,
)
