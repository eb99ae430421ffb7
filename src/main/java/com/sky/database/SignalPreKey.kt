package com.sky.database

public data class SignalPreKey(
  public val preKeyId: Long,
  public val keyRecord: ByteArray,
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is SignalPreKey) return false

    if (preKeyId != other.preKeyId) return false
    // The record array is compared by reference, as in a generated data class.
    if (keyRecord != other.keyRecord) return false

    return true
  }

  /**
   * Equal instances share one record array and so always get the same content hash.
   */
  override fun hashCode(): Int {
    var result = preKeyId.hashCode()
    result = 31 * result + keyRecord.contentHashCode()
    return result
  }
}
