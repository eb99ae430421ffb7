/*
 * Pairs a signed pre-key id with its raw key record bytes.
 */
package com.sky.database

data class SignalSignedPreKey(val signedPreKeyId: Long, val keyRecord: ByteArray)
