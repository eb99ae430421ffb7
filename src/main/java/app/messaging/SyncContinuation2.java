/*
 * Suspended state for MessageFilter.syncBootstrap: five int counters, the bootstrap session, a
 * callback, a key, an id and a list are saved so the sync can resume partway through.
 */
package app.messaging;

import app.bootstrap.ActiveDeviceBootstrapSession;
import java.util.List;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function1;

public final class SyncContinuation2 extends ContinuationImpl {
    public Object result;

    public int label;

    public int index1;

    public int index2;

    public int index3;

    public int index4;
    public final MessageFilter repository;
    public ActiveDeviceBootstrapSession model;
    public Function1 block;
    public String key;

    public int index5;
    public Long id;
    public List list;

    public SyncContinuation2(MessageFilter repository, ContinuationImpl cont) {
        super(cont);
        this.repository = repository;
    }

    @Override
    public Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit flags re-entry; syncBootstrap is called with null as its first argument
        // rather than its original input.
        this.label |= Integer.MIN_VALUE;
        return repository.syncBootstrap(null, this);
    }
}
