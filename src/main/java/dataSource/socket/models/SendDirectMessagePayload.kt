/*
 * Describes the data sent as a direct message over the socket. A top-level payload has only
 * optional fields, and nested types describe file metadata, albums and attachment encryption. The
 * media lists in the payload and in AlbumPayload reuse FileMeta.
 */
package dataSource.socket.models

import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so a key missing when decoding leaves that field null.
 */
@Serializable
data class SendDirectMessagePayload(
    val content:   String?       = null,
    val hashtags:  List<String>? = null,
    val replyToMessageId:         String? = null,
    val replyToAttachmentUploadId: String? = null,
    val file:      FileMeta?     = null,
    val album:     AlbumPayload? = null,
    val media:     List<FileMeta>? = null,
    val messageType: String? = null,
    // Only written when set, even if the format encodes defaults
    @OptIn(ExperimentalSerializationApi::class)
    @EncodeDefault(EncodeDefault.Mode.NEVER)
    val isForward:  Boolean? = null,
) {
    /**
     * Decoding fails without uploadId, fileName or fileSize, but duration, waveform and encryption
     * may be missing.
     */
    @Serializable data class FileMeta(
        val uploadId:  String,
        val fileName:  String,
        val fileSize:  Long,
        val duration:  Long?           = null,
        val waveform:  List<Int>?      = null,
        val encryption: AttachmentEncryption? = null,
    )
    /**
     * Because media defaults to an empty list, an album with no media key still decodes.
     */
    @Serializable data class AlbumPayload(
        val media: List<FileMeta> = emptyList(),
    )
    /**
     * The optional preview has its own key, iv and sha256 but no plaintextSize.
     */
    @Serializable data class AttachmentEncryption(
        val key: String,
        val iv: String,
        val sha256: String,
        val plaintextSize: Long,
        val preview: PreviewEncryption? = null,
    )
    @Serializable data class PreviewEncryption(
        val key: String,
        val iv: String,
        val sha256: String,
    )
}
