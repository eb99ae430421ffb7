/*
 * A serializable call record that round-trips through one shared Json instance; decoding returns
 * null instead of throwing.
 */
package dataModel

import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

@Serializable
data class CallMessageContent(
    val callId: String,
    val callType: String,
    val status: String,
    val duration: Int = 0,
    val direction: String? = null,
) {
    fun toJson(): String = json.encodeToString(this)

    companion object {
        // Unknown keys are skipped, duration is written even at 0, and a null direction is left
        // out.
        private val json = Json {
            ignoreUnknownKeys = true
            encodeDefaults = true
            explicitNulls = false
        }

        fun fromJson(s: String?): CallMessageContent? {
            if (s.isNullOrBlank()) return null
            return try {
                json.decodeFromString<CallMessageContent>(s)
            } catch (_: Exception) {
                null
            }
        }
    }
}
