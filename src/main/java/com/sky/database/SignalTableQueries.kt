/*
 * Stores and looks up key material in SQL tables over an SqlDriver: one local identity row,
 * one-time and signed pre-keys, sessions and sender keys per address and device, and trusted
 * identity keys per address. Every write runs its statement and suspends on await() until the
 * driver finishes. It then calls notifyQueries with the name of the table it changed. Every read
 * returns a lazy Query that issues its SELECT only when executed. A listener attached to that
 * Query is registered under the same table name, so a write to a table makes its observers re-run.
 */
package com.sky.database

import app.cash.sqldelight.Query
import app.cash.sqldelight.SuspendingTransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

/**
 * The driver passed in is held by the base class and shared by every method and inner query class
 * here, so all of them work on one database.
 */
class SignalTableQueries(
  driver: SqlDriver,
) : SuspendingTransacterImpl(driver) {
  public suspend fun deleteAllIdentities() {
    // The identifier is the driver's key for this statement, so each distinct SQL text carries its
    // own number; the same number is reused when notifying below.
    driver.execute(identifier = 770631427, sql = """DELETE FROM SignalIdentity""", parameters = 0).await()
    // Emits the table name only after the delete has finished, so observers of SignalIdentity,
    // such as getIdentity, refresh. Without this call they would keep showing rows that no longer
    // exist.
    notifyQueries(770631427) { emit ->
      emit("SignalIdentity")
    }
  }

  /**
   * Clears every one-time pre-key; afterwards getMaxPreKeyId yields a null maximum.
   */
  public suspend fun deleteAllPreKeys() {
    driver.execute(identifier = -241969296, sql = """DELETE FROM SignalPreKey""", parameters = 0).await()
    notifyQueries(-241969296) { emit ->
      emit("SignalPreKey")
    }
  }

  public suspend fun deleteAllSenderKeys() {
    driver.execute(identifier = -909019408, sql = """DELETE FROM SignalSenderKey""", parameters = 0).await()
    notifyQueries(-909019408) { emit ->
      emit("SignalSenderKey")
    }
  }

  public suspend fun deleteAllSignalSessions() {
    driver.execute(identifier = 1153002764, sql = """DELETE FROM SignalSession""", parameters = 0).await()
    notifyQueries(1153002764) { emit ->
      emit("SignalSession")
    }
  }

  public suspend fun deleteAllSignedPreKeys() {
    driver.execute(identifier = -717800972, sql = """DELETE FROM SignalSignedPreKey""", parameters = 0).await()
    notifyQueries(-717800972) { emit ->
      emit("SignalSignedPreKey")
    }
  }

  public suspend fun deleteAllTrustedIdentities() {
    driver.execute(identifier = 1942866732, sql = """DELETE FROM SignalTrustedIdentity""", parameters = 0).await()
    notifyQueries(1942866732) { emit ->
      emit("SignalTrustedIdentity")
    }
  }

  /**
   * An id with no row changes nothing, but SignalPreKey listeners are still notified.
   */
  public suspend fun deletePreKey(preKeyId: Long) {
    driver.execute(identifier = 1520647894, sql = """DELETE FROM SignalPreKey WHERE preKeyId = ?""", parameters = 1) {
          bindLong(0, preKeyId)
      }.await()
    notifyQueries(1520647894) { emit ->
      emit("SignalPreKey")
    }
  }

  public suspend fun deleteSenderKey(
    addressName: String,
    deviceId: Long,
    distributionId: String,
  ) {
    // A row is removed only when all three values match, so deleting one distribution id for an
    // address and device leaves its other sender keys in place.
    driver.execute(identifier = 405439376, sql = """
        |DELETE FROM SignalSenderKey
        |WHERE addressName = ? AND deviceId = ? AND distributionId = ?
        """.trimMargin(), parameters = 3) {
          bindString(0, addressName)
          bindLong(1, deviceId)
          bindString(2, distributionId)
      }.await()
    notifyQueries(405439376) { emit ->
      emit("SignalSenderKey")
    }
  }

  /**
   * Removes only the session for this exact address and device; other devices of the same address
   * keep theirs.
   */
  public suspend fun deleteSession(addressName: String, deviceId: Long) {
    driver.execute(identifier = -2095066180, sql = """DELETE FROM SignalSession WHERE addressName = ? AND deviceId = ?""", parameters = 2) {
          bindString(0, addressName)
          bindLong(1, deviceId)
      }.await()
    notifyQueries(-2095066180) { emit ->
      emit("SignalSession")
    }
  }

  public suspend fun deleteSignedPreKey(signedPreKeyId: Long) {
    driver.execute(identifier = -801023598, sql = """DELETE FROM SignalSignedPreKey WHERE signedPreKeyId = ?""", parameters = 1) {
          bindLong(0, signedPreKeyId)
      }.await()
    notifyQueries(-801023598) { emit ->
      emit("SignalSignedPreKey")
    }
  }

  /**
   * Reads the identity row with id 1, the only id insertIdentity ever writes. Before
   * insertIdentity has run, the query yields no row; a NULL column in the row throws at the !!
   * while mapping.
   */
  public fun <T : Any> getIdentity(mapper: (
    id: Long,
    registrationId: Long,
    publicKey: ByteArray,
    privateKey: ByteArray,
  ) -> T): Query<T> = Query(-59657275, arrayOf("SignalIdentity"), driver, "SignalTable.sq", "getIdentity", """SELECT SignalIdentity.id, SignalIdentity.registrationId, SignalIdentity.publicKey, SignalIdentity.privateKey FROM SignalIdentity WHERE id = 1""") { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getLong(1)!!,
      cursor.getBytes(2)!!,
      cursor.getBytes(3)!!
    )
  }

  /**
   * Default mapping into SignalIdentity, passing the columns in the order id, registrationId,
   * publicKey, privateKey.
   */
  public fun getIdentity(): Query<SignalIdentity> = getIdentity { id, registrationId, publicKey,
      privateKey ->
    SignalIdentity(
      id,
      registrationId,
      publicKey,
      privateKey
    )
  }

  /**
   * MAX over an empty table still returns one row holding NULL, so the mapper receives null rather
   * than no row. With ids 3 and 7 stored, it receives 7. That is why the cursor value is passed on
   * without !!.
   */
  public fun <T : Any> getMaxPreKeyId(mapper: (maxPreKeyId: Long?) -> T): Query<T> = Query(203786260,
      arrayOf("SignalPreKey"), driver, "SignalTable.sq", "getMaxPreKeyId", "SELECT MAX(preKeyId) FROM SignalPreKey") { cursor ->
    mapper(
      cursor.getLong(0)
    )
  }

  /**
   * Wraps the nullable maximum in GetMaxPreKeyId; a caller deriving the next id must handle null
   * for the empty table.
   */
  public fun getMaxPreKeyId(): Query<GetMaxPreKeyId> = getMaxPreKeyId { maxPreKeyId ->
    GetMaxPreKeyId(
      maxPreKeyId
    )
  }

  /**
   * Works like getMaxPreKeyId but over signed pre-keys: an empty table gives a null maximum, not
   * an absent row.
   */
  public fun <T : Any> getMaxSignedPreKeyId(mapper: (maxSignedPreKeyId: Long?) -> T): Query<T> =
      Query(-28412528, arrayOf("SignalSignedPreKey"), driver, "SignalTable.sq", "getMaxSignedPreKeyId", "SELECT MAX(signedPreKeyId) FROM SignalSignedPreKey") { cursor ->
    mapper(
      cursor.getLong(0)
    )
  }

  public fun getMaxSignedPreKeyId(): Query<GetMaxSignedPreKeyId> = getMaxSignedPreKeyId {
      maxSignedPreKeyId ->
    GetMaxSignedPreKeyId(
      maxSignedPreKeyId
    )
  }

  /**
   * Fetches the stored record for one pre-key id. There is no row when the id is absent, and a
   * stored NULL keyRecord throws at the !!.
   */
  public fun getPreKey(preKeyId: Long): Query<ByteArray> = GetPreKeyQuery(preKeyId) { cursor ->
    cursor.getBytes(0)!!
  }

  /**
   * Looks up a sender key by the same three values that insertSenderKey and deleteSenderKey use.
   */
  public fun getSenderKey(
    addressName: String,
    deviceId: Long,
    distributionId: String,
  ): Query<ByteArray> = GetSenderKeyQuery(addressName, deviceId, distributionId) { cursor ->
    cursor.getBytes(0)!!
  }

  /**
   * Reads the session record for an address and device; a pair that was never stored gives no row.
   */
  public fun getSession(addressName: String, deviceId: Long): Query<ByteArray> =
      GetSessionQuery(addressName, deviceId) { cursor ->
    cursor.getBytes(0)!!
  }

  public fun getSignedPreKey(signedPreKeyId: Long): Query<ByteArray> =
      GetSignedPreKeyQuery(signedPreKeyId) { cursor ->
    cursor.getBytes(0)!!
  }

  /**
   * Returns the identity key stored for an address by insertTrustedIdentity.
   */
  public fun getTrustedIdentity(addressName: String): Query<ByteArray> =
      GetTrustedIdentityQuery(addressName) { cursor ->
    cursor.getBytes(0)!!
  }

  public suspend fun insertIdentity(
    registrationId: Long,
    publicKey: ByteArray,
    privateKey: ByteArray,
  ) {
    // INSERT OR REPLACE with the fixed id 1 makes a second call overwrite the earlier identity
    // instead of adding a row, so getIdentity's WHERE id = 1 always sees the latest values.
    driver.execute(identifier = 1312723814, sql = """
        |INSERT OR REPLACE INTO SignalIdentity (id, registrationId, publicKey, privateKey)
        |VALUES (1, ?, ?, ?)
        """.trimMargin(), parameters = 3) {
          bindLong(0, registrationId)
          bindBytes(1, publicKey)
          bindBytes(2, privateKey)
      }.await()
    notifyQueries(1312723814) { emit ->
      emit("SignalIdentity")
    }
  }

  /**
   * A row that collides on a table key is replaced, so storing a record under an id already in use
   * overwrites it. preKeyId is nullable and is bound as given; the table's column definition
   * decides what a null id becomes.
   */
  public suspend fun insertPreKey(preKeyId: Long?, keyRecord: ByteArray) {
    driver.execute(identifier = -1260193436, sql = """
        |INSERT OR REPLACE INTO SignalPreKey (preKeyId, keyRecord)
        |VALUES (?, ?)
        """.trimMargin(), parameters = 2) {
          // Bind indexes are zero-based and follow the order of the ? placeholders in the
          // statement.
          bindLong(0, preKeyId)
          bindBytes(1, keyRecord)
      }.await()
    notifyQueries(-1260193436) { emit ->
      emit("SignalPreKey")
    }
  }

  /**
   * Writes or replaces a sender key record, keyed by the same address, device and distribution id
   * used for reading and deleting.
   */
  public suspend fun insertSenderKey(
    addressName: String,
    deviceId: Long,
    distributionId: String,
    keyRecord: ByteArray,
  ) {
    driver.execute(identifier = 1985549890, sql = """
        |INSERT OR REPLACE INTO SignalSenderKey (addressName, deviceId, distributionId, keyRecord)
        |VALUES (?, ?, ?, ?)
        """.trimMargin(), parameters = 4) {
          bindString(0, addressName)
          bindLong(1, deviceId)
          bindString(2, distributionId)
          bindBytes(3, keyRecord)
      }.await()
    notifyQueries(1985549890) { emit ->
      emit("SignalSenderKey")
    }
  }

  /**
   * Stores the session record for an address and device, replacing any conflicting row.
   */
  public suspend fun insertSession(
    addressName: String,
    deviceId: Long,
    sessionRecord: ByteArray,
  ) {
    driver.execute(identifier = 1893165806, sql = """
        |INSERT OR REPLACE INTO SignalSession (addressName, deviceId, sessionRecord)
        |VALUES (?, ?, ?)
        """.trimMargin(), parameters = 3) {
          bindString(0, addressName)
          bindLong(1, deviceId)
          bindBytes(2, sessionRecord)
      }.await()
    notifyQueries(1893165806) { emit ->
      emit("SignalSession")
    }
  }

  /**
   * signedPreKeyId gets the same null handling as preKeyId in insertPreKey.
   */
  public suspend fun insertSignedPreKey(signedPreKeyId: Long?, keyRecord: ByteArray) {
    driver.execute(identifier = -570265184, sql = """
        |INSERT OR REPLACE INTO SignalSignedPreKey (signedPreKeyId, keyRecord)
        |VALUES (?, ?)
        """.trimMargin(), parameters = 2) {
          bindLong(0, signedPreKeyId)
          bindBytes(1, keyRecord)
      }.await()
    notifyQueries(-570265184) { emit ->
      emit("SignalSignedPreKey")
    }
  }

  /**
   * When the new row conflicts with a table key, the new identity key replaces the old row instead
   * of failing.
   */
  public suspend fun insertTrustedIdentity(addressName: String, identityKey: ByteArray) {
    driver.execute(identifier = -1835199699, sql = """
        |INSERT OR REPLACE INTO SignalTrustedIdentity (addressName, identityKey)
        |VALUES (?, ?)
        """.trimMargin(), parameters = 2) {
          bindString(0, addressName)
          bindBytes(1, identityKey)
      }.await()
    notifyQueries(-1835199699) { emit ->
      emit("SignalTrustedIdentity")
    }
  }

  /**
   * A Query with a bound parameter. The id is kept as a field so every execute binds it again, and
   * a re-run after a notification reads the current row for the same id.
   */
  public inner class GetPreKeyQuery<out T : Any>(
    public val preKeyId: Long,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Registers under the table name that insertPreKey, deletePreKey and deleteAllPreKeys emit.
     * Any of those writes wakes this listener, whatever id the write touched.
     */
    override fun addListener(listener: Query.Listener) {
      driver.addListener("SignalPreKey", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("SignalPreKey", listener = listener)
    }

    /**
     * Runs the SELECT on every execution. The cursor mapper handed in by the caller of execute
     * decides how the returned rows are consumed.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(identifier = 1741727107, sql = """SELECT keyRecord FROM SignalPreKey WHERE preKeyId = ?""", mapper = mapper, parameters = 1) {
      bindLong(0, preKeyId)
    }

    /**
     * Text shown when the query is printed, naming the source file and the query.
     */
    override fun toString(): String = "SignalTable.sq:getPreKey"
  }

  /**
   * Follows the GetPreKeyQuery pattern, keyed by three values. Its listeners fire on any
   * SignalSenderKey write, not only writes for this address.
   */
  public inner class GetSenderKeyQuery<out T : Any>(
    public val addressName: String,
    public val deviceId: Long,
    public val distributionId: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("SignalSenderKey", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("SignalSenderKey", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(identifier = -1903558205, sql = """
    |SELECT keyRecord FROM SignalSenderKey
    |WHERE addressName = ? AND deviceId = ? AND distributionId = ?
    """.trimMargin(), mapper = mapper, parameters = 3) {
      bindString(0, addressName)
      bindLong(1, deviceId)
      bindString(2, distributionId)
    }

    override fun toString(): String = "SignalTable.sq:getSenderKey"
  }

  /**
   * Holds the address and device so each run binds them again; it listens to every SignalSession
   * write.
   */
  public inner class GetSessionQuery<out T : Any>(
    public val addressName: String,
    public val deviceId: Long,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("SignalSession", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("SignalSession", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(identifier = 463422127, sql = """SELECT sessionRecord FROM SignalSession WHERE addressName = ? AND deviceId = ?""", mapper = mapper, parameters = 2) {
      bindString(0, addressName)
      bindLong(1, deviceId)
    }

    override fun toString(): String = "SignalTable.sq:getSession"
  }

  /**
   * Signed pre-key counterpart of GetPreKeyQuery, reading keyRecord by signedPreKeyId.
   */
  public inner class GetSignedPreKeyQuery<out T : Any>(
    public val signedPreKeyId: Long,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("SignalSignedPreKey", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("SignalSignedPreKey", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(identifier = 48253567, sql = """SELECT keyRecord FROM SignalSignedPreKey WHERE signedPreKeyId = ?""", mapper = mapper, parameters = 1) {
      bindLong(0, signedPreKeyId)
    }

    override fun toString(): String = "SignalTable.sq:getSignedPreKey"
  }

  /**
   * Reads the identity key for one address; any write to SignalTrustedIdentity wakes its
   * listeners.
   */
  public inner class GetTrustedIdentityQuery<out T : Any>(
    public val addressName: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("SignalTrustedIdentity", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("SignalTrustedIdentity", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(identifier = -952788498, sql = """SELECT identityKey FROM SignalTrustedIdentity WHERE addressName = ?""", mapper = mapper, parameters = 1) {
      bindString(0, addressName)
    }

    override fun toString(): String = "SignalTable.sq:getTrustedIdentity"
  }
}
