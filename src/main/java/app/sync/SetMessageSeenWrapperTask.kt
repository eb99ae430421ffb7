/*
 * Writes a message's seen flag, stored as 1 for true and 0 for false.
 */
package app.sync

suspend fun MessageRepositoryImpl.setMessageSeenWrapperTask(isSeen: Boolean, PVKey: String){
    dataBase.withDatabase {
        it.messageTableQueries.updateCanSeen(canSeen = if (isSeen)1 else 0, PVKey = PVKey)
    }
}
