package sharedmedia

import view.archivedChats.OnClickConversation
import view.archivedChats.OnLongPressConversation

// kind 0 forwards the raw url, otherwise the url is wrapped in an event first
internal class UrlClickAdapter(
    private val kind: Int,
    private val onEvent: (Any) -> Unit,
) : (String) -> Unit {
    /**
     * Any kind other than 0 or 1 falls through to the long-press event.
     */
    override fun invoke(url: String) = when (kind) {
        0 -> onEvent(url)
        1 -> onEvent(OnClickConversation(url))
        else -> onEvent(OnLongPressConversation(url))
    }
}
