/*
 * Counts the group members of a chat and returns the value from getMemberCount as it is, without
 * conversion. invoke builds a fresh instance through create, storing the Database in L$0, and then
 * runs the count at once.
 */
package app.chat.sync;

import com.sky.database.Database;

import kotlin.ResultKt;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

public final class MemberCountQuery extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object L$0;
    public final String chatId;

    public MemberCountQuery(String chatId, Continuation continuation) {
        super(2, continuation);
        this.chatId = chatId;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // executeAsOne expects exactly one row and throws otherwise. A chat with no members still
        // counts as one row holding zero.
        return ((Database) this.L$0).getGroupMemberTableQueries().getMemberCount(this.chatId).executeAsOne();
    }

    @Override
    public final Continuation create(Object database, Continuation continuation) {
        MemberCountQuery memberCountQuery = new MemberCountQuery(this.chatId, continuation);
        memberCountQuery.L$0 = database;
        return memberCountQuery;
    }

    @Override
    public final Object invoke(Object database, Object continuation) {
        return ((MemberCountQuery) create((Database) database, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }
}
