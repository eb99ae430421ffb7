package app.chats

import kotlinx.coroutines.flow.StateFlow

/** The app-wide voice and music player that chat screens start and pause; ZalveRioController is it. */
interface GlobalVoicePlayer {
    val state: StateFlow<GlobalZalveRioState>

    fun play(
        messageId: String?,
        localPath: String?,
        chatId: String?,
        senderId: String?,
        senderName: String?,
        mimeType: String?,
        ephemeral: Boolean
    )

    fun pause()

    /** Goes on with the paused message from where it stopped. */
    fun resume()

    /** The chat whose voice and audio messages play one after another. */
    fun setChat(chatId: String, sequence: ArrayList<ZalveRioSequenceItem>)
}
