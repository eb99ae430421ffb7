/*
 * Row value tying a group to a single device-hash string.
 */
package com.sky.database

public data class GroupDevicesMeta(
  public val groupId: String,
  public val deviceHash: String,
)
