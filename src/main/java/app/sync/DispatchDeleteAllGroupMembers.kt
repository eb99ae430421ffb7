/*
 * Clears the whole group member table through the data source's database wrapper.
 */
package app.sync

suspend fun ChatDataSource.dispatchDeleteAllGroupMembers() =
    database.withDatabase {
        it.groupMemberTableQueries.deleteAll()
    }
