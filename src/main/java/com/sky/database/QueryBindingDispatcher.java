/*
 * Acts as one Function1 that stands in for many query-specific lambdas. The int tag chosen at
 * construction decides which static helper receives the held target together with the argument of
 * invoke. Tags 0 through 18 treat the argument as a SqlPreparedStatement and pass a query object
 * as the target, so they act as parameter binders. Tags 19, 20 and the default treat the argument
 * as a SqlCursor and pass a callback target, so they act as row mappers. The caller must pair each
 * tag with a target and an argument of the matching types, because nothing checks them before the
 * casts.
 */
package com.sky.database;

import kotlin.jvm.functions.Function9;
import app.callbacks2.ColumnContent;
import kotlin.jvm.functions.Function7;
import kotlin.jvm.functions.Function1;

import app.cash.sqldelight.db.SqlCursor;
import app.cash.sqldelight.db.SqlPreparedStatement;

// Routes a statement or cursor to the query helper selected by tag, using the held target.
public final class QueryBindingDispatcher implements Function1 {
    /**
     * Fixed at construction and never changed, so one instance always routes to the same helper.
     * Values from 0 to 20 pick a named case, and every other value, negative ones included,
     * reaches the default.
     */
    public final int tag;
    /**
     * Held as Object and cast inside invoke according to tag. For tag 6 it must be a
     * GetMessageByIdQuery, and for tag 19 it must be a ColumnContent.
     */
    public final Object target;


    /**
     * Takes the target before the tag, which is the reverse of the field order.
     */
    public QueryBindingDispatcher(Object o, int i) {
        this.tag = i;
        this.target = o;
    }

    @Override
    public final Object invoke(Object x0) {
        switch (this.tag) {
            case 0:
                // Binder cases return whatever the helper returns, and the statement is handed
                // over for the helper to fill.
                return GroupMemberTableQueries.GetMemberQuery.bindGroupIdAndUserId((GroupMemberTableQueries.GetMemberQuery) this.target, (SqlPreparedStatement) x0);
            case 1:
                return GroupMemberTableQueries.GetMemberRoleQuery.bindGroupIdAndUserId((GroupMemberTableQueries.GetMemberRoleQuery) this.target, (SqlPreparedStatement) x0);
            case 2:
                return GroupMemberTableQueries.GetMembersByGroupIdQuery.bindGroupId((GroupMemberTableQueries.GetMembersByGroupIdQuery) this.target, (SqlPreparedStatement) x0);
            case 3:
                return LinkPreviewCacheTableQueries.GetByUrlQuery.bindUrl((LinkPreviewCacheTableQueries.GetByUrlQuery) this.target, (SqlPreparedStatement) x0);
            case 4:
                return MessageTableQueries.CountOlderOutgoingInFlightQuery.bindCountOlderParams((MessageTableQueries.CountOlderOutgoingInFlightQuery) this.target, (SqlPreparedStatement) x0);
            case 5:
                return MessageTableQueries.GetFirstUnreadMessageIndexQuery.bindFirstUnreadParams((MessageTableQueries.GetFirstUnreadMessageIndexQuery) this.target, (SqlPreparedStatement) x0);
            case 6:
                return MessageTableQueries.GetMessageByIdQuery.bindMessageIdParam((MessageTableQueries.GetMessageByIdQuery) this.target, (SqlPreparedStatement) x0);
            case 7:
                return MessageTableQueries.GetMessagesWithAttachmentsQuery.bindMessagesWithAttachmentsParams((MessageTableQueries.GetMessagesWithAttachmentsQuery) this.target, (SqlPreparedStatement) x0);
            case 8:
                return MessageTableQueries.GetMessegesOfChatQuery.bindChatIdParam((MessageTableQueries.GetMessegesOfChatQuery) this.target, (SqlPreparedStatement) x0);
            case 9:
                return MessageTableQueries.GetOutgoingUnsentMessagesWithAttachmentsQuery.bindChatIdParam((MessageTableQueries.GetOutgoingUnsentMessagesWithAttachmentsQuery) this.target, (SqlPreparedStatement) x0);
            case 10:
                return MessageTableQueries.IsMessageExistsQuery.bindMessageIdParam((MessageTableQueries.IsMessageExistsQuery) this.target, (SqlPreparedStatement) x0);
            case 11:
                return PinnedMessageTableQueries.CountByChatIdQuery.bindChatId((PinnedMessageTableQueries.CountByChatIdQuery) this.target, (SqlPreparedStatement) x0);
            case 12:
                return PinnedMessageTableQueries.GetPinnedMessageIdsByChatIdQuery.bindChatId((PinnedMessageTableQueries.GetPinnedMessageIdsByChatIdQuery) this.target, (SqlPreparedStatement) x0);
            case 13:
                return ProfilePictureCacheTableQueries.GetCachedUrlQuery.bindUserId((ProfilePictureCacheTableQueries.GetCachedUrlQuery) this.target, (SqlPreparedStatement) x0);
            case 14:
                return SignalTableQueries.GetPreKeyQuery.bindParameters((SignalTableQueries.GetPreKeyQuery) this.target, (SqlPreparedStatement) x0);
            case 15:
                return SignalTableQueries.GetSenderKeyQuery.bindParameters((SignalTableQueries.GetSenderKeyQuery) this.target, (SqlPreparedStatement) x0);
            case 16:
                return SignalTableQueries.GetSessionQuery.bindParameters((SignalTableQueries.GetSessionQuery) this.target, (SqlPreparedStatement) x0);
            case 17:
                return SignalTableQueries.GetSignedPreKeyQuery.bindParameters((SignalTableQueries.GetSignedPreKeyQuery) this.target, (SqlPreparedStatement) x0);
            case 18:
                return SignalTableQueries.GetTrustedIdentityQuery.bindParameters((SignalTableQueries.GetTrustedIdentityQuery) this.target, (SqlPreparedStatement) x0);
            case 19:
                // From here on the argument is a cursor rather than a statement, and the target is
                // a callback that the helper uses for the row.
                return GroupDevicesTableQueries.mapAllSenderKeyMetaForGroup((ColumnContent) this.target, (SqlCursor) x0);
            case 20:
                return GroupInfoTableQueries.mapGroupInfo((Function9) this.target, (SqlCursor) x0);
            default:
                // Any tag not matched above, such as 21 or -1, lands here. The casts to
                // PhotoNavCallback and SqlCursor throw ClassCastException if the target or the
                // argument is of another type.
                return LinkPreviewCacheTableQueries.readCacheRow((Function7) this.target, (SqlCursor) x0);
        }
    }
}
