/*
 * Serializable response listing blocked user IDs; when the field is absent, the list decodes as
 * empty.
 */
package dto.response

import kotlinx.serialization.Serializable

@Serializable
data class BlockedUsersDto(
    val blockedUserIds: List<String> = emptyList()
)
