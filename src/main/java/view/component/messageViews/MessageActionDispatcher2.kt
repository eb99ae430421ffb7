/*
 * Builds a callback that turns an action string into a chat operation. Forward, delete and reply
 * dispatch an event through a. Delete and reply also run a follow-up callback afterwards. The
 * three save actions fill j, k and l instead. Any string not matched does nothing.
 */
package view.component.messageViews

import androidx.compose.runtime.MutableState
import app.messaging3.ChatDestination
import chat2.ChatAction
import chat2.OnMessageDelete
import chat2.OnMessageDeleteForAll
import chat2.OnMessageForward
import chat2.OnReplayTheMessage
import dataModel.Attachment
import dataModel.Message

internal fun MessageActionHandler2(
    a: (ChatAction) -> Unit,
    b: Message,
    c: () -> Unit,
    d: Attachment?,
    e: Message,
    f: ChatSettings,
    g: String,
    h: String?,
    i: () -> Unit,
    j: MutableState<Message?>,
    k: MutableState<ChatDestination?>,
    l: MutableState<Boolean>
): (String) -> Unit = { action ->
    when (action) {
        "forward" -> a(OnMessageForward(b, h))
        "delete" -> {
            a(OnMessageDelete(b, h))
            i()
        }
        "delete_all" -> {
            a(
                OnMessageDeleteForAll(
                    message = b,
                    fileId = h
                )
            )
            i()
        }
        "share" -> {
            // Share path falls back from d's local path, to the local path of the attachment
            // firstOrNull picks from e, then to g.
            val myActual = d?.localPath ?: e.attachments.firstOrNull()?.localPath
            // When neither attachment yields a local path, g is shared; for example, d null and e
            // without attachments gives g.
            f.share(myActual ?: g)
        }
        "reply" -> {
            a(OnReplayTheMessage(b))
            c()
        }
        "save" -> {
            j.value = b
            k.value = ChatDestination.PhotosVideos
            // l is set after j and k, so both are already filled when l becomes true.
            l.value = true
        }
        "save_gallery" -> {
            // Same writes as "save", so both strings pick PhotosVideos.
            j.value = b
            k.value = ChatDestination.PhotosVideos
            l.value = true
        }
        "save_downloads" -> {
            j.value = b
            k.value = ChatDestination.Downloads
            l.value = true
        }
    }
}
