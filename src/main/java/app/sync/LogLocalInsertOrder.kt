/*
 * Inserts one message through InsertMessageRow, logs the returned sortId with the message's fields
 * at Info level, then updates the chat's last message and returns sortId.
 */
package app.sync

import dataModel.Message
import app.logging.Log2 as Logging
import app.config.LogLevel2 as Severity

class LogLocalInsertOrder(
    private val repository: MessageRepositoryImpl,
    private val message: Message
){
    suspend operator fun invoke():Long{
        val sortId =
            repository.dataBase.withDatabase(
                InsertMessageRow(message)
            )
        // Content is cut to its first 24 characters, so a 10-character text stays whole; null
        // content prints as null.
        val logMessage =
            "MsgOrder: LOCAL_INSERT " +
                    "chatId=${message.chatId} " +
                    "clientMessageId=${message.id} " +
                    "sortId=$sortId " +
                    "createdAt=${message.createdAt} " +
                    "status=${message.status} " +
                    "contentPreview=${
                        message.content?.take(24)
                    }"
        val logger = Logging.logger
        // пишем в лог, только если уровень Info разрешён настройками
        if (logger.config.minSeverity <= Severity.Info) {
            logger.log(Severity.Info, logMessage)
        }
        // Runs only after the row insert has returned.
        MessageRepositoryImpl.updateChatLastMessage(
            repository,
            message
        )

        return sortId
    }
}
