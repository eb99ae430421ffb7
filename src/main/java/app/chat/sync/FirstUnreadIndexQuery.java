/*
 * Finds the index of the first unread message in a chat and returns it as an Integer, falling back
 * to 0. invoke builds a fresh instance through create, which stores the Database in L$0, then runs
 * the query at once.
 */
package app.chat.sync;

import com.sky.database.Database;

import kotlin.ResultKt;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

public final class FirstUnreadIndexQuery extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String chatId;
    public Object L$0;

    public FirstUnreadIndexQuery(String chatId, Continuation continuation) {
        super(2, continuation);
        this.chatId = chatId;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        int index;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // executeAsOneOrNull gives null when the query returns no row and throws if it returns
        // more than one row.
        Long storedIndex = ((Database) this.L$0).getMessageTableQueries().getFirstUnreadMessageIndex(this.chatId).executeAsOneOrNull();
        // A missing row becomes 0, so callers cannot tell "no row" apart from a real index of 0.
        if (storedIndex != null) {
            // The cast keeps only the low 32 bits of the long. For example, 42L becomes 42.
            index = (int) storedIndex.longValue();
        } else {
            index = 0;
        }
        return new Integer(index);
    }

    @Override
    public final Continuation create(Object database, Continuation continuation) {
        FirstUnreadIndexQuery firstUnreadIndexQuery = new FirstUnreadIndexQuery(this.chatId, continuation);
        firstUnreadIndexQuery.L$0 = database;
        return firstUnreadIndexQuery;
    }

    @Override
    public final Object invoke(Object database, Object continuation) {
        return ((FirstUnreadIndexQuery) create((Database) database, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }
}
