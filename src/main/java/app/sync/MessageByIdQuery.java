package app.sync;

import com.sky.database.Database;
import com.sky.database.Message;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;

public final class MessageByIdQuery extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object database;
    /**
     * Lookup key passed unchanged to getMessageById.
     */
    public final String messageId;

    public MessageByIdQuery(String messageId, Continuation continuation) {
        super(2, continuation);
        this.messageId = messageId;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        MessageByIdQuery messageByIdQuery = new MessageByIdQuery(this.messageId, completion);
        messageByIdQuery.database = value;
        return messageByIdQuery;
    }

    @Override
    public final Object invoke(Object database, Object continuation) {
        return ((MessageByIdQuery) create((Database) database, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // executeAsOneOrNull throws if two rows share the id, and returns null for none, which
        // skips the conversion.
        Message executeAsOneOrNull = (Message) ((Database) this.database).getMessageTableQueries().getMessageById(this.messageId).executeAsOneOrNull();
        if (executeAsOneOrNull != null) {
            return app.util.ToDomainMessageKt.toDomainMessage(executeAsOneOrNull);
        }
        return null;
    }
}
