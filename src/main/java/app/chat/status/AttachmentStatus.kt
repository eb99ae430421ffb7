/*
 * Upload state of an attachment. value is the lowercase string the attachment table holds
 * ("pending", "uploading"); fromString reads it back, null staying null.
 */
package app.chat.status

import kotlinx.serialization.Serializable

@Serializable
enum class AttachmentStatus(val value: String) {
    PENDING("pending"),
    UPLOADING("uploading"),
    UPLOADED("uploaded"),
    FAILED("failed");

    companion object {
        fun fromString(value: String?): AttachmentStatus? =
            value?.let { v -> entries.firstOrNull { it.value.equals(v, ignoreCase = true) } }
    }
}
