/*
 * Holds one result row: epoch, distributionId and an optional skdmBase64 string.
 */
package com.sky.database

public data class GetAllSenderKeyMetaForGroup(
  public val epoch: Long,
  public val distributionId: String,
  public val skdmBase64: String?,
)
