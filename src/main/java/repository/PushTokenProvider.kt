/*
 * Abstracts reading and deleting the device push token. NO_OP is a ready-made implementation whose
 * fetch always yields null and whose delete does nothing.
 */
package repository

/**
 * Supplies the device push token.
 */
interface PushTokenProvider {
    /** Returns the current push token, or null. */
    suspend fun fetchToken(): String?
    /** Deletes the token on this device. */
    suspend fun deleteToken()

    companion object {
        /** Provider that returns no token and deletes nothing. */
        val NO_OP: PushTokenProvider = object : PushTokenProvider {
            override suspend fun deleteToken() {}

            override suspend fun fetchToken(): String? = null
        }
    }
}
