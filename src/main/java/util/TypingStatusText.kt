/*
 * The text that stands for a peer's typing, by what the peer is composing (the chat list's
 * subtitle and the group top bar's).
 */
package util

import androidx.compose.runtime.Composable
import app.chat.status.MessageType2
import app.resources2.ResourceSupplier2
import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.stringResource

/** Plain text (or an unknown type) reads as typing; an animated image goes with video, as the typing indicator draws it. */
@Composable
fun typingStatusText(type: MessageType2?): String {
    val case = when (type) {
        null, MessageType2.TEXT -> 24 // typing_text
        MessageType2.IMAGE -> 22 // typing_image
        MessageType2.VIDEO, MessageType2.ANIMATED_IMAGE -> 25 // typing_video
        MessageType2.VOICE -> 26 // typing_voice
        MessageType2.AUDIO -> 18 // typing_audio
        MessageType2.FILE -> 20 // typing_document
        MessageType2.LOCATION -> 23 // typing_location
    }
    return stringResource(ResourceSupplier2(case).invoke() as StringResource)
}
