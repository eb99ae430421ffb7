package dataSource.socket.models

import kotlinx.serialization.Serializable

/**
 * JoinAckData — Data yang diterima pengguna dari server saat mereka berhasil bergabung ke dalam ruangan chat.
 */
@Serializable
data class JoinAckData(
    val userId: String,
    val chatId: String,
    val presence: PresenceData? = null,
    val devices: List<String> = emptyList(),
    val canViewLastSeen: Boolean = true,
) {
    /**
     * Presence arrives as an object with a status field; when the server omits it, presence stays
     * null.
     */
    @Serializable
    data class PresenceData(
        val status: String,
    )
}
