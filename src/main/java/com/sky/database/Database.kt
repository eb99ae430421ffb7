/*
 * Defines the database entry point: one query object per table, all sharing suspending transaction
 * support. A companion object exposes the schema and builds an implementation from a SqlDriver.
 */
package com.sky.database

import app.cash.sqldelight.SuspendingTransacter
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlSchema
import com.sky.database.data.getSchema
import com.sky.database.data.newInstance

public interface Database : SuspendingTransacter {
  public val attachmentTableQueries: AttachmentTableQueries

  public val callTableQueries: CallTableQueries

  public val chatListMemberTableQueries: ChatListMemberTableQueries

  public val chatListPendingContactTableQueries: ChatListPendingContactTableQueries

  public val chatListTableQueries: ChatListTableQueries

  public val chatStateSyncMetaQueries: ChatStateSyncMetaQueries

  public val chatTableQueries: ChatTableQueries

  public val contactTableQueries: ContactTableQueries

  public val groupDevicesTableQueries: GroupDevicesTableQueries

  public val groupFenceTableQueries: GroupFenceTableQueries

  public val groupInfoTableQueries: GroupInfoTableQueries

  public val groupMemberTableQueries: GroupMemberTableQueries

  public val linkPreviewCacheTableQueries: LinkPreviewCacheTableQueries

  public val messageTableQueries: MessageTableQueries

  public val myDevicesTableQueries: MyDevicesTableQueries

  public val pinnedMessageTableQueries: PinnedMessageTableQueries

  public val profilePictureCacheTableQueries: ProfilePictureCacheTableQueries

  public val signalTableQueries: SignalTableQueries

  public companion object {
    /**
     * The getter calls getSchema on the Database class each time it is read; its AsyncValue result
     * type means creating and migrating the schema run as asynchronous work.
     */
    public val Schema: SqlSchema<QueryResult.AsyncValue<Unit>>
      get() = Database::class.getSchema()

    /**
     * Lets callers write Database(driver) as if calling a constructor; newInstance supplies the
     * implementation bound to that driver.
     */
    public operator fun invoke(driver: SqlDriver): Database =
        Database::class.newInstance(driver)
  }
}
