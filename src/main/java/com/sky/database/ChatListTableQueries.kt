/*
 * Wraps the SQL statements on the ChatList table as suspend writes and lazily run, observable
 * reads over one shared SqlDriver. Each write binds its arguments, awaits the driver's result, and
 * then notifies listeners registered under the "ChatList" key, so any live Query made here runs
 * again. Reads return Query objects that touch the database only when executed. The generic read
 * forms pass each row to a caller's lambda, and the plain forms build ChatList from it. Each
 * statement carries a fixed integer identifier, which is passed to both execute and notifyQueries.
 */
package com.sky.database

import app.cash.sqldelight.Query
import app.cash.sqldelight.SuspendingTransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

public class ChatListTableQueries(
  driver: SqlDriver,
) : SuspendingTransacterImpl(driver) {
  public suspend fun deleteAll() {
    driver.execute(-1325220235, """DELETE FROM ChatList""", 0).await()
    // The notification comes after the awaited execute, so observers re-read only once the delete
    // has finished.
    notifyQueries(-1325220235) { emit ->
      emit("ChatList")
    }
  }

  public suspend fun deleteById(id: String) {
    driver.execute(1867886974, """
    |DELETE FROM ChatList
    |WHERE id = ?
    """.trimMargin(), 1) {
      bindString(0, id)
    }.await()
    // If no row has this id, nothing is deleted, but listeners are still notified.
    notifyQueries(1867886974) { emit ->
      emit("ChatList")
    }
  }

  public suspend fun insertList(
    id: String,
    name: String,
    sortOrder: Long,
    createdAt: Long,
    updatedAt: Long,
  ) {
    driver.execute(1069747288, """
    |INSERT INTO ChatList (
    |    id,
    |    name,
    |    sortOrder,
    |    createdAt,
    |    updatedAt
    |) VALUES (
    |    ?, ?, ?, ?, ?
    |)
    """.trimMargin(), 5) {
      // Bind indices start at zero and follow the order of the placeholders in the column list.
      bindString(0, id)
      bindString(1, name)
      bindLong(2, sortOrder)
      bindLong(3, createdAt)
      bindLong(4, updatedAt)
    }.await()
    notifyQueries(1069747288) { emit ->
      emit("ChatList")
    }
  }

  /**
   * COALESCE turns the NULL that MAX gives on an empty table into -1, so the non-null assertion
   * holds. For example, an empty table yields -1, so a caller adding one gets 0. Rows with orders
   * 0 and 3 yield 3.
   */
  public fun maxSortOrder(): Query<Long> = Query(-463661971, arrayOf("ChatList"), driver, "ChatListTable.sq",
      "maxSortOrder", """
  |SELECT COALESCE(MAX(sortOrder), -1)
  |FROM ChatList
  """.trimMargin()) { cursor ->
    cursor.getLong(0)!!
  }

  /**
   * Ties on sortOrder are broken by createdAt. For example, rows (sortOrder 1, createdAt 200), (1,
   * 100) and (0, 300) come back as 0/300, then 1/100, then 1/200.
   */
  public fun <T : Any> selectAllOrdered(mapper: (
    id: String,
    name: String,
    sortOrder: Long,
    createdAt: Long,
    updatedAt: Long,
  ) -> T): Query<T> = Query(-1419701687, arrayOf("ChatList"), driver, "ChatListTable.sq",
      "selectAllOrdered", """
  |SELECT ChatList.id, ChatList.name, ChatList.sortOrder, ChatList.createdAt, ChatList.updatedAt
  |FROM ChatList
  |ORDER BY sortOrder ASC, createdAt ASC
  """.trimMargin()) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getLong(2)!!,
      cursor.getLong(3)!!,
      cursor.getLong(4)!!
    )
  }

  public fun selectAllOrdered(): Query<ChatList> = selectAllOrdered { id, name, sortOrder,
      createdAt, updatedAt ->
    ChatList(
      id,
      name,
      sortOrder,
      createdAt,
      updatedAt
    )
  }

  /**
   * The query is built as a SelectByIdQuery so that the id stays bound for every later run.
   */
  public fun <T : Any> selectById(id: String, mapper: (
    id: String,
    name: String,
    sortOrder: Long,
    createdAt: Long,
    updatedAt: Long,
  ) -> T): Query<T> = SelectByIdQuery(id) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getLong(2)!!,
      cursor.getLong(3)!!,
      cursor.getLong(4)!!
    )
  }

  public fun selectById(id: String): Query<ChatList> = selectById(id) { id_, name, sortOrder,
      createdAt, updatedAt ->
    ChatList(
      id_,
      name,
      sortOrder,
      createdAt,
      updatedAt
    )
  }

  public suspend fun updateName(
    name: String,
    updatedAt: Long,
    id: String,
  ) {
    driver.execute(-192297899, """
    |UPDATE ChatList
    |SET name = ?,
    |    updatedAt = ?
    |WHERE id = ?
    """.trimMargin(), 3) {
      // The method's parameters follow the placeholder order: name, then updatedAt, then the id in
      // WHERE.
      bindString(0, name)
      bindLong(1, updatedAt)
      bindString(2, id)
    }.await()
    notifyQueries(-192297899) { emit ->
      emit("ChatList")
    }
  }

  public suspend fun updateSortOrder(
    sortOrder: Long,
    updatedAt: Long,
    id: String,
  ) {
    driver.execute(977909958, """
    |UPDATE ChatList
    |SET sortOrder = ?,
    |    updatedAt = ?
    |WHERE id = ?
    """.trimMargin(), 3) {
      bindLong(0, sortOrder)
      bindLong(1, updatedAt)
      bindString(2, id)
    }.await()
    notifyQueries(977909958) { emit ->
      emit("ChatList")
    }
  }

  public inner class SelectByIdQuery<out T : Any>(
    public val id: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Listeners register on the whole table key, so a write to any ChatList row, not just this id,
     * re-runs the query.
     */
    override fun addListener(listener: Listener) {
      driver.addListener("ChatList", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("ChatList", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-1552658353, """
    |SELECT ChatList.id, ChatList.name, ChatList.sortOrder, ChatList.createdAt, ChatList.updatedAt
    |FROM ChatList
    |WHERE id = ?
    """.trimMargin(), mapper, 1) {
      // The id is bound again on each execute, so a refresh after a write reads the current row
      // for the same id.
      bindString(0, id)
    }

    override fun toString(): String = "ChatListTable.sq:selectById"
  }
}
