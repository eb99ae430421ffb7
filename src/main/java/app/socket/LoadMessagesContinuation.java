/*
 * Resumption state for SocketMessageSender2.buildGroupDistributions, holding a cursor, owner,
 * message list, since timestamp and roomId. invokeSuspend stores the resumed value and re-enters
 * that method with nulls, 0L, 0 and itself.
 */
package app.socket;

import java.util.List;

public final class LoadMessagesContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public String cursor;
    public Object owner;

    public Object result;
    public final SocketMessageSender2 repo;
    public List messages;
    public long since;
    public String roomId;
    public int label;

    public LoadMessagesContinuation(SocketMessageSender2 repo, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.repo = repo;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.repo.buildGroupDistributions(null, 0L, null, null, 0, null, null, this);
    }
}
