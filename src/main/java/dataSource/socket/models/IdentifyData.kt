/*
 * Serializable payload holding a device event sequence number, an app state string and a
 * chat-state cutoff time in milliseconds.
 */
package dataSource.socket.models

import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.Serializable

/**
 * EncodeDefault makes chatStatesUpdatedAfterMs always serialize, even at 0, while
 * lastDeviceEventSeq at 0 is left out unless the format encodes defaults; appState has no default,
 * so decoding requires it.
 */
@OptIn(ExperimentalSerializationApi::class)
@Serializable
data class IdentifyData(
    val lastDeviceEventSeq: Long = 0,
    val appState: String,
    @EncodeDefault
    val chatStatesUpdatedAfterMs: Long = 0
)
