/*
 * Resumption state for SocketMessageSender2.editGroupMessage, with a count, ids, names, a token, a
 * flag and two untyped values. Unlike its siblings, it passes itself as the first argument,
 * followed by nulls and false.
 */
package app.socket;

public final class PersistContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public int count;

    public String id;
    public String name;

    public Object other;

    public Object result;
    public final SocketMessageSender2 repo;
    public String key;

    public String token;
    public boolean flag;
    public Object value;
    public int label;

    public PersistContinuation(SocketMessageSender2 repo, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.repo = repo;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.repo.editGroupMessage(this, null, null, null, false);
    }
}
