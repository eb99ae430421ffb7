/*
 * Declares a way to fetch an optional token and to set one for a username.
 */
package useCase

interface NotificationUseCase {
    suspend fun getToken(): String?
    fun setToken(username: String)
}
