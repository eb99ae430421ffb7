/*
 * Exposes a database manager and IO dispatcher as public properties for the DataSource contract.
 */
package app.sync

import app.database.DatabaseManager
import app.repository.DataSource
import kotlinx.coroutines.CoroutineDispatcher

class ChatDataSource(
    val dataBase: DatabaseManager,
    val ioDispatcher: CoroutineDispatcher
) : DataSource
