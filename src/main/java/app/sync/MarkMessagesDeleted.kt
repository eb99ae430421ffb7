/*
 * Sets the status of each listed message to lowercase deleted, one update per id. An empty list
 * changes nothing.
 */
package app.sync

import com.sky.database.Database
import java.util.Locale

internal suspend fun Database.markMessagesDeleted(messageIds: ArrayList<String>) {
    for (messageId in messageIds) {
        messageTableQueries.updateStatus("DELETED".lowercase(Locale.ROOT), messageId)
    }
}
