package chat2

/**
 * One-shot effects of the chat page that ChatStateCollector turns into UI callbacks; the message
 * options, location viewer and already-saved prompt are the top-level events of this package.
 */
sealed interface ChatEffect : ChatEvent {
    data object NavigateToMediaSender : ChatEffect
    data object ClearFocus : ChatEffect
    data object SendLocation : ChatEffect
    data object ScrollToPinned : ChatEffect
    data object NavigateToSendLocationScreen : ChatEffect
    data object PlayErrorTone : ChatEffect
    data object OnParentActionClick : ChatEffect

    data class NavigateToTransferMessage(
        val messageId: String,
        val senderId: String,
        val messageText: String,
        val senderName: String,
        val createdAt: String,
        val isVoice: Boolean,
    ) : ChatEffect

    data class NavigateToReportMessage(
        val chatId: String,
        val senderId: String,
        val time: String,
        val messageId: String,
        val messageText: String,
        val isGif: Boolean,
        val isVoice: Boolean,
    ) : ChatEffect

    data class MessageBubble(
        val senderName: String,
        val senderAvatar: String,
        val time: String,
        val messageId: String,
        val sender: String,
        val isOutgoing: Boolean,
    ) : ChatEffect
}
