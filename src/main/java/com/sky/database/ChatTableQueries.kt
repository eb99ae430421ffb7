/*
 * Wraps the Chat table in typed SQLDelight reads and suspending writes over the shared SqlDriver.
 * The three list reads join each chat with the creation time of its last message and with the
 * contact behind a direct chat; they listen on Chat, Message and Contact. Every write awaits the
 * driver and then notifies the queries listening on "Chat".
 */
package com.sky.database

import app.cash.sqldelight.Query
import app.cash.sqldelight.SuspendingTransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlPreparedStatement

public class ChatTableQueries(
  driver: SqlDriver,
) : SuspendingTransacterImpl(driver) {
  // Columns named one by one: migrated databases hold them in another order than a new one.
  private val chatColumns = "id, type, title, lastMessageContent, lastMessageId, lastMessageStatus, unreadCount, isMuted, isArchived, isPin, isLocked, updatedAt, peerDeliveredMsgId, peerSeenMsgId, myDeliveredMsgId, mySeenMsgId, peerUserId"

  /**
   * Listens on Chat only, so the row is read again after any write made through this class.
   */
  public fun getChatById(chatId: String): Query<Chat> =
      ChatQuery("SELECT $chatColumns FROM Chat WHERE id = ?", arrayOf("Chat"), listOf(chatId), ::mapChat)

  /**
   * Returns the same query as getChatById, including its listeners.
   */
  public fun loadChatById(chatId: String): Query<Chat> = getChatById(chatId)

  /** The direct chat with one user; a user has at most one. */
  public fun getChatByWithUserId(peerUserId: String): Query<Chat> = ChatQuery(
      "SELECT $chatColumns FROM Chat WHERE peerUserId = ? AND type = 'direct' LIMIT 1", arrayOf("Chat"),
      listOf(peerUserId), ::mapChat)

  /** Chats shown on the home list: neither archived nor locked, pinned first, newest first. */
  public fun getChatsWithLastMessage(): Query<GetChatsWithLastMessage> =
      withLastMessage("COALESCE(c.isArchived, 0) = 0 AND COALESCE(c.isLocked, 0) = 0") {
        // Indexes follow the SELECT order in withLastMessage: 12 is lastMessageCreatedAt, 13
        // peerUserId, 14 to 21 the contact columns, with 20 read as a Long; only id, type, title
        // and unreadCount must be non-null.
        GetChatsWithLastMessage(it.getString(0)!!, it.getString(1)!!, it.getString(2)!!,
            it.getString(3), it.getString(4), it.getString(5), it.getLong(6)!!, it.getLong(7),
            it.getLong(8), it.getLong(9), it.getLong(10), it.getString(11), it.getString(12),
            it.getString(13), it.getString(14), it.getString(15), it.getString(16),
            it.getString(17), it.getString(18), it.getString(19), it.getLong(20), it.getString(21))
      }

  /**
   * The filter does not look at isArchived, so a locked chat appears here whether or not it is
   * archived.
   */
  public fun getLockedChatsWithLastMessage(): Query<GetLockedChatsWithLastMessage> =
      withLastMessage("COALESCE(c.isLocked, 0) = 1") {
        GetLockedChatsWithLastMessage(it.getString(0)!!, it.getString(1)!!, it.getString(2)!!,
            it.getString(3), it.getString(4), it.getString(5), it.getLong(6)!!, it.getLong(7),
            it.getLong(8), it.getLong(9), it.getLong(10), it.getString(11), it.getString(12),
            it.getString(13), it.getString(14), it.getString(15), it.getString(16),
            it.getString(17), it.getString(18), it.getString(19), it.getLong(20), it.getString(21))
      }

  /**
   * Locked chats are left out, so a chat that is both archived and locked shows only in the locked
   * list.
   */
  public fun getArchivedChatsWithLastMessage(): Query<GetArchivedChatsWithLastMessage> =
      withLastMessage("COALESCE(c.isArchived, 0) = 1 AND COALESCE(c.isLocked, 0) = 0") {
        GetArchivedChatsWithLastMessage(it.getString(0)!!, it.getString(1)!!, it.getString(2)!!,
            it.getString(3), it.getString(4), it.getString(5), it.getLong(6)!!, it.getLong(7),
            it.getLong(8), it.getLong(9), it.getLong(10), it.getString(11), it.getString(12),
            it.getString(13), it.getString(14), it.getString(15), it.getString(16),
            it.getString(17), it.getString(18), it.getString(19), it.getLong(20), it.getString(21))
      }

  /**
   * A row with the same id is left untouched, but the Chat listeners are still notified, because
   * write always notifies.
   */
  public suspend fun insertChatIfNotExists(id: String, type: String, title: String, peerUserId: String?) {
    write("INSERT OR IGNORE INTO Chat (id, type, title, peerUserId) VALUES (?, ?, ?, ?)",
        id, type, title, peerUserId)
  }

  /** Sets the peer of a direct chat only when none is stored yet. */
  public suspend fun setPeerUserIdIfMissing(peerUserId: String?, chatId: String) {
    // Passing a null peer changes nothing, since the WHERE clause already requires the stored peer
    // to be null.
    write("UPDATE Chat SET peerUserId = ? WHERE id = ? AND peerUserId IS NULL", peerUserId, chatId)
  }

  public suspend fun updateChatInfo(
    title: String,
    isMuted: Long?,
    lastMessageContent: String?,
    lastMessageId: String?,
    unreadCount: Long,
    isArchive: Long?,
    isPin: Long?,
    updatedAt: String?,
    id: String,
  ) {
    // Overwrites updatedAt, which the list ordering falls back on, and leaves lastMessageStatus
    // and the receipt cursors as they are.
    write("""
        |UPDATE Chat SET title = ?, isMuted = ?, lastMessageContent = ?, lastMessageId = ?,
        |    unreadCount = ?, isArchived = ?, isPin = ?, updatedAt = ?
        |WHERE id = ?
        """.trimMargin(), title, isMuted, lastMessageContent, lastMessageId, unreadCount,
        isArchive, isPin, updatedAt, id)
  }

  /** Moves an incoming message into the chat's preview and adds to its unread count. */
  public suspend fun applyIncomingHomePreview(
    lastMessageId: String?,
    lastMessageStatus: String?,
    lastMessageContent: String?,
    updatedAt: String?,
    unreadDelta: Long,
    chatId: String,
  ) {
    // The unread count grows by the delta: a stored 3 with unreadDelta 1 becomes 4.
    write("""
        |UPDATE Chat SET lastMessageId = ?, lastMessageStatus = ?, lastMessageContent = ?,
        |    updatedAt = ?, unreadCount = unreadCount + ?
        |WHERE id = ?
        """.trimMargin(), lastMessageId, lastMessageStatus, lastMessageContent, updatedAt,
        unreadDelta, chatId)
  }

  public suspend fun updateLastMessageComplete(
    chatId: String,
    status: String?,
    lastMessageId: String?,
    content: String?,
    createdAt: String?,
  ) {
    // Stores createdAt in updatedAt, so the chat sorts by this message even before the Message
    // join finds a row; the unread count is not touched.
    write("""
        |UPDATE Chat SET lastMessageStatus = ?, lastMessageId = ?, lastMessageContent = ?,
        |    updatedAt = ?
        |WHERE id = ?
        """.trimMargin(), status, lastMessageId, content, createdAt, chatId)
  }

  public suspend fun updateLastMessageStatus(status: String?, chatId: String) {
    write("UPDATE Chat SET lastMessageStatus = ? WHERE id = ?", status, chatId)
  }

  /** Empties the preview but keeps updatedAt, so the chat keeps its place in the list. */
  public suspend fun clearChatListPreviewPreservingOrder(chatId: String) {
    // With lastMessageId null, the list query's Message join finds nothing and the order falls
    // back to updatedAt, which is why updatedAt is kept here.
    write("""
        |UPDATE Chat SET lastMessageContent = NULL, lastMessageId = NULL, lastMessageStatus = NULL
        |WHERE id = ?
        """.trimMargin(), chatId)
  }

  public suspend fun updateChatTitle(title: String, chatId: String) {
    write("UPDATE Chat SET title = ? WHERE id = ?", title, chatId)
  }

  public suspend fun renameChat(title: String, chatId: String) = updateChatTitle(title, chatId)

  /**
   * The list filters read a null flag as 0, so passing null here counts as not archived.
   */
  public suspend fun updateArchiveStatus(isArchived: Long?, chatId: String) {
    write("UPDATE Chat SET isArchived = ? WHERE id = ?", isArchived, chatId)
  }

  public suspend fun updatePinStatus(isPin: Long?, chatId: String) {
    write("UPDATE Chat SET isPin = ? WHERE id = ?", isPin, chatId)
  }

  public suspend fun updateLockStatus(isLocked: Long?, chatId: String) {
    write("UPDATE Chat SET isLocked = ? WHERE id = ?", isLocked, chatId)
  }

  public suspend fun incrementUnreadCountBy(amount: Long, chatId: String) {
    // A stored 4 with amount 2 becomes 6.
    write("UPDATE Chat SET unreadCount = unreadCount + ? WHERE id = ?", amount, chatId)
  }

  /** Never goes below zero. */
  public suspend fun decrementUnreadCountBy(amount: Long, chatId: String) {
    // A stored 2 with amount 5 gives MAX(0, -3), so the count becomes 0.
    write("UPDATE Chat SET unreadCount = MAX(0, unreadCount - ?) WHERE id = ?", amount, chatId)
  }

  public suspend fun replaceUnreadCount(count: Long, id: String) {
    write("UPDATE Chat SET unreadCount = ? WHERE id = ?", count, id)
  }

  /** The peer's delivered and seen cursors, then this user's own. */
  public suspend fun updateReceiptCursors(
    deliveredCursor: String,
    readCursor: String,
    deliveredTime: String,
    readTime: String,
    chatId: String,
  ) {
    // Arguments bind in order, so the third and fourth values, whatever their names suggest, are
    // stored in myDeliveredMsgId and mySeenMsgId.
    write("""
        |UPDATE Chat SET peerDeliveredMsgId = ?, peerSeenMsgId = ?, myDeliveredMsgId = ?,
        |    mySeenMsgId = ?
        |WHERE id = ?
        """.trimMargin(), deliveredCursor, readCursor, deliveredTime, readTime, chatId)
  }

  public suspend fun setMyReceiptCursors(
    chatId: String,
    myLastReceivedMessageId: String,
    myLastReadMessageId: String,
  ) {
    // Changes only this user's two cursors and leaves the peer's as they are.
    write("UPDATE Chat SET myDeliveredMsgId = ?, mySeenMsgId = ? WHERE id = ?",
        myLastReceivedMessageId, myLastReadMessageId, chatId)
  }

  /**
   * Moves this user's seen cursor forward only: a message stored later (higher Message.id) than
   * the current one, or any message while none is set.
   */
  public suspend fun advanceMySeenMsgId(chatId: String, messageId: String) {
    // Order is decided by Message row ids. With a cursor at row 40, a message at row 52 advances
    // it and one at row 30 does not. A messageId not found in Message counts as 0 and never
    // advances a known cursor. The messageId is bound twice, once as the new value and once for
    // the lookup.
    write("""
        |UPDATE Chat SET mySeenMsgId = ?
        |WHERE id = ? AND (mySeenMsgId = ''
        |    OR COALESCE((SELECT id FROM Message WHERE messageId = ?), 0)
        |       > COALESCE((SELECT id FROM Message WHERE messageId = Chat.mySeenMsgId), 0))
        """.trimMargin(), messageId, chatId, messageId)
  }

  public suspend fun delete(chatId: String) {
    // Removes only the Chat row; only listeners on Chat are notified.
    write("DELETE FROM Chat WHERE id = ?", chatId)
  }

  /** Empties the Chat table (on logout). */
  public suspend fun deleteAll() {
    write("DELETE FROM Chat")
  }

  /**
   * Reads columns in the order of chatColumns; type, title, unreadCount and the four receipt
   * cursors must be non-null or the mapping throws.
   */
  private fun mapChat(cursor: SqlCursor): Chat = Chat(cursor.getString(0)!!,
      cursor.getString(1)!!, cursor.getString(2)!!, cursor.getString(3), cursor.getString(4),
      cursor.getString(5), cursor.getLong(6)!!, cursor.getLong(7), cursor.getLong(8),
      cursor.getLong(9), cursor.getLong(10), cursor.getString(11), cursor.getString(12)!!,
      cursor.getString(13)!!, cursor.getString(14)!!, cursor.getString(15)!!, cursor.getString(16))

  /**
   * The Contact subquery keeps LIMIT 1, so each chat joins at most one contact and never appears
   * twice; that contact matches by peerUserId or by directChatId. Rows sort by the pin flag first,
   * then by the last message's createdAt, falling back to updatedAt when there is no message row.
   * The filter is built into the SQL text, so no arguments are bound.
   */
  private fun <T : Any> withLastMessage(filter: String, mapper: (SqlCursor) -> T): Query<T> =
      ChatQuery("""
      |SELECT c.id, c.type, c.title, c.lastMessageContent, c.lastMessageId, c.lastMessageStatus,
      |    c.unreadCount, c.isMuted, c.isArchived, c.isPin, c.isLocked, c.updatedAt,
      |    m.createdAt AS lastMessageCreatedAt, c.peerUserId,
      |    ct.status AS contactStatus, ct.id AS contactId, ct.displayName AS contactDisplayName,
      |    ct.userSetDisplayName AS contactUserSetDisplayName,
      |    ct.profileDisplayName AS contactProfileDisplayName,
      |    ct.mobileNumber AS contactMobileNumber,
      |    ct.isSyncedWithServer AS contactIsSyncedWithServer,
      |    ct.directChatId AS contactDirectChatId
      |FROM Chat c
      |LEFT JOIN Message m ON m.messageId = c.lastMessageId
      |LEFT JOIN Contact ct ON ct.id = (
      |    SELECT id FROM Contact
      |    WHERE (c.peerUserId IS NOT NULL AND userId = c.peerUserId) OR directChatId = c.id
      |    LIMIT 1)
      |WHERE $filter
      |ORDER BY COALESCE(c.isPin, 0) DESC, COALESCE(m.createdAt, c.updatedAt) DESC
      """.trimMargin(), arrayOf("Chat", "Message", "Contact"), emptyList(), mapper)

  private suspend fun write(sql: String, vararg args: Any?) {
    // The hash of the SQL text serves as the statement identifier, so repeated calls with the same
    // text share one identifier; await waits until the driver has finished.
    driver.execute(sql.hashCode(), sql, args.size) { bindAll(args.asList()) }.await()
    // Runs only after the write has completed, so listeners re-read rows that already hold the
    // change; this includes the list queries, which also listen on Chat.
    notifyQueries(sql.hashCode()) { emit -> emit("Chat") }
  }

  private inner class ChatQuery<out T : Any>(
    private val sql: String,
    private val tables: Array<String>,
    private val args: List<Any?>,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Adds the listener for every table the query reads, so the list queries also run again when
     * Message or Contact change.
     */
    override fun addListener(listener: Query.Listener) {
      driver.addListener(*tables, listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener(*tables, listener = listener)
    }

    /**
     * The arguments are bound on each run, in the order they were given.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(sql.hashCode(), sql, mapper, args.size) { bindAll(args) }

    override fun toString(): String = "ChatTable.sq"
  }
}

/**
 * Only Long, String and null values can be bound: a Long is bound as a number, and anything else
 * is cast to String?, so a value of another type throws ClassCastException.
 */
private fun SqlPreparedStatement.bindAll(args: List<Any?>) = args.forEachIndexed { index, value ->
  when (value) {
    is Long -> bindLong(index, value)
    else -> bindString(index, value as String?)
  }
}
