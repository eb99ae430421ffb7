/*
 * Holds one row pairing a contact user id with its visibility value.
 */
package com.sky.database

public data class SelectByListId(
  public val contactUserId: String,
  public val isVisible: Long,
)
