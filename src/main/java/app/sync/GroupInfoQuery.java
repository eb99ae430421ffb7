/*
 * Reads the group info row for one group id and returns it as a dataModel.GroupInfo, or null when
 * no row exists. invoke copies the lambda through create with the Database receiver and runs the
 * copy's body. The body runs getGroupInfo synchronously and copies the row's fields into the
 * model, converting two of them on the way. It has no suspension point.
 */
package app.sync;

import backstack.BackStackArgs;

import com.sky.database.Database;
import com.sky.database.GroupInfo;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;

public final class GroupInfoQuery extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object database;
    /**
     * Used as the lookup key; the model's first field comes from the row's chatId, not from this
     * value.
     */
    public final String groupId;

    public GroupInfoQuery(String str, Continuation continuation) {
        super(2, continuation);
        this.groupId = str;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        GroupInfoQuery groupInfoQuery = new GroupInfoQuery(this.groupId, completion);
        groupInfoQuery.database = value;
        return groupInfoQuery;
    }

    @Override
    public final Object invoke(Object database, Object obj) {
        return ((GroupInfoQuery) create((Database) database, (Continuation) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        GroupInfo executeAsOneOrNull = (GroupInfo) ((Database) this.database).getGroupInfoTableQueries().getGroupInfo(this.groupId).executeAsOneOrNull();
        // The null used when createdAt is missing; typed Long so the conditional below stays a
        // Long.
        Long noTimestamp = null;
        if (executeAsOneOrNull != null) {
            String createdAt = executeAsOneOrNull.getCreatedAt();
            // memberCount is narrowed from long to int by the cast, so 5L becomes 5 but values
            // past Integer.MAX_VALUE wrap. A createdAt string goes through
            // BackStackArgs.parseTimestamp, and a null createdAt gives a null timestamp instead.
            return new dataModel.GroupInfo(executeAsOneOrNull.getChatId(), executeAsOneOrNull.getDescription(), executeAsOneOrNull.getAvatarUrl(), (int) executeAsOneOrNull.getMemberCount(), executeAsOneOrNull.getCreatedBy(), createdAt != null ? BackStackArgs.parseTimestamp(createdAt) : noTimestamp);
        }
        return null;
    }
}
