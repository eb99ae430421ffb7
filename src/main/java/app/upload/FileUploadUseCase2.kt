package app.upload

import dataModel.Attachment
import dataModel.Contact
import dataModel.Message
import kotlinx.coroutines.flow.SharedFlow

/**
 * What view models and the other upload use cases ask of FileUploadUseCase (bound to it in Koin).
 */
interface FileUploadUseCase2 {
    val errorFlow: SharedFlow<Any>

    suspend fun sendAlbum(
        recipient: Contact?,
        fileUris: List<String>,
        caption: String?,
        senderId: String,
        receiverId: String,
        chatId: String?,
    ): Any

    /** Copies one picked file, stores its message and attachment and starts the upload. */
    suspend fun sendFile(
        contact: Contact?,
        uri: String,
        caption: String? = null,
        replyToMessageId: String? = null,
        receiverId: String,
        isVoice: Boolean = false,
        isCameraCapture: Boolean = false,
        waveform: List<Int>? = null,
        duration: Long? = null,
        asDocument: Boolean = false,
        chatId: String? = null,
    ): Any

    /**
     * Copies one picked file and stores its message (still without attachment); returns a
     * [FileUploadUseCase.PreparedMessage] for UploadServiceStarter.enqueue, VideoTooLarge, or
     * UploadSkipped when nothing could be prepared.
     */
    suspend fun sendMessage(
        contact: Contact?,
        uri: String,
        caption: String?,
        replyToMessageId: String?,
        receiverId: String,
        chatId: String?,
    ): Any

    /** Uploads a stored attachment (by id or upload id); AndroidFileUploadService runs it. */
    suspend fun uploadAttachment(attachmentId: String, receiverId: String)

    val uploadProgressFlow: SharedFlow<Any>

    suspend fun uploadFile(
        attachmentId: String,
        message: Message,
        displayName: String,
        onUploaded: suspend (String, String) -> Unit,
    )

    suspend fun retryUpload(attachmentId: String, receiverId: String)

    /** Returns the message id of the cancelled upload, or null when no attachment was found. */
    suspend fun cancelUpload(attachmentId: String): String?

    suspend fun cancelAllJobs()

    suspend fun emitProgress(attachmentId: String, progress: Int)

    suspend fun prepareMediaPreview(attachment: Attachment): Any?

    fun events(): SharedFlow<Any>

    fun cancel()
}
