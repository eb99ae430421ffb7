/*
 * Holds one nullable Long, MAX; being a data class, two instances are equal when their MAX values
 * are equal.
 */
package com.sky.database

data class GetMaxSignedPreKeyId (
  val MAX: Long?
)
