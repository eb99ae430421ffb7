/*
 * Data class pairing a Long id with a Long chatStatesNextUpdatedAfterMs value.
 */
package com.sky.database

public data class ChatStateSyncMeta(
  public val id: Long,
  public val chatStatesNextUpdatedAfterMs: Long,
)
