/*
 * Serializable request body pairing a platform string with a push token string.
 */
package dto.request

import kotlinx.serialization.Serializable

@Serializable
data class RegisterPushTokenRequest(
    val platform: String,
    val pushToken: String
)
