/*
 * Models the JSON acknowledgement of an identify request, decoded through kotlinx.serialization
 * into nested data classes. The root carries event and status strings plus a Data payload with
 * socket timing settings, optional contacts, chat and call limits, the user profile, devices and
 * per-chat read and delivery states. Defaults on optional fields let decoding succeed when those
 * keys are absent.
 */
package dto.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class IdentifyAckDto(
    val event: String,
    val status: String,
    val data: Data
) {
    @Serializable
    data class Data(
        val config: ConfigWrapper,
        val profile: ProfileData,
        val devices: List<String>? = null,
        val messageStates: List<MessageState> = emptyList(),
        val chatStates: List<ChatState> = emptyList(),
        val chatStatesNextUpdatedAfterMs: Long? = null
    )

    @Serializable
    data class ConfigWrapper(
        val socket: ConfigData,
        val contacts: ContactsConfig? = null,
        val chat: ChatConfig? = null,
        val call: CallConfig? = null
    )

    /**
     * No field here has a default, so a socket object that lacks any of them fails to decode.
     */
    @Serializable
    data class ConfigData(
        val timestamp: Long,
        val heartbeatIntervalMilliSeconds: Long,
        val initialDelayMilliseconds: Long,
        val maxDelayMilliseconds: Long,
        val backoffMultiplier: Double,
        val jitterPercentage: Int,
        val maxAttempts: Int
    )

    @Serializable
    data class ContactsConfig(
        val maxPhoneNumbers: Int? = null
    )

    @Serializable
    data class ChatConfig(
        val directMessageEditWindowMinutes: Int? = null,
        val fileRetentionDays: Int? = null
    )

    @Serializable
    data class CallConfig(
        val incomingMissedAfterSeconds: Int? = null
    )

    /**
     * The JSON key "id" is read into userId.
     */
    @Serializable
    data class ProfileData(
        @SerialName("id") val userId: String
    )

    /**
     * A missing message ID decodes as an empty string, not null.
     */
    @Serializable
    data class MessageState(
        val chatId: String = "",
        val lastSeenMsgId: String = "",
        val lastDeliveredMsgId: String = ""
    )

    /**
     * unreadCount defaults to 0, and pinnedMsgIds stays null when absent.
     */
    @Serializable
    data class ChatState(
        val chatId: String = "",

        // peer
        val peerSeenMsgId: String = "",
        val peerDeliveredMsgId: String = "",

        // self
        val mySeenMsgId: String = "",
        val myDeliveredMsgId: String = "",

        // misc
        val unreadCount: Long = 0,
        val pinnedMsgIds: List<String>? = null
    )


    @Serializable
    data class Meta(
        val timestamp: Long,
        val requestId: String
    )
}
