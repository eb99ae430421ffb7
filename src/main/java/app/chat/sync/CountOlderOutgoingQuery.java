/*
 * Runs countOlderOutgoingInFlight once for a chat, a timestamp and a message id, and returns its
 * single result. invoke takes the Database, create stores it in L$0 of a new instance that carries
 * the three captured values, and invokeSuspend executes the query without suspending.
 */
package app.chat.sync;

import com.sky.database.Database;

public final class CountOlderOutgoingQuery extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public Object L$0;
    public final String $chatId;
    public final String $messageId;
    public final long $timestamp;

    public CountOlderOutgoingQuery(String chatId, long timestamp, String messageId, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.$chatId = chatId;
        this.$timestamp = timestamp;
        this.$messageId = messageId;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object database, kotlin.coroutines.Continuation continuation) {
        CountOlderOutgoingQuery countOlderOutgoingQuery = new CountOlderOutgoingQuery(this.$chatId, this.$timestamp, this.$messageId, continuation);
        countOlderOutgoingQuery.L$0 = database;
        return countOlderOutgoingQuery;
    }

    @Override
    public final Object invoke(Object database, Object continuation) {
        return ((CountOlderOutgoingQuery) create((Database) database, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        // executeAsOne requires exactly one result row and throws when there are none or more than
        // one.
        return ((Database) this.L$0).getMessageTableQueries().countOlderOutgoingInFlight(this.$chatId, this.$timestamp, this.$messageId).executeAsOne();
    }
}
