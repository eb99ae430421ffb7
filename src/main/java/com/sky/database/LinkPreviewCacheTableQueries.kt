/*
 * Runs suspend SQL statements over a SqlDriver against the LinkPreviewCache table, and builds
 * observable queries that read rows back. Each write first awaits the driver's result and then
 * notifies listeners under the table name "LinkPreviewCache", so any live GetByUrlQuery or
 * getCount query re-runs after every insert or delete. cachedAt is stored as text but cast to
 * INTEGER for expiry and age ordering; in SQLite, text that is not numeric casts to 0 and so
 * counts as oldest.
 */
package com.sky.database

import app.cash.sqldelight.Query
import app.cash.sqldelight.SuspendingTransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

class LinkPreviewCacheTableQueries(
  driver: SqlDriver,
) : SuspendingTransacterImpl(driver) {
  public suspend fun deleteAll() {
    driver.execute(
            identifier = -1102329965,
            sql = """DELETE FROM LinkPreviewCache""",
            parameters = 0,
        ).await()
    // Notification runs only after the delete has been awaited, so re-running queries see the
    // table without the deleted rows.
    notifyQueries(-1102329965) { emit ->
      emit("LinkPreviewCache")
    }
  }

  public suspend fun deleteByUrl(url: String?) {
    driver.execute(
            identifier = 1519118090,
            sql = """DELETE FROM LinkPreviewCache WHERE url = ?""",
            parameters = 1,
        ) {
        bindString(0, url)
    }.await()
    notifyQueries(1519118090) { emit ->
      emit("LinkPreviewCache")
    }
  }

  /**
   * The comparison is strict, so a row exactly at the cutoff survives: with cutoff 1000, a
   * cachedAt of "999" is deleted but "1000" is kept.
   */
  public suspend fun deleteExpired(cutoff: Long) {
    driver.execute(
            identifier = -2052805609,
            sql = """
        |DELETE FROM LinkPreviewCache 
        |WHERE CAST(cachedAt AS INTEGER) < ?
        """.trimMargin(),
            parameters = 1,
        ) {
        bindLong(0, cutoff)
    }.await()
    notifyQueries(-2052805609) { emit ->
      emit("LinkPreviewCache")
    }
  }

  /**
   * Deletes the limit rows with the smallest integer cachedAt; a limit of 0 deletes nothing, and
   * in SQLite a negative LIMIT has no bound, so every row would go.
   */
  public suspend fun deleteOldest(limit: Long) {
    driver.execute(
            identifier = 208628429,
            sql = """
        |DELETE FROM LinkPreviewCache 
        |WHERE url IN (
        |    SELECT url FROM LinkPreviewCache 
        |    ORDER BY CAST(cachedAt AS INTEGER) ASC 
        |    LIMIT ?
        |)
        """.trimMargin(),
            parameters = 1,
        ) {
        bindLong(0, limit)
    }.await()
    notifyQueries(208628429) { emit ->
      emit("LinkPreviewCache")
    }
  }

  /**
   * Columns are read by position in SELECT order; url and cachedAt use !!, so a null in either
   * throws while mapping.
   */
  public fun <T : Any> getByUrl(url: String, mapper: (
    url: String,
    title: String?,
    description: String?,
    imageUrl: String?,
    siteName: String?,
    faviconUrl: String?,
    cachedAt: String,
  ) -> T): Query<T> = GetByUrlQuery(url) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1),
      cursor.getString(2),
      cursor.getString(3),
      cursor.getString(4),
      cursor.getString(5),
      cursor.getString(6)!!
    )
  }

  public fun getByUrl(url: String): Query<LinkPreviewCache> = getByUrl(url, ::LinkPreviewCache)

  /**
   * COUNT(*) always returns exactly one non-null row, which is why the !! on column 0 holds, even
   * for an empty table.
   */
  public fun getCount(): Query<Long> = Query(679763996, arrayOf("LinkPreviewCache"), driver,
      "LinkPreviewCacheTable.sq", "getCount", """SELECT COUNT(*) FROM LinkPreviewCache""", {
        it.getLong(0)!!
      })

  /**
   * OR REPLACE makes a row that conflicts with an existing key overwrite it rather than fail the
   * insert.
   */
  public suspend fun insertOrReplace(
    url: String?,
    title: String?,
    description: String?,
    imageUrl: String?,
    siteName: String?,
    faviconUrl: String?,
    cachedAt: String?,
  ) {
    driver.execute(
            identifier = 785812085,
            sql = """
        |INSERT OR REPLACE INTO LinkPreviewCache (
        |    url,
        |    title,
        |    description,
        |    imageUrl,
        |    siteName,
        |    faviconUrl,
        |    cachedAt
        |) VALUES (
        |    ?, ?, ?, ?, ?, ?, ?
        |)
        """.trimMargin(),
            parameters = 7,
        ) {
        bindString(0, url)
        bindString(1, title)
        bindString(2, description)
        bindString(3, imageUrl)
        bindString(4, siteName)
        bindString(5, faviconUrl)
        bindString(6, cachedAt)
    }.await()
    notifyQueries(785812085) { emit ->
      emit("LinkPreviewCache")
    }
  }

  /**
   * Listens on the whole table, so a write to any url, not just this one, makes the query re-run.
   */
  inner class GetByUrlQuery<out T : Any>(
    public val url: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("LinkPreviewCache", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("LinkPreviewCache", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(
          identifier = 679107749,
          sql = """SELECT LinkPreviewCache.url, LinkPreviewCache.title, LinkPreviewCache.description, LinkPreviewCache.imageUrl, LinkPreviewCache.siteName, LinkPreviewCache.faviconUrl, LinkPreviewCache.cachedAt FROM LinkPreviewCache WHERE url = ?""",
          mapper = mapper,
          parameters = 1
        ) {
      bindString(0, url)
        }

    override fun toString(): String = "LinkPreviewCacheTable.sq:getByUrl"
  }
}
