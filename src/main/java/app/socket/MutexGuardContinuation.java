/*
 * Saved frame of MessageEventHandler.syncMessageIds. It holds chat and device ids, an id list, a
 * pending list with its iterator and current id, a collected list, and a Mutex, so all of them are
 * still reachable after a suspension. label holds the resume point.
 */
package app.socket;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlinx.coroutines.sync.Mutex;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class MutexGuardContinuation extends ContinuationImpl {

    public ArrayList pending;

    public Iterator iterator;

    public String currentId;

    public Object result;

    public int label;

    public String chatId;

    public List ids;

    public String deviceId;

    public Mutex mutex;

    public ArrayList collected;

    public final MessageEventHandler handler;

    public MutexGuardContinuation(MessageEventHandler handler, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.handler = handler;
    }

    /**
     * Stores the value delivered on resume and sets label's sign bit. It then re-enters
     * syncMessageIds with this frame instead of fresh arguments.
     */
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.handler.syncMessageIds(null, null, null, this);
    }
}
