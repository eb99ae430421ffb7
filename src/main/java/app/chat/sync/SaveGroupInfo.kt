/*
 * Writes a group's info row through insertOrReplace, keeping the stored sync cursor when the
 * incoming one is missing.
 */
package app.chat.sync

import com.sky.database.Database
import dataModel.GroupInfo

suspend fun Database.saveGroupInfo(info: GroupInfo) {
    // A null incoming cursor falls back to the stored one, or to null if no row exists yet.
    val localCursor = info.syncCursor ?: groupInfoTableQueries.getSyncCursor(info.chatId).executeAsOneOrNull()?.syncCursor
    // isDeleted is written as 1 or 0, and createdAt as its toString form.
    groupInfoTableQueries.insertOrReplace(
        chatId = info.chatId,
        description = info.description,
        avatarUrl = info.avatarUrl,
        memberCount = info.memberCount.toLong(),
        createdBy = info.createdBy,
        createdAt = info.createdAt?.toString(),
        version = info.version.toLong(),
        isDeleted = if (info.isDeleted) 1L else 0L,
        syncCursor = localCursor
    )
}
