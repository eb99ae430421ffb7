/*
 * Holds the key, IV and SHA-256 strings for a preview as immutable values.
 */
package dataModel

data class PreviewEncryptionInfo(
    val key: String,
    val iv: String,
    val sha256: String
)
