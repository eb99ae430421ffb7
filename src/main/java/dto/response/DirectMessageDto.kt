package dto.response

import kotlinx.serialization.Serializable

/* --------------------------------
   MAIN MESSAGE DTO
-------------------------------- */

@Serializable
data class DirectMessageDto(

    val messageId: String? = null,
    val clientMessageId: String? = null,
    val messageType: String? = null,
    val timestamp: Long? = null,

    val receiverUserId: String? = null,
    val senderUserId: String? = null,
    val lastReadMessageId: String? = null,
    val chatId: String? = null,
    val displayName: String? = null,
    val replyToMessageId: String? = null,

    val bucket: Long? = null,
    val isDeleted: Boolean? = null,
    val isForward: Boolean? = false,
    val canSeen: Boolean? = null,

    // only if attachment exists
    val file: FileInfo? = null,
    val senderDeviceId: String? = null,
    val ciphertext: String? = null,

    val deviceEventSeq: Long? = null
) {

    /* --------------------------------
       FILE INFO
    -------------------------------- */

    @Serializable
    data class FileInfo(
        val uploadId: String,
        val fileName: String,
        val fileSize: Long,
        val duration: Double? = null,
        val waveform: List<Int>? = null
    )
}
