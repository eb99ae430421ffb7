/*
 * Holds one serialized session record for an address name and device id.
 */
package com.sky.database

data class SignalSession(
    val addressName: String,
    val deviceId: Long,
    val sessionRecord: ByteArray,
)
