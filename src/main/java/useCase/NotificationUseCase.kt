/*
 * Declares a way to fetch an optional token and to set one.
 */
package useCase

interface NotificationUseCase {
    suspend fun getToken(): String?
    fun setToken(token: String?)
}
