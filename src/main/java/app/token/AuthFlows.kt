package app.token

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The signed-in session's tokens in memory. The stores that persist them set these flows; the token
 * refresh paths read the current pair from here. Null means absent.
 */
object AuthFlows {
    val accessToken = MutableStateFlow<String?>(null)
    val refreshToken = MutableStateFlow<String?>(null)

    /** The same flows, under the names the refresh attempt writes through. */
    val mutableAccessToken get() = accessToken
    val mutableRefreshToken get() = refreshToken
}
