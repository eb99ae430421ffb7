/*
 * Gives read and write access to the GroupMember table through a SqlDriver. Each read builds one
 * of the inner query classes, which binds its arguments and maps cursor columns by position,
 * either into a caller's mapper or into a GroupMember. Each write is a suspending statement that
 * is awaited and then emits the "GroupMember" key. Every query listens on that same key, so a live
 * observer re-runs after any insert, update or delete here. Batching writes atomically uses the
 * transaction support inherited from SuspendingTransacterImpl.
 */
package com.sky.database

import app.cash.sqldelight.Query
import app.cash.sqldelight.SuspendingTransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

public class GroupMemberTableQueries(
  driver: SqlDriver,
) : SuspendingTransacterImpl(driver) {
  /**
   * Nothing runs until the returned Query is executed. Cursor indexes 0 to 5 follow the SELECT
   * column order in GetMemberQuery. The !! assertions cover groupId, userId and role, the only
   * columns the mapper takes as non-null.
   */
  public fun <T : Any> getMember(
    groupId: String,
    userId: String,
    mapper: (
      groupId: String,
      userId: String,
      displayName: String?,
      username: String?,
      role: String,
      joinedAt: String?,
    ) -> T,
  ): Query<T> = GetMemberQuery(groupId, userId) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2),
      cursor.getString(3),
      cursor.getString(4)!!,
      cursor.getString(5)
    )
  }

  /**
   * Convenience overload that passes each row's six columns straight into the GroupMember
   * constructor.
   */
  public fun getMember(groupId: String, userId: String): Query<GroupMember> = getMember(groupId, userId) { groupId_, userId_, displayName, username, role, joinedAt ->
    GroupMember(
      groupId_,
      userId_,
      displayName,
      username,
      role,
      joinedAt
    )
  }

  /**
   * Same positional mapping as getMember, but it can yield many rows, one per member of the group.
   */
  public fun <T : Any> getMembersByGroupId(groupId: String, mapper: (
    groupId: String,
    userId: String,
    displayName: String?,
    username: String?,
    role: String,
    joinedAt: String?,
  ) -> T): Query<T> = GetMembersByGroupIdQuery(groupId) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2),
      cursor.getString(3),
      cursor.getString(4)!!,
      cursor.getString(5)
    )
  }

  public fun getMembersByGroupId(groupId: String): Query<GroupMember> = getMembersByGroupId(groupId) { groupId_, userId, displayName, username, role, joinedAt ->
    GroupMember(
      groupId_,
      userId,
      displayName,
      username,
      role,
      joinedAt
    )
  }

  /**
   * COUNT(*) always produces exactly one row, so the !! holds. A group with no rows gives 0.
   */
  public fun getMemberCount(groupId: String): Query<Long> = GetMemberCountQuery(groupId) { cursor ->
    cursor.getLong(0)!!
  }

  /**
   * A row exists only when that user is a member of that group. Otherwise the query yields no
   * result rather than a null role.
   */
  public fun getMemberRole(groupId: String, userId: String): Query<String> = GetMemberRoleQuery(groupId, userId) { cursor ->
    cursor.getString(0)!!
  }

  /**
   * With INSERT OR REPLACE, a row that conflicts on a uniqueness constraint is deleted and the new
   * one inserted. All six columns are therefore overwritten, and a null joinedAt here replaces any
   * earlier value.
   */
  public suspend fun insertOrReplace(
    groupId: String,
    userId: String,
    displayName: String?,
    username: String?,
    role: String,
    joinedAt: String?,
  ) {
    driver.execute(1_214_349_968, """
        |INSERT OR REPLACE INTO GroupMember (
        |    groupId,
        |    userId,
        |    displayName,
        |    username,
        |    role,
        |    joinedAt
        |) VALUES (?, ?, ?, ?, ?, ?)
        """.trimMargin(), 6) {
          // Bind indexes are zero-based and must match the order of the placeholders in the VALUES
          // list.
          bindString(0, groupId)
          bindString(1, userId)
          bindString(2, displayName)
          bindString(3, username)
          bindString(4, role)
          bindString(5, joinedAt)
        }.await()
    // Notification comes only after await, so listeners re-query data that already includes the
    // write.
    notifyQueries(1_214_349_968) { emit ->
      emit("GroupMember")
    }
  }

  /**
   * role comes first because its placeholder in SET precedes the two in WHERE.
   */
  public suspend fun updateRole(
    role: String,
    groupId: String,
    userId: String,
  ) {
    driver.execute(1_843_333_095, """
        |UPDATE GroupMember
        |SET role = ?
        |WHERE groupId = ? AND userId = ?
        """.trimMargin(), 3) {
          bindString(0, role)
          bindString(1, groupId)
          bindString(2, userId)
        }.await()
    notifyQueries(1_843_333_095) { emit ->
      emit("GroupMember")
    }
  }

  /**
   * Matching on userId alone changes the display name in every group the user belongs to. For
   * example, a user in three groups gets three rows updated.
   */
  public suspend fun updateDisplayName(displayName: String?, userId: String) {
    driver.execute(-1_854_849_572, """
        |UPDATE GroupMember
        |SET displayName = ?
        |WHERE userId = ?
        """.trimMargin(), 2) {
          bindString(0, displayName)
          bindString(1, userId)
        }.await()
    notifyQueries(-1_854_849_572) { emit ->
      emit("GroupMember")
    }
  }

  /**
   * Deleting a row that does not exist changes nothing, but listeners are still notified.
   */
  public suspend fun removeMember(groupId: String, userId: String) {
    driver.execute(1_851_048_262, """
        |DELETE FROM GroupMember
        |WHERE groupId = ? AND userId = ?
        """.trimMargin(), 2) {
          bindString(0, groupId)
          bindString(1, userId)
        }.await()
    notifyQueries(1_851_048_262) { emit ->
      emit("GroupMember")
    }
  }

  /**
   * Drops every membership of one group. The group's count afterwards reads 0.
   */
  public suspend fun removeAllMembers(groupId: String) {
    driver.execute(-1_552_416_540, """
        |DELETE FROM GroupMember
        |WHERE groupId = ?
        """.trimMargin(), 1) {
          bindString(0, groupId)
        }.await()
    notifyQueries(-1_552_416_540) { emit ->
      emit("GroupMember")
    }
  }

  /**
   * Yields one groupId per membership row the user has.
   */
  public fun getGroupsForUser(userId: String): Query<String> = GetGroupsForUserQuery(userId) { cursor ->
    cursor.getString(0)!!
  }

  /**
   * Takes zero parameters and passes no binder, so it clears the whole table regardless of group.
   */
  public suspend fun deleteAll() {
    driver.execute(957_198_318, """DELETE FROM GroupMember""", 0).await()
    notifyQueries(957_198_318) { emit ->
      emit("GroupMember")
    }
  }

  /**
   * Being an inner class, it uses the outer driver. It registers on the table key that every write
   * method emits.
   */
  public inner class GetMemberQuery<out T : Any>(
    public val groupId: String,
    public val userId: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("GroupMember", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("GroupMember", listener = listener)
    }

    /**
     * The positional column order in this SELECT is what the mapper in getMember relies on.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> = driver.executeQuery(1_934_181_768, """
    |SELECT GroupMember.groupId, GroupMember.userId, GroupMember.displayName, GroupMember.username, GroupMember.role, GroupMember.joinedAt FROM GroupMember
    |WHERE groupId = ? AND userId = ?
    """.trimMargin(), mapper, 2) {
      bindString(0, groupId)
      bindString(1, userId)
    }

    /**
     * Label shown when the query is printed, for example in logs.
     */
    override fun toString(): String = "GroupMemberTable.sq:getMember"
  }

  public inner class GetMembersByGroupIdQuery<out T : Any>(
    public val groupId: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("GroupMember", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("GroupMember", listener = listener)
    }

    /**
     * Orders by role rank, with OWNER as 0, ADMIN as 1 and anything else as 2, then by
     * displayName. For example, MEMBER "Ann", ADMIN "Zed" and OWNER "Bob" come back as Bob, Zed,
     * Ann. The role comparison is case-sensitive, so "owner" ranks 2. Within a rank, SQLite sorts
     * null display names first.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> = driver.executeQuery(-293_825_544, """
    |SELECT GroupMember.groupId, GroupMember.userId, GroupMember.displayName, GroupMember.username, GroupMember.role, GroupMember.joinedAt FROM GroupMember
    |WHERE groupId = ?
    |ORDER BY
    |    CASE role
    |        WHEN 'OWNER' THEN 0
    |        WHEN 'ADMIN' THEN 1
    |        ELSE 2
    |    END,
    |    displayName ASC
    """.trimMargin(), mapper, 1) {
      bindString(0, groupId)
    }

    override fun toString(): String = "GroupMemberTable.sq:getMembersByGroupId"
  }

  /**
   * Carries only the groupId argument. The single COUNT column is read by getMemberCount.
   */
  public inner class GetMemberCountQuery<out T : Any>(
    public val groupId: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("GroupMember", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("GroupMember", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> = driver.executeQuery(-592_359_321, """
    |SELECT COUNT(*) AS count FROM GroupMember
    |WHERE groupId = ?
    """.trimMargin(), mapper, 1) {
      bindString(0, groupId)
    }

    override fun toString(): String = "GroupMemberTable.sq:getMemberCount"
  }

  /**
   * Selects just the role column, read at index 0 by getMemberRole.
   */
  public inner class GetMemberRoleQuery<out T : Any>(
    public val groupId: String,
    public val userId: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("GroupMember", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("GroupMember", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> = driver.executeQuery(2_059_548_190, """
    |SELECT role FROM GroupMember
    |WHERE groupId = ? AND userId = ?
    """.trimMargin(), mapper, 2) {
      bindString(0, groupId)
      bindString(1, userId)
    }

    override fun toString(): String = "GroupMemberTable.sq:getMemberRole"
  }

  /**
   * The reverse lookup from a user to their groups, filtering on userId only.
   */
  public inner class GetGroupsForUserQuery<out T : Any>(
    public val userId: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("GroupMember", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("GroupMember", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> = driver.executeQuery(-216_144_622, """
    |SELECT groupId FROM GroupMember
    |WHERE userId = ?
    """.trimMargin(), mapper, 1) {
      bindString(0, userId)
    }

    override fun toString(): String = "GroupMemberTable.sq:getGroupsForUser"
  }
}
