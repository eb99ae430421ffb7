/*
 * Kind of an attachment file. value is the enum name; the attachment table stores it lowercase.
 */
package app.chat.status

import kotlinx.serialization.Serializable

@Serializable
enum class AttachmentType {
    IMAGE,
    VIDEO,
    AUDIO,
    DOCUMENT,
    LOCATION;

    val value: String get() = name
}
