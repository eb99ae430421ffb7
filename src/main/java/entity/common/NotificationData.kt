/*
 * Models a notification record for JSON conversion with kotlinx.serialization, using capitalized
 * keys mapped through SerialName. The nested Action and Channel types hold the notification's
 * action and its channel details.
 */
package entity.common

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import enums.ApplicationActionType

/**
 * Title, Description, Channel and Action have no defaults, so decoding fails when those keys are
 * missing, even though each may be null. IsRead defaults to false.
 */
@Serializable
data class NotificationData(
    @SerialName("Id")
    val id: Long? = null,
    @SerialName("Title")
    val title: String?,
    @SerialName("DateTime")
    val dateTime:String? = null,
    @SerialName("IsRead")
    val isRead: Boolean = false,
    @SerialName("Description")
    val description: String?,
    @SerialName("Image")
    val image: String? = null,
    @SerialName("Channel")
    val channel: Channel?,
    @SerialName("Action")
    val action: Action?,
    @SerialName("ExtraData")
    val extraData: String? = null,
) {
    /**
     * Both keys must be present when decoding, though either may be null.
     */
    @Serializable
    data class Action(
        @SerialName("Type")
        val type: ApplicationActionType?,
        @SerialName("Action")
        val action: String?,
    )

    /**
     * Every key is required when decoding; Priority may be null.
     */
    @Serializable
    data class Channel(
        @SerialName("ChannelId")
        val channelId: String?,
        @SerialName("ChannelName")
        val channelName: String?,
        @SerialName("Priority")
        val priority: Int?,
    )
}
