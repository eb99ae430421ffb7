/*
 * Carries a single nullable Long named MAX, so callers must handle null before using it.
 */
package com.sky.database

data class GetMaxPreKeyId (
  val MAX: Long?
)
