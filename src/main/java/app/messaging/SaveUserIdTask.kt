/*
 * Encrypts the user id and saves it through the settings data manager.
 */
package app.messaging

import app.sync.AppSettings
import app.logging.Log2

internal class SaveUserIdTask(
    private val owner: AuthenticationHandler,
    private val userId: String,
) {
    suspend fun run() {
        // Throws ClassCastException if localDataSource is not an AppSettings.
        val dataManager = (owner.localDataSource as AppSettings).dataManager
        val encrypted = dataManager.encrypt(userId)
        dataManager.saveValue(encrypted, "0900000000")
        Log2.i("AuthenticationHandler: Saved userId: $userId")
    }
}
