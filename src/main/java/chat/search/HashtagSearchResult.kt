package chat.search

import dataModel.Message

/**
 * A single message hit returned by the hashtag search.
 *
 * @property message     The matched message entity.
 * @property chatId      The chat this message belongs to (for cross-chat navigation).
 * @property chatTitle   Chat title, else the message's display name, else the chat ID.
 * @property isGroup     Whether the chat is not a direct chat (selects the group or direct chat destination).
 * @property avatarUserId User ID used to load the chat avatar thumbnail.
 *                       For groups: null.
 *                       For direct chats: the chat's receiver ID, else the message sender's ID.
 */
data class HashtagSearchResult(
    val message: Message,
    val chatId: String,
    val chatTitle: String,
    val isGroup: Boolean,
    val avatarUserId: String?
)
