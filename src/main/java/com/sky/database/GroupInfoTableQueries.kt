/*
 * Reads and writes rows of the GroupInfo table, keyed by chatId. Each read returns a Query object
 * built from an inner class that binds chatId, runs its SELECT through the driver, and turns each
 * cursor row into a value with a mapper. Each write is a suspend function that runs its statement,
 * awaits it, and then notifies listeners on "GroupInfo". Every read registers its listeners under
 * that same table name, so any write here tells every observed read in this class to re-run.
 */
package com.sky.database

import app.cash.sqldelight.Query
import app.cash.sqldelight.SuspendingTransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

class GroupInfoTableQueries(
  driver: SqlDriver,
) : SuspendingTransacterImpl(driver) {
  /**
   * Cursor indices 0–8 must stay in the same order as the column list in GetGroupInfoQuery's
   * SELECT. Indices 0, 3, 6 and 7 are forced non-null with !!, so a NULL in chatId, memberCount,
   * version or isDeleted throws here.
   */
  public fun <T : Any> getGroupInfo(chatId: String, mapper: (
    chatId: String,
    description: String?,
    avatarUrl: String?,
    memberCount: Long,
    createdBy: String?,
    createdAt: String?,
    version: Long,
    isDeleted: Long,
    syncCursor: String?,
  ) -> T): Query<T> = GetGroupInfoQuery(chatId) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1),
      cursor.getString(2),
      cursor.getLong(3)!!,
      cursor.getString(4),
      cursor.getString(5),
      cursor.getLong(6)!!,
      cursor.getLong(7)!!,
      cursor.getString(8)
    )
  }

  /**
   * The lambda's argument order must match GroupInfo's constructor. Swapping two String? columns
   * would still compile but would store the values in the wrong fields.
   */
  public fun getGroupInfo(chatId: String): Query<GroupInfo> = getGroupInfo(chatId) { chatId_, description, avatarUrl, memberCount, createdBy, createdAt, version, isDeleted, syncCursor ->
    GroupInfo(
      chatId_,
      description,
      avatarUrl,
      memberCount,
      createdBy,
      createdAt,
      version,
      isDeleted,
      syncCursor
    )
  }

  /**
   * A row whose description is NULL yields a result holding null. When chatId has no row, the
   * query returns no rows at all, which is a different outcome.
   */
  public fun <T : Any> getGroupDescription(chatId: String, mapper: (description: String?) -> T): Query<T> = GetGroupDescriptionQuery(chatId) { cursor ->
    mapper(
      cursor.getString(0)
    )
  }

  public fun getGroupDescription(chatId: String): Query<GetGroupDescription> = getGroupDescription(chatId) { description ->
    GetGroupDescription(
      description
    )
  }

  /**
   * The !! means a NULL memberCount throws instead of reading as zero.
   */
  public fun getGroupMemberCount(chatId: String): Query<Long> = GetGroupMemberCountQuery(chatId) { cursor ->
    cursor.getLong(0)!!
  }

  /**
   * As with the description query, a NULL syncCursor gives a result holding null, while a missing
   * row gives no result.
   */
  public fun <T : Any> getSyncCursor(chatId: String, mapper: (syncCursor: String?) -> T): Query<T> = GetSyncCursorQuery(chatId) { cursor ->
    mapper(
      cursor.getString(0)
    )
  }

  public fun getSyncCursor(chatId: String): Query<GetSyncCursor> = getSyncCursor(chatId) { syncCursor ->
    GetSyncCursor(
      syncCursor
    )
  }

  public suspend fun insertOrReplace(
    chatId: String,
    description: String?,
    avatarUrl: String?,
    memberCount: Long,
    createdBy: String?,
    createdAt: String?,
    version: Long,
    isDeleted: Long,
    syncCursor: String?,
  ) {
    // On a uniqueness conflict, INSERT OR REPLACE overwrites every listed column. Callers that
    // want to keep existing fields must pass their current values back in.
    driver.execute(1_958_422_308, """
        |INSERT OR REPLACE INTO GroupInfo (
        |    chatId,
        |    description,
        |    avatarUrl,
        |    memberCount,
        |    createdBy,
        |    createdAt,
        |    version,
        |    isDeleted,
        |    syncCursor
        |) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)
        """.trimMargin(), 9) {
          // Bind positions 0–8 follow the column list order above, not the parameter names.
          bindString(0, chatId)
          bindString(1, description)
          bindString(2, avatarUrl)
          bindLong(3, memberCount)
          bindString(4, createdBy)
          bindString(5, createdAt)
          bindLong(6, version)
          bindLong(7, isDeleted)
          bindString(8, syncCursor)
        }.await()
    // Listeners are notified only after await returns, so re-running queries see the committed
    // change. The identifier matches the execute call above.
    notifyQueries(1_958_422_308) { emit ->
      emit("GroupInfo")
    }
  }

  public suspend fun delete(chatId: String) {
    // A chatId with no row deletes nothing, but listeners are still notified.
    driver.execute(69_850_527, """DELETE FROM GroupInfo WHERE chatId = ?""", 1) {
      bindString(0, chatId)
    }.await()
    notifyQueries(69_850_527) { emit ->
      emit("GroupInfo")
    }
  }

  public suspend fun deleteAll() {
    // Zero parameters means no binder block; every row in GroupInfo is removed.
    driver.execute(-2_142_022_782, """DELETE FROM GroupInfo""", 0).await()
    notifyQueries(-2_142_022_782) { emit ->
      emit("GroupInfo")
    }
  }

  /**
   * Like the other UPDATEs here, this changes only an existing row. If chatId has no row, nothing
   * is inserted.
   */
  public suspend fun updateAvatarUrl(avatarUrl: String?, chatId: String) {
    driver.execute(-439_124_711, """
        |UPDATE GroupInfo
        |SET avatarUrl = ?
        |WHERE chatId = ?
        """.trimMargin(), 2) {
          bindString(0, avatarUrl)
          bindString(1, chatId)
        }.await()
    notifyQueries(-439_124_711) { emit ->
      emit("GroupInfo")
    }
  }

  public suspend fun updateMemberCount(memberCount: Long, chatId: String) {
    driver.execute(-121_987_688, """
        |UPDATE GroupInfo
        |SET memberCount = ?
        |WHERE chatId = ?
        """.trimMargin(), 2) {
          bindLong(0, memberCount)
          bindString(1, chatId)
        }.await()
    notifyQueries(-121_987_688) { emit ->
      emit("GroupInfo")
    }
  }

  public suspend fun incrementMemberCount(chatId: String) {
    // The increment is done in SQL, so no Kotlin read-then-write gap exists. For example, a stored
    // 4 becomes 5.
    driver.execute(-1_196_053_350, """
        |UPDATE GroupInfo
        |SET memberCount = memberCount + 1
        |WHERE chatId = ?
        """.trimMargin(), 1) {
          bindString(0, chatId)
        }.await()
    notifyQueries(-1_196_053_350) { emit ->
      emit("GroupInfo")
    }
  }

  public suspend fun decrementMemberCount(chatId: String) {
    // MAX clamps at zero: a stored 5 becomes 4, and a stored 0 stays 0 instead of going to -1.
    driver.execute(-141_619_978, """
        |UPDATE GroupInfo
        |SET memberCount = MAX(0, memberCount - 1)
        |WHERE chatId = ?
        """.trimMargin(), 1) {
          bindString(0, chatId)
        }.await()
    notifyQueries(-141_619_978) { emit ->
      emit("GroupInfo")
    }
  }

  public suspend fun updateSyncCursor(syncCursor: String?, chatId: String) {
    driver.execute(1_321_129_582, """
        |UPDATE GroupInfo
        |SET syncCursor = ?
        |WHERE chatId = ?
        """.trimMargin(), 2) {
          bindString(0, syncCursor)
          bindString(1, chatId)
        }.await()
    notifyQueries(1_321_129_582) { emit ->
      emit("GroupInfo")
    }
  }

  public suspend fun updateDescription(description: String?, chatId: String) {
    driver.execute(1_090_370_303, """
        |UPDATE GroupInfo
        |SET description = ?
        |WHERE chatId = ?
        """.trimMargin(), 2) {
          bindString(0, description)
          bindString(1, chatId)
        }.await()
    notifyQueries(1_090_370_303) { emit ->
      emit("GroupInfo")
    }
  }

  /**
   * Marks the row deleted but keeps it: isDeleted becomes 1 and version takes the given value.
   * None of the reads in this class filter on isDeleted, so getGroupInfo still returns such rows.
   */
  public suspend fun markDeleted(version: Long, chatId: String) {
    driver.execute(599_947_544, """
        |UPDATE GroupInfo
        |SET
        |    isDeleted = 1,
        |    version = ?
        |WHERE chatId = ?
        """.trimMargin(), 2) {
          bindLong(0, version)
          bindString(1, chatId)
        }.await()
    notifyQueries(599_947_544) { emit ->
      emit("GroupInfo")
    }
  }

  /**
   * Being an inner class lets it use the outer driver. Nothing touches the database until the
   * Query is executed, and each execution re-runs the SELECT with the stored chatId.
   */
  inner class GetGroupInfoQuery<out T : Any>(
    public val chatId: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Registration is keyed by table name, which ties this query to the notifyQueries calls in the
     * write methods.
     */
    override fun addListener(listener: Query.Listener) {
      driver.addListener("GroupInfo", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("GroupInfo", listener = listener)
    }

    /**
     * Binds chatId at index 0 for the single "?". Its column order defines the cursor indices that
     * getGroupInfo reads.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> = driver.executeQuery(
      identifier = 1_413_509_643,
      sql = """SELECT GroupInfo.chatId, GroupInfo.description, GroupInfo.avatarUrl, GroupInfo.memberCount, GroupInfo.createdBy, GroupInfo.createdAt, GroupInfo.version, GroupInfo.isDeleted, GroupInfo.syncCursor FROM GroupInfo WHERE chatId = ?""",
      mapper = mapper,
      parameters = 1
    ) {
      bindString(0, chatId)
    }

    /**
     * Returns a fixed label for this query, not the bound chatId.
     */
    override fun toString(): String = "GroupInfoTable.sq:getGroupInfo"
  }

  /**
   * Follows the same pattern as GetGroupInfoQuery but selects only description, so its mapper
   * reads index 0.
   */
  inner class GetGroupDescriptionQuery<out T : Any>(
    public val chatId: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("GroupInfo", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("GroupInfo", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> = driver.executeQuery(
      identifier = -1_839_520_769,
      sql = """SELECT description FROM GroupInfo WHERE chatId = ?""",
      mapper = mapper,
      parameters = 1
    ) {
      bindString(0, chatId)
    }

    override fun toString(): String = "GroupInfoTable.sq:getGroupDescription"
  }

  /**
   * Selects only memberCount. getGroupMemberCount reads it at index 0 as a Long.
   */
  inner class GetGroupMemberCountQuery<out T : Any>(
    public val chatId: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("GroupInfo", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("GroupInfo", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> = driver.executeQuery(
      identifier = 1_243_088_536,
      sql = """SELECT memberCount FROM GroupInfo WHERE chatId = ?""",
      mapper = mapper,
      parameters = 1
    ) {
      bindString(0, chatId)
    }

    override fun toString(): String = "GroupInfoTable.sq:getGroupMemberCount"
  }

  /**
   * Selects only syncCursor and listens on the same "GroupInfo" table, so updateSyncCursor
   * triggers a re-run.
   */
  inner class GetSyncCursorQuery<out T : Any>(
    public val chatId: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("GroupInfo", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("GroupInfo", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> = driver.executeQuery(
      identifier = 1_253_099_347,
      sql = """SELECT syncCursor FROM GroupInfo WHERE chatId = ?""",
      mapper = mapper,
      parameters = 1
    ) {
      bindString(0, chatId)
    }

    override fun toString(): String = "GroupInfoTable.sq:getSyncCursor"
  }
}
