/*
 * Serializable request body carrying only the reported user's identifier as a string.
 */
package dto.request

import kotlinx.serialization.Serializable

@Serializable
data class ReportUserRequest(
    val reportedUserId: String
)
