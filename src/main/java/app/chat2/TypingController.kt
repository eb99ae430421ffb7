/*
 * Sends typing-start and typing-end events over the socket, throttling repeats and ending the
 * state automatically. onTyping and startVoiceTyping set the shared typingActive flag and send a
 * start, and a 1400 ms timeout or stopTyping sends the end. Each entry point cancels the other
 * mode's Job first, so text and voice never run together.
 */
package app.chat2

import app.chat.status.ChatType
import app.chat.status.TypingMessageType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import repository.SocketRepository

internal class TypingController(private val scope: CoroutineScope, val socketRepository: SocketRepository) {
    /**
     * True between the first start sent and the end being sent; decides whether a call is a fresh
     * start or a repeat.
     */
    private var typingActive = false
    /**
     * Wall-clock time of the last start sent, used for the 3-second throttle. Example: keystrokes
     * at 0, 2000 and 3500 ms send at 0 and 3500 only.
     */
    private var lastTypingSentAt = 0L
    private var typingTimeoutJob: Job? = null
    private var voiceJob: Job? = null

    fun cancelJobs() {
        voiceJob?.cancel(); voiceJob = null
        typingTimeoutJob?.cancel(); typingTimeoutJob = null
        typingActive = false
    }

    fun onTyping(chatId: String, receiverId: String, chatType: ChatType, type: TypingMessageType?) {
        // Typing text ends any voice keepalive.
        voiceJob?.cancel(); voiceJob = null
        if (!typingActive) {
            typingActive = true
            sendTyping(chatId, receiverId, chatType, type)
        } else if (System.currentTimeMillis() - lastTypingSentAt >= 3000L) {
            // Re-send the typing indicator at most every 3 seconds while typing continues.
            sendTyping(chatId, receiverId, chatType, type)
        }
        // Each keystroke pushes the stop back, so the end goes out 1400 ms after the last one, for
        // example at 4900 ms after a keystroke at 3500.
        typingTimeoutJob?.cancel()
        // Ends the typing state once input pauses.
        typingTimeoutJob = scope.launch {
            delay(1400L)
            stopTyping(chatId, receiverId, chatType, type)
        }
    }

    private fun sendTyping(chatId: String, receiverId: String, chatType: ChatType, type: TypingMessageType?) {
        // Stamped before the send is launched, so the throttle counts from the request, not from
        // its completion.
        lastTypingSentAt = System.currentTimeMillis()
        scope.launch { socketRepository.sendChatTypingStart(chatId, receiverId, chatType.value, type?.value) }
    }

    fun startVoiceTyping(chatId: String, receiverId: String, chatType: ChatType) {
        val type = TypingMessageType.VOICE
        typingTimeoutJob?.cancel(); typingTimeoutJob = null
        // A start is sent on both branches, so voice always announces itself at once.
        if (!typingActive) { typingActive = true; sendTyping(chatId, receiverId, chatType, type) } else { sendTyping(chatId, receiverId, chatType, type) }
        voiceJob?.cancel(); voiceJob = null
        // Keeps the voice indicator alive every 3 seconds until cancelled.
        voiceJob = scope.launch {
            // The first repeat waits 3000 ms because a start was just sent.
            delay(3000L)
            while (true) { sendTyping(chatId, receiverId, chatType, type); delay(3000L) }
        }
    }

    fun stopTyping(chatId: String, receiverId: String, chatType: ChatType, type: TypingMessageType?) {
        voiceJob?.cancel(); voiceJob = null
        typingTimeoutJob?.cancel(); typingTimeoutJob = null
        // The jobs are cancelled even when idle, but an end is only sent if a start was.
        if (!typingActive) return
        scope.launch {
            typingActive = false
            socketRepository.sendChatTypingEnd(chatId, receiverId, chatType.value, type?.value)
        }
    }
}
