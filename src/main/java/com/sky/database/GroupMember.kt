/*
 * Immutable group membership row where only displayName, username and joinedAt may be null.
 */
package com.sky.database

data class GroupMember(
        val groupId: String,
        val userId: String,
        val displayName: String?,
        val username: String?,
        val role: String,
        val joinedAt: String?
)
