/*
 * Runs the SQL for the GroupFence table through an SqlDriver: one lookup by groupId returned as a
 * reactive Query, plus upsert and delete statements. Every write awaits its statement and then
 * calls notifyQueries with the table name. Listeners that GetByGroupIdQuery registers on
 * "GroupFence" are then told to re-run. The column order in the SELECT must match the cursor
 * indexes the mappers read.
 */
package com.sky.database

import app.cash.sqldelight.Query
import app.cash.sqldelight.SuspendingTransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

public class GroupFenceTableQueries(
  driver: SqlDriver,
) : SuspendingTransacterImpl(driver) {
  /**
   * Reads columns by position, 0 to 5, in SELECT order. The !! assertions throw if a column comes
   * back null, and the caller's mapper decides the result type.
   */
  public fun <T : Any> getByGroupId(groupId: String, mapper: (
    groupId: String,
    epoch: Long,
    participantHash: String,
    deviceHash: String,
    userIdsJson: String,
    updatedAtMs: Long,
  ) -> T): Query<T> = GetByGroupIdQuery(groupId) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getLong(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3)!!,
      cursor.getString(4)!!,
      cursor.getLong(5)!!
    )
  }

  /**
   * Overload that builds GroupFence values, passing the six columns through in the same order.
   */
  public fun getByGroupId(groupId: String): Query<GroupFence> = getByGroupId(groupId) {
      groupId, epoch, participantHash, deviceHash, userIdsJson, updatedAtMs ->
    GroupFence(
      groupId,
      epoch,
      participantHash,
      deviceHash,
      userIdsJson,
      updatedAtMs
    )
  }

  /**
   * INSERT OR REPLACE acts as an upsert: a row that conflicts on a unique or primary key is
   * removed and the new row is inserted.
   */
  public suspend fun insertOrReplace(
    groupId: String,
    epoch: Long,
    participantHash: String,
    deviceHash: String,
    userIdsJson: String,
    updatedAtMs: Long,
  ) {
    driver.execute(-858225805, """
        |INSERT OR REPLACE INTO GroupFence (
        |    groupId, epoch, participantHash, deviceHash, userIdsJson, updatedAtMs
        |) VALUES (?, ?, ?, ?, ?, ?)
        """.trimMargin(), 6) {
          // Bind indexes are zero-based and follow the column list, so epoch goes to slot 1 and
          // updatedAtMs to slot 5.
          bindString(0, groupId)
          bindLong(1, epoch)
          bindString(2, participantHash)
          bindString(3, deviceHash)
          bindString(4, userIdsJson)
          bindLong(5, updatedAtMs)
        }.await()
    // Notification runs only after await returns, so listeners re-query after the row is written.
    // It reuses the statement's integer id.
    notifyQueries(-858225805) { emit ->
      emit("GroupFence")
    }
  }

  /**
   * Matching no rows is not an error, and listeners are still notified.
   */
  public suspend fun deleteByGroupId(groupId: String) {
    driver.execute(-1902563053, """DELETE FROM GroupFence WHERE groupId = ?""", 1) {
          bindString(0, groupId)
        }.await()
    notifyQueries(-1902563053) { emit ->
      emit("GroupFence")
    }
  }

  public suspend fun deleteAll() {
    // A parameter count of 0 means no binder block is passed.
    driver.execute(-1618749679, """DELETE FROM GroupFence""", 0).await()
    notifyQueries(-1618749679) { emit ->
      emit("GroupFence")
    }
  }

  /**
   * Listeners subscribe by table name, so any write that notifies "GroupFence" invalidates this
   * query, even a write for another group.
   */
  public inner class GetByGroupIdQuery<out T : Any>(
    public val groupId: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("GroupFence", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("GroupFence", listener = listener)
    }

    /**
     * Runs the SELECT each time the Query executes, and the passed mapper consumes the cursor.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-1952563214, """SELECT GroupFence.groupId, GroupFence.epoch, GroupFence.participantHash, GroupFence.deviceHash, GroupFence.userIdsJson, GroupFence.updatedAtMs FROM GroupFence WHERE groupId = ?""",
        mapper, 1) {
      bindString(0, groupId)
    }

    /**
     * Label used when the query is printed, naming the .sq file and the query.
     */
    override fun toString(): String = "GroupFenceTable.sq:getByGroupId"
  }
}
