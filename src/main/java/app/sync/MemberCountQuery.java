/*
 * Reads the member count of one chat from the group member table and returns the query's single
 * value. The lambda keeps the chatId. invoke copies it through create with the Database receiver
 * and runs the copy, which executes getMemberCount once, synchronously, and returns the result
 * without mapping it.
 */
package app.sync;

import com.sky.database.Database;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;

public final class MemberCountQuery extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object database;
    /**
     * Key for the count; it is copied unchanged into every instance create makes.
     */
    public final String chatId;

    public MemberCountQuery(String chatId, Continuation continuation) {
        super(2, continuation);
        this.chatId = chatId;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        MemberCountQuery memberCountQuery = new MemberCountQuery(this.chatId, completion);
        memberCountQuery.database = value;
        return memberCountQuery;
    }

    @Override
    public final Object invoke(Object database, Object continuation) {
        return ((MemberCountQuery) create((Database) database, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // executeAsOne expects exactly one row and throws when the query returns none or several;
        // nothing converts the returned value's type here.
        return ((Database) this.database).getGroupMemberTableQueries().getMemberCount(this.chatId).executeAsOne();
    }
}
