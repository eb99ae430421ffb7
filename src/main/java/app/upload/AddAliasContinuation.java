/*
 * Resume state of AttachmentRegistry.addAlias, which keeps the Mutex, chat id and message id
 * across a suspension. invokeSuspend saves result, ORs Integer.MIN_VALUE into label and passes
 * itself back to addAlias as the continuation.
 */
package app.upload;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.sync.Mutex;

public final class AddAliasContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final AttachmentRegistry outer;
    public Mutex mutex;
    public String chatId;
    public String messageId;

    public AddAliasContinuation(AttachmentRegistry outer, ContinuationImpl continuation) {
        super(continuation);
        this.outer = outer;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label = label | Integer.MIN_VALUE;
        return outer.addAlias(null, null, this);
    }
}
