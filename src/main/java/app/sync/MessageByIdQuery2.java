/*
 * Fetches one stored message by id in a database-scoped suspend block and converts it to the
 * domain message type, returning null when no row exists. create binds the Database receiver to a
 * fresh copy that holds the id. invoke chains create with invokeSuspend, so the lookup completes
 * in one pass without suspending.
 */
package app.sync;

import com.sky.database.Database;
import com.sky.database.Message;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class MessageByIdQuery2 extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Receiver bound by create and cast to Database in invokeSuspend.
     */
    public Object database;
    public final String messageId;

    public MessageByIdQuery2(String messageId, Continuation continuation) {
        super(2, continuation);
        this.messageId = messageId;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object database, Continuation continuation) {
        MessageByIdQuery2 messageByIdQuery2 = new MessageByIdQuery2(this.messageId, continuation);
        messageByIdQuery2.database = database;
        return messageByIdQuery2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object database, Object continuation) {
        return ((MessageByIdQuery2) create((Database) database, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume value is rethrown here before any query runs.
        ResultKt.throwOnFailure(obj);
        // executeAsOneOrNull yields null when nothing matches and throws if several rows share the
        // id.
        com.sky.database.Message message = ((Database) this.database).getMessageTableQueries().getMessageById(this.messageId).executeAsOneOrNull();
        if (message != null) {
            return app.util.ToDomainMessageKt.toDomainMessage(message);
        }
        // A missing message returns null without calling AppHelpers.toDomainMessage.
        return null;
    }
}
