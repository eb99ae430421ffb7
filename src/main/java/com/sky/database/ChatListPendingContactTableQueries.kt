/*
 * Wraps the ChatListPendingContact table: suspending writes that insert or delete rows by list,
 * contact or both, and lazy Query objects that read list ids for a contact or contacts for a list.
 * Every write awaits the driver, then notifies listeners on the table name. Both query classes
 * register their listeners on that same name, so any write makes observers of either query re-run.
 * All calls share the driver passed to the constructor.
 */
package com.sky.database

import app.cash.sqldelight.Query
import app.cash.sqldelight.SuspendingTransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

public class ChatListPendingContactTableQueries(
  driver: SqlDriver,
) : SuspendingTransacterImpl(driver) {
  public suspend fun deleteAll() {
    // The integer passed to execute is reused in the matching notifyQueries call, so both refer to
    // the same statement.
    driver.execute(469_000_606, """DELETE FROM ChatListPendingContact""", 0).await()
    // Without this notification, Query observers would keep showing rows that were just deleted.
    notifyQueries(469_000_606) { emit ->
      emit("ChatListPendingContact")
    }
  }

  public suspend fun deleteByContactUserId(contactUserId: String) {
    driver.execute(853_779_436,
        """
    |DELETE FROM ChatListPendingContact
    |WHERE contactUserId = ?
    """.trimMargin(), 1) {
          bindString(0, contactUserId)
        }.await()
    notifyQueries(853_779_436) { emit ->
      emit("ChatListPendingContact")
    }
  }

  public suspend fun deleteByListId(listId: String) {
    driver.execute(-1_221_413_965,
        """
    |DELETE FROM ChatListPendingContact
    |WHERE listId = ?
    """.trimMargin(), 1) {
          bindString(0, listId)
        }.await()
    notifyQueries(-1_221_413_965) { emit ->
      emit("ChatListPendingContact")
    }
  }

  public suspend fun deletePending(listId: String, contactUserId: String) {
    driver.execute(1_868_901_140,
        """
    |DELETE FROM ChatListPendingContact
    |WHERE listId = ? AND contactUserId = ?
    """.trimMargin(), 2) {
          bindString(0, listId)
          bindString(1, contactUserId)
        }.await()
    notifyQueries(1_868_901_140) { emit ->
      emit("ChatListPendingContact")
    }
  }

  /**
   * INSERT OR REPLACE makes a row that conflicts with a unique or primary key constraint replace
   * the stored one instead of failing the statement.
   */
  public suspend fun insertPending(
    listId: String,
    contactUserId: String,
    isVisible: Long,
  ) {
    driver.execute(1_562_165_830,
        """
        |INSERT OR REPLACE INTO ChatListPendingContact (
        |    listId,
        |    contactUserId,
        |    isVisible
        |) VALUES (
        |    ?, ?, ?
        |)
        """.trimMargin(), 3) {
          bindString(0, listId)
          bindString(1, contactUserId)
          // isVisible is stored as a Long, not a Boolean.
          bindLong(2, isVisible)
        }.await()
    notifyQueries(1_562_165_830) { emit ->
      emit("ChatListPendingContact")
    }
  }

  /**
   * The non-null assertion throws if a stored listId is NULL.
   */
  public fun selectListIdsByContactUserId(contactUserId: String): Query<String> =
      SelectListIdsByContactUserIdQuery(contactUserId) { cursor ->
    cursor.getString(0)!!
  }

  /**
   * Convenience overload that packs each row into SelectByListId through the generic mapper
   * version below.
   */
  public fun selectByListId(listId: String): Query<SelectByListId> = selectByListId(listId) {
      contactUserId, isVisible ->
    SelectByListId(
      contactUserId,
      isVisible
    )
  }

  /**
   * Cursor indexes follow the SELECT column order in SelectByListIdQuery: 0 is contactUserId, 1 is
   * isVisible. Reordering that SELECT without updating these indexes breaks the mapping.
   */
  public fun <T : Any> selectByListId(listId: String, mapper: (contactUserId: String, isVisible: Long) -> T): Query<T> = SelectByListIdQuery(listId) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getLong(1)!!
    )
  }

  /**
   * As an inner class it uses the outer driver, and it keeps contactUserId so each execute call
   * binds the same value.
   */
  public inner class SelectListIdsByContactUserIdQuery<out T : Any>(
    public val contactUserId: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("ChatListPendingContact", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("ChatListPendingContact", listener = listener)
    }

    /**
     * The SQL runs again on every execute call; nothing is cached in this object.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-1_444_025_271, """
    |SELECT listId
    |FROM ChatListPendingContact
    |WHERE contactUserId = ?
    """.trimMargin(), mapper, 1) {
          bindString(0, contactUserId)
        }

    override fun toString(): String = "ChatListPendingContactTable.sq:selectListIdsByContactUserId"
  }

  public inner class SelectByListIdQuery<out T : Any>(
    public val listId: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("ChatListPendingContact", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("ChatListPendingContact", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(1_783_857_668, """
    |SELECT contactUserId, isVisible
    |FROM ChatListPendingContact
    |WHERE listId = ?
    |ORDER BY contactUserId ASC
    """.trimMargin(), mapper, 1) {
          bindString(0, listId)
        }

    override fun toString(): String = "ChatListPendingContactTable.sq:selectByListId"
  }
}
