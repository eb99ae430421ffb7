/*
 * Keeps chatId and the messageIds list of PinnedDirectMessageRemoteObserver.replaceSyncedPins
 * while it is suspended. On resume the value goes into result, v_flags gains its sign bit, and
 * replaceSyncedPins is re-entered with this object and null for both data arguments.
 */
package chat2;

import java.util.List;

public final class ContinuationPinMessageIds extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public String chatId;
    public List messageIds;
    public Object result;
    public final PinnedDirectMessageRemoteObserver this$0;
    public int v_flags;

    public ContinuationPinMessageIds(PinnedDirectMessageRemoteObserver pinnedDirectMessageRemoteObserver, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.this$0 = pinnedDirectMessageRemoteObserver;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.v_flags |= Integer.MIN_VALUE;
        return PinnedDirectMessageRemoteObserver.replaceSyncedPins(this.this$0, null, null, this);
    }
}
