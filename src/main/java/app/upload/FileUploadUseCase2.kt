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
