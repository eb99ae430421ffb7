package dto.response

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/** Envelope wrapping an optional data payload and an optional refresh token error. */
@Serializable
data class RefreshTokenErrorEnvelope(
    val data: JsonElement? = null,
    val error: RefreshTokenErrorDto? = null,
)
