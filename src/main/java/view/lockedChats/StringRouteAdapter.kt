/*
 * Turns a String item into the event chosen by kind and passes it to callback. Kind 2 forwards the
 * raw string, and any other kind above 3, or a negative one, builds OnLongPressConversation.
 */
package view.lockedChats

import view.archivedChats.OnClickConversation
import view.archivedChats.OnLongPressConversation

internal class StringRouteAdapter(
    private val callback: (Any) -> Unit,
    private val kind: Int
) : (Any) -> Unit {
    /**
     * o must be a String, otherwise every branch throws ClassCastException.
     */
    override fun invoke(o: Any): Unit = when (kind) {
        0 -> (callback)(ChatIdEvent(o as String))
        1 -> (callback)(UserProfileViewModel(o as String))
        2 -> (callback)(o as String)
        3 -> (callback)(OnClickConversation(o as String))
        else -> (callback)(OnLongPressConversation(o as String))
    }
}
