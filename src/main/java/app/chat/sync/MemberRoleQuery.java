/*
 * Reads a user's role in a chat from the group member table and returns the raw value unconverted,
 * or null when no membership row exists. invoke builds a fresh instance through create, copying
 * both keys and storing the Database in L$0, then runs the query at once.
 */
package app.chat.sync;

import com.sky.database.Database;

import kotlin.ResultKt;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

public final class MemberRoleQuery extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object L$0;
    public final String chatId;
    public final String userId;

    public MemberRoleQuery(String chatId, String userId, Continuation continuation) {
        super(2, continuation);
        this.chatId = chatId;
        this.userId = userId;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // Unlike GroupMemberQuery, no mapper is applied. executeAsOneOrNull throws if the pair
        // matches more than one row.
        return ((Database) this.L$0).getGroupMemberTableQueries().getMemberRole(this.chatId, this.userId).executeAsOneOrNull();
    }

    @Override
    public final Continuation create(Object database, Continuation continuation) {
        MemberRoleQuery memberRoleQuery = new MemberRoleQuery(this.chatId, this.userId, continuation);
        memberRoleQuery.L$0 = database;
        return memberRoleQuery;
    }

    @Override
    public final Object invoke(Object database, Object continuation) {
        return ((MemberRoleQuery) create((Database) database, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }
}
