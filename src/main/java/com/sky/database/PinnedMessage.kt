/*
 * Holds one pinned message in a chat, with its ordering position.
 */
package com.sky.database

public data class PinnedMessage(
  public val chatId: String,
  public val messageId: String,
  public val pinOrder: Long,
)
