/*
 * Runs a ClearCallsJob through the holder's database wrapper, so invoking this job empties the
 * call table.
 */
package app.chat.sync

class ClearChatsJob(val mapChat: ListDataHolder) {

    suspend operator fun invoke() {
        mapChat.database.withDatabase(ClearCallsJob()::invoke)
    }
}
