/*
 * One unit of store work that runs on a Database handle the caller supplies (inside withDatabase
 * or a transaction) and yields its result.
 */
package app.chat.sync

import com.sky.database.Database

interface WriteJob<T> {
    suspend fun execute(database: Database): T
}
