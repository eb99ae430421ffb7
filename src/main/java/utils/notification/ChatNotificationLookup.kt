/*
 * Exposes the chat cache as a single-argument function, so callers can pass it wherever a lambda
 * is expected. Each call casts its argument to the type its kind needs, so an argument of the
 * wrong type throws ClassCastException.
 */
package utils.notification

/**
 * Lookups over [NotificationUtilsImpl]'s chat cache, selected by [kind]:
 * 0 formats a cached message row, 1 builds a "title: text" summary for a chat id,
 * any other value tells whether a chat id has cached messages.
 */
class ChatNotificationLookup(
    private val utils: NotificationUtilsImpl,
    private val kind: Int,
) : (Any?) -> Any? {

    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> {
                val row = value as NotificationUtilsImpl.CachedMessage
                // The sender is always formatted as in a group chat, whatever the chat's type.
                return "${utils.displayName(row.senderName, true)}: ${row.text}"
            }
            1 -> {
                val id = value as String
                val title = NotificationUtilsImpl.titles[id] ?: utils.prefs().getString("title_$id", null) ?: return null
                // Null when no title is stored or the chat has no messages; the text shown is the
                // first, oldest cached row.
                return utils.messagesFor(id).firstOrNull()?.text?.let { "$title: $it" }
            }
            else -> {
                val id = value as String
                return utils.messagesFor(id).isNotEmpty()
            }
        }
    }
}
