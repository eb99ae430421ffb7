/*
 * Holds one stored sender-key record, keyed by address, device and distribution id.
 */
package com.sky.database

data class SignalSenderKey(
    val addressName: String,
    val deviceId: Long,
    val distributionId: String,
    val keyRecord: ByteArray,
)
