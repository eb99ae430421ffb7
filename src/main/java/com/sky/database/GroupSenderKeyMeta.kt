/*
 * Immutable per-group key record where only skdmBase64 may be null.
 */
package com.sky.database

data class GroupSenderKeyMeta(
        val groupId: String,
        val epoch: Long,
        val distributionId: String,
        val skdmBase64: String?
)
