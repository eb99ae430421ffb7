/*
 * Extends the single-string binder to 29 statements across the attachment, call, chat list, chat,
 * contact, group, link preview, message, device and pinned message query helpers. An instance
 * captures one String and a tag. Each invoke casts its argument to SqlPreparedStatement and hands
 * both to the helper that the tag selects. Because the string is captured at construction, the
 * instance works as a deferred binding that can be run against any statement it receives, as many
 * times as it is called.
 */
package com.sky.database;

import kotlin.jvm.functions.Function1;

import app.cash.sqldelight.db.SqlPreparedStatement;

// Binds the held string into the statement of the query selected by tag.
public final class StringStatementDispatcher implements Function1 {
    /**
     * Values 0 to 27 select named cases, and any other value, such as 28 or -1, binds through
     * PinnedMessageTableQueries.bindDeleteByChatId.
     */
    public final int tag;
    /**
     * The only value that every case binds, so each selected helper receives the same single
     * string, and a null is forwarded without a check.
     */
    public final String text;

    public StringStatementDispatcher(String s, int i) {
        this.tag = i;
        this.text = s;
    }

    @Override
    public final Object invoke(Object x0) {
        int i = this.tag;
        switch (i) {
            case 0:
                // Each case does its own cast, but all of them cast to SqlPreparedStatement, so a
                // wrong argument type throws ClassCastException regardless of tag.
                return AttachmentTableQueries.bindDelete(this.text, (SqlPreparedStatement) x0);
            case 1:
                return AttachmentTableQueries.bindDeleteByChatId(this.text, (SqlPreparedStatement) x0);
            case 2:
                return AttachmentTableQueries.bindClearUploadSession(this.text, (SqlPreparedStatement) x0);
            case 3:
                return CallTableQueries.bindCallId(this.text, (SqlPreparedStatement) x0);
            case 4:
                return CallTableQueries.bindChatId(this.text, (SqlPreparedStatement) x0);
            case 5:
                return ChatListMemberTableQueries.bindDeleteByListId(this.text, (SqlPreparedStatement) x0);
            case 6:
                return ChatListMemberTableQueries.bindDeleteByChatId(this.text, (SqlPreparedStatement) x0);
            case 7:
                return ChatListPendingContactTableQueries.bindDeleteByContactUserId(this.text, (SqlPreparedStatement) x0);
            case 8:
                return ChatListPendingContactTableQueries.bindDeleteByListId(this.text, (SqlPreparedStatement) x0);
            case 9:
                return ChatListTableQueries.bindDeleteById(this.text, (SqlPreparedStatement) x0);
            case 10:
                return ChatTableQueries.bindDelete(this.text, (SqlPreparedStatement) x0);
            case 11:
                return ChatTableQueries.bindResetUnreadCount(this.text, (SqlPreparedStatement) x0);
            case 12:
                return ChatTableQueries.bindClearChatListPreview(this.text, (SqlPreparedStatement) x0);
            case 13:
                return ContactTableQueries.bindDelete(this.text, (SqlPreparedStatement) x0);
            case 14:
                return GroupDevicesTableQueries.bindDeleteSenderKeyMetaForGroup(this.text, (SqlPreparedStatement) x0);
            case 15:
                return GroupDevicesTableQueries.bindDeleteDevicesForGroup(this.text, (SqlPreparedStatement) x0);
            case 16:
                return GroupDevicesTableQueries.bindDeleteDevicesMeta(this.text, (SqlPreparedStatement) x0);
            case 17:
                return GroupFenceTableQueries.bindDeleteByGroupId(this.text, (SqlPreparedStatement) x0);
            case 18:
                // Cases 18 and 20 both take only the string, so nothing in the arguments tells the
                // decrement helper from the increment helper. Only the tag decides which of the
                // two runs.
                return GroupInfoTableQueries.bindDecrementMemberCount(this.text, (SqlPreparedStatement) x0);
            case 19:
                return GroupInfoTableQueries.bindDelete(this.text, (SqlPreparedStatement) x0);
            case 20:
                return GroupInfoTableQueries.bindIncrementMemberCount(this.text, (SqlPreparedStatement) x0);
            case 21:
                return GroupMemberTableQueries.bindRemoveAllMembers(this.text, (SqlPreparedStatement) x0);
            case 22:
                return LinkPreviewCacheTableQueries.bindDeleteByUrl(this.text, (SqlPreparedStatement) x0);
            case 23:
                return MessageTableQueries.bindDeleteChatMessages(this.text, (SqlPreparedStatement) x0);
            case 24:
                return MessageTableQueries.bindMarkChatMessagesAsRead(this.text, (SqlPreparedStatement) x0);
            case 25:
                return MessageTableQueries.bindDeleteMessage(this.text, (SqlPreparedStatement) x0);
            case 26:
                return MyDevicesTableQueries.bindDeviceId(this.text, (SqlPreparedStatement) x0);
            case 27:
                return PinnedMessageTableQueries.bindDeleteByMessageId(this.text, (SqlPreparedStatement) x0);
            default:
                return PinnedMessageTableQueries.bindDeleteByChatId(this.text, (SqlPreparedStatement) x0);
        }
    }
}
