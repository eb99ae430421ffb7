package useCase

import app.chat.status.AttachmentStatus
import app.chat.status.AttachmentType
import app.core.Clock2
import core.IdGenerator
import dataModel.Attachment
import repository.ChatRepository
import repository.SocketRepository

class SendLocationUseCaseImpl(
    private val chatRepository: ChatRepository,
    private val socketRepository: SocketRepository,
    private val timeProvider: Clock2,
    private val idsProvider: IdGenerator
) : SendLocationUseCase {

    override suspend fun sendLocation(
        latitude: Double,
        longitude: Double,
        title: String,
        address: String,
        chatId: String
    ) {
        // Generate a unique ID for the new location message
        val newMessageId = idsProvider.newId()
        idsProvider.newId()

        // Prepare attachment data for the location
        val attachmentId = "LOC_${timeProvider.currentTimeMillis()}"
        // attachmentId comes from the clock alone, so two sends in the same millisecond share it;
        // id stays distinct.
        val attachment = Attachment(
            id = idsProvider.newId(), // Generate a new unique ID for the attachment itself
            uploadId = attachmentId,
            messageId = newMessageId, // Link the attachment to the new message
            type = AttachmentType.LOCATION,
            localPath = "$latitude,$longitude", // Store coordinates in the path field
            size = 0L,
            fileName = "Location",
            status = AttachmentStatus.UPLOADED,
        )

        return Unit
    }
}
