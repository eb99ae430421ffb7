/*
 * Binds the parameters of a SQLDelight Query to a SqlPreparedStatement, choosing among thirty
 * typed query binders by a case number fixed at construction. Each case casts the stored query to
 * one nested query class and calls that class's static bind method with the query and the
 * statement, so the query object supplies the values to bind. The cases are grouped by table:
 * attachments, calls, one chat lookup, contacts, group info, group members, link previews,
 * messages and pinned messages.
 */
package com.sky.database;

import app.cash.sqldelight.Query;
import app.cash.sqldelight.db.SqlPreparedStatement;
import kotlin.jvm.functions.Function1;

public final class QueryStatementBinder2 implements Function1 {
    /**
     * Must match the concrete class of query: a case index paired with any other query type fails
     * with ClassCastException at invoke, not at construction.
     */
    public final int caseIndex;
    /**
     * Source of the values to bind; its concrete type is checked only by the cast inside the
     * chosen case.
     */
    public final Query query;

    /**
     * Stores the query and the case without checking that they agree.
     */
    public QueryStatementBinder2(Query query, int i) {
        this.caseIndex = i;
        this.query = query;
    }

    /**
     * Returns whatever the chosen static binder returns; the argument must be the
     * SqlPreparedStatement being prepared.
     */
    @Override // app.func.Function1
    public final Object invoke(Object obj) {
        switch (this.caseIndex) {
            // Cases 0 to 2 bind attachment lookups by id, status or upload id.
            case 0:
                return AttachmentTableQueries.GetByIdQuery.bindId((AttachmentTableQueries.GetByIdQuery) this.query, (SqlPreparedStatement) obj);
            case 1:
                return AttachmentTableQueries.GetByStatusQuery.bindStatus((AttachmentTableQueries.GetByStatusQuery) this.query, (SqlPreparedStatement) obj);
            case 2:
                return AttachmentTableQueries.GetByUploadIdQuery.bindUploadId((AttachmentTableQueries.GetByUploadIdQuery) this.query, (SqlPreparedStatement) obj);
            case 3:
                // Cases 3 to 7 bind call queries by direction, status, user id and call id, plus a
                // single value for recent calls.
                return CallTableQueries.GetByDirectionQuery.bindDirection((CallTableQueries.GetByDirectionQuery) this.query, (SqlPreparedStatement) obj);
            case 4:
                return CallTableQueries.GetByStatusQuery.bindStatus((CallTableQueries.GetByStatusQuery) this.query, (SqlPreparedStatement) obj);
            case 5:
                return CallTableQueries.GetByUserIdQuery.bindUserId((CallTableQueries.GetByUserIdQuery) this.query, (SqlPreparedStatement) obj);
            case 6:
                return CallTableQueries.GetCallByIdQuery.bindId((CallTableQueries.GetCallByIdQuery) this.query, (SqlPreparedStatement) obj);
            case 7:
                return CallTableQueries.GetRecentCallsQuery.bindValue((CallTableQueries.GetRecentCallsQuery) this.query, (SqlPreparedStatement) obj);
            case 8:
                // Case 8 binds the chat id for a single-chat lookup.
                return ChatTableQueries.GetChatByIdQuery.bindChatId((ChatTableQueries.GetChatByIdQuery) this.query, (SqlPreparedStatement) obj);
            case 9:
                // Cases 9 to 11 bind contact lookups by direct chat id, mobile number or user id.
                return ContactTableQueries.GetByDirectChatIdQuery.bindDirectChatId((ContactTableQueries.GetByDirectChatIdQuery) this.query, (SqlPreparedStatement) obj);
            case 10:
                return ContactTableQueries.GetByMobileNumberQuery.bindMobileNumber((ContactTableQueries.GetByMobileNumberQuery) this.query, (SqlPreparedStatement) obj);
            case 11:
                return ContactTableQueries.GetByUserIdQuery.bindUserId((ContactTableQueries.GetByUserIdQuery) this.query, (SqlPreparedStatement) obj);
            case 12:
                // Cases 12 to 14 each bind a chat id, for group description, info and member
                // count.
                return GroupInfoTableQueries.GetGroupDescriptionQuery.bindChatId((GroupInfoTableQueries.GetGroupDescriptionQuery) this.query, (SqlPreparedStatement) obj);
            case 13:
                return GroupInfoTableQueries.GetGroupInfoQuery.bindChatId((GroupInfoTableQueries.GetGroupInfoQuery) this.query, (SqlPreparedStatement) obj);
            case 14:
                return GroupInfoTableQueries.GetGroupMemberCountQuery.bindChatId((GroupInfoTableQueries.GetGroupMemberCountQuery) this.query, (SqlPreparedStatement) obj);
            case 15:
                // Cases 15 to 19 bind group member queries for a user's groups, a group's member
                // count, one member, a member's role and a group's members.
                return GroupMemberTableQueries.GetGroupsForUserQuery.bindUserId((GroupMemberTableQueries.GetGroupsForUserQuery) this.query, (SqlPreparedStatement) obj);
            case 16:
                return GroupMemberTableQueries.GetMemberCountQuery.bindGroupId((GroupMemberTableQueries.GetMemberCountQuery) this.query, (SqlPreparedStatement) obj);
            case 17:
                return GroupMemberTableQueries.GetMemberQuery.bindGroupAndUserId((GroupMemberTableQueries.GetMemberQuery) this.query, (SqlPreparedStatement) obj);
            case 18:
                return GroupMemberTableQueries.GetMemberRoleQuery.bindGroupAndUserForRole((GroupMemberTableQueries.GetMemberRoleQuery) this.query, (SqlPreparedStatement) obj);
            case 19:
                return GroupMemberTableQueries.GetMembersByGroupIdQuery.bindMembersGroupId((GroupMemberTableQueries.GetMembersByGroupIdQuery) this.query, (SqlPreparedStatement) obj);
            case 20:
                // Case 20 binds a URL for the link-preview cache lookup.
                return LinkPreviewCacheTableQueries.GetByUrlQuery.bindUrl((LinkPreviewCacheTableQueries.GetByUrlQuery) this.query, (SqlPreparedStatement) obj);
            case 21:
                // Cases 21 to 27 bind message queries, each through a method that binds all of
                // that query's parameters at once.
                return MessageTableQueries.CountOlderOutgoingInFlightQuery.bindParameters((MessageTableQueries.CountOlderOutgoingInFlightQuery) this.query, (SqlPreparedStatement) obj);
            case 22:
                return MessageTableQueries.GetFirstUnreadMessageIndexQuery.bindParameters((MessageTableQueries.GetFirstUnreadMessageIndexQuery) this.query, (SqlPreparedStatement) obj);
            case 23:
                return MessageTableQueries.GetMessageByIdQuery.bindParameters((MessageTableQueries.GetMessageByIdQuery) this.query, (SqlPreparedStatement) obj);
            case 24:
                return MessageTableQueries.GetMessagesWithAttachmentsQuery.bindParameters((MessageTableQueries.GetMessagesWithAttachmentsQuery) this.query, (SqlPreparedStatement) obj);
            case 25:
                return MessageTableQueries.GetMessegesOfChatQuery.bindParameters((MessageTableQueries.GetMessegesOfChatQuery) this.query, (SqlPreparedStatement) obj);
            case 26:
                return MessageTableQueries.GetOutgoingUnsentMessagesWithAttachmentsQuery.bindParameters((MessageTableQueries.GetOutgoingUnsentMessagesWithAttachmentsQuery) this.query, (SqlPreparedStatement) obj);
            case 27:
                return MessageTableQueries.IsMessageExistsQuery.bindParameters((MessageTableQueries.IsMessageExistsQuery) this.query, (SqlPreparedStatement) obj);
            case 28:
                // Case 28 binds the chat id to count pinned messages in a chat.
                return PinnedMessageTableQueries.CountByChatIdQuery.bindChatId((PinnedMessageTableQueries.CountByChatIdQuery) this.query, (SqlPreparedStatement) obj);
            // Any index outside 0 to 28, not only 29, lands here and binds the pinned message id
            // lookup, so an out-of-range index fails only when the query is not of that type.
            default:
                return PinnedMessageTableQueries.GetPinnedMessageIdsByChatIdQuery.bindChatId((PinnedMessageTableQueries.GetPinnedMessageIdsByChatIdQuery) this.query, (SqlPreparedStatement) obj);
        }
    }
}
