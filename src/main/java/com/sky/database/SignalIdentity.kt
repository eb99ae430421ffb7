/*
 * Holds one identity row: its id, registration id and key bytes.
 */
package com.sky.database

public data class SignalIdentity(
  public val id: Long,
  public val registrationId: Long,
  public val publicKey: ByteArray,
  public val privateKey: ByteArray,
)
