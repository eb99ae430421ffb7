/*
 * Writes a user-chosen display name onto the contact rows matching userId, through the fetchByKey
 * database handle. It logs the userId and the new name at info level before the update runs.
 */
package app.chat.sync

import app.config.LogRegistry

// ContactDataBaseImpl.setUserSetDisplayName (DEFAULT logger)
internal class SetUserDisplayNameLauncher(
    private val repository: ContactRepository2,
    private val userId: String,
    private val displayName: String
) {
    suspend operator fun invoke() {
        repository.dataBase.withDatabase { database ->
            LogRegistry.DEFAULT.info("ContactDataBaseImpl: setUserSetDisplayName userId=$userId name='$displayName'")
            database.contactTableQueries.updateUserSetDisplayNameByUserId(displayName, userId)
        }
    }
}
