package dto.socket

import kotlinx.serialization.Serializable

/**
 * Запрос на закрепление или открепление чата.
 *
 * @property chatId  ID чата, который закрепляем/открепляем.
 * @property pinned  true — закрепить, false — открепить.
 */
@Serializable
data class PinChatSyncRequest(
    val chatId: String,
    val pinned: Boolean,
)
