/*
 * Row value for one group's fence record, mirroring the GroupFence table's six columns.
 */
package com.sky.database

public data class GroupFence(
  public val groupId: String,
  public val epoch: Long,
  public val participantHash: String,
  public val deviceHash: String,
  public val userIdsJson: String,
  public val updatedAtMs: Long,
)
