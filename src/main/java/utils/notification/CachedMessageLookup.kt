/*
 * Acts as a function object over a chat id, so one instance can be passed wherever a (String) ->
 * Any? is expected; kind, fixed at construction, decides what every call returns.
 */
package utils.notification

/**
 * Lookups on a chat's cached notification history: kind 0 gives a
 * "title: text" summary, any other kind whether the history is non-empty.
 */
class CachedMessageLookup(
    private val notifications: NotificationUtils,
    private val kind: Int,
) : (String) -> Any? {

    override fun invoke(chatId: String): Any? = when (kind) {
        0 -> {
            // The in-memory title wins; the saved preference keyed title_ plus the id is read only
            // when none is held, and with neither the result is null.
            var title = NotificationUtils.chatTitles[chatId]
            if (title == null) {
                title = notifications.getPreferences().getString("title_$chatId", null)
                if (title == null) return null
            }
            // Uses the oldest stored line, so title Team with first line hi gives "Team: hi"; an
            // empty history gives null.
            notifications.loadHistory(chatId).firstOrNull()?.let {
                "$title: ${it.text}"
            }
        }
        else -> notifications.loadHistory(chatId).isNotEmpty()
    }
}
