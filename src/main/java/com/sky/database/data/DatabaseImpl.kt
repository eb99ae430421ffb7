/*
 * Defines the local SQLite database on top of an SQLDelight driver. One class exposes a query
 * object for each group of tables, and all of them share the same driver. A schema object creates
 * every table and index when a fresh database is set up. Callers run reads and writes through the
 * per-table properties and wrap multi-step work in the suspending transactions inherited from the
 * transacter base, which use that same driver. The queries expect these tables to exist, so the
 * schema's create must finish before any of them is used.
 */
package com.sky.database.data

import app.cash.sqldelight.SuspendingTransacterImpl
import app.cash.sqldelight.db.AfterVersion
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlSchema
import com.sky.database.AttachmentTableQueries
import com.sky.database.CallTableQueries
import com.sky.database.ChatListMemberTableQueries
import com.sky.database.ChatListPendingContactTableQueries
import com.sky.database.ChatListTableQueries
import com.sky.database.ChatStateSyncMetaQueries
import com.sky.database.ChatTableQueries
import com.sky.database.ContactTableQueries
import com.sky.database.Database
import com.sky.database.GroupDevicesTableQueries
import com.sky.database.GroupFenceTableQueries
import com.sky.database.GroupInfoTableQueries
import com.sky.database.GroupMemberTableQueries
import com.sky.database.LinkPreviewCacheTableQueries
import com.sky.database.MessageTableQueries
import com.sky.database.MyDevicesTableQueries
import com.sky.database.PinnedMessageTableQueries
import com.sky.database.ProfilePictureCacheTableQueries
import com.sky.database.SignalTableQueries
import kotlin.reflect.KClass

/**
 * The single driver passed in goes to the transacter base and to every query object. A transaction
 * opened on this instance therefore covers statements issued through any of the properties below,
 * so work spanning messages, chats and attachments can commit or roll back together.
 */
internal class DatabaseImpl(
  driver: SqlDriver,
) : SuspendingTransacterImpl(driver), Database {
  /**
   * Every query object is built eagerly when the class is constructed, so creating a DatabaseImpl
   * gives all twenty query holders at once, each bound to the shared driver.
   */
  override val attachmentTableQueries: AttachmentTableQueries = AttachmentTableQueries(driver)

  override val callTableQueries: CallTableQueries = CallTableQueries(driver)

  override val chatListMemberTableQueries: ChatListMemberTableQueries =
      ChatListMemberTableQueries(driver)

  override val chatListPendingContactTableQueries: ChatListPendingContactTableQueries =
      ChatListPendingContactTableQueries(driver)

  override val chatListTableQueries: ChatListTableQueries = ChatListTableQueries(driver)

  override val chatStateSyncMetaQueries: ChatStateSyncMetaQueries =
      ChatStateSyncMetaQueries(driver)

  override val chatTableQueries: ChatTableQueries = ChatTableQueries(driver)

  override val contactTableQueries: ContactTableQueries = ContactTableQueries(driver)

  override val groupDevicesTableQueries: GroupDevicesTableQueries =
      GroupDevicesTableQueries(driver)

  override val groupFenceTableQueries: GroupFenceTableQueries =
      GroupFenceTableQueries(driver)

  override val groupInfoTableQueries: GroupInfoTableQueries = GroupInfoTableQueries(driver)

  override val groupMemberTableQueries: GroupMemberTableQueries = GroupMemberTableQueries(driver)

  override val linkPreviewCacheTableQueries: LinkPreviewCacheTableQueries =
      LinkPreviewCacheTableQueries(driver)

  override val messageTableQueries: MessageTableQueries = MessageTableQueries(driver)

  override val myDevicesTableQueries: MyDevicesTableQueries = MyDevicesTableQueries(driver)

  override val pinnedMessageTableQueries: PinnedMessageTableQueries = PinnedMessageTableQueries(driver)

  override val profilePictureCacheTableQueries: ProfilePictureCacheTableQueries =
      ProfilePictureCacheTableQueries(driver)

  override val signalTableQueries: SignalTableQueries = SignalTableQueries(driver)

  /**
   * Reports the schema version, builds the full layout for a new database, and provides the hook
   * drivers call when a stored version differs. Both functions return AsyncValue, so a caller must
   * await the result before issuing queries.
   */
  public object Schema : SqlSchema<QueryResult.AsyncValue<Unit>> {
    // Drivers that track the stored schema version compare it with this value. A new database is
    // created at 1, and a stored version below it routes to migrate instead of create.
    override val version: Long
      get() = 1

    // Each statement is awaited before the next one starts, so they run strictly in order. Tables
    // come first and indexes last, because an index can only be built on a table that already
    // exists. The null identifier leaves statements uncached, and 0 means no bound parameters.
    override fun create(driver: SqlDriver): QueryResult.AsyncValue<Unit> = QueryResult.AsyncValue {
      // The key is id rather than uploadId, because one uploaded file can be attached to several
      // messages. The foreign key names Message before that table is created; SQLite accepts this
      // because foreign key targets are resolved when rows change, not at CREATE TABLE. New rows
      // start with uploadedChunks 0 and status 'pending'. For part sizing, a 25 MB file with 10 MB
      // parts gives uploadTotalParts 3, and the last part is 5 MB.
      driver.execute(null, """
          |CREATE TABLE Attachment (
          |    id TEXT PRIMARY KEY,        -- Unique ID for attachment record
          |    uploadId TEXT NOT NULL,     -- File identifier (uploadId) - can be duplicated across messages
          |    fileName TEXT,
          |    type TEXT,                 -- image | video | file | audio
          |    mimeType TEXT,
          |    messageId TEXT NOT NULL,    -- references Message.messageId
          |    localPath TEXT,
          |    size INTEGER,
          |    chunkSize INTEGER,          -- from InitiateUploadDto
          |    totalChunks INTEGER,        -- from InitiateUploadDto
          |    uploadedChunks INTEGER DEFAULT 0,
          |    status TEXT NOT NULL DEFAULT 'pending',
          |    waveform TEXT,                 -- JSON array of normalized amplitudes for voice messages
          |    duration INTEGER,              -- Duration in seconds for audio/video files
          |    encryptionKey TEXT,            -- Base64 AES-256-GCM key for file ciphertext
          |    encryptionIv TEXT,             -- Base64 12-byte IV
          |    encryptionSha256 TEXT,         -- Base64 SHA-256 of ciphertext for integrity
          |    plaintextSize INTEGER,         -- Original plaintext file size in bytes
          |    previewEncryptionKey TEXT,     -- Base64 AES-256-GCM key for preview ciphertext
          |    previewEncryptionIv TEXT,
          |    previewEncryptionSha256 TEXT,
          |    uploadSessionId TEXT,          -- backend multipart sessionId, so resend can resume
          |    uploadTotalParts INTEGER,      -- how many parts the backend split this upload into
          |    uploadPartSize INTEGER,        -- common part size in bytes (last part is smaller)
          |    FOREIGN KEY (messageId) REFERENCES Message(messageId)
          |)
          """.trimMargin(), 0).await()
      // Name, avatar and phone are copied into the row, so call history shows without reading
      // Contact. createdAt is TEXT, so the DESC indexes below give time order only if timestamps
      // sort correctly as text.
      driver.execute(null, """
          |CREATE TABLE Call (
          |    id TEXT PRIMARY KEY,           -- callId
          |    userId TEXT NOT NULL,          -- user who made/received the call
          |    userName TEXT NOT NULL,        -- display name of the user (snapshot at call time)
          |    avatarUrl TEXT,                -- user avatar URL (snapshot at call time)
          |    phoneNumber TEXT,              -- user phone number (snapshot at call time)
          |    callType TEXT NOT NULL,        -- "AUDIO" | "VIDEO"
          |    direction TEXT NOT NULL,       -- "INCOMING" | "OUTGOING"
          |    status TEXT NOT NULL,          -- "COMPLETED" | "MISSED" | "REJECTED"
          |    duration INTEGER DEFAULT 0,    -- call duration in seconds
          |    createdAt TEXT NOT NULL        -- when the call was made/received (timestamp)
          |)
          """.trimMargin(), 0).await()
      // The composite key lets a chat appear at most once per list. Adding the same chat to the
      // same list again fails unless the inserting query ignores or replaces conflicts.
      driver.execute(null, """
          |CREATE TABLE ChatListMember (
          |    listId TEXT NOT NULL,
          |    chatId TEXT NOT NULL,
          |    addedAt INTEGER NOT NULL,
          |    PRIMARY KEY (listId, chatId)
          |)
          """.trimMargin(), 0).await()
      // One row per contact per list, and isVisible starts at 0 when no value is given.
      driver.execute(null, """
          |CREATE TABLE ChatListPendingContact (
          |    listId TEXT NOT NULL,
          |    contactUserId TEXT NOT NULL,
          |    isVisible INTEGER NOT NULL DEFAULT 0,
          |    PRIMARY KEY (listId, contactUserId)
          |)
          """.trimMargin(), 0).await()
      // sortOrder defaults to 0, so lists created without an order tie. idx_chat_list_sort then
      // breaks the tie by createdAt, oldest first.
      driver.execute(null, """
          |CREATE TABLE ChatList (
          |    id TEXT PRIMARY KEY NOT NULL,
          |    name TEXT NOT NULL,
          |    sortOrder INTEGER NOT NULL DEFAULT 0,
          |    createdAt INTEGER NOT NULL,
          |    updatedAt INTEGER NOT NULL
          |)
          """.trimMargin(), 0).await()
      // id defaults to 1, so an insert that omits id targets the same row each time. The cursor
      // holds 0 until a value is stored.
      driver.execute(null, """
          |CREATE TABLE ChatStateSyncMeta (
          |    id INTEGER NOT NULL PRIMARY KEY DEFAULT 1,
          |    chatStatesNextUpdatedAfterMs INTEGER NOT NULL DEFAULT 0
          |)
          """.trimMargin(), 0).await()
      // Muted, archived, pinned and locked are INTEGER 0/1 flags, because SQLite has no boolean
      // type; each defaults to 0. unreadCount can never be NULL, so counters can be incremented
      // without null handling.
      driver.execute(null, """
          |CREATE TABLE Chat (
          |     id TEXT PRIMARY KEY,       -- chatId
          |     type TEXT NOT NULL ,       -- "direct" | "group" | "channel"
          |     title TEXT NOT NULL,
          |     lastMessageContent TEXT,   -- for quick list updates
          |     lastMessageId TEXT,        -- ID of the last message in the conversation
          |     lastMessageStatus TEXT,    -- Status of last message (only if sent by current user)
          |     unreadCount INTEGER NOT NULL DEFAULT 0,
          |     isMuted INTEGER DEFAULT 0,
          |     isArchived INTEGER DEFAULT 0,
          |     isPin INTEGER DEFAULT 0,
          |     isLocked INTEGER DEFAULT 0,
          |     updatedAt TEXT,
          |     peerDeliveredMsgId TEXT NOT NULL DEFAULT '',
          |     peerSeenMsgId TEXT NOT NULL DEFAULT '',
          |     myDeliveredMsgId TEXT NOT NULL DEFAULT '',
          |     mySeenMsgId TEXT NOT NULL DEFAULT '',
          |     peerUserId TEXT            -- direct chats only; the other participant, independent of Contact
          |)
          """.trimMargin(), 0).await()
      // In SQLite, UNIQUE columns allow any number of NULLs. Many contacts may lack a userId,
      // mobileNumber or directChatId, but two rows can never share the same non-null value in any
      // of them.
      driver.execute(null, """
          |CREATE TABLE Contact (
          |    id TEXT PRIMARY KEY,
          |    userId TEXT UNIQUE,
          |    displayName TEXT,
          |    mobileNumber TEXT UNIQUE,
          |    lastSeen TEXT,
          |    directChatId TEXT UNIQUE,
          |    status TEXT DEFAULT 'OFFLINE',
          |    isBlocked INTEGER DEFAULT 0,
          |    isSyncedWithServer INTEGER DEFAULT 0,
          |    userSetDisplayName TEXT,
          |    lastUpdate TEXT,
          |    profileDisplayName TEXT
          |)
          """.trimMargin(), 0).await()
      // One row per device of each member in each group, so a member with three devices in one
      // group takes three rows.
      driver.execute(null, """
          |CREATE TABLE GroupDevice (
          |    groupId TEXT NOT NULL,
          |    userId TEXT NOT NULL,
          |    deviceId TEXT NOT NULL,
          |    PRIMARY KEY (groupId, userId, deviceId)
          |)
          """.trimMargin(), 0).await()
      // Holds exactly one deviceHash per group, because groupId alone is the key.
      driver.execute(null, """
          |CREATE TABLE GroupDevicesMeta (
          |    groupId TEXT NOT NULL PRIMARY KEY,
          |    deviceHash TEXT NOT NULL
          |)
          """.trimMargin(), 0).await()
      // The key (groupId, epoch) keeps a separate distributionId for each epoch of a group, so
      // rows for older epochs can remain alongside the current one. skdmBase64 may be NULL.
      driver.execute(null, """
          |CREATE TABLE GroupSenderKeyMeta (
          |    groupId TEXT NOT NULL,
          |    epoch INTEGER NOT NULL,
          |    distributionId TEXT NOT NULL,
          |    skdmBase64 TEXT,
          |    PRIMARY KEY (groupId, epoch)
          |)
          """.trimMargin(), 0).await()
      // One row per group. Writing a newer epoch for a group must update or replace this row, not
      // add a second one.
      driver.execute(null, """
          |CREATE TABLE GroupFence (
          |    groupId TEXT NOT NULL PRIMARY KEY,
          |    epoch INTEGER NOT NULL,
          |    participantHash TEXT NOT NULL,
          |    deviceHash TEXT NOT NULL,
          |    userIdsJson TEXT NOT NULL,
          |    updatedAtMs INTEGER NOT NULL
          |)
          """.trimMargin(), 0).await()
      // chatId is both the key and a reference to Chat(id), so a group has at most one info row,
      // sharing the id of its chat. version and isDeleted start at 0.
      driver.execute(null, """
          |CREATE TABLE GroupInfo (
          |    chatId TEXT PRIMARY KEY,
          |    description TEXT,
          |    avatarUrl TEXT,
          |    memberCount INTEGER NOT NULL DEFAULT 0,
          |    createdBy TEXT,
          |    createdAt TEXT,
          |    version INTEGER NOT NULL DEFAULT 0,
          |    isDeleted INTEGER NOT NULL DEFAULT 0,
          |    syncCursor TEXT,
          |    FOREIGN KEY (chatId) REFERENCES Chat(id)
          |)
          """.trimMargin(), 0).await()
      // groupId points at Chat(id), so it holds a chat id. The key (groupId, userId) stops a user
      // being listed twice in one group, and role falls back to 'MEMBER'.
      driver.execute(null, """
          |CREATE TABLE GroupMember (
          |    groupId TEXT NOT NULL,
          |    userId TEXT NOT NULL,
          |    displayName TEXT,
          |    username TEXT,
          |    role TEXT NOT NULL DEFAULT 'MEMBER',  -- OWNER | ADMIN | MEMBER
          |    joinedAt TEXT,
          |    PRIMARY KEY (groupId, userId),
          |    FOREIGN KEY (groupId) REFERENCES Chat(id)
          |)
          """.trimMargin(), 0).await()
      // Keyed on the exact URL text, so URLs that differ only in spelling or a trailing slash get
      // separate entries. The cachedAt index supports newest-first scans over the cache.
      driver.execute(null, """
          |CREATE TABLE LinkPreviewCache (
          |    url TEXT PRIMARY KEY,
          |    title TEXT,
          |    description TEXT,
          |    imageUrl TEXT,
          |    siteName TEXT,
          |    faviconUrl TEXT,
          |    cachedAt TEXT NOT NULL  -- timestamp when cached
          |)
          """.trimMargin(), 0).await()
      // id is local insertion order, which idx_message_chat_id reads newest-first within a chat.
      // With AUTOINCREMENT, ids of deleted rows are never reused, so later rows always sort after
      // earlier ones. The server messageId is UNIQUE, so storing the same message twice fails
      // unless the query handles the conflict. isSeenSynced and canSeen both default to 1.
      driver.execute(null, """
          |CREATE TABLE Message (
          |    id INTEGER PRIMARY KEY AUTOINCREMENT,  -- auto-increment for sorting
          |    messageId TEXT NOT NULL UNIQUE,        -- server messageId
          |    chatId TEXT NOT NULL,
          |    senderId TEXT,
          |    type TEXT,                  -- text | image | file | voice | system
          |    content TEXT,               -- JSON or text
          |    status TEXT,                -- sending | sent | delivered | read | failed
          |    createdAt TEXT,             -- server timestamp
          |    updatedAt TEXT,             -- if not null, message was edited
          |    bucket TEXT,
          |    replyToId TEXT,             -- messageId for reply
          |    replyToAttachmentId TEXT,   -- attachmentId for album reply target
          |    isForward INTEGER DEFAULT 0, -- if 1, message is forwarded
          |    isSeenSynced INTEGER NOT NULL DEFAULT 1, -- 1 = SEEN_ACK sent or not needed; 0 = local READ pending sync
          |    canSeen INTEGER NOT NULL DEFAULT 1,      -- 0 = seen updates are neither sent nor received for this message
          |    deviceEventSeq INTEGER,                  -- server per-device cursor when this inbound event was received
          |    hashtags TEXT,                           -- JSON array of normalized hashtag bodies (E2EE field, local cache)
          |    FOREIGN KEY (chatId) REFERENCES Chat(id)
          |)
          """.trimMargin(), 0).await()
      // CHECK (id = 1) allows only a single row, and inserting any other id fails with a
      // constraint error.
      driver.execute(null, """
          |CREATE TABLE MyDevicesMeta (
          |    id INTEGER PRIMARY KEY CHECK (id = 1),
          |    isSeeded INTEGER NOT NULL DEFAULT 0
          |)
          """.trimMargin(), 0).await()
      // One row per device id, so adding a device id that is already stored hits the primary key.
      driver.execute(null, """
          |CREATE TABLE MyDevicesEntry (
          |    deviceId TEXT NOT NULL PRIMARY KEY
          |)
          """.trimMargin(), 0).await()
      // A message can be pinned once per chat. pinOrder gives the display order, read in ascending
      // order through idx_pinned_message_chat_order.
      driver.execute(null, """
          |CREATE TABLE PinnedMessage (
          |    chatId TEXT NOT NULL,
          |    messageId TEXT NOT NULL,
          |    pinOrder INTEGER NOT NULL,
          |    PRIMARY KEY (chatId, messageId)
          |)
          """.trimMargin(), 0).await()
      // cachedAt and expiresAt are INTEGER here, unlike the TEXT timestamps elsewhere, so expiry
      // can be checked with a numeric comparison against the current time.
      driver.execute(null, """
          |CREATE TABLE ProfilePictureCache (
          |    userId TEXT NOT NULL PRIMARY KEY,
          |    imageUrl TEXT NOT NULL,
          |    cachedAt INTEGER NOT NULL,
          |    expiresAt INTEGER NOT NULL
          |)
          """.trimMargin(), 0).await()
      // The CHECK on id keeps this table to one row, holding the single local identity's keys.
      driver.execute(null, """
          |CREATE TABLE SignalIdentity (
          |    id INTEGER PRIMARY KEY CHECK (id = 1), -- Only one local identity
          |    registrationId INTEGER NOT NULL,
          |    publicKey BLOB NOT NULL,
          |    privateKey BLOB NOT NULL
          |)
          """.trimMargin(), 0).await()
      // Keyed only by addressName, so each address keeps one identity key no matter how many
      // devices it uses.
      driver.execute(null, """
          |CREATE TABLE SignalTrustedIdentity (
          |    addressName TEXT NOT NULL PRIMARY KEY,
          |    identityKey BLOB NOT NULL
          |)
          """.trimMargin(), 0).await()
      // Sessions are kept per address and per device, so the same address with device ids 1 and 2
      // has two separate session records.
      driver.execute(null, """
          |CREATE TABLE SignalSession (
          |    addressName TEXT NOT NULL,
          |    deviceId INTEGER NOT NULL,
          |    sessionRecord BLOB NOT NULL,
          |    PRIMARY KEY (addressName, deviceId)
          |)
          """.trimMargin(), 0).await()
      // Rows are looked up and removed by the integer preKeyId alone.
      driver.execute(null, """
          |CREATE TABLE SignalPreKey (
          |    preKeyId INTEGER PRIMARY KEY,
          |    keyRecord BLOB NOT NULL
          |)
          """.trimMargin(), 0).await()
      // Stored like the table above, in a separate table keyed by signedPreKeyId.
      driver.execute(null, """
          |CREATE TABLE SignalSignedPreKey (
          |    signedPreKeyId INTEGER PRIMARY KEY,
          |    keyRecord BLOB NOT NULL
          |)
          """.trimMargin(), 0).await()
      // The three-part key keeps a separate sender key for each device of each address within each
      // distribution.
      driver.execute(null, """
          |CREATE TABLE SignalSenderKey (
          |    addressName TEXT NOT NULL,
          |    deviceId INTEGER NOT NULL,
          |    distributionId TEXT NOT NULL,
          |    keyRecord BLOB NOT NULL,
          |    PRIMARY KEY (addressName, deviceId, distributionId)
          |)
          """.trimMargin(), 0).await()
      // Serves a single user's call history, newest first, without a separate sort.
      driver.execute(null, "CREATE INDEX idx_call_user_time ON Call(userId, createdAt DESC)", 0).await()
      driver.execute(null, "CREATE INDEX idx_call_direction ON Call(direction)", 0).await()
      driver.execute(null, "CREATE INDEX idx_call_status ON Call(status)", 0).await()
      driver.execute(null, "CREATE INDEX idx_call_created_at ON Call(createdAt DESC)", 0).await()
      // Finds every list a given chat belongs to, for example to remove the chat from all of its
      // lists.
      driver.execute(null, "CREATE INDEX idx_chat_list_member_chat ON ChatListMember(chatId)", 0).await()
      // Returns one list's chats in the order they were added.
      driver.execute(null, "CREATE INDEX idx_chat_list_member_list ON ChatListMember(listId, addedAt ASC)", 0).await()
      driver.execute(null, "CREATE INDEX idx_chat_list_pending_user ON ChatListPendingContact(contactUserId)", 0).await()
      driver.execute(null, "CREATE INDEX idx_chat_list_pending_list ON ChatListPendingContact(listId)", 0).await()
      driver.execute(null, "CREATE INDEX idx_chat_list_sort ON ChatList(sortOrder ASC, createdAt ASC)", 0).await()
      // These two indexes cover lookups in both directions: all members of a group, and all groups
      // a given user belongs to.
      driver.execute(null, "CREATE INDEX idx_group_member_group_id ON GroupMember(groupId)", 0).await()
      driver.execute(null, "CREATE INDEX idx_group_member_user_id ON GroupMember(userId)", 0).await()
      driver.execute(null, "CREATE INDEX idx_link_preview_cached_at ON LinkPreviewCache(cachedAt DESC)", 0).await()
      // Matches the usual chat screen query: filter by chatId, then walk id from newest to oldest
      // for paging.
      driver.execute(null, "CREATE INDEX idx_message_chat_id ON Message(chatId, id DESC)", 0).await()
      driver.execute(null, "CREATE INDEX idx_message_message_id ON Message(messageId)", 0).await()
      driver.execute(null, "CREATE INDEX idx_message_status ON Message(status)", 0).await()
      // Returns a chat's pinned messages already sorted by pinOrder.
      driver.execute(null, "CREATE INDEX idx_pinned_message_chat_order ON PinnedMessage(chatId, pinOrder ASC)", 0).await()
    }

    override fun migrate(
      driver: SqlDriver,
      oldVersion: Long,
      newVersion: Long,
      vararg callbacks: AfterVersion,
    ): QueryResult.AsyncValue<Unit> = QueryResult.AsyncValue {
    }
  }
}

public fun KClass<Database>.getSchema(): SqlSchema<QueryResult.AsyncValue<Unit>> = DatabaseImpl.Schema

public fun KClass<Database>.newInstance(driver: SqlDriver): Database = DatabaseImpl(driver)
