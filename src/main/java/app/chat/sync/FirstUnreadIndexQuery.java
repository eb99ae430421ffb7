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

    public FirstUnreadIndexQuery(String str, Continuation continuation) {
        super(2, continuation);
        this.chatId = str;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        int i;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // executeAsOneOrNull gives null when the query returns no row and throws if it returns
        // more than one row.
        Long l = (Long) ((Database) this.L$0).getMessageTableQueries().getFirstUnreadMessageIndex(this.chatId).executeAsOneOrNull();
        // A missing row becomes 0, so callers cannot tell "no row" apart from a real index of 0.
        if (l != null) {
            // The cast keeps only the low 32 bits of the long. For example, 42L becomes 42.
            i = (int) l.longValue();
        } else {
            i = 0;
        }
        return new Integer(i);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        FirstUnreadIndexQuery firstUnreadIndexQuery = new FirstUnreadIndexQuery(this.chatId, continuation);
        firstUnreadIndexQuery.L$0 = obj;
        return firstUnreadIndexQuery;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((FirstUnreadIndexQuery) create((Database) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }
}
