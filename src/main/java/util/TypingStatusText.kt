/*
 * The text that stands for a peer's typing, by what the peer is composing (the chat list's
 * subtitle and the group top bar's).
 */
package util

import androidx.compose.runtime.Composable
import app.chat.status.TypingMessageType
import app.resources2.ResourceSupplier2
import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.stringResource

/** Plain text (or an unknown type) reads as typing; an animated image goes with video, as the typing indicator draws it. */
@Composable
fun typingStatusText(type: TypingMessageType?): String {
    val case = when (type) {
        null, TypingMessageType.TEXT -> 24 // typing_text
        TypingMessageType.IMAGE -> 22 // typing_image
        TypingMessageType.VIDEO, TypingMessageType.ANIMATED_IMAGE -> 25 // typing_video
        TypingMessageType.VOICE -> 26 // typing_voice
        TypingMessageType.AUDIO -> 18 // typing_audio
        TypingMessageType.FILE -> 20 // typing_document
        TypingMessageType.LOCATION -> 23 // typing_location
    }
    return stringResource(ResourceSupplier2(case).invoke() as StringResource)
}
