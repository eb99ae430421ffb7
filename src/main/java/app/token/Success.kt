/*
 * RefreshResult variant carrying the new access and refresh token pair.
 */
package app.token

data class Success(val accessToken: String, val refreshToken: String) : RefreshResult
