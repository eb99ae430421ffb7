/*
 * Describes one chat message in the playback sequence and where its audio may be found.
 */
package app.chats

data class ZalveRioSequenceItem(
    val messageId: String,
    val isMusic: Boolean,
    val uploadId: String?,
    val localPath: String?,
    val fileName: String?,
    val senderUserId: String?,
    val senderName: String?
)
