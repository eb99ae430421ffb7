/*
 * Pairs an address name with the identity key bytes stored for it.
 */
package com.sky.database

data class SignalTrustedIdentity(
    val addressName: String,
    val identityKey: ByteArray,
)
