/*
 * Wraps the Message table, joined with Attachment where needed, in typed SQLDelight reads and
 * suspending writes over a single SqlDriver. Each read comes in two forms. A generic form turns
 * every cursor row into any type through a caller lambda, and a plain form feeds that lambda a
 * fixed row class. Reads that take arguments are inner Query subclasses that hold the bound
 * values, run their SQL on execute and register listeners on the tables they read. Every write
 * awaits the driver and then calls notifyQueries with "Message", so live queries listening on that
 * table run again.
 */
package com.sky.database

import app.cash.sqldelight.ExecutableQuery
import app.cash.sqldelight.Query
import app.cash.sqldelight.SuspendingTransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

/**
 * Inherits notifyQueries and the suspending transaction helpers from SuspendingTransacterImpl, so
 * a caller holding this object can wrap several of these writes in one transaction.
 */
public class MessageTableQueries(
  driver: SqlDriver,
) : SuspendingTransacterImpl(driver) {
  /**
   * Returns one row per message-and-attachment pair for a page of a chat. value is bound as the
   * LIMIT and value_ as the OFFSET, counted in messages newest first, so value 50 with value_ 0
   * gives the 50 newest messages. Columns 0 to 2, 13 and 14 are read with !! as required values.
   * The attachment columns from 17 on can all be null because of the LEFT JOIN. A message with
   * three attachments yields three rows, and one with none yields a single row with null file
   * fields.
   */
  public fun <T : Any> getMessagesWithAttachments(
    chatId: String,
    value: Long,
    value_: Long,
    mapper: (
      id: Long,
      messageId: String,
      chatId: String,
      senderId: String?,
      type: String?,
      content: String?,
      status: String?,
      createdAt: String?,
      updatedAt: String?,
      bucket: String?,
      replyToId: String?,
      replyToAttachmentId: String?,
      isForward: Long?,
      isSeenSynced: Long,
      canSeen: Long,
      deviceEventSeq: Long?,
      hashtags: String?,
      attachmentId: String?,
      fileId: String?,
      fileName: String?,
      fileType: String?,
      fileLocalPath: String?,
      fileMimeType: String?,
      fileSize: Long?,
      fileChunkSize: Long?,
      fileTotalChunks: Long?,
      fileUploadedChunks: Long?,
      fileStatus: String?,
      fileWaveform: String?,
      fileEncryptionKey: String?,
      fileEncryptionIv: String?,
      fileEncryptionSha256: String?,
      filePlaintextSize: Long?,
      filePreviewEncryptionKey: String?,
      filePreviewEncryptionIv: String?,
      filePreviewEncryptionSha256: String?,
    ) -> T,
  ): Query<T> = GetMessagesWithAttachmentsQuery(chatId, value, value_) { cursor ->
      mapper(
        cursor.getLong(0)!!,
        cursor.getString(1)!!,
        cursor.getString(2)!!,
        cursor.getString(3),
        cursor.getString(4),
        cursor.getString(5),
        cursor.getString(6),
        cursor.getString(7),
        cursor.getString(8),
        cursor.getString(9),
        cursor.getString(10),
        cursor.getString(11),
        cursor.getLong(12),
        cursor.getLong(13)!!,
        cursor.getLong(14)!!,
        cursor.getLong(15),
        cursor.getString(16),
        cursor.getString(17),
        cursor.getString(18),
        cursor.getString(19),
        cursor.getString(20),
        cursor.getString(21),
        cursor.getString(22),
        cursor.getLong(23),
        cursor.getLong(24),
        cursor.getLong(25),
        cursor.getLong(26),
        cursor.getString(27),
        cursor.getString(28),
        cursor.getString(29),
        cursor.getString(30),
        cursor.getString(31),
        cursor.getLong(32),
        cursor.getString(33),
        cursor.getString(34),
        cursor.getString(35),
      )
    }

  /**
   * Same query, with each row copied into a GetMessagesWithAttachments in column order. Rows of
   * one message come out next to each other, so they can be regrouped by messageId to rebuild a
   * message with its attachments.
   */
  public fun getMessagesWithAttachments(
    chatId: String,
    value: Long,
    value_: Long,
  ): Query<GetMessagesWithAttachments> = getMessagesWithAttachments(chatId, value,
      value_) { id, messageId, chatId_, senderId, type_, content, status, createdAt, updatedAt,
      bucket, replyToId, replyToAttachmentId, isForward, isSeenSynced, canSeen, deviceEventSeq,
      hashtags, attachmentId, fileId, fileName, fileType, fileLocalPath, fileMimeType, fileSize,
      fileChunkSize, fileTotalChunks, fileUploadedChunks, fileStatus, fileWaveform,
      fileEncryptionKey, fileEncryptionIv, fileEncryptionSha256, filePlaintextSize,
      filePreviewEncryptionKey, filePreviewEncryptionIv, filePreviewEncryptionSha256 ->
    GetMessagesWithAttachments(
      id,
      messageId,
      chatId_,
      senderId,
      type_,
      content,
      status,
      createdAt,
      updatedAt,
      bucket,
      replyToId,
      replyToAttachmentId,
      isForward,
      isSeenSynced,
      canSeen,
      deviceEventSeq,
      hashtags,
      attachmentId,
      fileId,
      fileName,
      fileType,
      fileLocalPath,
      fileMimeType,
      fileSize,
      fileChunkSize,
      fileTotalChunks,
      fileUploadedChunks,
      fileStatus,
      fileWaveform,
      fileEncryptionKey,
      fileEncryptionIv,
      fileEncryptionSha256,
      filePlaintextSize,
      filePreviewEncryptionKey,
      filePreviewEncryptionIv,
      filePreviewEncryptionSha256,
    )
  }

  /**
   * Lists the messages of one chat that are still waiting to go out, with status pending, sending
   * or failed and a type other than text or system, each joined to its attachments, oldest id
   * first. The cursor reading matches getMessagesWithAttachments column for column, so both
   * queries must keep the same 36-column order.
   */
  public fun <T : Any> getOutgoingUnsentMessagesWithAttachments(chatId: String,
      mapper: (
        id: Long,
        messageId: String,
        chatId: String,
        senderId: String?,
        type: String?,
        content: String?,
        status: String?,
        createdAt: String?,
        updatedAt: String?,
        bucket: String?,
        replyToId: String?,
        replyToAttachmentId: String?,
        isForward: Long?,
        isSeenSynced: Long,
        canSeen: Long,
        deviceEventSeq: Long?,
        hashtags: String?,
        attachmentId: String?,
        fileId: String?,
        fileName: String?,
        fileType: String?,
        fileLocalPath: String?,
        fileMimeType: String?,
        fileSize: Long?,
        fileChunkSize: Long?,
        fileTotalChunks: Long?,
        fileUploadedChunks: Long?,
        fileStatus: String?,
        fileWaveform: String?,
        fileEncryptionKey: String?,
        fileEncryptionIv: String?,
        fileEncryptionSha256: String?,
        filePlaintextSize: Long?,
        filePreviewEncryptionKey: String?,
        filePreviewEncryptionIv: String?,
        filePreviewEncryptionSha256: String?,
      ) -> T): Query<T> =
      GetOutgoingUnsentMessagesWithAttachmentsQuery(chatId) { cursor ->
      mapper(
        cursor.getLong(0)!!,
        cursor.getString(1)!!,
        cursor.getString(2)!!,
        cursor.getString(3),
        cursor.getString(4),
        cursor.getString(5),
        cursor.getString(6),
        cursor.getString(7),
        cursor.getString(8),
        cursor.getString(9),
        cursor.getString(10),
        cursor.getString(11),
        cursor.getLong(12),
        cursor.getLong(13)!!,
        cursor.getLong(14)!!,
        cursor.getLong(15),
        cursor.getString(16),
        cursor.getString(17),
        cursor.getString(18),
        cursor.getString(19),
        cursor.getString(20),
        cursor.getString(21),
        cursor.getString(22),
        cursor.getLong(23),
        cursor.getLong(24),
        cursor.getLong(25),
        cursor.getLong(26),
        cursor.getString(27),
        cursor.getString(28),
        cursor.getString(29),
        cursor.getString(30),
        cursor.getString(31),
        cursor.getLong(32),
        cursor.getString(33),
        cursor.getString(34),
        cursor.getString(35),
      )
    }

  /**
   * Plain form mapping rows into GetOutgoingUnsentMessagesWithAttachments. As with the paged
   * query, a message yields one row per attachment, or one row with null file fields if it has
   * none.
   */
  public fun getOutgoingUnsentMessagesWithAttachments(chatId: String):
      Query<GetOutgoingUnsentMessagesWithAttachments> =
      getOutgoingUnsentMessagesWithAttachments(chatId) { id, messageId, chatId_, senderId, type_,
      content, status, createdAt, updatedAt, bucket, replyToId, replyToAttachmentId, isForward,
      isSeenSynced, canSeen, deviceEventSeq, hashtags, attachmentId, fileId, fileName, fileType,
      fileLocalPath, fileMimeType, fileSize, fileChunkSize, fileTotalChunks, fileUploadedChunks,
      fileStatus, fileWaveform, fileEncryptionKey, fileEncryptionIv, fileEncryptionSha256,
      filePlaintextSize, filePreviewEncryptionKey, filePreviewEncryptionIv,
      filePreviewEncryptionSha256 ->
    GetOutgoingUnsentMessagesWithAttachments(
      id,
      messageId,
      chatId_,
      senderId,
      type_,
      content,
      status,
      createdAt,
      updatedAt,
      bucket,
      replyToId,
      replyToAttachmentId,
      isForward,
      isSeenSynced,
      canSeen,
      deviceEventSeq,
      hashtags,
      attachmentId,
      fileId,
      fileName,
      fileType,
      fileLocalPath,
      fileMimeType,
      fileSize,
      fileChunkSize,
      fileTotalChunks,
      fileUploadedChunks,
      fileStatus,
      fileWaveform,
      fileEncryptionKey,
      fileEncryptionIv,
      fileEncryptionSha256,
      filePlaintextSize,
      filePreviewEncryptionKey,
      filePreviewEncryptionIv,
      filePreviewEncryptionSha256,
    )
  }

  /**
   * Reads all messages of one chat without attachments, ordered by createdAt, then messageId, then
   * id, all ascending, which are the same keys the paged query uses. createdAt is text, so it
   * sorts as a string. Only columns 0 to 2, 13 and 14 are forced non-null.
   */
  public fun <T : Any> getMessegesOfChat(chatId: String, mapper: (
    id: Long,
    messageId: String,
    chatId: String,
    senderId: String?,
    type: String?,
    content: String?,
    status: String?,
    createdAt: String?,
    updatedAt: String?,
    bucket: String?,
    replyToId: String?,
    replyToAttachmentId: String?,
    isForward: Long?,
    isSeenSynced: Long,
    canSeen: Long,
    deviceEventSeq: Long?,
    hashtags: String?,
  ) -> T): Query<T> = GetMessegesOfChatQuery(chatId) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3),
      cursor.getString(4),
      cursor.getString(5),
      cursor.getString(6),
      cursor.getString(7),
      cursor.getString(8),
      cursor.getString(9),
      cursor.getString(10),
      cursor.getString(11),
      cursor.getLong(12),
      cursor.getLong(13)!!,
      cursor.getLong(14)!!,
      cursor.getLong(15),
      cursor.getString(16),
    )
  }

  /**
   * Plain form building a Message per row; an unknown chatId yields an empty list rather than an
   * error.
   */
  public fun getMessegesOfChat(chatId: String): Query<Message> = getMessegesOfChat(chatId)
      { id, messageId, chatId_, senderId, type_, content, status, createdAt, updatedAt, bucket,
      replyToId, replyToAttachmentId, isForward, isSeenSynced, canSeen, deviceEventSeq, hashtags ->
    Message(
      id,
      messageId,
      chatId_,
      senderId,
      type_,
      content,
      status,
      createdAt,
      updatedAt,
      bucket,
      replyToId,
      replyToAttachmentId,
      isForward,
      isSeenSynced,
      canSeen,
      deviceEventSeq,
      hashtags,
    )
  }

  /**
   * Finds every unsent message across all chats (status pending, sending or failed), oldest id
   * first. Unlike the per-chat query with attachments, it has no type filter. It has no arguments
   * to hold, so it is built inline as a Query that lists only the Message table. Status matching
   * is exact and case-sensitive.
   */
  public fun <T : Any> getOutgoingUnsentMessages(mapper: (
    id: Long,
    messageId: String,
    chatId: String,
    senderId: String?,
    type: String?,
    content: String?,
    status: String?,
    createdAt: String?,
    updatedAt: String?,
    bucket: String?,
    replyToId: String?,
    replyToAttachmentId: String?,
    isForward: Long?,
    isSeenSynced: Long,
    canSeen: Long,
    deviceEventSeq: Long?,
    hashtags: String?,
  ) -> T): Query<T> = Query(-1741836379, arrayOf("Message"), driver, "MessageTable.sq",
      "getOutgoingUnsentMessages", """
      |SELECT Message.id, Message.messageId, Message.chatId, Message.senderId, Message.type, Message.content, Message.status, Message.createdAt, Message.updatedAt, Message.bucket, Message.replyToId, Message.replyToAttachmentId, Message.isForward, Message.isSeenSynced, Message.canSeen, Message.deviceEventSeq, Message.hashtags FROM Message 
      |WHERE status IN ('pending','sending','failed')
      |ORDER BY id ASC
      """.trimMargin()) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3),
      cursor.getString(4),
      cursor.getString(5),
      cursor.getString(6),
      cursor.getString(7),
      cursor.getString(8),
      cursor.getString(9),
      cursor.getString(10),
      cursor.getString(11),
      cursor.getLong(12),
      cursor.getLong(13)!!,
      cursor.getLong(14)!!,
      cursor.getLong(15),
      cursor.getString(16),
    )
  }

  /**
   * Plain form mapping each unsent row into a Message.
   */
  public fun getOutgoingUnsentMessages(): Query<Message> = getOutgoingUnsentMessages() {
      id, messageId, chatId, senderId, type_, content, status, createdAt, updatedAt, bucket,
      replyToId, replyToAttachmentId, isForward, isSeenSynced, canSeen, deviceEventSeq, hashtags ->
    Message(
      id,
      messageId,
      chatId,
      senderId,
      type_,
      content,
      status,
      createdAt,
      updatedAt,
      bucket,
      replyToId,
      replyToAttachmentId,
      isForward,
      isSeenSynced,
      canSeen,
      deviceEventSeq,
      hashtags,
    )
  }

  /**
   * For each chat, picks the single newest message by id that has status read, a non-null sender
   * and isSeenSynced 0. The inner query finds the highest such id per chat, and the join fetches
   * that full row. If chat A has qualifying ids 4 and 9 and chat B has only 7, the result is rows
   * 9 and 7, and a chat with no match is absent. No ORDER BY fixes the order of the output.
   */
  public fun <T : Any> getLatestPendingSeenMessagePerChat(mapper: (
    id: Long,
    messageId: String,
    chatId: String,
    senderId: String?,
    type: String?,
    content: String?,
    status: String?,
    createdAt: String?,
    updatedAt: String?,
    bucket: String?,
    replyToId: String?,
    replyToAttachmentId: String?,
    isForward: Long?,
    isSeenSynced: Long,
    canSeen: Long,
    deviceEventSeq: Long?,
    hashtags: String?,
  ) -> T): Query<T> = Query(697441309, arrayOf("Message"), driver, "MessageTable.sq",
      "getLatestPendingSeenMessagePerChat", """
      |SELECT m.id, m.messageId, m.chatId, m.senderId, m.type, m.content, m.status, m.createdAt, m.updatedAt, m.bucket, m.replyToId, m.replyToAttachmentId, m.isForward, m.isSeenSynced, m.canSeen, m.deviceEventSeq, m.hashtags
      |FROM Message m
      |INNER JOIN (
      |  SELECT chatId, MAX(id) AS maxId
      |  FROM Message
      |  WHERE isSeenSynced = 0
      |    AND status = 'read'
      |    AND senderId IS NOT NULL
      |  GROUP BY chatId
      |) latest ON m.chatId = latest.chatId AND m.id = latest.maxId
      """.trimMargin()) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3),
      cursor.getString(4),
      cursor.getString(5),
      cursor.getString(6),
      cursor.getString(7),
      cursor.getString(8),
      cursor.getString(9),
      cursor.getString(10),
      cursor.getString(11),
      cursor.getLong(12),
      cursor.getLong(13)!!,
      cursor.getLong(14)!!,
      cursor.getLong(15),
      cursor.getString(16),
    )
  }

  /**
   * Plain form mapping each per-chat row into a Message.
   */
  public fun getLatestPendingSeenMessagePerChat(): Query<Message> =
      getLatestPendingSeenMessagePerChat() { id, messageId, chatId, senderId, type_, content,
      status, createdAt, updatedAt, bucket, replyToId, replyToAttachmentId, isForward, isSeenSynced,
      canSeen, deviceEventSeq, hashtags ->
    Message(
      id,
      messageId,
      chatId,
      senderId,
      type_,
      content,
      status,
      createdAt,
      updatedAt,
      bucket,
      replyToId,
      replyToAttachmentId,
      isForward,
      isSeenSynced,
      canSeen,
      deviceEventSeq,
      hashtags,
    )
  }

  /**
   * Looks a message up by exact messageId and gives an empty result when it is absent. There is no
   * LIMIT, so every row with that messageId comes back.
   */
  public fun <T : Any> getMessageById(messageId: String, mapper: (
    id: Long,
    messageId: String,
    chatId: String,
    senderId: String?,
    type: String?,
    content: String?,
    status: String?,
    createdAt: String?,
    updatedAt: String?,
    bucket: String?,
    replyToId: String?,
    replyToAttachmentId: String?,
    isForward: Long?,
    isSeenSynced: Long,
    canSeen: Long,
    deviceEventSeq: Long?,
    hashtags: String?,
  ) -> T): Query<T> = GetMessageByIdQuery(messageId) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3),
      cursor.getString(4),
      cursor.getString(5),
      cursor.getString(6),
      cursor.getString(7),
      cursor.getString(8),
      cursor.getString(9),
      cursor.getString(10),
      cursor.getString(11),
      cursor.getLong(12),
      cursor.getLong(13)!!,
      cursor.getLong(14)!!,
      cursor.getLong(15),
      cursor.getString(16),
    )
  }

  /**
   * Plain form returning Message rows for the lookup.
   */
  public fun getMessageById(messageId: String): Query<Message> =
      getMessageById(messageId) { id, messageId_, chatId, senderId, type_, content, status,
      createdAt, updatedAt, bucket, replyToId, replyToAttachmentId, isForward, isSeenSynced,
      canSeen, deviceEventSeq, hashtags ->
    Message(
      id,
      messageId_,
      chatId,
      senderId,
      type_,
      content,
      status,
      createdAt,
      updatedAt,
      bucket,
      replyToId,
      replyToAttachmentId,
      isForward,
      isSeenSynced,
      canSeen,
      deviceEventSeq,
      hashtags,
    )
  }

  /**
   * COUNT(*) always produces exactly one row, so the !! holds and the value is 0 when the
   * messageId is absent and positive when it is present.
   */
  public fun isMessageExists(messageId: String): Query<Long> = IsMessageExistsQuery(messageId)
      { cursor ->
    cursor.getLong(0)!!
  }

  /**
   * Counts other messages in the same chat that come before this one by id and are still pending
   * or sending. It leaves out any message with an attachment whose status is not uploaded.
   * Example: for id 20 in a chat with pending ids 12 and 15, where 15 has one attachment still
   * uploading, the count is 1.
   */
  public fun countOlderOutgoingInFlight(
    chatId: String,
    id: Long,
    messageId: String,
  ): Query<Long> = CountOlderOutgoingInFlightQuery(chatId, id, messageId) { cursor ->
      cursor.getLong(0)!!
    }

  /**
   * Returns SQLite's last_insert_rowid(), the rowid given by the most recent successful insert on
   * the connection that runs it, so it is meaningful right after insert. An insert skipped by OR
   * IGNORE leaves it unchanged. This is a plain ExecutableQuery with no listeners, so it cannot be
   * observed for changes.
   */
  public fun lastInsertRowId(): ExecutableQuery<Long> = Query(-1212919700, driver,
      "MessageTable.sq", "lastInsertRowId", "SELECT last_insert_rowid()") { cursor ->
    cursor.getLong(0)!!
  }

  /**
   * Gives the zero-based position, in id order, of the oldest message in the chat that is
   * delivered or sent and has a sender, or -1 when there is none.
   */
  public fun getFirstUnreadMessageIndex(chatId: String): Query<Long> =
      GetFirstUnreadMessageIndexQuery(chatId) { cursor ->
    cursor.getLong(0)!!
  }

  /**
   * Marks received messages of a chat as read up to and including messageId. messageId <= ?
   * compares text, so ids order as strings, and '10' sorts before '9'. Only rows that meet all of
   * these change: status sent, delivered or pending in any letter case, a non-empty sender that is
   * not senderId, and a type other than system. A null type counts as empty, so it is not system.
   */
  public suspend fun markReceivedMessagesAsReadUpTo(
    chatId: String,
    messageId: String,
    senderId: String?,
  ) {
    // A null senderId turns the last comparison into "senderId IS NOT NULL"
    val condition_0 = if (senderId == null) "IS NOT" else "!="
    // identifier is null because the SQL text changes with condition_0, so no single cached
    // statement can serve both forms.
    driver.execute(
      identifier = null,
      sql = """
        |UPDATE Message
        |SET status = 'read'
        |WHERE chatId = ?
        |  AND messageId <= ?
        |  AND LOWER(status) IN ('sent', 'delivered', 'pending')
        |  AND senderId IS NOT NULL
        |  AND senderId != ''
        |  AND senderId $condition_0 ?
        |  AND LOWER(COALESCE(type, '')) != 'system'
        """.trimMargin(),
      parameters = 3,
    ) {
          bindString(0, chatId)
          bindString(1, messageId)
          // A null senderId binds as SQL NULL. With "!=" that comparison would never be true and
          // no row would change, which is why the operator switches to IS NOT and keeps every row
          // that has a sender.
          bindString(2, senderId)
        }.await()
    // Runs after await, so Message listeners re-query against the updated rows.
    notifyQueries(-1449978350) { emit ->
      emit("Message")
    }
  }

  /**
   * Removes every Message row of the chat; an unknown chatId deletes nothing.
   */
  public suspend fun deleteChatMessages(chatId: String) {
    driver.execute(
      identifier = 349672649,
      sql = "DELETE FROM Message WHERE chatId = ?",
      parameters = 1,
    ) { bindString(0, chatId) }.await()
    // Only Message listeners are told; queries that also read Attachment hear of it through their
    // Message listener.
    notifyQueries(349672649) { emit ->
      emit("Message")
    }
  }

  /**
   * Deletes every row carrying this messageId; a missing id is not an error.
   */
  public suspend fun delete(messageId: String) {
    driver.execute(
      identifier = -1170731163,
      sql = "DELETE FROM Message WHERE messageId = ?",
      parameters = 1,
    ) { bindString(0, messageId) }.await()
    notifyQueries(-1170731163) { emit ->
      emit("Message")
    }
  }

  /**
   * Adds one message. id is assigned by SQLite, and isSeenSynced and updatedAt, which are not in
   * the column list, take the table's defaults. Because of OR IGNORE, a row that breaks a
   * uniqueness, NOT NULL or CHECK constraint is dropped without error and any existing row stays
   * as it was.
   */
  public suspend fun insert(
    messageId: String,
    chatId: String,
    senderId: String?,
    type_: String?,
    content: String?,
    bucket: String?,
    status: String?,
    createdAt: String?,
    replyToId: String?,
    replyToAttachmentId: String?,
    isForward: Long?,
    canSeen: Long,
    deviceEventSeq: Long?,
    hashtags: String?,
  ) {
    driver.execute(
      identifier = -1019065229,
      sql = """
      |INSERT OR IGNORE INTO Message (
      |    messageId,
      |    chatId,
      |    senderId,
      |    type,
      |    content,
      |    bucket,
      |    status,
      |    createdAt,
      |    replyToId,
      |    replyToAttachmentId,
      |    isForward,
      |    canSeen,
      |    deviceEventSeq,
      |    hashtags
      |) VALUES (
      |   ?,?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?
      |)
      """.trimMargin(),
      parameters = 14,
    ) {
          // Bind indexes follow the column list, from 0 for messageId to 13 for hashtags; nullable
          // arguments bind as NULL.
          bindString(0, messageId)
          bindString(1, chatId)
          bindString(2, senderId)
          bindString(3, type_)
          bindString(4, content)
          bindString(5, bucket)
          bindString(6, status)
          bindString(7, createdAt)
          bindString(8, replyToId)
          bindString(9, replyToAttachmentId)
          bindLong(10, isForward)
          bindLong(11, canSeen)
          bindLong(12, deviceEventSeq)
          bindString(13, hashtags)
        }.await()
    // Fires even when OR IGNORE skipped the row, so listeners may re-run with no change.
    notifyQueries(-1019065229) { emit ->
      emit("Message")
    }
  }

  /**
   * Renames a message and sets its status in one statement. The first argument is the new
   * messageId, and the third, messageId_, is the current one used to find the row. Attachment rows
   * joined by messageId are not changed by this statement.
   */
  public suspend fun updateMessage(
    messageId: String,
    status: String,
    messageId_: String,
  ) {
    driver.execute(
      identifier = 1399688196,
      sql = """
      |UPDATE Message
      |SET messageId = ?, status = ?
      |WHERE messageId = ?
  """.trimMargin(),
      parameters = 3,
    ) {
          // Index 0 takes the new messageId, and index 2 the old one matched in WHERE; swapping
          // them renames nothing or the wrong row.
          bindString(0, messageId)
          bindString(1, status)
          bindString(2, messageId_)
        }.await()
    notifyQueries(1399688196) { emit ->
      emit("Message")
    }
  }

  /**
   * Sets content, hashtags and updatedAt together for one messageId; a null hashtags clears the
   * stored value.
   */
  public suspend fun updateMessageContent(
    content: String,
    hashtags: String?,
    updatedAt: String,
    messageId: String,
  ) {
    driver.execute(
      identifier = -940477483,
      sql = """
      |UPDATE Message
      |SET content = ?, hashtags = ?, updatedAt = ?
      |WHERE messageId = ?
  """.trimMargin(),
      parameters = 4,
    ) {
          bindString(0, content)
          bindString(1, hashtags)
          bindString(2, updatedAt)
          bindString(3, messageId)
        }.await()
    notifyQueries(-940477483) { emit ->
      emit("Message")
    }
  }

  /**
   * Touches only updatedAt for the given messageId, leaving content and status as they were.
   */
  public suspend fun updateMessageUpdatedAt(updatedAt: String, messageId: String) {
    driver.execute(
      identifier = 897154730,
      sql = """
      |UPDATE Message
      |SET updatedAt = ?
      |WHERE messageId = ?
  """.trimMargin(),
      parameters = 2,
    ) {
          bindString(0, updatedAt)
          bindString(1, messageId)
        }.await()
    notifyQueries(897154730) { emit ->
      emit("Message")
    }
  }

  /**
   * Sets the canSeen flag, stored as a Long, for one message; the read mappers treat this column
   * as non-null.
   */
  public suspend fun updateCanSeen(canSeen: Long, messageId: String) {
    driver.execute(
      identifier = 994502248,
      sql = """
      |UPDATE Message
      |SET canSeen = ?
      |WHERE messageId = ?
  """.trimMargin(),
      parameters = 2,
    ) {
          bindLong(0, canSeen)
          bindString(1, messageId)
        }.await()
    notifyQueries(994502248) { emit ->
      emit("Message")
    }
  }

  /**
   * Marks every delivered or sent message of the chat as read. Matching is exact and
   * case-sensitive, and there is no sender or type filter, unlike markReceivedMessagesAsReadUpTo.
   */
  public suspend fun markChatMessagesAsRead(chatId: String) {
    driver.execute(
      identifier = 672217651,
      sql = """
      |UPDATE Message
      |SET status = 'read'
      |WHERE chatId = ? AND status IN ('delivered', 'sent')
      """.trimMargin(),
      parameters = 1,
    ) { bindString(0, chatId) }.await()
    notifyQueries(672217651) { emit ->
      emit("Message")
    }
  }

  /**
   * Sets isSeenSynced to 1 for unsynced rows of the chat whose id is at most that of the message
   * with the given messageId. The subquery searches all chats. If no row has that messageId it
   * yields NULL, id <= NULL is never true, and nothing changes. Example: a messageId with id 40
   * marks the chat's unsynced rows with ids up to 40.
   */
  public suspend fun markSeenSyncedUntil(chatId: String, messageId: String) {
    driver.execute(
      identifier = 296165250,
      sql = """
      |UPDATE Message
      |SET isSeenSynced = 1
      |WHERE chatId = ?
      |  AND isSeenSynced = 0
      |  AND id <= (
      |    SELECT id FROM Message WHERE messageId = ? LIMIT 1
      |  )
      """.trimMargin(),
      parameters = 2,
    ) {
          // chatId binds to the outer WHERE, and messageId to the placeholder inside the subquery.
          bindString(0, chatId)
          bindString(1, messageId)
        }.await()
    notifyQueries(296165250) { emit ->
      emit("Message")
    }
  }

  /**
   * Writes any status text to one message. The read queries compare status against fixed lowercase
   * words such as pending, sent or read, so other spellings are not picked up by them, except by
   * the LOWER() match in markReceivedMessagesAsReadUpTo.
   */
  public suspend fun updateStatus(status: String, messageId: String) {
    driver.execute(
      identifier = 368791637,
      sql = """
      |UPDATE Message
      |SET status = ?
      |WHERE messageId = ?
  """.trimMargin(),
      parameters = 2,
    ) {
          bindString(0, status)
          bindString(1, messageId)
        }.await()
    notifyQueries(368791637) { emit ->
      emit("Message")
    }
  }

  /**
   * Overwrites createdAt. Both chat listings sort by createdAt first, so this can move the message
   * within them.
   */
  public suspend fun updateCreatedAt(createdAt: String, messageId: String) {
    driver.execute(
      identifier = -1480987144,
      sql = """
      |UPDATE Message
      |SET createdAt = ?
      |WHERE messageId = ?
  """.trimMargin(),
      parameters = 2,
    ) {
          bindString(0, createdAt)
          bindString(1, messageId)
        }.await()
    notifyQueries(-1480987144) { emit ->
      emit("Message")
    }
  }

  /**
   * Sets isSeenSynced to the given value for one message. getLatestPendingSeenMessagePerChat and
   * markSeenSyncedUntil only treat rows with 0 as unsynced.
   */
  public suspend fun updateSeenSynced(isSeenSynced: Long, messageId: String) {
    driver.execute(
      identifier = -2061421128,
      sql = """
      |UPDATE Message
      |SET isSeenSynced = ?
      |WHERE messageId = ?
  """.trimMargin(),
      parameters = 2,
    ) {
          bindLong(0, isSeenSynced)
          bindString(1, messageId)
        }.await()
    notifyQueries(-2061421128) { emit ->
      emit("Message")
    }
  }

  /**
   * Replaces only content, leaving hashtags and updatedAt as they were, unlike
   * updateMessageContent.
   */
  public suspend fun updateContent(content: String, messageId: String) {
    driver.execute(
      identifier = 1396293750,
      sql = """
      |UPDATE Message
      |SET content = ?
      |WHERE messageId = ?
  """.trimMargin(),
      parameters = 2,
    ) {
          bindString(0, content)
          bindString(1, messageId)
        }.await()
    notifyQueries(1396293750) { emit ->
      emit("Message")
    }
  }

  /**
   * Empties the Message table in one statement with no bound parameters.
   */
  public suspend fun deleteAll() {
    driver.execute(
      identifier = -2117567492,
      sql = "DELETE FROM Message",
      parameters = 0,
    ).await()
    notifyQueries(-2117567492) { emit ->
      emit("Message")
    }
  }

  /**
   * Holds chatId, the limit value and the offset value_, so the same page can re-run when a
   * listener fires.
   */
  public inner class GetMessagesWithAttachmentsQuery<out T : Any>(
    public val chatId: String,
    public val value: Long,
    public val value_: Long,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Registers on both Message and Attachment because the result joins them, so a change to
     * either table re-runs the page.
     */
    override fun addListener(listener: Query.Listener) {
      driver.addListener("Message", "Attachment", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("Message", "Attachment", listener = listener)
    }

    /**
     * The CTE limited pages messages newest first before the join, so the LIMIT counts messages,
     * not attachment rows. The outer ORDER BY then puts the page oldest first, with each message's
     * attachments in id order. Example: with 120 messages, value 50 and value_ 50 take the 51st to
     * 100th newest and return them from oldest to newest.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>):
        QueryResult<R> = driver.executeQuery(
      identifier = -295898974,
      sql = """
        |WITH limited AS (
        |    SELECT Message.id, Message.messageId, Message.chatId, Message.senderId, Message.type, Message.content, Message.status, Message.createdAt, Message.updatedAt, Message.bucket, Message.replyToId, Message.replyToAttachmentId, Message.isForward, Message.isSeenSynced, Message.canSeen, Message.deviceEventSeq, Message.hashtags
        |    FROM Message
        |    WHERE chatId = ?
        |    ORDER BY createdAt DESC, messageId DESC, id DESC
        |    LIMIT ? OFFSET ?
        |)
        |SELECT
        |  limited.id AS id,
        |  limited.messageId AS messageId,
        |  limited.chatId AS chatId,
        |  limited.senderId AS senderId,
        |  limited.type AS type,
        |  limited.content AS content,
        |  limited.status AS status,
        |  limited.createdAt AS createdAt,
        |  limited.updatedAt AS updatedAt,
        |  limited.bucket AS bucket,
        |  limited.replyToId AS replyToId,
        |  limited.replyToAttachmentId AS replyToAttachmentId,
        |  limited.isForward AS isForward,
        |  limited.isSeenSynced AS isSeenSynced,
        |  limited.canSeen AS canSeen,
        |  limited.deviceEventSeq AS deviceEventSeq,
        |  limited.hashtags AS hashtags,
        |  Attachment.id AS attachmentId,
        |  Attachment.uploadId AS fileId,
        |  Attachment.fileName AS fileName,
        |  Attachment.type AS fileType,
        |  Attachment.localPath AS fileLocalPath,
        |  Attachment.mimeType AS fileMimeType,
        |  Attachment.size AS fileSize,
        |  Attachment.chunkSize AS fileChunkSize,
        |  Attachment.totalChunks AS fileTotalChunks,
        |  Attachment.uploadedChunks AS fileUploadedChunks,
        |  Attachment.status AS fileStatus,
        |  Attachment.waveform AS fileWaveform,
        |  Attachment.encryptionKey AS fileEncryptionKey,
        |  Attachment.encryptionIv AS fileEncryptionIv,
        |  Attachment.encryptionSha256 AS fileEncryptionSha256,
        |  Attachment.plaintextSize AS filePlaintextSize,
        |  Attachment.previewEncryptionKey AS filePreviewEncryptionKey,
        |  Attachment.previewEncryptionIv AS filePreviewEncryptionIv,
        |  Attachment.previewEncryptionSha256 AS filePreviewEncryptionSha256
        |FROM limited
        |LEFT JOIN Attachment ON Attachment.messageId = limited.messageId
        |ORDER BY limited.createdAt ASC, limited.messageId ASC, limited.id ASC, Attachment.id ASC
      """.trimMargin(),
      mapper = mapper,
      parameters = 3,
    ) {
          // Indexes 0 to 2 follow the three placeholders in order: chatId, then LIMIT, then
          // OFFSET.
          bindString(0, chatId)
          bindLong(1, value)
          bindLong(2, value_)
        }

    override fun toString(): String = "MessageTable.sq:getMessagesWithAttachments"
  }

  /**
   * Holds the chatId for the unsent-with-attachments query.
   */
  public inner class GetOutgoingUnsentMessagesWithAttachmentsQuery<out T : Any>(
    public val chatId: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Listens on Attachment as well, so an attachment update alone re-runs this list.
     */
    override fun addListener(listener: Query.Listener) {
      driver.addListener("Message", "Attachment", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("Message", "Attachment", listener = listener)
    }

    /**
     * A message whose type is null is left out, because NOT IN with a null left side is not true.
     * Ordering by Message.id and then Attachment.id keeps each message's rows together.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>):
        QueryResult<R> = driver.executeQuery(
      identifier = 441636005,
      sql = """
        |SELECT
        |  Message.id AS id,
        |  Message.messageId AS messageId,
        |  Message.chatId AS chatId,
        |  Message.senderId AS senderId,
        |  Message.type AS type,
        |  Message.content AS content,
        |  Message.status AS status,
        |  Message.createdAt AS createdAt,
        |  Message.updatedAt AS updatedAt,
        |  Message.bucket AS bucket,
        |  Message.replyToId AS replyToId,
        |  Message.replyToAttachmentId AS replyToAttachmentId,
        |  Message.isForward AS isForward,
        |  Message.isSeenSynced AS isSeenSynced,
        |  Message.canSeen AS canSeen,
        |  Message.deviceEventSeq AS deviceEventSeq,
        |  Message.hashtags AS hashtags,
        |  Attachment.id AS attachmentId,
        |  Attachment.uploadId AS fileId,
        |  Attachment.fileName AS fileName,
        |  Attachment.type AS fileType,
        |  Attachment.localPath AS fileLocalPath,
        |  Attachment.mimeType AS fileMimeType,
        |  Attachment.size AS fileSize,
        |  Attachment.chunkSize AS fileChunkSize,
        |  Attachment.totalChunks AS fileTotalChunks,
        |  Attachment.uploadedChunks AS fileUploadedChunks,
        |  Attachment.status AS fileStatus,
        |  Attachment.waveform AS fileWaveform,
        |  Attachment.encryptionKey AS fileEncryptionKey,
        |  Attachment.encryptionIv AS fileEncryptionIv,
        |  Attachment.encryptionSha256 AS fileEncryptionSha256,
        |  Attachment.plaintextSize AS filePlaintextSize,
        |  Attachment.previewEncryptionKey AS filePreviewEncryptionKey,
        |  Attachment.previewEncryptionIv AS filePreviewEncryptionIv,
        |  Attachment.previewEncryptionSha256 AS filePreviewEncryptionSha256
        |FROM Message
        |LEFT JOIN Attachment ON Attachment.messageId = Message.messageId
        |WHERE Message.chatId = ?
        |  AND Message.status IN ('pending','sending','failed')
        |  AND Message.type NOT IN ('text', 'system')
        |ORDER BY Message.id ASC, Attachment.id ASC
      """.trimMargin(),
      mapper = mapper,
      parameters = 1,
    ) { bindString(0, chatId) }

    override fun toString(): String =
        "MessageTable.sq:getOutgoingUnsentMessagesWithAttachments"
  }

  /**
   * Holds chatId and listens only on Message, the single table its SQL reads.
   */
  public inner class GetMessegesOfChatQuery<out T : Any>(
    public val chatId: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("Message", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("Message", listener = listener)
    }

    /**
     * Has no LIMIT, so the whole chat is read at once, oldest first.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>):
        QueryResult<R> = driver.executeQuery(
      identifier = -508254797,
      sql = """
        |SELECT Message.id, Message.messageId, Message.chatId, Message.senderId, Message.type, Message.content, Message.status, Message.createdAt, Message.updatedAt, Message.bucket, Message.replyToId, Message.replyToAttachmentId, Message.isForward, Message.isSeenSynced, Message.canSeen, Message.deviceEventSeq, Message.hashtags FROM Message WHERE chatId = ? ORDER BY createdAt ASC, messageId ASC, id ASC
      """.trimMargin(),
      mapper = mapper,
      parameters = 1,
    ) { bindString(0, chatId) }

    override fun toString(): String = "MessageTable.sq:getMessegesOfChat"
  }

  public inner class GetMessageByIdQuery<out T : Any>(
    public val messageId: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("Message", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("Message", listener = listener)
    }

    /**
     * Matches messageId exactly, across all chats.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>):
        QueryResult<R> = driver.executeQuery(
      identifier = -1481315587,
      sql = """
        |SELECT Message.id, Message.messageId, Message.chatId, Message.senderId, Message.type, Message.content, Message.status, Message.createdAt, Message.updatedAt, Message.bucket, Message.replyToId, Message.replyToAttachmentId, Message.isForward, Message.isSeenSynced, Message.canSeen, Message.deviceEventSeq, Message.hashtags FROM Message WHERE messageId = ?
      """.trimMargin(),
      mapper = mapper,
      parameters = 1,
    ) { bindString(0, messageId) }

    override fun toString(): String = "MessageTable.sq:getMessageById"
  }

  public inner class IsMessageExistsQuery<out T : Any>(
    public val messageId: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("Message", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("Message", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>):
        QueryResult<R> = driver.executeQuery(
      identifier = 1224056255,
      sql = "SELECT COUNT(*) FROM Message WHERE messageId = ?",
      mapper = mapper,
      parameters = 1,
    ) { bindString(0, messageId) }

    override fun toString(): String = "MessageTable.sq:isMessageExists"
  }

  /**
   * Holds the chat, the caller's row id and its messageId. The id sets the cutoff, and the
   * messageId keeps the caller's own row out of the count.
   */
  public inner class CountOlderOutgoingInFlightQuery<out T : Any>(
    public val chatId: String,
    public val id: Long,
    public val messageId: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Listens on Attachment too, because an upload reaching uploaded status can change the count.
     */
    override fun addListener(listener: Query.Listener) {
      driver.addListener("Message", "Attachment", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("Message", "Attachment", listener = listener)
    }

    /**
     * NOT EXISTS admits a message with no attachments or with all of them uploaded. An attachment
     * whose status is NULL does not block it, since != on NULL is not true. Only pending and
     * sending count, so failed messages are excluded.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>):
        QueryResult<R> = driver.executeQuery(
      identifier = 1255348640,
      sql = """
        |SELECT COUNT(*) FROM Message
        |WHERE chatId = ?
        |  AND id < ?
        |  AND messageId != ?
        |  AND status IN ('pending', 'sending')
        |  AND NOT EXISTS (
        |    SELECT 1 FROM Attachment
        |    WHERE Attachment.messageId = Message.messageId
        |      AND Attachment.status != 'uploaded'
        |  )
      """.trimMargin(),
      mapper = mapper,
      parameters = 3,
    ) {
          bindString(0, chatId)
          bindLong(1, id)
          bindString(2, messageId)
        }

    override fun toString(): String =
        "MessageTable.sq:countOlderOutgoingInFlight"
  }

  /**
   * Holds the chatId for the unread-position query.
   */
  public inner class GetFirstUnreadMessageIndexQuery<out T : Any>(
    public val chatId: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("Message", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("Message", listener = listener)
    }

    /**
     * ordered holds all rows of the chat, and first_unread the smallest id among delivered or sent
     * rows with a sender. MIN over no rows is NULL, which gives -1. Otherwise the result is the
     * number of chat rows with a smaller id. Example: with ids 3, 5, 8 and 9, where 8 is the first
     * delivered row from a sender, the result is 2. Counting is by id, so it matches a list
     * position only when that list is in id order.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>):
        QueryResult<R> = driver.executeQuery(
      identifier = -1316163154,
      sql = """
        |WITH ordered AS (
        |    SELECT chatId, id, status, senderId
        |    FROM Message
        |    WHERE chatId = ?
        |),
        |first_unread AS (
        |    SELECT MIN(id) AS id
        |    FROM ordered
        |    WHERE status IN ('delivered', 'sent') AND senderId IS NOT NULL
        |)
        |SELECT
        |    CASE
        |        WHEN (SELECT id FROM first_unread) IS NULL THEN -1
        |        ELSE (SELECT COUNT(*) FROM ordered WHERE id < (SELECT id FROM first_unread))
        |    END AS unreadIndex
      """.trimMargin(),
      mapper = mapper,
      parameters = 1,
    ) { bindString(0, chatId) }

    override fun toString(): String = "MessageTable.sq:getFirstUnreadMessageIndex"
  }
}
