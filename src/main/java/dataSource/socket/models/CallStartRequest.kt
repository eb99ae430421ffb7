package dataSource.socket.models

import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.Serializable

/**
 * The opt-in is required because EncodeDefault is marked experimental in kotlinx.serialization.
 */
@OptIn(ExperimentalSerializationApi::class)
@Serializable
data class CallStartRequest(
    val calleeId: String,
    val callType: String,
    val chatType: String,
    // Always written, even when it is the empty default
    @EncodeDefault
    val envelopes: List<CallStartEnvelope> = emptyList(),
)
