/*
 * Fetches one group member row keyed by chatId and userId. A found row is passed to
 * GroupRepositoryImplKt.toModel and that result is returned; otherwise the result is null. invoke
 * builds a fresh instance through create, copying both keys and storing the Database in L$0, then
 * runs the lookup at once.
 */
package app.chat.sync;

import com.sky.database.Database;

import com.sky.database.GroupMember;

import kotlin.ResultKt;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

public final class GroupMemberQuery extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object L$0;
    public final String chatId;
    public final String userId;

    public GroupMemberQuery(String chatId, String userId, Continuation continuation) {
        super(2, continuation);
        this.chatId = chatId;
        this.userId = userId;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // Both keys must match one row; executeAsOneOrNull throws if more than one row comes back.
        GroupMember groupMember = ((Database) this.L$0).getGroupMemberTableQueries().getMember(this.chatId, this.userId).executeAsOneOrNull();
        // A null row skips the conversion entirely, so toModel never receives null
        // from here.
        return groupMember != null ? repository.GroupRepositoryImplKt.toModel(groupMember) : null;
    }

    @Override
    public final Continuation create(Object database, Continuation continuation) {
        GroupMemberQuery groupMemberQuery = new GroupMemberQuery(this.chatId, this.userId, continuation);
        groupMemberQuery.L$0 = database;
        return groupMemberQuery;
    }

    @Override
    public final Object invoke(Object database, Object continuation) {
        return ((GroupMemberQuery) create((Database) database, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }
}
