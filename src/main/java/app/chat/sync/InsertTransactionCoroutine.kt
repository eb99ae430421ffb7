/*
 * Deletes the key's group devices through deleteGroupDevices within one database transaction.
 */
package app.chat.sync

suspend fun insertTransactionCoroutine(source: GroupSenderKeyStore, key: String) = source.dataBase.withDatabase { database ->
        database.transaction { deleteGroupDevices(database, key) }
    }
