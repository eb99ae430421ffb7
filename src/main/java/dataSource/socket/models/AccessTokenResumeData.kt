/*
 * Serializable payload carrying a single access token string.
 */
package dataSource.socket.models

import kotlinx.serialization.Serializable

@Serializable
data class AccessTokenResumeData(
    val accessToken: String
)
