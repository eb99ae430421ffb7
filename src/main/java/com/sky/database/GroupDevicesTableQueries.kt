/*
 * Wraps three tables, GroupDevice, GroupDevicesMeta and GroupSenderKeyMeta, in suspending write
 * statements and observable read queries over one shared SqlDriver. Each write runs its SQL,
 * awaits the driver result, then calls notifyQueries with the table name it touched. Listeners
 * that the matching inner query classes registered for that name are then told to re-run. Reads
 * return Query objects that bind their key parameters only when executed and map each cursor row
 * through a mapper the caller supplies. Because the class extends SuspendingTransacterImpl,
 * callers can group several writes in one transaction.
 */
package com.sky.database

import app.cash.sqldelight.Query
import app.cash.sqldelight.SuspendingTransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

/**
 * Hands the constructor's driver to the transacter base; every statement and inner query class
 * below uses that inherited driver property.
 */
public class GroupDevicesTableQueries(
  driver: SqlDriver,
) : SuspendingTransacterImpl(driver) {
  /**
   * Clears GroupDevice for every group at once. Only GroupDevice listeners are notified, so
   * queries on the two meta tables do not re-run.
   */
  public suspend fun deleteAllDevices() {
    driver.execute(154_795_744, """DELETE FROM GroupDevice""", 0).await()
    // Notifying after the await makes listeners re-query only once the delete has completed.
    notifyQueries(154_795_744) { emit ->
      emit("GroupDevice")
    }
  }

  public suspend fun deleteAllDevicesMeta() {
    driver.execute(-863_758_075, """DELETE FROM GroupDevicesMeta""", 0).await()
    notifyQueries(-863_758_075) { emit ->
      emit("GroupDevicesMeta")
    }
  }

  public suspend fun deleteAllSenderKeyMeta() {
    driver.execute(-1_644_827_438, """DELETE FROM GroupSenderKeyMeta""", 0).await()
    notifyQueries(-1_644_827_438) { emit ->
      emit("GroupSenderKeyMeta")
    }
  }

  /**
   * The notification names the whole GroupDevice table, so every live getDevicesForGroup query
   * re-runs, not just the one for this groupId.
   */
  public suspend fun deleteDevicesForGroup(groupId: String) {
    driver.execute(-993_589_553, """DELETE FROM GroupDevice WHERE groupId = ?""", 1) {
      bindString(0, groupId)
    }.await()
    notifyQueries(-993_589_553) { emit ->
      emit("GroupDevice")
    }
  }

  public suspend fun deleteDevicesMeta(groupId: String) {
    driver.execute(1_990_050_334, """DELETE FROM GroupDevicesMeta WHERE groupId = ?""", 1) {
      bindString(0, groupId)
    }.await()
    notifyQueries(1_990_050_334) { emit ->
      emit("GroupDevicesMeta")
    }
  }

  /**
   * Removes only rows that match both groupId and epoch. Bind indices are zero-based and follow
   * placeholder order: 0 is groupId and 1 is epoch.
   */
  public suspend fun deleteSenderKeyMetaForEpoch(groupId: String, epoch: Long) {
    driver.execute(-796_118_517, """DELETE FROM GroupSenderKeyMeta WHERE groupId = ? AND epoch = ?""",
        2) {
      bindString(0, groupId)
      bindLong(1, epoch)
    }.await()
    notifyQueries(-796_118_517) { emit ->
      emit("GroupSenderKeyMeta")
    }
  }

  public suspend fun deleteSenderKeyMetaForGroup(groupId: String) {
    driver.execute(-794_211_327, """DELETE FROM GroupSenderKeyMeta WHERE groupId = ?""", 1) {
      bindString(0, groupId)
    }.await()
    notifyQueries(-794_211_327) { emit ->
      emit("GroupSenderKeyMeta")
    }
  }

  /**
   * With INSERT OR REPLACE, a row that violates a uniqueness constraint of the table overwrites
   * the existing row instead of failing.
   */
  public suspend fun insertDevice(
    groupId: String,
    userId: String,
    deviceId: String,
  ) {
    driver.execute(1_265_305_032,
        """INSERT OR REPLACE INTO GroupDevice (groupId, userId, deviceId) VALUES (?, ?, ?)""", 3) {
      bindString(0, groupId)
      bindString(1, userId)
      bindString(2, deviceId)
    }.await()
    notifyQueries(1_265_305_032) { emit ->
      emit("GroupDevice")
    }
  }

  /**
   * Writing a row that collides with an existing one replaces its distributionId and skdmBase64
   * rather than raising an error.
   */
  public suspend fun insertSenderKeyMeta(
    groupId: String,
    epoch: Long,
    distributionId: String,
    skdmBase64: String,
  ) {
    driver.execute(-760_504_995,
        """INSERT OR REPLACE INTO GroupSenderKeyMeta (groupId, epoch, distributionId, skdmBase64) VALUES (?, ?, ?, ?)""",
        4) {
      bindString(0, groupId)
      bindLong(1, epoch)
      bindString(2, distributionId)
      bindString(3, skdmBase64)
    }.await()
    notifyQueries(-760_504_995) { emit ->
      emit("GroupSenderKeyMeta")
    }
  }

  /**
   * Columns are read by position in SELECT order: 0 is epoch, 1 is distributionId and 2 is
   * skdmBase64. The first two use !!, so a null there throws. skdmBase64 reaches the mapper as
   * nullable.
   */
  public fun <T : Any> getAllSenderKeyMetaForGroup(groupId: String, mapper: (
    epoch: Long,
    distributionId: String,
    skdmBase64: String?,
  ) -> T): Query<T> = GetAllSenderKeyMetaForGroupQuery(groupId) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)
    )
  }

  /**
   * This overload fixes the mapper to build one GetAllSenderKeyMetaForGroup value per row stored
   * for the group.
   */
  public fun getAllSenderKeyMetaForGroup(groupId: String): Query<GetAllSenderKeyMetaForGroup> = getAllSenderKeyMetaForGroup(groupId) { epoch, distributionId, skdmBase64 ->
    GetAllSenderKeyMetaForGroup(
      epoch,
      distributionId,
      skdmBase64
    )
  }

  /**
   * Column 0 is userId and column 1 is deviceId, matching the SELECT in GetDevicesForGroupQuery.
   * Both are strings, so reordering that SELECT would swap them without any error.
   */
  public fun <T : Any> getDevicesForGroup(groupId: String, mapper: (userId: String,
      deviceId: String) -> T): Query<T> = GetDevicesForGroupQuery(groupId) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1)!!
    )
  }

  public fun getDevicesForGroup(groupId: String): Query<GetDevicesForGroup> = getDevicesForGroup(groupId) { userId, deviceId ->
    GetDevicesForGroup(
      userId,
      deviceId
    )
  }

  /**
   * Yields only the deviceHash column as a String. For a group with no meta row the result is
   * empty, so executeAsOneOrNull returns null.
   */
  public fun getDevicesMeta(groupId: String): Query<String> = GetDevicesMetaQuery(groupId) { cursor ->
    cursor.getString(0)!!
  }

  /**
   * Reads one groupId and epoch pair. Column 0, distributionId, is asserted non-null; column 1,
   * skdmBase64, may be null.
   */
  public fun <T : Any> getSenderKeyMeta(
    groupId: String,
    epoch: Long,
    mapper: (distributionId: String, skdmBase64: String?) -> T,
  ): Query<T> = GetSenderKeyMetaQuery(groupId, epoch) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1)
    )
  }

  public fun getSenderKeyMeta(groupId: String, epoch: Long): Query<GetSenderKeyMeta> =
      getSenderKeyMeta(groupId, epoch) { distributionId, skdmBase64 ->
    GetSenderKeyMeta(
      distributionId,
      skdmBase64
    )
  }

  /**
   * Stores a group's device hash. If the row collides with an existing one, the older row is
   * replaced, and GroupDevicesMeta listeners are notified.
   */
  public suspend fun replaceDevicesMeta(groupId: String, deviceHash: String) {
    driver.execute(-2_105_033_273,
        """INSERT OR REPLACE INTO GroupDevicesMeta (groupId, deviceHash) VALUES (?, ?)""", 2) {
      bindString(0, groupId)
      bindString(1, deviceHash)
    }.await()
    notifyQueries(-2_105_033_273) { emit ->
      emit("GroupDevicesMeta")
    }
  }

  /**
   * The listener key "GroupSenderKeyMeta" must equal the string the writers emit. Otherwise change
   * notifications never reach this query.
   */
  public inner class GetAllSenderKeyMetaForGroupQuery<out T : Any>(
    public val groupId: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("GroupSenderKeyMeta", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("GroupSenderKeyMeta", listener = listener)
    }

    /**
     * The SELECT runs anew on every execution and binds groupId at index 0. The driver then hands
     * the cursor to the mapper passed in by Query's execute helpers.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-1_979_572_415,
        """SELECT epoch, distributionId, skdmBase64 FROM GroupSenderKeyMeta WHERE groupId = ?""",
        mapper, 1) {
      bindString(0, groupId)
    }

    override fun toString(): String = "GroupDevicesTable.sq:getAllSenderKeyMetaForGroup"
  }

  /**
   * Listens on GroupDevice, so insertDevice and both device deletes make it re-run.
   */
  public inner class GetDevicesForGroupQuery<out T : Any>(
    public val groupId: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("GroupDevice", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("GroupDevice", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-1_947_007_594,
        """SELECT userId, deviceId FROM GroupDevice WHERE groupId = ?""",
        mapper, 1) {
      bindString(0, groupId)
    }

    override fun toString(): String = "GroupDevicesTable.sq:getDevicesForGroup"
  }

  /**
   * The type parameter is open here, but getDevicesMeta always creates this query with a String
   * mapper.
   */
  public inner class GetDevicesMetaQuery<out T : Any>(
    public val groupId: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("GroupDevicesMeta", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("GroupDevicesMeta", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(179_190_885,
        """SELECT deviceHash FROM GroupDevicesMeta WHERE groupId = ?""",
        mapper, 1) {
      bindString(0, groupId)
    }

    override fun toString(): String = "GroupDevicesTable.sq:getDevicesMeta"
  }

  /**
   * Holds both key values for binding. It is still notified on any GroupSenderKeyMeta change,
   * including rows of other groups or epochs.
   */
  public inner class GetSenderKeyMetaQuery<out T : Any>(
    public val groupId: String,
    public val epoch: Long,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("GroupSenderKeyMeta", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("GroupSenderKeyMeta", listener = listener)
    }

    /**
     * Binds groupId at 0 and epoch at 1 from the instance fields, so every re-run after a
     * notification queries the same key.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-98_256_846,
        """SELECT distributionId, skdmBase64 FROM GroupSenderKeyMeta WHERE groupId = ? AND epoch = ?""",
        mapper, 2) {
      bindString(0, groupId)
      bindLong(1, epoch)
    }

    /**
     * This label names the query when it is printed, for example in logs.
     */
    override fun toString(): String = "GroupDevicesTable.sq:getSenderKeyMeta"
  }
}
