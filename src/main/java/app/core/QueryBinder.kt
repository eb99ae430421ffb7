/*
 * Acts as a one-argument function over first and second, where mode decides what arg must be and
 * what happens to it. Mode 0 configures a V3.h_2 request, and modes 1 and 2 ask
 * IncomingMessageUtils about a Message. Every other mode binds the two strings into a
 * SqlPreparedStatement through one generated query helper. An arg of the wrong type for the mode
 * fails with a ClassCastException.
 */
package app.core

import app.cash.sqldelight.db.SqlPreparedStatement
import app.chat3.IncomingMessageUtils
import com.sky.database.AttachmentTableQueries
import com.sky.database.CallTableQueries
import com.sky.database.ChatTableQueries
import com.sky.database.ContactTableQueries
import com.sky.database.GroupInfoTableQueries
import com.sky.database.GroupMemberTableQueries
import com.sky.database.MessageTableQueries
import com.sky.database.PinnedMessageTableQueries
import dataModel.Message

/**
 * Function over two strings; [mode] selects an image request setup, a message check or a statement binder.
 */
class QueryBinder(
    private val first: String,
    private val second: String,
    private val mode: Int,
) : (Any?) -> Any? {

    override fun invoke(arg: Any?): Any? =
        when (mode) {
            0 -> {
                val request = arg as V3.h_2
                // first becomes request.a, while second is used only as the token for the
                // HttpClientProvider below.
                request.a = first
                // e is created on first use and reused afterwards, so repeated calls add to the
                // same c list rather than replacing it.
                val components = request.e ?: P3.b_2().also { request.e = it }
                // An HttpClientProvider in mode 0 reuses the shared client for as long as second
                // stays the same token.
                components.c.add(R3.m_2(HttpClientProvider(second, 0), 0))
                Unit
            }

            // Both checks take the message first, then first and second in that order.
            1 -> IncomingMessageUtils.isMessageSeenByUser(arg as Message, first, second)
            2 -> IncomingMessageUtils.isIncomingMessage(arg as Message, first, second)
            // Each binder receives first and second in that order; which parameter slot each one
            // fills is decided by the helper.
            3 -> AttachmentTableQueries.bindStatus(first, second, arg as SqlPreparedStatement)
            4 -> AttachmentTableQueries.bindMessageId(first, second, arg as SqlPreparedStatement)
            5 -> AttachmentTableQueries.bindWaveform(first, second, arg as SqlPreparedStatement)
            6 -> CallTableQueries.bindStatusUpdate(first, second, arg as SqlPreparedStatement)
            7 -> ChatTableQueries.bindAdvanceMySeenMsgId(first, second, arg as SqlPreparedStatement)
            8 -> ChatTableQueries.bindSetPeerUserId(first, second, arg as SqlPreparedStatement)
            9 -> ChatTableQueries.bindUpdateChatTitle(first, second, arg as SqlPreparedStatement)
            10 -> ChatTableQueries.bindUpdateLastMessageStatus(first, second, arg as SqlPreparedStatement)
            11 -> ContactTableQueries.updateStatusBinder(first, second, arg as SqlPreparedStatement)
            12 -> ContactTableQueries.bindUpdateDisplayName(first, second, arg as SqlPreparedStatement)
            13 -> ContactTableQueries.bindUpdateAvatarUrl(first, second, arg as SqlPreparedStatement)
            14 -> GroupInfoTableQueries.bindUpdateAvatarUrl(first, second, arg as SqlPreparedStatement)
            15 -> GroupInfoTableQueries.bindUpdateDescription(first, second, arg as SqlPreparedStatement)
            16 -> GroupMemberTableQueries.bindUpdateDisplayName(first, second, arg as SqlPreparedStatement)
            17 -> GroupMemberTableQueries.bindRemoveMember(first, second, arg as SqlPreparedStatement)
            18 -> MessageTableQueries.bindUpdateContent(first, second, arg as SqlPreparedStatement)
            19 -> MessageTableQueries.bindUpdateMessageUpdatedAt(first, second, arg as SqlPreparedStatement)
            20 -> MessageTableQueries.bindUpdateStatus(first, second, arg as SqlPreparedStatement)
            21 -> MessageTableQueries.bindUpdateCreatedAt(first, second, arg as SqlPreparedStatement)
            22 -> MessageTableQueries.bindMarkSeenSyncedUntil(first, second, arg as SqlPreparedStatement)
            else -> PinnedMessageTableQueries.bindDeleteByChatIdAndMessageId(first, second, arg as SqlPreparedStatement)
        }
}
