package app.sync

/**
 * Updates the display name of a contact with the given userId
 */
suspend fun ChatRepository2.updateDisplayNameSuspend(
        userId: String,
        displayName: String,
        mobileNumber: String
    ) = dataBase.withDatabase { q  ->
    q.contactTableQueries.upsertDisplayName(
        userId,
        displayName,
        mobileNumber,
        System.currentTimeMillis()
    )
}
