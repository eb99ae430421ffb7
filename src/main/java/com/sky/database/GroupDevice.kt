/*
 * Row value pairing a group, a user and one of their devices.
 */
package com.sky.database

public data class GroupDevice(
  public val groupId: String,
  public val userId: String,
  public val deviceId: String,
)
