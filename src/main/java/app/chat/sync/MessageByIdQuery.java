package app.chat.sync;

import app.util.AppHelpers;
import com.sky.database.Database;
import com.sky.database.Message;

public final class MessageByIdQuery extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public Object L$0;
    public final String $messageId;

    public MessageByIdQuery(String messageId, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.$messageId = messageId;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object database, kotlin.coroutines.Continuation continuation) {
        MessageByIdQuery messageByIdQuery = new MessageByIdQuery(this.$messageId, continuation);
        messageByIdQuery.L$0 = database;
        return messageByIdQuery;
    }

    @Override
    public final Object invoke(Object database, Object continuation) {
        return ((MessageByIdQuery) create((Database) database, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        // executeAsOneOrNull gives null when no row matches and throws when more than one row
        // matches, so duplicate ids raise an exception instead of one row being picked.
        Message message = ((Database) this.L$0).getMessageTableQueries().getMessageById(this.$messageId).executeAsOneOrNull();
        if (message != null) {
            return app.util.ToDomainMessageKt.toDomainMessage(message);
        }
        return null;
    }
}
