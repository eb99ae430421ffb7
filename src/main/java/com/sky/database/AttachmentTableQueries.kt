/*
 * Reads and writes rows of the Attachment table through a SqlDriver, one row per attachment
 * holding file metadata, chunk and multipart upload progress, a status string, and encryption
 * fields for the file and its preview. Every write is a suspend function that runs one SQL
 * statement, awaits it, then calls notifyQueries with the table name "Attachment". Every read
 * returns a lazy Query whose listeners are registered under that same name, so any write through
 * this class tells the live queries built here to re-run. Reads map each result row by column
 * position into either a caller's mapper or the Attachment type.
 */
package com.sky.database

import app.cash.sqldelight.Query
import app.cash.sqldelight.SuspendingTransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

/**
 * Extends SuspendingTransacterImpl, which supplies the driver property and the notifyQueries call
 * used by every method, along with the inherited transaction support for grouping several of these
 * statements.
 */
public class AttachmentTableQueries(
  driver: SqlDriver,
) : SuspendingTransacterImpl(driver) {
  /**
   * Removes every row with no filter. Listeners on "Attachment" are notified even when the table
   * was already empty, because notifyQueries runs unconditionally after the statement.
   */
  public suspend fun deleteAll() {
    // await() suspends until the driver finishes the statement, so the notification below never
    // runs before the delete has taken effect. The same identifier number goes to execute and to
    // notifyQueries, and each statement in this class has its own number.
    driver.execute(identifier = -185096958, sql = """DELETE FROM Attachment""", parameters = 0).await()
    // notifyQueries hands the table name to emit, and every Query registered under "Attachment" is
    // told that its data changed.
    notifyQueries(-185096958) { emit ->
      emit("Attachment")
    }
  }

  /**
   * Moves every row whose status is exactly 'uploading' back to 'pending' in one statement, across
   * all attachments at once. Rows in any other status, including NULL, are left untouched. For
   * example, rows with statuses uploading, uploading and done end up as pending, pending and done.
   */
  public suspend fun resetUploadingToPending() {
    driver.execute(identifier = -1443313386, sql = """
        |UPDATE Attachment
        |SET status = 'pending'
        |WHERE status = 'uploading'
        """.trimMargin(), parameters = 0).await()
    notifyQueries(-1443313386) { emit ->
      emit("Attachment")
    }
  }

  /**
   * Writes a full row in one statement. Because of INSERT OR REPLACE, a row that conflicts on a
   * primary or unique key is removed and replaced, so every column of the old row is overwritten.
   * A null argument stores NULL rather than keeping the old value.
   */
  public suspend fun insert(
    id: kotlin.String?,
    uploadId: kotlin.String?,
    fileName: kotlin.String?,
    type: kotlin.String?,
    mimeType: kotlin.String?,
    messageId: kotlin.String?,
    localPath: kotlin.String?,
    size: kotlin.Long?,
    chunkSize: kotlin.Long?,
    totalChunks: kotlin.Long?,
    uploadedChunks: kotlin.Long?,
    status: kotlin.String?,
    waveform: kotlin.String?,
    duration: kotlin.Long?,
    encryptionKey: kotlin.String?,
    encryptionIv: kotlin.String?,
    encryptionSha256: kotlin.String?,
    plaintextSize: kotlin.Long?,
    previewEncryptionKey: kotlin.String?,
    previewEncryptionIv: kotlin.String?,
    previewEncryptionSha256: kotlin.String?,
    uploadSessionId: kotlin.String?,
    uploadTotalParts: kotlin.Long?,
    uploadPartSize: kotlin.Long?,
  ) {
    // The column list, the 24 question marks, parameters = 24 and the bind indexes 0 to 23 below
    // must keep the same order and count. Adding a column means changing all four together.
    driver.execute(identifier = 1942827309, sql = """
        |INSERT OR REPLACE INTO Attachment (
        |    id,
        |    uploadId,
        |    fileName,
        |    type,
        |    mimeType,
        |    messageId,
        |    localPath,
        |    size,
        |    chunkSize,
        |    totalChunks,
        |    uploadedChunks,
        |    status,
        |    waveform,
        |    duration,
        |    encryptionKey,
        |    encryptionIv,
        |    encryptionSha256,
        |    plaintextSize,
        |    previewEncryptionKey,
        |    previewEncryptionIv,
        |    previewEncryptionSha256,
        |    uploadSessionId,
        |    uploadTotalParts,
        |    uploadPartSize
        |) VALUES (
        |   ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?
        |)
        """.trimMargin(), parameters = 24) {
          // Bind indexes are zero-based and follow the column list: index 0 fills the first ?,
          // which is id, and index 23 fills uploadPartSize. Strings go through bindString and
          // numbers through bindLong, matching the nullable String and Long parameter types.
          bindString(0, id)
          bindString(1, uploadId)
          bindString(2, fileName)
          bindString(3, type)
          bindString(4, mimeType)
          bindString(5, messageId)
          bindString(6, localPath)
          bindLong(7, size)
          bindLong(8, chunkSize)
          bindLong(9, totalChunks)
          bindLong(10, uploadedChunks)
          bindString(11, status)
          bindString(12, waveform)
          bindLong(13, duration)
          bindString(14, encryptionKey)
          bindString(15, encryptionIv)
          bindString(16, encryptionSha256)
          bindLong(17, plaintextSize)
          bindString(18, previewEncryptionKey)
          bindString(19, previewEncryptionIv)
          bindString(20, previewEncryptionSha256)
          bindString(21, uploadSessionId)
          bindLong(22, uploadTotalParts)
          bindLong(23, uploadPartSize)
        }.await()
    // Listeners are notified only after await returns, so a query that re-runs reads the row as
    // written.
    notifyQueries(1942827309) { emit ->
      emit("Attachment")
    }
  }

  /**
   * Sets the uploaded chunk count and the status together in one statement, so the two never
   * disagree between separate writes. For example, uploadedChunks = 3 with status 'uploading' for
   * id "a" changes just that row. If no row has the id, nothing changes and no error is raised,
   * but listeners are still notified.
   */
  public suspend fun updateUploadedChunks(
    uploadedChunks: kotlin.Long?,
    status: kotlin.String?,
    id: kotlin.String?,
  ) {
    // With a null id, WHERE id = NULL is never true in SQL, so no row is updated. The same holds
    // for every id- or uploadId-keyed statement here.
    driver.execute(identifier = 27325123, sql = """
        |UPDATE Attachment
        |SET uploadedChunks = ?, status = ?
        |WHERE id = ?
        """.trimMargin(), parameters = 3) {
          bindLong(0, uploadedChunks)
          bindString(1, status)
          bindString(2, id)
        }.await()
    notifyQueries(27325123) { emit ->
      emit("Attachment")
    }
  }

  /**
   * Changes only the status of the row with the given id. uploadedChunks and all other columns
   * keep their values.
   */
  public suspend fun updateStatus(status: kotlin.String?, id: kotlin.String?) {
    driver.execute(identifier = 856834447, sql = """
        |UPDATE Attachment
        |SET status = ?
        |WHERE id = ?
        """.trimMargin(), parameters = 2) {
          bindString(0, status)
          bindString(1, id)
        }.await()
    notifyQueries(856834447) { emit ->
      emit("Attachment")
    }
  }

  /**
   * Deletes only rows whose id equals the argument. A null id matches nothing, because an SQL
   * comparison with NULL is never true.
   */
  public suspend fun delete(id: kotlin.String?) {
    driver.execute(identifier = 1791161375, sql = """DELETE FROM Attachment WHERE id = ?""",
        parameters = 1) {
          bindString(0, id)
        }.await()
    notifyQueries(1791161375) { emit ->
      emit("Attachment")
    }
  }

  /**
   * Rewrites messageId on every attachment that points at oldMessageId, not just one row. For
   * example, two attachments with messageId "x" both move to "y" in one statement. Rows with any
   * other messageId are unchanged.
   */
  public suspend fun updateMessageId(newMessageId: kotlin.String?, oldMessageId: kotlin.String?) {
    driver.execute(identifier = 1594650821, sql = """
        |UPDATE Attachment
        |SET messageId = ?
        |WHERE messageId = ?
        """.trimMargin(), parameters = 2) {
          bindString(0, newMessageId)
          bindString(1, oldMessageId)
        }.await()
    notifyQueries(1594650821) { emit ->
      emit("Attachment")
    }
  }

  /**
   * Matches by uploadId rather than id, so every row sharing that uploadId receives the same
   * waveform string.
   */
  public suspend fun updateWaveform(waveform: kotlin.String?, uploadId: kotlin.String?) {
    driver.execute(identifier = -1930298982, sql = """
        |UPDATE Attachment
        |SET waveform = ?
        |WHERE uploadId = ?
        """.trimMargin(), parameters = 2) {
          bindString(0, waveform)
          bindString(1, uploadId)
        }.await()
    notifyQueries(-1930298982) { emit ->
      emit("Attachment")
    }
  }

  /**
   * Overwrites all seven encryption columns of one row at once. Passing null for any of them
   * clears that column, so a caller changing only the file fields must still pass the current
   * preview values to keep them.
   */
  public suspend fun updateEncryption(
    encryptionKey: kotlin.String?,
    encryptionIv: kotlin.String?,
    encryptionSha256: kotlin.String?,
    plaintextSize: kotlin.Long?,
    previewEncryptionKey: kotlin.String?,
    previewEncryptionIv: kotlin.String?,
    previewEncryptionSha256: kotlin.String?,
    id: kotlin.String?,
  ) {
    driver.execute(identifier = -1927320928, sql = """
        |UPDATE Attachment
        |SET encryptionKey = ?,
        |    encryptionIv = ?,
        |    encryptionSha256 = ?,
        |    plaintextSize = ?,
        |    previewEncryptionKey = ?,
        |    previewEncryptionIv = ?,
        |    previewEncryptionSha256 = ?
        |WHERE id = ?
        """.trimMargin(), parameters = 8) {
          bindString(0, encryptionKey)
          bindString(1, encryptionIv)
          bindString(2, encryptionSha256)
          // plaintextSize is the only numeric field in this statement and is bound with bindLong
          // at index 3. The id used by WHERE is bound last, at index 7, because it is the last ?
          // in the SQL.
          bindLong(3, plaintextSize)
          bindString(4, previewEncryptionKey)
          bindString(5, previewEncryptionIv)
          bindString(6, previewEncryptionSha256)
          bindString(7, id)
        }.await()
    notifyQueries(-1927320928) { emit ->
      emit("Attachment")
    }
  }

  /**
   * Records the three multipart session fields for one row in a single statement, so a reader
   * never sees a new session id paired with the previous part count or part size.
   */
  public suspend fun updateUploadSession(
    uploadSessionId: kotlin.String?,
    uploadTotalParts: kotlin.Long?,
    uploadPartSize: kotlin.Long?,
    id: kotlin.String?,
  ) {
    driver.execute(identifier = 1417506072, sql = """
        |UPDATE Attachment
        |SET uploadSessionId = ?,
        |    uploadTotalParts = ?,
        |    uploadPartSize = ?
        |WHERE id = ?
        """.trimMargin(), parameters = 4) {
          bindString(0, uploadSessionId)
          bindLong(1, uploadTotalParts)
          bindLong(2, uploadPartSize)
          bindString(3, id)
        }.await()
    notifyQueries(1417506072) { emit ->
      emit("Attachment")
    }
  }

  /**
   * Sets the three session fields back to NULL for one row, undoing updateUploadSession. Chunk
   * progress, status and the encryption columns are not touched.
   */
  public suspend fun clearUploadSession(id: kotlin.String?) {
    driver.execute(identifier = 50837628, sql = """
        |UPDATE Attachment
        |SET uploadSessionId = NULL,
        |    uploadTotalParts = NULL,
        |    uploadPartSize = NULL
        |WHERE id = ?
        """.trimMargin(), parameters = 1) {
          bindString(0, id)
        }.await()
    notifyQueries(50837628) { emit ->
      emit("Attachment")
    }
  }

  /**
   * Replaces the uploadId, file metadata and status of one row by id. uploadedChunks, messageId,
   * type, mimeType and the encryption and session columns keep their previous values.
   */
  public suspend fun updateUploadIdAndMeta(
    uploadId: kotlin.String?,
    fileName: kotlin.String?,
    localPath: kotlin.String?,
    size: kotlin.Long?,
    chunkSize: kotlin.Long?,
    totalChunks: kotlin.Long?,
    status: kotlin.String?,
    id: kotlin.String?,
  ) {
    driver.execute(identifier = -1703724829, sql = """
        |UPDATE Attachment
        |SET uploadId = ?,
        |    fileName = ?,
        |    localPath = ?,
        |    size = ?,
        |    chunkSize = ?,
        |    totalChunks = ?,
        |    status = ?
        |WHERE id = ?
        """.trimMargin(), parameters = 8) {
          bindString(0, uploadId)
          bindString(1, fileName)
          bindString(2, localPath)
          bindLong(3, size)
          bindLong(4, chunkSize)
          bindLong(5, totalChunks)
          bindString(6, status)
          bindString(7, id)
        }.await()
    notifyQueries(-1703724829) { emit ->
      emit("Attachment")
    }
  }

  /**
   * Deletes attachments indirectly. The subquery collects messageId values from the Message table
   * for the chat, and any Attachment whose messageId is in that set is removed. Attachments whose
   * messageId has no matching Message row are kept. Only "Attachment" is notified, because Message
   * is read here, not changed.
   */
  public suspend fun deleteByChatId(chatId: kotlin.String?) {
    driver.execute(identifier = -135001335, sql = """
        |DELETE FROM Attachment
        |WHERE messageId IN (
        |    SELECT messageId FROM Message WHERE chatId = ?
        |)
        """.trimMargin(), parameters = 1) {
          bindString(0, chatId)
        }.await()
    notifyQueries(-135001335) { emit ->
      emit("Attachment")
    }
  }

  /**
   * Keyed by uploadId, so all rows with that uploadId receive the same fileName, size and
   * duration. The binds are fileName at 0, size at 1, duration at 2 and uploadId at 3.
   */
  public suspend fun updateFileInfo(
    fileName: kotlin.String?,
    size: kotlin.Long?,
    duration: kotlin.Long?,
    uploadId: kotlin.String?,
  ) {
    driver.execute(identifier = 1024601767, sql = """
        |UPDATE Attachment
        |SET fileName = ?,
        |    size = ?,
        |    duration = ?
        |WHERE uploadId = ?
        """.trimMargin(), parameters = 4) {
          bindString(0, fileName)
          bindLong(1, size)
          bindLong(2, duration)
          bindString(3, uploadId)
        }.await()
    notifyQueries(1024601767) { emit ->
      emit("Attachment")
    }
  }

  /**
   * Builds a lazy query for rows with the given uploadId; no SQL runs until the query is read.
   * Each row is fed to mapper by position: index 0 is id and index 23 is uploadPartSize, matching
   * the SELECT list in GetAllByUploadIdQuery. Columns 0, 1, 5 and 11 (id, uploadId, messageId,
   * status) are read with !!, so a NULL in any of them throws NullPointerException when that row
   * is mapped. The other columns pass through as nullable.
   */
  public fun <T : kotlin.Any> getAllByUploadId(uploadId: kotlin.String, mapper: (
    id: kotlin.String,
    uploadId: kotlin.String,
    fileName: kotlin.String?,
    type: kotlin.String?,
    mimeType: kotlin.String?,
    messageId: kotlin.String,
    localPath: kotlin.String?,
    size: kotlin.Long?,
    chunkSize: kotlin.Long?,
    totalChunks: kotlin.Long?,
    uploadedChunks: kotlin.Long?,
    status: kotlin.String,
    waveform: kotlin.String?,
    duration: kotlin.Long?,
    encryptionKey: kotlin.String?,
    encryptionIv: kotlin.String?,
    encryptionSha256: kotlin.String?,
    plaintextSize: kotlin.Long?,
    previewEncryptionKey: kotlin.String?,
    previewEncryptionIv: kotlin.String?,
    previewEncryptionSha256: kotlin.String?,
    uploadSessionId: kotlin.String?,
    uploadTotalParts: kotlin.Long?,
    uploadPartSize: kotlin.Long?,
  ) -> T): Query<T> = GetAllByUploadIdQuery(uploadId) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2),
      cursor.getString(3),
      cursor.getString(4),
      cursor.getString(5)!!,
      cursor.getString(6),
      cursor.getLong(7),
      cursor.getLong(8),
      cursor.getLong(9),
      cursor.getLong(10),
      cursor.getString(11)!!,
      cursor.getString(12),
      cursor.getLong(13),
      cursor.getString(14),
      cursor.getString(15),
      cursor.getString(16),
      cursor.getLong(17),
      cursor.getString(18),
      cursor.getString(19),
      cursor.getString(20),
      cursor.getString(21),
      cursor.getLong(22),
      cursor.getLong(23)
    )
  }

  /**
   * Maps each row straight into Attachment. The lambda names its second parameter uploadId_ so it
   * does not shadow the function's uploadId argument, and the arguments reach the constructor in
   * column order.
   */
  public fun getAllByUploadId(uploadId: kotlin.String): Query<Attachment> =
      getAllByUploadId(uploadId) { id, uploadId_, fileName, type, mimeType, messageId, localPath,
      size, chunkSize, totalChunks, uploadedChunks, status, waveform, duration, encryptionKey,
      encryptionIv, encryptionSha256, plaintextSize, previewEncryptionKey, previewEncryptionIv,
      previewEncryptionSha256, uploadSessionId, uploadTotalParts, uploadPartSize ->
    Attachment(
      id,
      uploadId_,
      fileName,
      type,
      mimeType,
      messageId,
      localPath,
      size,
      chunkSize,
      totalChunks,
      uploadedChunks,
      status,
      waveform,
      duration,
      encryptionKey,
      encryptionIv,
      encryptionSha256,
      plaintextSize,
      previewEncryptionKey,
      previewEncryptionIv,
      previewEncryptionSha256,
      uploadSessionId,
      uploadTotalParts,
      uploadPartSize
    )
  }

  /**
   * Reads every row with no filter. Because it takes no parameter, it uses the library Query
   * factory with the table list arrayOf("Attachment") instead of an inner class. That table list
   * is what ties it to the notifications emitted by the writes. The cursor mapping and its !!
   * columns match the other reads exactly.
   */
  public fun <T : kotlin.Any> getAll(mapper: (
    id: kotlin.String,
    uploadId: kotlin.String,
    fileName: kotlin.String?,
    type: kotlin.String?,
    mimeType: kotlin.String?,
    messageId: kotlin.String,
    localPath: kotlin.String?,
    size: kotlin.Long?,
    chunkSize: kotlin.Long?,
    totalChunks: kotlin.Long?,
    uploadedChunks: kotlin.Long?,
    status: kotlin.String,
    waveform: kotlin.String?,
    duration: kotlin.Long?,
    encryptionKey: kotlin.String?,
    encryptionIv: kotlin.String?,
    encryptionSha256: kotlin.String?,
    plaintextSize: kotlin.Long?,
    previewEncryptionKey: kotlin.String?,
    previewEncryptionIv: kotlin.String?,
    previewEncryptionSha256: kotlin.String?,
    uploadSessionId: kotlin.String?,
    uploadTotalParts: kotlin.Long?,
    uploadPartSize: kotlin.Long?,
  ) -> T): Query<T> = Query(1877252319, arrayOf("Attachment"), driver, "AttachmentTable.sq", "getAll",
      """
  |SELECT Attachment.id, Attachment.uploadId, Attachment.fileName, Attachment.type, Attachment.mimeType, Attachment.messageId, Attachment.localPath, Attachment.size, Attachment.chunkSize, Attachment.totalChunks, Attachment.uploadedChunks, Attachment.status, Attachment.waveform, Attachment.duration, Attachment.encryptionKey, Attachment.encryptionIv, Attachment.encryptionSha256, Attachment.plaintextSize, Attachment.previewEncryptionKey, Attachment.previewEncryptionIv, Attachment.previewEncryptionSha256, Attachment.uploadSessionId, Attachment.uploadTotalParts, Attachment.uploadPartSize FROM Attachment
  """.trimMargin()) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2),
      cursor.getString(3),
      cursor.getString(4),
      cursor.getString(5)!!,
      cursor.getString(6),
      cursor.getLong(7),
      cursor.getLong(8),
      cursor.getLong(9),
      cursor.getLong(10),
      cursor.getString(11)!!,
      cursor.getString(12),
      cursor.getLong(13),
      cursor.getString(14),
      cursor.getString(15),
      cursor.getString(16),
      cursor.getLong(17),
      cursor.getString(18),
      cursor.getString(19),
      cursor.getString(20),
      cursor.getString(21),
      cursor.getLong(22),
      cursor.getLong(23)
    )
  }

  /**
   * Maps each row of getAll into Attachment in the same 24-field order. An empty table gives an
   * empty list rather than an error.
   */
  public fun getAll(): Query<Attachment> = getAll { id, uploadId, fileName, type, mimeType, messageId,
      localPath, size, chunkSize, totalChunks, uploadedChunks, status, waveform, duration,
      encryptionKey, encryptionIv, encryptionSha256, plaintextSize, previewEncryptionKey,
      previewEncryptionIv, previewEncryptionSha256, uploadSessionId, uploadTotalParts,
      uploadPartSize ->
    Attachment(
      id,
      uploadId,
      fileName,
      type,
      mimeType,
      messageId,
      localPath,
      size,
      chunkSize,
      totalChunks,
      uploadedChunks,
      status,
      waveform,
      duration,
      encryptionKey,
      encryptionIv,
      encryptionSha256,
      plaintextSize,
      previewEncryptionKey,
      previewEncryptionIv,
      previewEncryptionSha256,
      uploadSessionId,
      uploadTotalParts,
      uploadPartSize
    )
  }

  /**
   * Builds a query for the row with the given id. It can still yield zero rows, so
   * executeAsOneOrNull returns null in that case while executeAsOne throws. The same NULL rules as
   * the other mappers apply to columns 0, 1, 5 and 11.
   */
  public fun <T : kotlin.Any> getById(id: kotlin.String, mapper: (
    id: kotlin.String,
    uploadId: kotlin.String,
    fileName: kotlin.String?,
    type: kotlin.String?,
    mimeType: kotlin.String?,
    messageId: kotlin.String,
    localPath: kotlin.String?,
    size: kotlin.Long?,
    chunkSize: kotlin.Long?,
    totalChunks: kotlin.Long?,
    uploadedChunks: kotlin.Long?,
    status: kotlin.String,
    waveform: kotlin.String?,
    duration: kotlin.Long?,
    encryptionKey: kotlin.String?,
    encryptionIv: kotlin.String?,
    encryptionSha256: kotlin.String?,
    plaintextSize: kotlin.Long?,
    previewEncryptionKey: kotlin.String?,
    previewEncryptionIv: kotlin.String?,
    previewEncryptionSha256: kotlin.String?,
    uploadSessionId: kotlin.String?,
    uploadTotalParts: kotlin.Long?,
    uploadPartSize: kotlin.Long?,
  ) -> T): Query<T> = GetByIdQuery(id) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2),
      cursor.getString(3),
      cursor.getString(4),
      cursor.getString(5)!!,
      cursor.getString(6),
      cursor.getLong(7),
      cursor.getLong(8),
      cursor.getLong(9),
      cursor.getLong(10),
      cursor.getString(11)!!,
      cursor.getString(12),
      cursor.getLong(13),
      cursor.getString(14),
      cursor.getString(15),
      cursor.getString(16),
      cursor.getLong(17),
      cursor.getString(18),
      cursor.getString(19),
      cursor.getString(20),
      cursor.getString(21),
      cursor.getLong(22),
      cursor.getLong(23)
    )
  }

  /**
   * The lambda's first parameter is named id_ to avoid clashing with the id argument that builds
   * GetByIdQuery.
   */
  public fun getById(id: kotlin.String): Query<Attachment> = getById(id) { id_, uploadId,
      fileName, type, mimeType, messageId, localPath, size, chunkSize, totalChunks, uploadedChunks,
      status, waveform, duration, encryptionKey, encryptionIv, encryptionSha256, plaintextSize,
      previewEncryptionKey, previewEncryptionIv, previewEncryptionSha256, uploadSessionId,
      uploadTotalParts, uploadPartSize ->
    Attachment(
      id_,
      uploadId,
      fileName,
      type,
      mimeType,
      messageId,
      localPath,
      size,
      chunkSize,
      totalChunks,
      uploadedChunks,
      status,
      waveform,
      duration,
      encryptionKey,
      encryptionIv,
      encryptionSha256,
      plaintextSize,
      previewEncryptionKey,
      previewEncryptionIv,
      previewEncryptionSha256,
      uploadSessionId,
      uploadTotalParts,
      uploadPartSize
    )
  }

  /**
   * Builds a query for every row whose status equals the argument as an exact string match. A
   * value that differs in spelling or spacing from the stored text returns no rows.
   */
  public fun <T : kotlin.Any> getByStatus(status: kotlin.String, mapper: (
    id: kotlin.String,
    uploadId: kotlin.String,
    fileName: kotlin.String?,
    type: kotlin.String?,
    mimeType: kotlin.String?,
    messageId: kotlin.String,
    localPath: kotlin.String?,
    size: kotlin.Long?,
    chunkSize: kotlin.Long?,
    totalChunks: kotlin.Long?,
    uploadedChunks: kotlin.Long?,
    status: kotlin.String,
    waveform: kotlin.String?,
    duration: kotlin.Long?,
    encryptionKey: kotlin.String?,
    encryptionIv: kotlin.String?,
    encryptionSha256: kotlin.String?,
    plaintextSize: kotlin.Long?,
    previewEncryptionKey: kotlin.String?,
    previewEncryptionIv: kotlin.String?,
    previewEncryptionSha256: kotlin.String?,
    uploadSessionId: kotlin.String?,
    uploadTotalParts: kotlin.Long?,
    uploadPartSize: kotlin.Long?,
  ) -> T): Query<T> = GetByStatusQuery(status) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2),
      cursor.getString(3),
      cursor.getString(4),
      cursor.getString(5)!!,
      cursor.getString(6),
      cursor.getLong(7),
      cursor.getLong(8),
      cursor.getLong(9),
      cursor.getLong(10),
      cursor.getString(11)!!,
      cursor.getString(12),
      cursor.getLong(13),
      cursor.getString(14),
      cursor.getString(15),
      cursor.getString(16),
      cursor.getLong(17),
      cursor.getString(18),
      cursor.getString(19),
      cursor.getString(20),
      cursor.getString(21),
      cursor.getLong(22),
      cursor.getLong(23)
    )
  }

  /**
   * status_ avoids shadowing the status argument that selects the rows. The row's own status
   * column is what goes into Attachment.
   */
  public fun getByStatus(status: kotlin.String): Query<Attachment> = getByStatus(status) {
      id, uploadId, fileName, type, mimeType, messageId, localPath, size, chunkSize, totalChunks,
      uploadedChunks, status_, waveform, duration, encryptionKey, encryptionIv, encryptionSha256,
      plaintextSize, previewEncryptionKey, previewEncryptionIv, previewEncryptionSha256,
      uploadSessionId, uploadTotalParts, uploadPartSize ->
    Attachment(
      id,
      uploadId,
      fileName,
      type,
      mimeType,
      messageId,
      localPath,
      size,
      chunkSize,
      totalChunks,
      uploadedChunks,
      status_,
      waveform,
      duration,
      encryptionKey,
      encryptionIv,
      encryptionSha256,
      plaintextSize,
      previewEncryptionKey,
      previewEncryptionIv,
      previewEncryptionSha256,
      uploadSessionId,
      uploadTotalParts,
      uploadPartSize
    )
  }

  /**
   * Uses the same SQL and column mapping as getAllByUploadId; the two differ only in their Query
   * class and toString label. Both can return several rows when an uploadId is shared.
   */
  public fun <T : kotlin.Any> getByUploadId(uploadId: kotlin.String, mapper: (
    id: kotlin.String,
    uploadId: kotlin.String,
    fileName: kotlin.String?,
    type: kotlin.String?,
    mimeType: kotlin.String?,
    messageId: kotlin.String,
    localPath: kotlin.String?,
    size: kotlin.Long?,
    chunkSize: kotlin.Long?,
    totalChunks: kotlin.Long?,
    uploadedChunks: kotlin.Long?,
    status: kotlin.String,
    waveform: kotlin.String?,
    duration: kotlin.Long?,
    encryptionKey: kotlin.String?,
    encryptionIv: kotlin.String?,
    encryptionSha256: kotlin.String?,
    plaintextSize: kotlin.Long?,
    previewEncryptionKey: kotlin.String?,
    previewEncryptionIv: kotlin.String?,
    previewEncryptionSha256: kotlin.String?,
    uploadSessionId: kotlin.String?,
    uploadTotalParts: kotlin.Long?,
    uploadPartSize: kotlin.Long?,
  ) -> T): Query<T> = GetByUploadIdQuery(uploadId) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2),
      cursor.getString(3),
      cursor.getString(4),
      cursor.getString(5)!!,
      cursor.getString(6),
      cursor.getLong(7),
      cursor.getLong(8),
      cursor.getLong(9),
      cursor.getLong(10),
      cursor.getString(11)!!,
      cursor.getString(12),
      cursor.getLong(13),
      cursor.getString(14),
      cursor.getString(15),
      cursor.getString(16),
      cursor.getLong(17),
      cursor.getString(18),
      cursor.getString(19),
      cursor.getString(20),
      cursor.getString(21),
      cursor.getLong(22),
      cursor.getLong(23)
    )
  }

  /**
   * Maps getByUploadId rows into Attachment. If more than one row matches, executeAsOne throws, so
   * a reader expecting a single result relies on uploadId being unique in the data.
   */
  public fun getByUploadId(uploadId: kotlin.String): Query<Attachment> =
      getByUploadId(uploadId) { id, uploadId_, fileName, type, mimeType, messageId, localPath,
      size, chunkSize, totalChunks, uploadedChunks, status, waveform, duration, encryptionKey,
      encryptionIv, encryptionSha256, plaintextSize, previewEncryptionKey, previewEncryptionIv,
      previewEncryptionSha256, uploadSessionId, uploadTotalParts, uploadPartSize ->
    Attachment(
      id,
      uploadId_,
      fileName,
      type,
      mimeType,
      messageId,
      localPath,
      size,
      chunkSize,
      totalChunks,
      uploadedChunks,
      status,
      waveform,
      duration,
      encryptionKey,
      encryptionIv,
      encryptionSha256,
      plaintextSize,
      previewEncryptionKey,
      previewEncryptionIv,
      previewEncryptionSha256,
      uploadSessionId,
      uploadTotalParts,
      uploadPartSize
    )
  }

  /**
   * An inner class, so that execute and the listener methods can use the enclosing driver. It
   * holds the uploadId to bind, and each run of execute binds it again, so a re-run after a
   * notification uses the same value.
   */
  public inner class GetAllByUploadIdQuery<out T : kotlin.Any>(
    public val uploadId: kotlin.String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Registers under the key "Attachment", the same name every write here passes to emit. This is
     * how writes reach this query's listeners.
     */
    override fun addListener(listener: Listener) {
      driver.addListener("Attachment", listener = listener)
    }

    /**
     * Removes a listener registered by addListener, using the same key.
     */
    override fun removeListener(listener: Listener) {
      driver.removeListener("Attachment", listener = listener)
    }

    /**
     * Runs the SELECT each time the query is read. The mapper supplied by the caller receives the
     * cursor, and the final 1 tells the driver there is one ? to bind.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(identifier = -795283790, sql = """
    |SELECT Attachment.id, Attachment.uploadId, Attachment.fileName, Attachment.type, Attachment.mimeType, Attachment.messageId, Attachment.localPath, Attachment.size, Attachment.chunkSize, Attachment.totalChunks, Attachment.uploadedChunks, Attachment.status, Attachment.waveform, Attachment.duration, Attachment.encryptionKey, Attachment.encryptionIv, Attachment.encryptionSha256, Attachment.plaintextSize, Attachment.previewEncryptionKey, Attachment.previewEncryptionIv, Attachment.previewEncryptionSha256, Attachment.uploadSessionId, Attachment.uploadTotalParts, Attachment.uploadPartSize FROM Attachment WHERE uploadId = ?
    """.trimMargin(), mapper, 1) {
      // Index 0 fills the single ? in WHERE uploadId = ?.
      bindString(0, uploadId)
    }

    /**
     * The label printed for this query, naming its source file and query.
     */
    override fun toString(): String = "AttachmentTable.sq:getAllByUploadId"
  }

  /**
   * Has the same structure as GetAllByUploadIdQuery but is bound to id instead of uploadId.
   */
  public inner class GetByIdQuery<out T : kotlin.Any>(
    public val id: kotlin.String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("Attachment", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("Attachment", listener = listener)
    }

    /**
     * Selects by id. The columns are listed explicitly in the order the getById mappers read them,
     * so reordering the SELECT would shift every index.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(identifier = -1934678956, sql = """
    |SELECT Attachment.id, Attachment.uploadId, Attachment.fileName, Attachment.type, Attachment.mimeType, Attachment.messageId, Attachment.localPath, Attachment.size, Attachment.chunkSize, Attachment.totalChunks, Attachment.uploadedChunks, Attachment.status, Attachment.waveform, Attachment.duration, Attachment.encryptionKey, Attachment.encryptionIv, Attachment.encryptionSha256, Attachment.plaintextSize, Attachment.previewEncryptionKey, Attachment.previewEncryptionIv, Attachment.previewEncryptionSha256, Attachment.uploadSessionId, Attachment.uploadTotalParts, Attachment.uploadPartSize FROM Attachment WHERE id = ?
    """.trimMargin(), mapper, 1) {
      bindString(0, id)
    }

    override fun toString(): String = "AttachmentTable.sq:getById"
  }

  /**
   * Holds the status string to match and listens on the same "Attachment" key. A status change
   * through updateStatus therefore re-runs it, and rows can enter or leave the result.
   */
  public inner class GetByStatusQuery<out T : kotlin.Any>(
    public val status: kotlin.String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("Attachment", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("Attachment", listener = listener)
    }

    /**
     * Runs WHERE status = ?. A row changed by resetUploadingToPending moves from a
     * getByStatus("uploading") result to a getByStatus("pending") result on the next run.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(identifier = -1354980693, sql = """
    |SELECT Attachment.id, Attachment.uploadId, Attachment.fileName, Attachment.type, Attachment.mimeType, Attachment.messageId, Attachment.localPath, Attachment.size, Attachment.chunkSize, Attachment.totalChunks, Attachment.uploadedChunks, Attachment.status, Attachment.waveform, Attachment.duration, Attachment.encryptionKey, Attachment.encryptionIv, Attachment.encryptionSha256, Attachment.plaintextSize, Attachment.previewEncryptionKey, Attachment.previewEncryptionIv, Attachment.previewEncryptionSha256, Attachment.uploadSessionId, Attachment.uploadTotalParts, Attachment.uploadPartSize FROM Attachment WHERE status = ?
    """.trimMargin(), mapper, 1) {
      bindString(0, status)
    }

    override fun toString(): String = "AttachmentTable.sq:getByStatus"
  }

  /**
   * Matches GetAllByUploadIdQuery apart from its identifier and label.
   */
  public inner class GetByUploadIdQuery<out T : kotlin.Any>(
    public val uploadId: kotlin.String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("Attachment", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("Attachment", listener = listener)
    }

    /**
     * The SQL text is identical to GetAllByUploadIdQuery's SELECT but is passed with its own
     * identifier number.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(identifier = -516054155, sql = """
    |SELECT Attachment.id, Attachment.uploadId, Attachment.fileName, Attachment.type, Attachment.mimeType, Attachment.messageId, Attachment.localPath, Attachment.size, Attachment.chunkSize, Attachment.totalChunks, Attachment.uploadedChunks, Attachment.status, Attachment.waveform, Attachment.duration, Attachment.encryptionKey, Attachment.encryptionIv, Attachment.encryptionSha256, Attachment.plaintextSize, Attachment.previewEncryptionKey, Attachment.previewEncryptionIv, Attachment.previewEncryptionSha256, Attachment.uploadSessionId, Attachment.uploadTotalParts, Attachment.uploadPartSize FROM Attachment WHERE uploadId = ?
    """.trimMargin(), mapper, 1) {
      bindString(0, uploadId)
    }

    /**
     * This label is the only way to tell this query apart from GetAllByUploadIdQuery when printed.
     */
    override fun toString(): String = "AttachmentTable.sq:getByUploadId"
  }
}
