/*
 * Resume state for FileUploadUseCase.mutexFor, which carries the key, the Mutex, the chat id and a
 * lock object across a suspension. invokeSuspend stores the result, ORs Integer.MIN_VALUE into
 * label and passes itself back to mutexFor.
 */
package app.upload;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.sync.Mutex;

public final class MutexForContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final FileUploadUseCase outer;
    public String key;
    public Mutex mutex;
    public String chatId;
    public Object lock;

    public MutexForContinuation(FileUploadUseCase outer, ContinuationImpl continuation) {
        super(continuation);
        this.outer = outer;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label = label | Integer.MIN_VALUE;
        return outer.mutexFor(null, this);
    }
}
