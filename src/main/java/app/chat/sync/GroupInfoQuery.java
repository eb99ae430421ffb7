/*
 * Loads one group's stored info by id and builds a dataModel.GroupInfo from it, or returns null
 * when no row exists. invoke receives the Database, create copies the group id into a new instance
 * that holds the Database in L$0, and invokeSuspend reads and converts the row in a single pass.
 */
package app.chat.sync;

import app.common.ResourceRegistry;
import com.sky.database.Database;
import com.sky.database.GroupInfo;

public final class GroupInfoQuery extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public Object L$0;
    public final String $groupId;

    public GroupInfoQuery(String str, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.$groupId = str;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        GroupInfoQuery groupInfoQuery = new GroupInfoQuery(this.$groupId, continuation);
        groupInfoQuery.L$0 = obj;
        return groupInfoQuery;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((GroupInfoQuery) create((Database) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        GroupInfo executeAsOneOrNull = ((Database) this.L$0).getGroupInfoTableQueries().getGroupInfo(this.$groupId).executeAsOneOrNull();
        if (executeAsOneOrNull != null) {
            String chatId = executeAsOneOrNull.getChatId();
            String description = executeAsOneOrNull.getDescription();
            String avatarUrl = executeAsOneOrNull.getAvatarUrl();
            // The member count here, and the version below, are narrowed from the stored long to
            // int.
            int memberCount = (int) executeAsOneOrNull.getMemberCount();
            String createdBy = executeAsOneOrNull.getCreatedBy();
            String createdAt = executeAsOneOrNull.getCreatedAt();
            // createdAt is parsed only when it is present, and null is passed otherwise. isDeleted
            // becomes true only for the stored value 1, so 0 gives false. The sync cursor is
            // passed through unchanged.
            return new dataModel.GroupInfo(chatId, description, avatarUrl, memberCount, createdBy, createdAt != null ? ResourceRegistry.parseTimestamp(createdAt) : null, (int) executeAsOneOrNull.getVersion(), executeAsOneOrNull.isDeleted() == 1, executeAsOneOrNull.getSyncCursor());
        }
        return null;
    }
}
