/*
 * Holds an edit's decrypted content together with its updatedAt time.
 */
package app.messaging

data class DecryptedEdit(val content: String, val updatedAt: Long)
