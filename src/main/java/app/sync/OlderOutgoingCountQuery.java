/*
 * Counts messages through countOlderOutgoingInFlight for a chat, a timestamp and a sender, inside
 * a database-scoped suspend block. create copies the chat id, sender id and timestamp into a new
 * instance bound to the Database receiver. invoke runs create then invokeSuspend, which returns
 * the count directly without suspending.
 */
package app.sync;

import com.sky.database.Database;
import com.sky.database.MessageTableQueries;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class OlderOutgoingCountQuery extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String chatId;
    public Object database;
    public final String senderId;
    public final long timestamp;

    /**
     * Parameter order is chat id, sender id, timestamp; create must keep this order, since
     * swapping the two strings would still compile.
     */
    public OlderOutgoingCountQuery(String str, String str2, long j, Continuation continuation) {
        super(2, continuation);
        this.chatId = str;
        this.timestamp = j;
        this.senderId = str2;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        long j = this.timestamp;
        String str = this.senderId;
        OlderOutgoingCountQuery olderOutgoingCountQuery = new OlderOutgoingCountQuery(this.chatId, str, j, continuation);
        olderOutgoingCountQuery.database = obj;
        return olderOutgoingCountQuery;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((OlderOutgoingCountQuery) create((Database) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        MessageTableQueries messageTableQueries = ((Database) this.database).getMessageTableQueries();
        String str = this.chatId;
        long j = this.timestamp;
        // The query takes chat id, timestamp, sender id in that order, unlike the constructor.
        // executeAsOne throws if the query returns no row or more than one.
        return messageTableQueries.countOlderOutgoingInFlight(str, j, this.senderId).executeAsOne();
    }
}
