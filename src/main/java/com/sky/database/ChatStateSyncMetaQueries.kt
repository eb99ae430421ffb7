/*
 * Reads and writes one sync watermark, stored in the ChatStateSyncMeta row with id 1. Each write
 * notifies that table's listeners, so the select query runs again.
 */
package com.sky.database

import app.cash.sqldelight.Query
import app.cash.sqldelight.SuspendingTransacterImpl
import app.cash.sqldelight.db.SqlDriver

public class ChatStateSyncMetaQueries(
  driver: SqlDriver,
) : SuspendingTransacterImpl(driver) {
  public fun selectChatStatesUpdatedAfterMs(): Query<Long> = Query(-792601377, arrayOf("ChatStateSyncMeta"), driver, "ChatStateSyncMeta.sq", "selectChatStatesUpdatedAfterMs", """
  |SELECT chatStatesNextUpdatedAfterMs
  |FROM ChatStateSyncMeta
  |WHERE id = 1
  """.trimMargin()) { cursor ->
    cursor.getLong(0)!!
  }

  public suspend fun upsertChatStatesUpdatedAfterMs(updatedAfterMs: Long) {
    // INSERT OR REPLACE with the fixed id 1 keeps at most one row and overwrites the earlier
    // value.
    driver.execute(1241323538, """
        |INSERT OR REPLACE INTO ChatStateSyncMeta (
        |    id,
        |    chatStatesNextUpdatedAfterMs
        |) VALUES (
        |    1,
        |    ?
        |)
        """.trimMargin(), 1) {
          bindLong(0, updatedAfterMs)
        }.await()
    // Runs only after the awaited write, so listeners that re-query see the new value.
    notifyQueries(1241323538) { emit ->
      emit("ChatStateSyncMeta")
    }
  }
}
