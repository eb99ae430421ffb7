package dataModel

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** JSON envelope for a call media key. */
@Serializable
internal data class CallE2eeKeyPlaintext(
    val callRoomId: String? = null,
    val keyId: Int,
    val algorithm: String,
    @SerialName("mediaKey") val mediaKeyBase64: String,
    val epoch: Int = 0,
)
