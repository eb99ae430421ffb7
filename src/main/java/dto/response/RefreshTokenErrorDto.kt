package dto.response

import kotlinx.serialization.Serializable

/** Error object inside refresh token error envelopes. */
@Serializable
data class RefreshTokenErrorDto(
    val code: String? = null,
    val terminal: Boolean? = null,
    val message: String? = null,
)
