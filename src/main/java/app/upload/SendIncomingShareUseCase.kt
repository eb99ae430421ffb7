package app.upload

import app.files.IncomingShare

/** Sends a captured share to the chosen chats. */
interface SendIncomingShareUseCase {
    suspend fun sendShareToSelectedChats(share: IncomingShare, message: String?, selections: List<ShareRecipient>): ShareSendResult
}
