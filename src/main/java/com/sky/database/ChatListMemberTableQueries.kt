/*
 * Runs the SQL statements for the ChatListMember table, whose rows pair a listId with a chatId and
 * an addedAt time. Each write method suspends until the driver finishes, then emits the
 * "ChatListMember" key through notifyQueries. Each read method returns a Query object that runs
 * its SELECT only when executed. Those queries register their listeners under the same key, so any
 * insert or delete makes observers of the three read queries refetch.
 */
package com.sky.database

import app.cash.sqldelight.Query
import app.cash.sqldelight.SuspendingTransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

class ChatListMemberTableQueries(
  driver: SqlDriver,
) : SuspendingTransacterImpl(driver) {
  public suspend fun deleteAll() {
    // The statement takes no parameters, so the bind count is 0 and no binder block is given.
    driver.execute(-605336977, """DELETE FROM ChatListMember""", 0).await()
    // Listeners are notified even when the table was already empty.
    notifyQueries(-605336977) { emit ->
      emit("ChatListMember")
    }
  }

  /**
   * Returns one listId per row from column 0; the !! throws if a row holds a null listId.
   */
  public fun selectListIdsByChatId(chatId: String): Query<String> =
      SelectListIdsByChatIdQuery(chatId) { cursor ->
    cursor.getString(0)!!
  }

  public suspend fun insertMember(
    listId: String,
    chatId: String,
    addedAt: Long,
  ) {
    // OR IGNORE makes SQLite skip, without an error, a row that breaks a table constraint, such as
    // a duplicate key; listeners are still notified afterwards.
    driver.execute(-1469834854, """
        |INSERT OR IGNORE INTO ChatListMember (
        |    listId,
        |    chatId,
        |    addedAt
        |) VALUES (
        |    ?, ?, ?
        |)
        """.trimMargin(), 3) {
          // Bind indexes start at 0 and follow the order of the placeholders: listId, chatId,
          // addedAt.
          bindString(0, listId)
          bindString(1, chatId)
          bindLong(2, addedAt)
        }.await()
    notifyQueries(-1469834854) { emit ->
      emit("ChatListMember")
    }
  }

  /**
   * Deleting a pair that does not exist changes no rows, but listeners are still notified.
   */
  public suspend fun deleteMember(listId: String, chatId: String) {
    driver.execute(1311006476, """
        |DELETE FROM ChatListMember
        |WHERE listId = ? AND chatId = ?
        """.trimMargin(), 2) {
          bindString(0, listId)
          bindString(1, chatId)
        }.await()
    notifyQueries(1311006476) { emit ->
      emit("ChatListMember")
    }
  }

  /**
   * Chat ids come back oldest first by addedAt, so a chat added at 100 comes before one added at
   * 200.
   */
  public fun selectChatIdsByListId(listId: String): Query<String> =
      SelectChatIdsByListIdQuery(listId) { cursor ->
    cursor.getString(0)!!
  }

  /**
   * Removes the chat from every list it belongs to in one statement.
   */
  public suspend fun deleteByChatId(chatId: String) {
    driver.execute(-1166032452, """
        |DELETE FROM ChatListMember
        |WHERE chatId = ?
        """.trimMargin(), 1) {
          bindString(0, chatId)
        }.await()
    notifyQueries(-1166032452) { emit ->
      emit("ChatListMember")
    }
  }

  /**
   * Removes every member of the list in one statement.
   */
  public suspend fun deleteByListId(listId: String) {
    driver.execute(-906910334, """
        |DELETE FROM ChatListMember
        |WHERE listId = ?
        """.trimMargin(), 1) {
          bindString(0, listId)
        }.await()
    notifyQueries(-906910334) { emit ->
      emit("ChatListMember")
    }
  }

  /**
   * Yields one row with COUNT(*): 0 means the pair is absent, and 1 or more means it is present;
   * after insertMember("a", "b", t), isMember("a", "b") gives 1.
   */
  public fun isMember(listId: String, chatId: String): Query<Long> = IsMemberQuery(listId,
      chatId) { cursor ->
    cursor.getLong(0)!!
  }

  /**
   * Holds chatId so that each re-execution after a change notification binds the same value.
   */
  public inner class SelectListIdsByChatIdQuery<out T : Any>(
    public val chatId: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * The key must match the string that the write methods emit, or this query is never re-run.
     */
    override fun addListener(listener: Listener) {
      driver.addListener("ChatListMember", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("ChatListMember", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(771734913, """
    |SELECT listId
    |FROM ChatListMember
    |WHERE chatId = ?
    """.trimMargin(), mapper, 1) {
          bindString(0, chatId)
        }

    override fun toString(): String = "ChatListMemberTable.sq:selectListIdsByChatId"
  }

  public inner class SelectChatIdsByListIdQuery<out T : Any>(
    public val listId: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("ChatListMember", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("ChatListMember", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(1839638093, """
    |SELECT chatId
    |FROM ChatListMember
    |WHERE listId = ?
    |ORDER BY addedAt ASC
    """.trimMargin(), mapper, 1) {
          bindString(0, listId)
        }

    override fun toString(): String = "ChatListMemberTable.sq:selectChatIdsByListId"
  }

  /**
   * Both values are bound on every execution, in the order listId, chatId.
   */
  public inner class IsMemberQuery<out T : Any>(
    public val listId: String,
    public val chatId: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("ChatListMember", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("ChatListMember", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-1520068917, """
    |SELECT COUNT(*)
    |FROM ChatListMember
    |WHERE listId = ? AND chatId = ?
    """.trimMargin(), mapper, 2) {
          bindString(0, listId)
          bindString(1, chatId)
        }

    override fun toString(): String = "ChatListMemberTable.sq:isMember"
  }
}
