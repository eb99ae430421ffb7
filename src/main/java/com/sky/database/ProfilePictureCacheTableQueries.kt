/*
 * Maps the ProfilePictureCache table to typed queries and suspending writes over a SqlDriver.
 * Reads return Query objects that run their SQL only when executed, and each cursor row goes
 * through a caller-supplied lambda; overloads build ProfilePictureCache rows instead. Every write
 * awaits its statement and then calls notifyQueries with the table name, so listeners registered
 * by the read queries learn that their results may have changed.
 */
package com.sky.database

import app.cash.sqldelight.Query
import app.cash.sqldelight.SuspendingTransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver
import dataModel.ProfilePictureCache

class ProfilePictureCacheTableQueries(
  driver: SqlDriver
) : SuspendingTransacterImpl(driver) {
  /**
   * Column indexes 0 to 3 follow the SELECT order, and the !! assumes each column comes back
   * non-null. Passing the table name lets the query re-run when a write notifies that table.
   */
  public fun <T : Any> getAllCached(mapper: (
    userId: String,
    imageUrl: String,
    cachedAt: Long,
    expiresAt: Long,
  ) -> T): Query<T> = Query(-1546759039, arrayOf("ProfilePictureCache"), driver, "ProfilePictureCacheTable.sq", "getAllCached", """
  |SELECT ProfilePictureCache.userId, ProfilePictureCache.imageUrl, ProfilePictureCache.cachedAt, ProfilePictureCache.expiresAt
  |FROM ProfilePictureCache
  """.trimMargin(), { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getLong(2)!!,
      cursor.getLong(3)!!
    )
  })

  public fun getAllCached(): Query<ProfilePictureCache> = getAllCached { userId, imageUrl,
      cachedAt, expiresAt ->
    ProfilePictureCache(
      userId,
      imageUrl,
      cachedAt,
      expiresAt
    )
  }

  /**
   * GetCachedUrlQuery binds userId each time it executes, so the same query object can be executed
   * again after a change without being rebuilt.
   */
  public fun <T : Any> getCachedUrl(userId: String, mapper: (
    userId: String,
    imageUrl: String,
    cachedAt: Long,
    expiresAt: Long,
  ) -> T): Query<T> = GetCachedUrlQuery(userId) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getLong(2)!!,
      cursor.getLong(3)!!
    )
  }

  public fun getCachedUrl(userId: String): Query<ProfilePictureCache> = getCachedUrl(userId) { userId_, imageUrl, cachedAt, expiresAt ->
    ProfilePictureCache(
      userId_,
      imageUrl,
      cachedAt,
      expiresAt
    )
  }

  /**
   * When the new row conflicts with a uniqueness constraint, SQLite removes the existing row
   * before inserting, so repeated writes for the same key leave a single row.
   */
  public suspend fun insertOrReplace(
    userId: String,
    imageUrl: String,
    cachedAt: Long,
    expiresAt: Long,
  ) {
    driver.execute(-2082503932, """
        |INSERT OR REPLACE INTO ProfilePictureCache(userId, imageUrl, cachedAt, expiresAt)
        |VALUES (?, ?, ?, ?)
        """.trimMargin(), 4) {
          bindString(0, userId)
          bindString(1, imageUrl)
          bindLong(2, cachedAt)
          bindLong(3, expiresAt)
        }.await()
    // Notifying only after the await means listeners re-query data that already includes this
    // write.
    notifyQueries(-2082503932, { emit -> emit("ProfilePictureCache") })
  }

  public suspend fun deleteCache(userId: String) {
    driver.execute(-1722752765, """
        |DELETE FROM ProfilePictureCache
        |WHERE userId = ?
        """.trimMargin(), 1) {
          bindString(0, userId)
        }.await()
    notifyQueries(-1722752765, { emit -> emit("ProfilePictureCache") })
  }

  public suspend fun deleteCacheForUser(userId: String) {
    driver.execute(-1483702863, """
        |DELETE FROM ProfilePictureCache
        |WHERE userId = ?
        """.trimMargin(), 1) {
          bindString(0, userId)
        }.await()
    notifyQueries(-1483702863, { emit -> emit("ProfilePictureCache") })
  }

  /**
   * The comparison is strict: passing 1000 deletes a row with expiresAt 999 but keeps a row with
   * 1000.
   */
  public suspend fun deleteExpired(expiresAt: Long) {
    driver.execute(442530918, """
        |DELETE FROM ProfilePictureCache
        |WHERE expiresAt < ?
        """.trimMargin(), 1) {
          bindLong(0, expiresAt)
        }.await()
    notifyQueries(442530918, { emit -> emit("ProfilePictureCache") })
  }

  public suspend fun clearAll() {
    driver.execute(-110956760, """DELETE FROM ProfilePictureCache""", 0).await()
    notifyQueries(-110956760, { emit -> emit("ProfilePictureCache") })
  }

  /**
   * Listeners are registered under the table name, the same name every write emits, which ties
   * this query's refreshes to those writes.
   */
  public inner class GetCachedUrlQuery<out T : Any>(
    public val userId: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("ProfilePictureCache", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("ProfilePictureCache", listener = listener)
    }

    /**
     * LIMIT 1 caps the result at one row, even if several rows share the userId.
     */
    override fun <R> execute(mapper: (SqlCursor) ->
        QueryResult<R>): QueryResult<R> = driver.executeQuery(-1192359093, """
    |SELECT ProfilePictureCache.userId, ProfilePictureCache.imageUrl, ProfilePictureCache.cachedAt, ProfilePictureCache.expiresAt
    |FROM ProfilePictureCache
    |WHERE userId = ?
    |LIMIT 1
    """.trimMargin(), mapper, 1) {
      bindString(0, userId)
    }

    override fun toString(): String = "ProfilePictureCacheTable.sq:getCachedUrl"
  }
}
