/*
 * Stores and reads which messages are pinned in each chat, using one PinnedMessage table through a
 * SQLDelight driver. The suspending mutators run their SQL, wait for it to finish, then notify
 * listeners for "PinnedMessage". The two query classes register their listeners under that same
 * table name, so any insert or delete makes observers of the count and ID-list queries run again.
 * Queries are built lazily: the SQL runs only when a returned Query is executed.
 */
package com.sky.database

import app.cash.sqldelight.Query
import app.cash.sqldelight.SuspendingTransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

public class PinnedMessageTableQueries(
  driver: SqlDriver,
) : SuspendingTransacterImpl(driver) {
  /**
   * @return The number of pinned messages for a chat
   */
  public fun countByChatId(chatId: String): Query<Long> = CountByChatIdQuery(chatId) { cursor ->
    cursor.getLong(0)!!
  }

  public suspend fun deleteAll() {
    driver.execute(identifier = -2062292284, sql = """DELETE FROM PinnedMessage""",
        parameters = 0).await()
    // Notification comes only after await, so re-run listeners see the finished delete. The
    // emitted name must match the key the query classes register under, or observers never
    // refresh.
    notifyQueries(-2062292284) { emit ->
      emit("PinnedMessage")
    }
  }

  public suspend fun deleteByChatId(chatId: String) {
    driver.execute(identifier = 583470727,
        sql = """
        |DELETE FROM PinnedMessage
        |WHERE chatId = ?
        """.trimMargin(), parameters = 1) {
          // The index starts at 0 and is incremented after each bind, so the bind order must match
          // the order of the ? placeholders.
          var parameterIndex = 0
          bindString(parameterIndex++, chatId)
        }.await()
    notifyQueries(583470727) { emit ->
      emit("PinnedMessage")
    }
  }

  public suspend fun deleteByChatIdAndMessageId(chatId: String, messageId: String) {
    driver.execute(identifier = -1637368942,
        sql = """
        |DELETE FROM PinnedMessage
        |WHERE chatId = ? AND messageId = ?
        """.trimMargin(), parameters = 2) {
          var parameterIndex = 0
          bindString(parameterIndex++, chatId)
          bindString(parameterIndex++, messageId)
        }.await()
    notifyQueries(-1637368942) { emit ->
      emit("PinnedMessage")
    }
  }

  public suspend fun deleteByMessageId(messageId: String) {
    driver.execute(identifier = 1699530510,
        sql = """
        |DELETE FROM PinnedMessage
        |WHERE messageId = ?
        """.trimMargin(), parameters = 1) {
          var parameterIndex = 0
          bindString(parameterIndex++, messageId)
        }.await()
    notifyQueries(1699530510) { emit ->
      emit("PinnedMessage")
    }
  }

  /**
   * @return List of pinned message IDs for a chat, ordered by pin order
   */
  public fun getPinnedMessageIdsByChatId(chatId: String): Query<String> =
      GetPinnedMessageIdsByChatIdQuery(chatId) { cursor ->
    cursor.getString(0)!!
  }

  public suspend fun insertPinnedMessage(
    chatId: String,
    messageId: String,
    pinOrder: Long,
  ) {
    // OR REPLACE means a row that clashes with an existing key replaces that row instead of
    // failing the insert.
    driver.execute(identifier = -247755740,
        sql = """
        |INSERT OR REPLACE INTO PinnedMessage (
        |    chatId,
        |    messageId,
        |    pinOrder
        |) VALUES (
        |    ?, ?, ?
        |)
        """.trimMargin(), parameters = 3) {
          var parameterIndex = 0
          bindString(parameterIndex++, chatId)
          bindString(parameterIndex++, messageId)
          bindLong(parameterIndex++, pinOrder)
        }.await()
    notifyQueries(-247755740) { emit ->
      emit("PinnedMessage")
    }
  }

  /**
   * The chatId is kept on the query so each execution binds it again.
   */
  public inner class CountByChatIdQuery<out T : Any>(
    public val chatId: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Listening on the whole table means any pinned-message change in any chat triggers a re-run,
     * not just changes to this chatId.
     */
    override fun addListener(listener: Query.Listener) {
      driver.addListener("PinnedMessage", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("PinnedMessage", listener = listener)
    }

    /**
     * COUNT(*) always yields exactly one row, which is 0 when the chat has no pins. That is why
     * the mapper's getLong(0)!! does not meet null.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(identifier = -109562937,
        sql = """
        |SELECT COUNT(*)
        |FROM PinnedMessage
        |WHERE chatId = ?
        """.trimMargin(), mapper = mapper, parameters = 1) {
      var parameterIndex = 0
          bindString(parameterIndex++, chatId)
    }

    override fun toString(): String = "PinnedMessageTable.sq:countByChatId"
  }

  public inner class GetPinnedMessageIdsByChatIdQuery<out T : Any>(
    public val chatId: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("PinnedMessage", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("PinnedMessage", listener = listener)
    }

    /**
     * Rows come back sorted ascending by pinOrder. For example, pins stored with pinOrder 2, 0 and
     * 1 return the IDs with pinOrder 0, then 1, then 2. Rows with equal pinOrder have no fixed
     * relative order.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(identifier = -775993129,
        sql = """
        |SELECT messageId
        |FROM PinnedMessage
        |WHERE chatId = ?
        |ORDER BY pinOrder ASC
        """.trimMargin(), mapper = mapper, parameters = 1) {
      var parameterIndex = 0
          bindString(parameterIndex++, chatId)
    }

    override fun toString(): String = "PinnedMessageTable.sq:getPinnedMessageIdsByChatId"
  }
}
