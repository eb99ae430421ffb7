package app.chat.sync;

import app.util.AppHelpers;
import com.sky.database.Database;
import com.sky.database.Message;

public final class MessageByIdQuery extends K5.i_2 implements U5.p_2 {
    public Object L$0;
    public final String $messageId;

    public MessageByIdQuery(String str, I5.d_2 continuation) {
        super(2, continuation);
        this.$messageId = str;
    }

    @Override
    public final I5.d_2 create(Object obj, I5.d_2 continuation) {
        MessageByIdQuery messageByIdQuery = new MessageByIdQuery(this.$messageId, continuation);
        messageByIdQuery.L$0 = obj;
        return messageByIdQuery;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((MessageByIdQuery) create((Database) obj, (I5.d_2) obj2)).invokeSuspend(C5.G_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        J5.a_2 coroutineSingletons = J5.a_2.COROUTINE_SUSPENDED;
        a.b_2.i0(obj);
        // executeAsOneOrNull gives null when no row matches and throws when more than one row
        // matches, so duplicate ids raise an exception instead of one row being picked.
        Message message = (Message) ((Database) this.L$0).getMessageTableQueries().getMessageById(this.$messageId).executeAsOneOrNull();
        if (message != null) {
            return AppHelpers.toDomainMessage(message);
        }
        return null;
    }
}
