/*
 * Runs reads and writes against the Call table through an SQLDelight SqlDriver. Each write awaits
 * the driver's result and then calls notifyQueries with the table name "Call". Every read returns
 * a lazy Query whose listeners are registered under that same "Call" key, so a write made through
 * this class tells live readers of the table to run again. Reads come in pairs: a generic form
 * passes each row's ten columns, in SELECT order, to a mapper supplied by the caller, and a plain
 * form uses that mapper to build Call rows. Filtered reads keep their argument in a private inner
 * Query subclass, which binds it again each time the query runs.
 */
package com.sky.database

import app.cash.sqldelight.Query
import app.cash.sqldelight.SuspendingTransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

/**
 * Because this extends SuspendingTransacterImpl, callers can group these writes in a suspending
 * transaction. The given driver is shared by every statement and listener below.
 */
class CallTableQueries(
  driver: SqlDriver,
) : SuspendingTransacterImpl(driver) {
  /**
   * Removes every row. On an empty table the statement changes nothing, but listeners are still
   * notified.
   */
  public suspend fun deleteAll() {
    driver.execute(identifier = -1144482499, sql =
        """DELETE FROM Call""", parameters = 0)
    .await()
    // Notification comes only after await returns, so listeners query the finished write; if the
    // statement throws, this line is never reached and nothing is notified.
    notifyQueries(-1144482499) { emit ->
      emit("Call")
    }
  }

  public suspend fun delete(id: String) {
    // Removes every row whose id matches, or none if nothing matches; no match is not an error.
    driver.execute(identifier = -392469052, sql = "DELETE FROM Call WHERE id = ?", parameters = 1)
    {
       bindString(0, id)
     }.await()
    notifyQueries(-392469052) { emit ->
      emit("Call")
    }
  }

  public suspend fun deleteByUserId(userId: String) {
    // Clears all calls for one user in a single statement; for example, a user with three rows
    // loses all three.
    driver.execute(identifier = 37424993, sql = "DELETE FROM Call WHERE userId = ?", parameters = 1)
    {
       bindString(0, userId)
     }.await()
    notifyQueries(37424993) { emit ->
      emit("Call")
    }
  }

  /**
   * Passing null for duration stores SQL NULL, and the read mappers later return that as a null
   * Long.
   */
  public suspend fun updateDuration(duration: Long?, id: String) {
    driver.execute(identifier = -584726378, sql =
        """
        |UPDATE Call
        |SET duration = ?
        |WHERE id = ?
        """.trimMargin(), parameters = 2)
    {
       // Binding a null Long writes NULL, not zero.
       bindLong(0, duration)
       bindString(1, id)
     }.await()
    notifyQueries(-584726378) { emit ->
      emit("Call")
    }
  }

  /**
   * Changes only status and leaves duration as it is.
   */
  public suspend fun updateStatus(status: String, id: String) {
    driver.execute(identifier = -1485429900, sql =
        """
        |UPDATE Call
        |SET status = ?
        |WHERE id = ?
        """.trimMargin(), parameters = 2)
    {
       bindString(0, status)
       bindString(1, id)
     }.await()
    notifyQueries(-1485429900) { emit ->
      emit("Call")
    }
  }

  /**
   * Sets both columns in one statement, so readers get a single notification rather than one per
   * column.
   */
  public suspend fun updateDurationAndStatus(
    duration: Long?,
    status: String,
    id: String,
  ) {
    driver.execute(identifier = 640080051, sql =
        """
        |UPDATE Call
        |SET duration = ?, status = ?
        |WHERE id = ?
        """.trimMargin(), parameters = 3)
    {
       // Bind indexes start at zero and follow the order of the ? marks in the SQL: duration, then
       // status, then id.
       bindLong(0, duration)
       bindString(1, status)
       bindString(2, id)
     }.await()
    notifyQueries(640080051) { emit ->
      emit("Call")
    }
  }

  public suspend fun insert(
    id: String,
    userId: String,
    userName: String,
    avatarUrl: String?,
    phoneNumber: String?,
    callType: String,
    direction: String,
    status: String,
    duration: Long?,
    createdAt: String,
  ) {
    // With INSERT OR REPLACE, a new row that breaks a uniqueness constraint on the table replaces
    // the row it conflicts with, so inserting a known key overwrites that row instead of failing.
    driver.execute(identifier = -240803118, sql =
        """
        |INSERT OR REPLACE INTO Call (
        |    id,
        |    userId,
        |    userName,
        |    avatarUrl,
        |    phoneNumber,
        |    callType,
        |    direction,
        |    status,
        |    duration,
        |    createdAt
        |) VALUES (
        |    ?, ?, ?, ?, ?, ?, ?, ?, ?, ?
        |)
        """.trimMargin(), parameters = 10)
    {
       // There are ten binds for ten placeholders, in the column order listed above; only
       // avatarUrl, phoneNumber and duration may be bound as null.
       bindString(0, id)
       bindString(1, userId)
       bindString(2, userName)
       bindString(3, avatarUrl)
       bindString(4, phoneNumber)
       bindString(5, callType)
       bindString(6, direction)
       bindString(7, status)
       bindLong(8, duration)
       bindString(9, createdAt)
     }.await()
    notifyQueries(-240803118) { emit ->
      emit("Call")
    }
  }

  /**
   * The library's Query factory takes the table list arrayOf("Call"), which ties its listeners to
   * the key the writes emit. Rows come newest first by createdAt, which is read as a String; if it
   * is stored as text, it is compared character by character, so "9" sorts above "10". In the
   * mapper, !! on columns 0–2 and 5–7 and on column 9 throws NullPointerException if the database
   * holds NULL there.
   */
  public fun <T : Any> getAll(mapper: (
    id: String,
    userId: String,
    userName: String,
    avatarUrl: String?,
    phoneNumber: String?,
    callType: String,
    direction: String,
    status: String,
    duration: Long?,
    createdAt: String,
  ) -> T): Query<T> = Query(-306378108, arrayOf("Call"), driver, "CallTable.sq", "getAll",
      """SELECT Call.id, Call.userId, Call.userName, Call.avatarUrl, Call.phoneNumber, Call.callType, Call.direction, Call.status, Call.duration, Call.createdAt FROM Call ORDER BY createdAt DESC""") { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3),
      cursor.getString(4),
      cursor.getString(5)!!,
      cursor.getString(6)!!,
      cursor.getString(7)!!,
      cursor.getLong(8),
      cursor.getString(9)!!
    )
  }

  /**
   * Passes the mapper's arguments to the Call constructor in the same order they arrive.
   */
  public fun getAll(): Query<Call> = getAll { id, userId, userName, avatarUrl, phoneNumber,
      callType, direction, status, duration, createdAt ->
    Call(
      id,
      userId,
      userName,
      avatarUrl,
      phoneNumber,
      callType,
      direction,
      status,
      duration,
      createdAt
    )
  }

  /**
   * Wraps the filter in GetByUserIdQuery so userId is kept and bound again each time the query
   * runs.
   */
  public fun <T : Any> getByUserId(userId: String, mapper: (
    id: String,
    userId: String,
    userName: String,
    avatarUrl: String?,
    phoneNumber: String?,
    callType: String,
    direction: String,
    status: String,
    duration: Long?,
    createdAt: String,
  ) -> T): Query<T> = GetByUserIdQuery(userId) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3),
      cursor.getString(4),
      cursor.getString(5)!!,
      cursor.getString(6)!!,
      cursor.getString(7)!!,
      cursor.getLong(8),
      cursor.getString(9)!!
    )
  }

  /**
   * Naming the field userId_ stops it from shadowing the parameter userId; the WHERE filter makes
   * the two equal for every row returned.
   */
  public fun getByUserId(userId: String): Query<Call> = getByUserId(userId) { id, userId_,
      userName, avatarUrl, phoneNumber, callType, direction, status, duration, createdAt ->
    Call(
      id,
      userId_,
      userName,
      avatarUrl,
      phoneNumber,
      callType,
      direction,
      status,
      duration,
      createdAt
    )
  }

  /**
   * Matches status exactly, so a value with different letter case or extra spaces returns no rows.
   */
  public fun <T : Any> getByStatus(status: String, mapper: (
    id: String,
    userId: String,
    userName: String,
    avatarUrl: String?,
    phoneNumber: String?,
    callType: String,
    direction: String,
    status: String,
    duration: Long?,
    createdAt: String,
  ) -> T): Query<T> = GetByStatusQuery(status) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3),
      cursor.getString(4),
      cursor.getString(5)!!,
      cursor.getString(6)!!,
      cursor.getString(7)!!,
      cursor.getLong(8),
      cursor.getString(9)!!
    )
  }

  /**
   * Naming the field status_ keeps it apart from the status parameter; because of the filter, the
   * two hold the same value.
   */
  public fun getByStatus(status: String): Query<Call> = getByStatus(status) { id, userId, userName,
      avatarUrl, phoneNumber, callType, direction, status_, duration, createdAt ->
    Call(
      id,
      userId,
      userName,
      avatarUrl,
      phoneNumber,
      callType,
      direction,
      status_,
      duration,
      createdAt
    )
  }

  /**
   * Matches direction exactly and orders rows newest first by createdAt, like the other filtered
   * reads.
   */
  public fun <T : Any> getByDirection(direction: String, mapper: (
    id: String,
    userId: String,
    userName: String,
    avatarUrl: String?,
    phoneNumber: String?,
    callType: String,
    direction: String,
    status: String,
    duration: Long?,
    createdAt: String,
  ) -> T): Query<T> = GetByDirectionQuery(direction) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3),
      cursor.getString(4),
      cursor.getString(5)!!,
      cursor.getString(6)!!,
      cursor.getString(7)!!,
      cursor.getLong(8),
      cursor.getString(9)!!
    )
  }

  /**
   * Naming the field direction_ keeps it apart from the direction parameter, which the query is
   * filtered on.
   */
  public fun getByDirection(direction: String): Query<Call> = getByDirection(direction) { id,
      userId, userName, avatarUrl, phoneNumber, callType, direction_, status, duration, createdAt ->
    Call(
      id,
      userId,
      userName,
      avatarUrl,
      phoneNumber,
      callType,
      direction_,
      status,
      duration,
      createdAt
    )
  }

  /**
   * value becomes the SQL LIMIT. For example, 5 returns at most the five rows with the highest
   * createdAt, 0 returns none, and in SQLite a negative limit removes the cap.
   */
  public fun <T : Any> getRecentCalls(value: Long, mapper: (
    id: String,
    userId: String,
    userName: String,
    avatarUrl: String?,
    phoneNumber: String?,
    callType: String,
    direction: String,
    status: String,
    duration: Long?,
    createdAt: String,
  ) -> T): Query<T> = GetRecentCallsQuery(value) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3),
      cursor.getString(4),
      cursor.getString(5)!!,
      cursor.getString(6)!!,
      cursor.getString(7)!!,
      cursor.getLong(8),
      cursor.getString(9)!!
    )
  }

  public fun getRecentCalls(value: Long): Query<Call> = getRecentCalls(value) { id, userId,
      userName, avatarUrl, phoneNumber, callType, direction, status, duration, createdAt ->
    Call(
      id,
      userId,
      userName,
      avatarUrl,
      phoneNumber,
      callType,
      direction,
      status,
      duration,
      createdAt
    )
  }

  /**
   * The SQL has no ORDER BY, so if several rows share the id, they come back in whatever order the
   * database gives.
   */
  public fun <T : Any> getCallById(id: String, mapper: (
    id: String,
    userId: String,
    userName: String,
    avatarUrl: String?,
    phoneNumber: String?,
    callType: String,
    direction: String,
    status: String,
    duration: Long?,
    createdAt: String,
  ) -> T): Query<T> = GetCallByIdQuery(id) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3),
      cursor.getString(4),
      cursor.getString(5)!!,
      cursor.getString(6)!!,
      cursor.getString(7)!!,
      cursor.getLong(8),
      cursor.getString(9)!!
    )
  }

  public fun getCallById(id: String): Query<Call> = getCallById(id) { id_, userId, userName,
      avatarUrl, phoneNumber, callType, direction, status, duration, createdAt ->
    Call(
      id_,
      userId,
      userName,
      avatarUrl,
      phoneNumber,
      callType,
      direction,
      status,
      duration,
      createdAt
    )
  }

  /**
   * Declared inner so that execute and the listener methods can use the outer class's driver.
   */
  private inner class GetByUserIdQuery<out T : Any>(
    public val userId: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * This key must match the name the write methods emit in notifyQueries; otherwise this query
     * would not be told to run again after a write.
     */
    override fun addListener(listener: Query.Listener) {
      driver.addListener("Call", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("Call", listener = listener)
    }

    /**
     * Runs on every execution of the Query, not once at creation, so each run sees the table as it
     * is at that moment.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(identifier = 149933690, sql =
        """SELECT Call.id, Call.userId, Call.userName, Call.avatarUrl, Call.phoneNumber, Call.callType, Call.direction, Call.status, Call.duration, Call.createdAt FROM Call WHERE userId = ? ORDER BY createdAt DESC""", mapper, 1) {
      // The stored field is bound on every run, so a run set off by a notification keeps the
      // original filter.
      bindString(0, userId)
    }

    /**
     * Names the .sq source and the query label, which makes the query easy to spot in logs.
     */
    override fun toString(): String = "CallTable.sq:getByUserId"
  }

  private inner class GetByStatusQuery<out T : Any>(
    public val status: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("Call", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("Call", listener = listener)
    }

    /**
     * Uses the same column list and newest-first order as getAll, filtered by status.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(identifier = 93483046, sql =
        """SELECT Call.id, Call.userId, Call.userName, Call.avatarUrl, Call.phoneNumber, Call.callType, Call.direction, Call.status, Call.duration, Call.createdAt FROM Call WHERE status = ? ORDER BY createdAt DESC""", mapper, 1) {
      bindString(0, status)
    }

    override fun toString(): String = "CallTable.sq:getByStatus"
  }

  private inner class GetByDirectionQuery<out T : Any>(
    public val direction: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("Call", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("Call", listener = listener)
    }

    /**
     * Uses the same SQL shape as the status query, with direction as the bound filter.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(identifier = -1372648757, sql =
        """SELECT Call.id, Call.userId, Call.userName, Call.avatarUrl, Call.phoneNumber, Call.callType, Call.direction, Call.status, Call.duration, Call.createdAt FROM Call WHERE direction = ? ORDER BY createdAt DESC""", mapper, 1) {
      bindString(0, direction)
    }

    override fun toString(): String = "CallTable.sq:getByDirection"
  }

  private inner class GetRecentCallsQuery<out T : Any>(
    public val value: Long,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("Call", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("Call", listener = listener)
    }

    /**
     * The LIMIT goes after ORDER BY, so the cap applies after sorting: the newest rows are kept,
     * not an arbitrary set.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(identifier = 2142657053, sql =
        """SELECT Call.id, Call.userId, Call.userName, Call.avatarUrl, Call.phoneNumber, Call.callType, Call.direction, Call.status, Call.duration, Call.createdAt FROM Call ORDER BY createdAt DESC LIMIT ?""", mapper, 1) {
      // Bound as a Long because SQLite's LIMIT takes an integer expression.
      bindLong(0, value)
    }

    override fun toString(): String = "CallTable.sq:getRecentCalls"
  }

  private inner class GetCallByIdQuery<out T : Any>(
    public val id: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("Call", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("Call", listener = listener)
    }

    /**
     * Filters on id alone with one bound parameter.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(identifier = -1576505267, sql =
        """SELECT Call.id, Call.userId, Call.userName, Call.avatarUrl, Call.phoneNumber, Call.callType, Call.direction, Call.status, Call.duration, Call.createdAt FROM Call WHERE id = ?""", mapper, 1) {
      bindString(0, id)
    }

    override fun toString(): String = "CallTable.sq:getCallById"
  }
}
