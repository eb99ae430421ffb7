/*
 * Clears a chat on the server and then on the device, taking a different path for direct and group
 * chats. Direct chats hand the server call and the local clean-up to emitThenApplyLocally. Group
 * chats need a ready socket and clear local data only after the server reports success. Both paths
 * share clearChatLocally, and invoke turns any thrown exception into an error result so callers
 * always get a ResultState.
 */
package useCase

import dataModel.GroupSocketQueryResult
import entity.ErrorEntity
import entity.ResultState
import app.config.LogSettings as LogConfig
import app.config.LogLevel2 as LogLevel
import app.config.LogRegistry
import repository.AttachmentRepository
import repository.ChatRepository
import repository.SocketRepository

class ClearChatUseCaseImpl(
    private val chatRepository: ChatRepository,
    private val attachmentRepository: AttachmentRepository,
    private val socketRepository: SocketRepository
) : ClearChatUseCase {

    /**
     * Attachment files and records are removed first. The list preview is then cleared, keeping
     * the chat's position, before the messages themselves are deleted.
     */
    private suspend fun clearChatLocally(chatId: String) {
        // Clean up attachments from device
        chatRepository.deleteChatCacheFiles(chatId)
        attachmentRepository.deleteAttachmentsByChatId(chatId)
        // Delete messages from local database
        chatRepository.clearChatListPreviewPreservingOrder(chatId)
        chatRepository.deleteChatMessagesFromLocal(chatId)
    }

    private suspend fun clearDirectChat(chatId: String): ResultState<*> {
        return socketRepository.emitThenApplyLocally(
            { repository -> repository.sendClearChatSync(chatId) },
            { clearChatLocally(chatId) }
        ).also { result ->
            if (result is ResultState.Success) {
                val logMessage = "ClearChatUseCase: Successfully cleared direct chat $chatId"
                // The message is logged only when the configured minimum level admits Info, and
                // the cast assumes the logger's config is a LogConfig.
                val logger = LogRegistry.logger
                if ((logger.config as LogConfig).minLevel <= LogLevel.Info) {
                    logger.log(LogLevel.Info, logMessage)
                }
            }
        }
    }

    private suspend fun clearGroupChat(chatId: String): ResultState<*> {
        // Returning here, before any deletion, leaves local data untouched when the server cannot
        // be reached.
        if (!socketRepository.isSocketReady()) {
            return ResultState.Error<Unit>(serverUnreachableError())
        }
        // A timeout maps to code 900 and any other non-success result maps to 903; in both cases
        // local data is kept.
        return when (val resp = socketRepository.clearGroupChat(chatId)) {
            is GroupSocketQueryResult.Success<*> -> {
                // Local data is deleted only after the server confirms, so the device never loses
                // messages the server still holds.
                clearChatLocally(chatId)
                val logMessage = "ClearChatUseCase: Successfully cleared group chat $chatId"
                val logger = LogRegistry.logger
                if ((logger.config as LogConfig).minLevel <= LogLevel.Info) {
                    logger.log(LogLevel.Info, logMessage)
                }
                ResultState.Success(Unit, 200)
            }

            is GroupSocketQueryResult.TimedOut -> ResultState.Error<Unit>(
                ErrorEntity.Error(
                    errorMessage = "\u0633\u06cc\u0633\u062a\u0645 \u0645\u0648\u0642\u062a\u0627\u064b \u062f\u0631 \u062f\u0633\u062a\u0631\u0633 \u0646\u06cc\u0633\u062a\u060c \u0644\u0637\u0641\u0627\u064b \u0628\u0639\u062f\u0627\u064b \u062f\u0648\u0628\u0627\u0631\u0647 \u0627\u0645\u062a\u062d\u0627\u0646 \u06a9\u0646\u06cc\u062f",
                    responseCode = 900
                )
            )
            else -> ResultState.Error<Unit>(
                ErrorEntity.Error(
                    errorMessage = "\u0645\u062a\u0627\u0633\u0641\u0627\u0646\u0647 \u062e\u0637\u0627\u06cc\u06cc \u0631\u062e \u062f\u0627\u062f\u0647 \u0627\u0633\u062a. \u0644\u0637\u0641\u0627\u064b \u0628\u0639\u062f\u0627 \u062f\u0648\u0628\u0627\u0631\u0647 \u062a\u0644\u0627\u0634 \u06a9\u0646\u06cc\u062f.",
                    responseCode = 903
                )
            )
        }
    }

    override suspend operator fun invoke(chatId: String, isGroup: Boolean): ResultState<*> {
        // Exceptions from either path, including a local clean-up failure after the server
        // succeeded, become code 500, with "Unknown error" when the exception has no message.
        return try {
            if (isGroup) clearGroupChat(chatId) else clearDirectChat(chatId)
        } catch (e: Exception) {
            val logMessage = "ClearChatUseCase: Error clearing chat $chatId: ${e.message}"
            val logger = LogRegistry.logger
            if ((logger.config as LogConfig).minLevel <= LogLevel.Error) {
                logger.log(LogLevel.Error, logMessage)
            }
            ResultState.Error<Unit>(
                ErrorEntity.Error(
                    errorMessage = e.message ?: "Unknown error",
                    responseCode = 500
                )
            )
        }
    }
}
