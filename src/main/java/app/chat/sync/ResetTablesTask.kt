/*
 * Passes the block built by resetTablesBlock(2) to the owner's database.withDatabase and discards
 * any result.
 */
package app.chat.sync

import app.chat.sync.DispatcherBoundRepositoryJ

class ResetTablesTask(private val owner: DispatcherBoundRepositoryJ) {

    suspend fun run() {
        owner.database.withDatabase(resetTablesBlock(2))
    }
}
