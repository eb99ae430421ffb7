/*
 * Holds one contact row with account fields as plain values.
 */
package com.sky.database

/**
 * Only id and directChatId are non-null; flags are nullable Long.
 */
data class GetContactsWithAccounts(
    val id: String,
    val userId: String?,
    val displayName: String?,
    val mobileNumber: String?,
    val lastSeen: String?,
    val directChatId: String,
    val status: String?,
    val isBlocked: Long?,
    val isSyncedWithServer: Long?,
    val userSetDisplayName: String?,
    val lastUpdate: String?,
    val profileDisplayName: String?
)
