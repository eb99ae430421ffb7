/*
 * Immutable group chat record that compares and copies by value across all nine fields.
 */
package com.sky.database

/**
 * isDeleted is held as a Long, not a Boolean.
 */
data class GroupInfo(
        val chatId: String,
        val description: String?,
        val avatarUrl: String?,
        val memberCount: Long,
        val createdBy: String?,
        val createdAt: String?,
        val version: Long,
        val isDeleted: Long,
        val syncCursor: String?
)
