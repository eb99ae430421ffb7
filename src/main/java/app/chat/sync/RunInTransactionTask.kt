/*
 * Opens a database transaction whose body receives this same Database.
 */
package app.chat.sync

import com.sky.database.Database

class RunInTransactionTask: suspend Database.() -> Unit {
    override suspend fun invoke(p1: Database) {
        p1.transaction(body = TransactionBody(p1))
    }
}
