/*
 * Holds one contact row; every field except id is nullable, and isBlocked and isSyncedWithServer
 * are stored as Long rather than Boolean.
 */
package com.sky.database

public data class Contact(
  public val id: String,
  public val userId: String?,
  public val displayName: String?,
  public val mobileNumber: String?,
  public val lastSeen: String?,
  public val directChatId: String?,
  public val status: String?,
  public val isBlocked: Long?,
  public val isSyncedWithServer: Long?,
  public val userSetDisplayName: String?,
  public val lastUpdate: String?,
  public val profileDisplayName: String?,
)
