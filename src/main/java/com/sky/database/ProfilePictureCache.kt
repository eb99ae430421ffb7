/*
 * Holds one user's cached profile image URL with its cache and expiry times.
 */
package com.sky.database

public data class ProfilePictureCache(
  public val userId: String,
  public val imageUrl: String,
  public val cachedAt: Long,
  public val expiresAt: Long,
)
