/*
 * Runs every read and write on the Contact table through one SqlDriver and keeps observers
 * current. Read methods come in pairs. A generic form reads the twelve columns from the cursor by
 * position and hands them to a caller's mapper. A plain form passes a mapper that builds Contact
 * or GetContactsWithAccounts. Each Query listens on the "Contact" table, and every suspending
 * write awaits its statement and then calls notifyQueries with "Contact", so any listening Query
 * re-runs after any write here.
 */
package com.sky.database

import app.cash.sqldelight.Query
import app.cash.sqldelight.SuspendingTransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

/**
 * Extends SuspendingTransacterImpl, so callers can group the suspending writes below in a
 * transaction; the driver passed in is the one every query and write uses.
 */
public class ContactTableQueries(
  driver: SqlDriver,
) : SuspendingTransacterImpl(driver) {
  /**
   * Reads the cursor by column index, so the mapper's argument order must match the SELECT list.
   * Column 0 (id) is forced non-null with !! and throws if a row holds null, while isBlocked and
   * isSyncedWithServer come back as Long. Rows are sorted by displayName ascending, and SQLite
   * puts null names before all others.
   */
  public fun <T : Any> getAll(mapper: (
    id: String,
    userId: String?,
    displayName: String?,
    mobileNumber: String?,
    lastSeen: String?,
    directChatId: String?,
    status: String?,
    isBlocked: Long?,
    isSyncedWithServer: Long?,
    userSetDisplayName: String?,
    lastUpdate: String?,
    profileDisplayName: String?,
  ) -> T): Query<T> = Query(947_895_020, arrayOf("Contact"), driver, "ContactTable.sq", "getAll",
      """SELECT Contact.id, Contact.userId, Contact.displayName, Contact.mobileNumber, Contact.lastSeen, Contact.directChatId, Contact.status, Contact.isBlocked, Contact.isSyncedWithServer, Contact.userSetDisplayName, Contact.lastUpdate, Contact.profileDisplayName FROM Contact ORDER BY displayName ASC""") { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1),
      cursor.getString(2),
      cursor.getString(3),
      cursor.getString(4),
      cursor.getString(5),
      cursor.getString(6),
      cursor.getLong(7),
      cursor.getLong(8),
      cursor.getString(9),
      cursor.getString(10),
      cursor.getString(11)
    )
  }

  /**
   * Builds one Contact per row, passing the columns in the same order they are selected.
   */
  public fun getAll(): Query<Contact> = getAll { id, userId, displayName, mobileNumber, lastSeen,
      directChatId, status, isBlocked, isSyncedWithServer, userSetDisplayName, lastUpdate,
      profileDisplayName ->
    Contact(
      id,
      userId,
      displayName,
      mobileNumber,
      lastSeen,
      directChatId,
      status,
      isBlocked,
      isSyncedWithServer,
      userSetDisplayName,
      lastUpdate,
      profileDisplayName
    )
  }

  /**
   * Returns only the userIds of rows whose isBlocked is exactly 1, so rows with 0 or null are left
   * out. Null and empty userIds are also skipped, which means the !! on column 0 cannot fail. No
   * ORDER BY is given, so the rows come back in whatever order SQLite returns them.
   */
  public fun getBlockedUserIds(): Query<String> = Query(294_330_678, arrayOf("Contact"),
      driver, "ContactTable.sq", "getBlockedUserIds", """
  |SELECT userId FROM Contact
  |WHERE isBlocked = 1
  |  AND userId IS NOT NULL
  |  AND userId != ''
  """.trimMargin()) { cursor ->
    cursor.getString(0)!!
  }

  /**
   * Selects rows whose isSyncedWithServer is 0 or null, so a row that was never flagged counts as
   * unsynced. Ids matched by 'unknown_%' are left out, and markAllContactsAsSynced uses the same
   * pattern, so the two agree on which rows take part in syncing.
   */
  public fun <T : Any> getUnsyncedContacts(mapper: (
    id: String,
    userId: String?,
    displayName: String?,
    mobileNumber: String?,
    lastSeen: String?,
    directChatId: String?,
    status: String?,
    isBlocked: Long?,
    isSyncedWithServer: Long?,
    userSetDisplayName: String?,
    lastUpdate: String?,
    profileDisplayName: String?,
  ) -> T): Query<T> = Query(2_003_965_531, arrayOf("Contact"), driver, "ContactTable.sq",
      "getUnsyncedContacts", """
      |SELECT Contact.id, Contact.userId, Contact.displayName, Contact.mobileNumber, Contact.lastSeen, Contact.directChatId, Contact.status, Contact.isBlocked, Contact.isSyncedWithServer, Contact.userSetDisplayName, Contact.lastUpdate, Contact.profileDisplayName FROM Contact
      |WHERE (isSyncedWithServer = 0 OR isSyncedWithServer IS NULL)
      |  AND id NOT LIKE 'unknown_%'
      |ORDER BY displayName ASC
      """.trimMargin()) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1),
      cursor.getString(2),
      cursor.getString(3),
      cursor.getString(4),
      cursor.getString(5),
      cursor.getString(6),
      cursor.getLong(7),
      cursor.getLong(8),
      cursor.getString(9),
      cursor.getString(10),
      cursor.getString(11)
    )
  }

  /**
   * Plain form of getUnsyncedContacts that maps each row into Contact.
   */
  public fun getUnsyncedContacts(): Query<Contact> = getUnsyncedContacts { id, userId, displayName,
      mobileNumber, lastSeen, directChatId, status, isBlocked, isSyncedWithServer, userSetDisplayName,
      lastUpdate, profileDisplayName ->
    Contact(
      id,
      userId,
      displayName,
      mobileNumber,
      lastSeen,
      directChatId,
      status,
      isBlocked,
      isSyncedWithServer,
      userSetDisplayName,
      lastUpdate,
      profileDisplayName
    )
  }

  /**
   * Delegates to GetByMobileNumberQuery, which keeps the argument and builds its SQL each time it
   * runs; the cursor-to-mapper step is the same positional read as getAll.
   */
  public fun <T : Any> getByMobileNumber(mobileNumber: String?, mapper: (
    id: String,
    userId: String?,
    displayName: String?,
    mobileNumber: String?,
    lastSeen: String?,
    directChatId: String?,
    status: String?,
    isBlocked: Long?,
    isSyncedWithServer: Long?,
    userSetDisplayName: String?,
    lastUpdate: String?,
    profileDisplayName: String?,
  ) -> T): Query<T> = GetByMobileNumberQuery(mobileNumber) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1),
      cursor.getString(2),
      cursor.getString(3),
      cursor.getString(4),
      cursor.getString(5),
      cursor.getString(6),
      cursor.getLong(7),
      cursor.getLong(8),
      cursor.getString(9),
      cursor.getString(10),
      cursor.getString(11)
    )
  }

  /**
   * The lambda names its fourth parameter mobileNumber_ because mobileNumber is already the outer
   * argument; the row's own value, not the argument, goes into Contact.
   */
  public fun getByMobileNumber(mobileNumber: String?): Query<Contact> = getByMobileNumber(mobileNumber)
      { id, userId, displayName, mobileNumber_, lastSeen, directChatId, status, isBlocked,
      isSyncedWithServer, userSetDisplayName, lastUpdate, profileDisplayName ->
    Contact(
      id,
      userId,
      displayName,
      mobileNumber_,
      lastSeen,
      directChatId,
      status,
      isBlocked,
      isSyncedWithServer,
      userSetDisplayName,
      lastUpdate,
      profileDisplayName
    )
  }

  /**
   * Same pattern as getByMobileNumber, backed by GetByUserIdQuery. A null userId returns the rows
   * whose userId is null rather than no rows.
   */
  public fun <T : Any> getByUserId(userId: String?, mapper: (
    id: String,
    userId: String?,
    displayName: String?,
    mobileNumber: String?,
    lastSeen: String?,
    directChatId: String?,
    status: String?,
    isBlocked: Long?,
    isSyncedWithServer: Long?,
    userSetDisplayName: String?,
    lastUpdate: String?,
    profileDisplayName: String?,
  ) -> T): Query<T> = GetByUserIdQuery(userId) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1),
      cursor.getString(2),
      cursor.getString(3),
      cursor.getString(4),
      cursor.getString(5),
      cursor.getString(6),
      cursor.getLong(7),
      cursor.getLong(8),
      cursor.getString(9),
      cursor.getString(10),
      cursor.getString(11)
    )
  }

  /**
   * userId_ is the row's column value, kept apart from the userId argument of the enclosing
   * method.
   */
  public fun getByUserId(userId: String?): Query<Contact> = getByUserId(userId) { id, userId_,
      displayName, mobileNumber, lastSeen, directChatId, status, isBlocked, isSyncedWithServer,
      userSetDisplayName, lastUpdate, profileDisplayName ->
    Contact(
      id,
      userId_,
      displayName,
      mobileNumber,
      lastSeen,
      directChatId,
      status,
      isBlocked,
      isSyncedWithServer,
      userSetDisplayName,
      lastUpdate,
      profileDisplayName
    )
  }

  /**
   * directChatId is non-null in this mapper because the WHERE clause drops rows where it is null,
   * which is why column 5 can take !! here, unlike in the other readers. For example, a row with a
   * null directChatId never reaches the mapper, so only contacts linked to a direct chat are
   * listed, sorted by displayName.
   */
  public fun <T : Any> getContactsWithAccounts(mapper: (
    id: String,
    userId: String?,
    displayName: String?,
    mobileNumber: String?,
    lastSeen: String?,
    directChatId: String,
    status: String?,
    isBlocked: Long?,
    isSyncedWithServer: Long?,
    userSetDisplayName: String?,
    lastUpdate: String?,
    profileDisplayName: String?,
  ) -> T): Query<T> = Query(1_320_851_668, arrayOf("Contact"), driver, "ContactTable.sq",
      "getContactsWithAccounts", """
      |SELECT Contact.id, Contact.userId, Contact.displayName, Contact.mobileNumber, Contact.lastSeen, Contact.directChatId, Contact.status, Contact.isBlocked, Contact.isSyncedWithServer, Contact.userSetDisplayName, Contact.lastUpdate, Contact.profileDisplayName FROM Contact
      |WHERE directChatId IS NOT NULL
      |ORDER BY displayName ASC
      """.trimMargin()) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1),
      cursor.getString(2),
      cursor.getString(3),
      cursor.getString(4),
      cursor.getString(5)!!,
      cursor.getString(6),
      cursor.getLong(7),
      cursor.getLong(8),
      cursor.getString(9),
      cursor.getString(10),
      cursor.getString(11)
    )
  }

  /**
   * Maps into GetContactsWithAccounts rather than Contact, matching the mapper's non-null
   * directChatId.
   */
  public fun getContactsWithAccounts(): Query<GetContactsWithAccounts> = getContactsWithAccounts {
      id, userId, displayName, mobileNumber, lastSeen, directChatId, status, isBlocked,
      isSyncedWithServer, userSetDisplayName, lastUpdate, profileDisplayName ->
    GetContactsWithAccounts(
      id,
      userId,
      displayName,
      mobileNumber,
      lastSeen,
      directChatId,
      status,
      isBlocked,
      isSyncedWithServer,
      userSetDisplayName,
      lastUpdate,
      profileDisplayName
    )
  }

  /**
   * Backed by GetByDirectChatIdQuery; a null argument selects the rows that have no direct chat.
   */
  public fun <T : Any> getByDirectChatId(directChatId: String?, mapper: (
    id: String,
    userId: String?,
    displayName: String?,
    mobileNumber: String?,
    lastSeen: String?,
    directChatId: String?,
    status: String?,
    isBlocked: Long?,
    isSyncedWithServer: Long?,
    userSetDisplayName: String?,
    lastUpdate: String?,
    profileDisplayName: String?,
  ) -> T): Query<T> = GetByDirectChatIdQuery(directChatId) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1),
      cursor.getString(2),
      cursor.getString(3),
      cursor.getString(4),
      cursor.getString(5),
      cursor.getString(6),
      cursor.getLong(7),
      cursor.getLong(8),
      cursor.getString(9),
      cursor.getString(10),
      cursor.getString(11)
    )
  }

  /**
   * directChatId_ carries the row's value so it is not confused with the method argument.
   */
  public fun getByDirectChatId(directChatId: String?): Query<Contact> = getByDirectChatId(directChatId)
      { id, userId, displayName, mobileNumber, lastSeen, directChatId_, status, isBlocked,
      isSyncedWithServer, userSetDisplayName, lastUpdate, profileDisplayName ->
    Contact(
      id,
      userId,
      displayName,
      mobileNumber,
      lastSeen,
      directChatId_,
      status,
      isBlocked,
      isSyncedWithServer,
      userSetDisplayName,
      lastUpdate,
      profileDisplayName
    )
  }

  /**
   * Every argument may be null and is bound by position. userSetDisplayName, lastUpdate and
   * profileDisplayName are not part of this statement, so this call never sets them.
   */
  public suspend fun insert(
    id: String?,
    userId: String?,
    displayName: String?,
    mobileNumber: String?,
    lastSeen: String?,
    directChatId: String?,
    status: String?,
    isBlocked: Long?,
    isSyncedWithServer: Long?,
  ): Unit {
    // INSERT OR IGNORE makes SQLite skip, without an error, a row that would break a UNIQUE, NOT
    // NULL or primary-key constraint. So if id is a key, inserting an existing id leaves the
    // stored row as it was.
    driver.execute(1_013_470_010, """
        |INSERT OR IGNORE INTO Contact (
        |    id,
        |    userId,
        |    displayName,
        |    mobileNumber,
        |    lastSeen,
        |    directChatId,
        |    status,
        |    isBlocked,
        |    isSyncedWithServer
        |) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)
        """.trimMargin(), 9) {
      // Bind indexes are zero-based and follow the column list above; the declared parameter count
      // of 9 must match them.
      bindString(0, id)
      bindString(1, userId)
      bindString(2, displayName)
      bindString(3, mobileNumber)
      bindString(4, lastSeen)
      bindString(5, directChatId)
      bindString(6, status)
      // Flags go through bindLong; a null binds SQL NULL, which getUnsyncedContacts treats as
      // unsynced.
      bindLong(7, isBlocked)
      bindLong(8, isSyncedWithServer)
    }.await()
    // Notifies only after the insert is awaited, so listeners re-run against the written data. The
    // notification fires even when the row was ignored.
    notifyQueries(1_013_470_010) { emit ->
      emit("Contact")
    }
  }

  /**
   * Sets isSyncedWithServer to 1 on every row except those whose id matches 'unknown_%', which
   * leaves getUnsyncedContacts returning no rows.
   */
  public suspend fun markAllContactsAsSynced(): Unit {
    driver.execute(-746_937_838, """
        |UPDATE Contact
        |SET isSyncedWithServer = 1
        |WHERE id NOT LIKE 'unknown_%'
        """.trimMargin(), 0).await()
    notifyQueries(-746_937_838) { emit ->
      emit("Contact")
    }
  }

  /**
   * Sets every row's status to OFFLINE with no filter; Contact listeners are notified once for the
   * whole update.
   */
  public suspend fun setAllContactsOffline(): Unit {
    driver.execute(-1_912_693_872, """
        |UPDATE Contact
        |SET status = 'OFFLINE'
        """.trimMargin(), 0).await()
    notifyQueries(-1_912_693_872) { emit ->
      emit("Contact")
    }
  }

  /**
   * Removes rows whose id matches 'unknown_%' when their userId appears on more than one row.
   * Example: rows unknown_1 and c9 both have userId u1, so COUNT is 2; unknown_1 is deleted and c9
   * stays because its id does not match. A row with a null userId is never removed, since NULL IN
   * (...) is not true.
   */
  public suspend fun deleteUnknownDuplicates(): Unit {
    driver.execute(-203_599_898, """
        |DELETE FROM Contact
        |WHERE id LIKE 'unknown_%'
        |AND userId IN (
        |  SELECT userId FROM Contact WHERE userId IS NOT NULL GROUP BY userId HAVING COUNT(*) > 1
        |)
        """.trimMargin(), 0).await()
    notifyQueries(-203_599_898) { emit ->
      emit("Contact")
    }
  }

  /**
   * Changes userId and directChatId of the row with the given id; nothing is written when no row
   * matches.
   */
  public suspend fun updateContact(
    userId: String?,
    directChatId: String?,
    id: String?,
  ): Unit {
    driver.execute(1_785_383_798, """
        |UPDATE Contact
        |SET userId = ?, directChatId = ?
        |WHERE id = ?
        """.trimMargin(), 3) {
      // The SET values are bound first and the WHERE id last, which is why id is the method's
      // final parameter.
      bindString(0, userId)
      bindString(1, directChatId)
      bindString(2, id)
    }.await()
    notifyQueries(1_785_383_798) { emit ->
      emit("Contact")
    }
  }

  /**
   * Updates the row by id. Passing null for either value writes NULL into that column instead of
   * keeping the stored value.
   */
  public suspend fun updateDisplayNameAndMobileNumber(
    displayName: String?,
    mobileNumber: String?,
    id: String?,
  ): Unit {
    driver.execute(171_323_583, """
        |UPDATE Contact
        |SET displayName = ?, mobileNumber = ?
        |WHERE id = ?
        """.trimMargin(), 3) {
      bindString(0, displayName)
      bindString(1, mobileNumber)
      bindString(2, id)
    }.await()
    notifyQueries(171_323_583) { emit ->
      emit("Contact")
    }
  }

  /**
   * Builds the SQL on every call. A null userId gives "WHERE userId IS ?", which with a null bind
   * matches rows whose userId is null, while "u1" gives "WHERE userId = ?".
   */
  public suspend fun updateProfileDisplayNameByUserId(profileDisplayName: String?, userId: String?) {
    val query = """
        |UPDATE Contact
        |SET profileDisplayName = ?
        |WHERE userId ${ if (userId == null) "IS" else "=" } ?
    """.trimMargin()
    // The identifier is null because the statement text differs between the two forms, so the
    // driver does not cache one prepared statement for both. The notifyQueries call below still
    // uses a fixed identifier.
    driver.execute(null, query, 2) {
      bindString(0, profileDisplayName)
      bindString(1, userId)
    }.await()
    notifyQueries(-467_605_621) { emit ->
      emit("Contact")
    }
  }

  /**
   * Writes the same three columns as updatePresence but takes lastSeen before status. Bind indexes
   * follow this method's order, so callers must not swap the two.
   */
  public suspend fun updateLastSeen(
    lastSeen: String?,
    status: String?,
    lastUpdate: String?,
    userId: String?,
  ) {
    val query = """
        |UPDATE Contact
        |SET lastSeen = ?, status = ?, lastUpdate = ?
        |WHERE userId ${ if (userId == null) "IS" else "=" } ?
    """.trimMargin()
    // Four parameters: the three SET values, then userId for the WHERE clause.
    driver.execute(null, query, 4) {
      bindString(0, lastSeen)
      bindString(1, status)
      bindString(2, lastUpdate)
      bindString(3, userId)
    }.await()
    notifyQueries(-1_379_672_677) { emit ->
      emit("Contact")
    }
  }

  /**
   * Only updates: when no row has the given id, nothing is inserted and the call changes nothing.
   * isSyncedWithServer is written as passed, so 0 or null puts the row back into
   * getUnsyncedContacts.
   */
  public suspend fun upsertReplaceContact(
    userId: String?,
    displayName: String?,
    mobileNumber: String?,
    directChatId: String?,
    isSyncedWithServer: Long?,
    id: String?,
  ): Unit {
    driver.execute(2_071_795_868, """
        |UPDATE Contact
        |SET userId = ?,
        |    displayName = ?,
        |    mobileNumber = ?,
        |    directChatId = ?,
        |    isSyncedWithServer = ?
        |WHERE id = ?
        """.trimMargin(), 6) {
      bindString(0, userId)
      bindString(1, displayName)
      bindString(2, mobileNumber)
      bindString(3, directChatId)
      bindLong(4, isSyncedWithServer)
      // id is bound last because it belongs to the WHERE clause.
      bindString(5, id)
    }.await()
    notifyQueries(2_071_795_868) { emit ->
      emit("Contact")
    }
  }

  /**
   * Deletes by id; a null id deletes nothing, because the comparison uses = and not IS.
   */
  public suspend fun delete(id: String?) {
    driver.execute(861_804_076, """DELETE FROM Contact WHERE id = ?""", 1) {
      bindString(0, id)
    }.await()
    notifyQueries(861_804_076) { emit ->
      emit("Contact")
    }
  }

  /**
   * Clears the whole table and notifies Contact listeners, so every open Query re-runs and returns
   * no rows.
   */
  public suspend fun deleteAll() {
    driver.execute(-1_309_201_451, """DELETE FROM Contact""", 0).await()
    notifyQueries(-1_309_201_451) { emit ->
      emit("Contact")
    }
  }

  /**
   * isBlocked is bound as a Long. getBlockedUserIds only picks rows where it equals 1, so any
   * other value, null included, leaves the contact out of that list.
   */
  public suspend fun updateBlockedStatus(isBlocked: Long?, userId: String?) {
    val query = """
        |UPDATE Contact
        |SET isBlocked = ?
        |WHERE userId ${ if (userId == null) "IS" else "=" } ?
    """.trimMargin()
    driver.execute(null, query, 2) {
      bindLong(0, isBlocked)
      bindString(1, userId)
    }.await()
    notifyQueries(-1_666_200_620) { emit ->
      emit("Contact")
    }
  }

  /**
   * Sets userSetDisplayName on every row with this userId, which can be several rows, since
   * nothing here makes userId unique.
   */
  public suspend fun updateUserSetDisplayNameByUserId(userSetDisplayName: String?, userId: String?) {
    val query = """
        |UPDATE Contact
        |SET userSetDisplayName = ?
        |WHERE userId ${ if (userId == null) "IS" else "=" } ?
    """.trimMargin()
    driver.execute(null, query, 2) {
      bindString(0, userSetDisplayName)
      bindString(1, userId)
    }.await()
    notifyQueries(-1_096_663_587) { emit ->
      emit("Contact")
    }
  }

  /**
   * Writes status only; setAllContactsOffline later overwrites it for every row.
   */
  public suspend fun updateStatus(status: String?, userId: String?) {
    val query = """
        |UPDATE Contact
        |SET status = ?
        |WHERE userId ${ if (userId == null) "IS" else "=" } ?
    """.trimMargin()
    driver.execute(null, query, 2) {
      bindString(0, status)
      bindString(1, userId)
    }.await()
    notifyQueries(519_890_396) { emit ->
      emit("Contact")
    }
  }

  /**
   * Binds status, lastSeen and lastUpdate in that order, then userId. It writes the same columns
   * as updateLastSeen but takes its parameters in a different order.
   */
  public suspend fun updatePresence(
    status: String?,
    lastSeen: String?,
    lastUpdate: String?,
    userId: String?,
  ) {
    val query = """
        |UPDATE Contact
        |SET status = ?, lastSeen = ?, lastUpdate = ?
        |WHERE userId ${ if (userId == null) "IS" else "=" } ?
    """.trimMargin()
    driver.execute(null, query, 4) {
      bindString(0, status)
      bindString(1, lastSeen)
      bindString(2, lastUpdate)
      bindString(3, userId)
    }.await()
    notifyQueries(-1_196_892_059) { emit ->
      emit("Contact")
    }
  }

  /**
   * Changes a row's key: id is the new value written and id_ selects the existing row. Example: id
   * "c9" with id_ "unknown_1" turns the unknown_1 row into c9, after which the 'unknown_%' filters
   * no longer exclude it.
   */
  public suspend fun updateIdAndDisplayNameAndMobileNumber(
    id: String?,
    displayName: String?,
    mobileNumber: String?,
    isSyncedWithServer: Long?,
    id_: String?,
  ): Unit {
    driver.execute(2_101_558_535, """
        |UPDATE Contact
        |SET id = ?, displayName = ?, mobileNumber = ?, isSyncedWithServer = ?
        |WHERE id = ?
        """.trimMargin(), 5) {
      bindString(0, id)
      bindString(1, displayName)
      bindString(2, mobileNumber)
      bindLong(3, isSyncedWithServer)
      // id_ is bound at index 4 for the WHERE clause; binding id there instead would look the row
      // up by its new key.
      bindString(4, id_)
    }.await()
    notifyQueries(2_101_558_535) { emit ->
      emit("Contact")
    }
  }

  /**
   * Changes displayName alone and keeps the stored mobileNumber, unlike
   * updateDisplayNameAndMobileNumber.
   */
  public suspend fun updateDisplayName(displayName: String?, id: String?) {
    driver.execute(-1_133_518_141, """
        |UPDATE Contact
        |SET displayName = ?
        |WHERE id = ?
        """.trimMargin(), 2) {
      bindString(0, displayName)
      bindString(1, id)
    }.await()
    notifyQueries(-1_133_518_141) { emit ->
      emit("Contact")
    }
  }

  /**
   * Query subclass that keeps its argument as a property and builds the SQL each time execute
   * runs, so the IS-or-= choice follows the stored value.
   */
  public inner class GetByMobileNumberQuery<out T : Any>(
    public val mobileNumber: String?,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Subscribes to the Contact table, so any notifyQueries call that emits "Contact" re-runs this
     * query.
     */
    override fun addListener(listener: Listener) {
      driver.addListener("Contact", listener = listener)
    }

    /**
     * Must use the same table name as addListener, or the listener stays attached.
     */
    override fun removeListener(listener: Listener) {
      driver.removeListener("Contact", listener = listener)
    }

    // A null argument has to be compared with IS, since "= NULL" never matches.
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> = driver.executeQuery(null, """SELECT Contact.id, Contact.userId, Contact.displayName, Contact.mobileNumber, Contact.lastSeen, Contact.directChatId, Contact.status, Contact.isBlocked, Contact.isSyncedWithServer, Contact.userSetDisplayName, Contact.lastUpdate, Contact.profileDisplayName FROM Contact WHERE mobileNumber ${ if (mobileNumber == null) "IS" else "=" } ?""", mapper, 1) {
          // The single bind fills the one placeholder in both the IS and = forms.
          bindString(0, mobileNumber)
        }

    /**
     * The label returned by toString gives the query's file and name.
     */
    override fun toString(): String = "ContactTable.sq:getByMobileNumber"
  }

  /**
   * Same structure as GetByMobileNumberQuery, filtering on userId; several rows can come back when
   * a userId is shared.
   */
  public inner class GetByUserIdQuery<out T : Any>(
    public val userId: String?,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("Contact", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("Contact", listener = listener)
    }

    /**
     * The null identifier keeps the driver from caching a statement whose text changes with
     * userId.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> = driver.executeQuery(null, """SELECT Contact.id, Contact.userId, Contact.displayName, Contact.mobileNumber, Contact.lastSeen, Contact.directChatId, Contact.status, Contact.isBlocked, Contact.isSyncedWithServer, Contact.userSetDisplayName, Contact.lastUpdate, Contact.profileDisplayName FROM Contact WHERE userId ${ if (userId == null) "IS" else "=" } ?""", mapper, 1) {
          bindString(0, userId)
        }

    override fun toString(): String = "ContactTable.sq:getByUserId"
  }

  /**
   * Same structure again, filtering on directChatId.
   */
  public inner class GetByDirectChatIdQuery<out T : Any>(
    public val directChatId: String?,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("Contact", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("Contact", listener = listener)
    }

    /**
     * As with the other lookups, the SQL text is chosen per run from the stored directChatId and
     * bound with one parameter.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> = driver.executeQuery(null, """SELECT Contact.id, Contact.userId, Contact.displayName, Contact.mobileNumber, Contact.lastSeen, Contact.directChatId, Contact.status, Contact.isBlocked, Contact.isSyncedWithServer, Contact.userSetDisplayName, Contact.lastUpdate, Contact.profileDisplayName FROM Contact WHERE directChatId ${ if (directChatId == null) "IS" else "=" } ?""", mapper, 1) {
          bindString(0, directChatId)
        }

    override fun toString(): String = "ContactTable.sq:getByDirectChatId"
  }
}
