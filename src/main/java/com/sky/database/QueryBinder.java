/*
 * Turns one object into any of thirty parameter-binding callbacks, so a single Function1 class
 * can stand in for many separate lambdas. A caller builds it with a Query and a variant number.
 * When invoke later receives the SqlPreparedStatement, it casts both the stored query and the
 * argument to the types that variant expects. It then hands them to that query type's static bind
 * helper and returns whatever the helper returns. Nothing ties the variant to the query at
 * construction, so the two must agree or the cast fails at bind time.
 */
package com.sky.database;

import kotlin.jvm.functions.Function1;
import app.cash.sqldelight.Query;
import app.cash.sqldelight.db.SqlPreparedStatement;

public final class QueryBinder implements Function1 {

    /**
     * Chooses the bind helper. Values 0–3 go to attachment queries, 4–8 to call queries, 9–11 to
     * chat list members, 12–13 to pending contacts, 14 to chat list, 15 to chat, 16–18 to
     * contacts, 19–22 to group devices, 23 to group fence, 24–27 to group info, and 28 plus every
     * other value to group members.
     */
    public final int variant;
    /**
     * Must be an instance of the query class that matches variant. The cast happens only inside
     * invoke, so a mismatch throws ClassCastException when binding runs, not when this object is
     * built.
     */
    public final Query query;

    /**
     * The query comes before the variant here. The number is not range-checked, so any value
     * outside 0–28 silently lands in the default branch.
     */
    public QueryBinder(Query query, int i) {
        this.variant = i;
        this.query = query;
    }

    @Override
    public final Object invoke(Object obj) {
        // Each case pairs a cast with a helper on that same nested class. For example, variant 7
        // casts the query to CallTableQueries.GetCallByIdQuery and calls its bindCallId with the
        // statement.
        switch (this.variant) {
            case 0:
                return AttachmentTableQueries.GetAllByUploadIdQuery.bindUploadIdParam((AttachmentTableQueries.GetAllByUploadIdQuery) this.query, (SqlPreparedStatement) obj);
            case 1:
                return AttachmentTableQueries.GetByIdQuery.bindIdParam((AttachmentTableQueries.GetByIdQuery) this.query, (SqlPreparedStatement) obj);
            case 2:
                return AttachmentTableQueries.GetByStatusQuery.bindStatusParam((AttachmentTableQueries.GetByStatusQuery) this.query, (SqlPreparedStatement) obj);
            case 3:
                return AttachmentTableQueries.GetByUploadIdQuery.bindUploadIdQueryParam((AttachmentTableQueries.GetByUploadIdQuery) this.query, (SqlPreparedStatement) obj);
            case 4:
                return CallTableQueries.GetByDirectionQuery.bindDirection((CallTableQueries.GetByDirectionQuery) this.query, (SqlPreparedStatement) obj);
            case 5:
                return CallTableQueries.GetByStatusQuery.bindStatus((CallTableQueries.GetByStatusQuery) this.query, (SqlPreparedStatement) obj);
            case 6:
                return CallTableQueries.GetByUserIdQuery.bindUserId((CallTableQueries.GetByUserIdQuery) this.query, (SqlPreparedStatement) obj);
            case 7:
                return CallTableQueries.GetCallByIdQuery.bindCallId((CallTableQueries.GetCallByIdQuery) this.query, (SqlPreparedStatement) obj);
            case 8:
                return CallTableQueries.GetRecentCallsQuery.bindRecentCallsParams((CallTableQueries.GetRecentCallsQuery) this.query, (SqlPreparedStatement) obj);
            case 9:
                return ChatListMemberTableQueries.IsMemberQuery.bindIsMemberParams((ChatListMemberTableQueries.IsMemberQuery) this.query, (SqlPreparedStatement) obj);
            case 10:
                return ChatListMemberTableQueries.SelectChatIdsByListIdQuery.bindSelectChatIdsByListIdParams((ChatListMemberTableQueries.SelectChatIdsByListIdQuery) this.query, (SqlPreparedStatement) obj);
            case 11:
                return ChatListMemberTableQueries.SelectListIdsByChatIdQuery.bindSelectListIdsByChatIdParams((ChatListMemberTableQueries.SelectListIdsByChatIdQuery) this.query, (SqlPreparedStatement) obj);
            case 12:
                return ChatListPendingContactTableQueries.SelectByListIdQuery.bindListIdStatement((ChatListPendingContactTableQueries.SelectByListIdQuery) this.query, (SqlPreparedStatement) obj);
            case 13:
                return ChatListPendingContactTableQueries.SelectListIdsByContactUserIdQuery.bindContactUserIdStatement((ChatListPendingContactTableQueries.SelectListIdsByContactUserIdQuery) this.query, (SqlPreparedStatement) obj);
            case 14:
                return ChatListTableQueries.SelectByIdQuery.bindId((ChatListTableQueries.SelectByIdQuery) this.query, (SqlPreparedStatement) obj);
            case 15:
                return ChatTableQueries.GetChatByIdQuery.bindId((ChatTableQueries.GetChatByIdQuery) this.query, (SqlPreparedStatement) obj);
            case 16:
                return ContactTableQueries.GetByDirectChatIdQuery.bindDirectChatId((ContactTableQueries.GetByDirectChatIdQuery) this.query, (SqlPreparedStatement) obj);
            case 17:
                return ContactTableQueries.GetByMobileNumberQuery.bindMobileNumber((ContactTableQueries.GetByMobileNumberQuery) this.query, (SqlPreparedStatement) obj);
            case 18:
                return ContactTableQueries.GetByUserIdQuery.bindUserId((ContactTableQueries.GetByUserIdQuery) this.query, (SqlPreparedStatement) obj);
            case 19:
                return GroupDevicesTableQueries.GetAllSenderKeyMetaForGroupQuery.bindGroupId((GroupDevicesTableQueries.GetAllSenderKeyMetaForGroupQuery) this.query, (SqlPreparedStatement) obj);
            case 20:
                return GroupDevicesTableQueries.GetDevicesForGroupQuery.bindGroupId((GroupDevicesTableQueries.GetDevicesForGroupQuery) this.query, (SqlPreparedStatement) obj);
            case 21:
                return GroupDevicesTableQueries.GetDevicesMetaQuery.bindGroupId((GroupDevicesTableQueries.GetDevicesMetaQuery) this.query, (SqlPreparedStatement) obj);
            case 22:
                return GroupDevicesTableQueries.GetSenderKeyMetaQuery.bindGroupId((GroupDevicesTableQueries.GetSenderKeyMetaQuery) this.query, (SqlPreparedStatement) obj);
            case 23:
                return GroupFenceTableQueries.GetByGroupIdQuery.bindGroupId((GroupFenceTableQueries.GetByGroupIdQuery) this.query, (SqlPreparedStatement) obj);
            case 24:
                return GroupInfoTableQueries.GetGroupDescriptionQuery.bindChatId((GroupInfoTableQueries.GetGroupDescriptionQuery) this.query, (SqlPreparedStatement) obj);
            case 25:
                return GroupInfoTableQueries.GetGroupInfoQuery.bindChatId((GroupInfoTableQueries.GetGroupInfoQuery) this.query, (SqlPreparedStatement) obj);
            case 26:
                return GroupInfoTableQueries.GetGroupMemberCountQuery.bindChatId((GroupInfoTableQueries.GetGroupMemberCountQuery) this.query, (SqlPreparedStatement) obj);
            case 27:
                return GroupInfoTableQueries.GetSyncCursorQuery.bindChatId((GroupInfoTableQueries.GetSyncCursorQuery) this.query, (SqlPreparedStatement) obj);
            case 28:
                return GroupMemberTableQueries.GetGroupsForUserQuery.bindUserId((GroupMemberTableQueries.GetGroupsForUserQuery) this.query, (SqlPreparedStatement) obj);
            // Covers 29 and every other value, including negatives. For example, variant 35 still
            // binds as GroupMemberTableQueries.GetMemberCountQuery and throws ClassCastException
            // if the stored query is of another type.
            default:
                return GroupMemberTableQueries.GetMemberCountQuery.bindGroupId((GroupMemberTableQueries.GetMemberCountQuery) this.query, (SqlPreparedStatement) obj);
        }
    }
}
