/*
 * Pairs a non-null distributionId with a nullable skdmBase64 string.
 */
package com.sky.database

data class GetSenderKeyMeta(
    val distributionId: String,
    val skdmBase64: String?,
)
