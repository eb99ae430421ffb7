/*
 * Suspend callback whose kind picks one of two actions. Kind 0 commits pending text in an
 * EditorState and saves the edited image on the IO dispatcher, returning the URI or null. Any
 * other kind drops pending seen acknowledgements for the room and receiver through the owner's
 * message sender. owner and p2 are cast to whatever each branch expects.
 */
package imageeditor

import android.content.Context
import app.messaging.ChatSocketDataSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ActionDispatchLambda(
    private val kind: Int,
    private val owner: Any
) : suspend (String, Any?) -> Any? {

    override suspend fun invoke(p1: String, p2: Any?): Any? =
        when (kind) {
            0 -> {
                val state = p2 as EditorState
                state.commitText()
                // The snapshot is taken before switching threads, so the IO work never reads the
                // live state list.
                val layers = state.layers.toList()
                withContext(Dispatchers.IO) {
                    SaveEditedBitmapTask(owner as Context, p1, layers).run()
                }
            }
            else -> {
                val ownerDataSource = owner as ChatSocketDataSource
                val messageSender = ownerDataSource.messageSender
                messageSender.dropPendingSeenAcks(roomId = p1, receiverId = p2 as String)
                Unit
            }
        }
}
