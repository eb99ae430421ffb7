/*
 * Frame for MessageEventHandler.handleAlbumTiles that keeps sender and recipient ids, a set of
 * peer ids, a Mutex and one more value across a suspension. On resume it records the value and
 * re-enters handleAlbumTiles with itself.
 */
package app.socket;

import java.util.Set;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.sync.Mutex;

/** Coroutine continuation for MessageEventHandler.handleAlbumTiles. */
public final class ParticipantSyncContinuation extends ContinuationImpl {

    public final MessageEventHandler owner;
    public String senderId;
    public String recipientId;
    public Set peerIds;
    public Mutex mutex;
    public Object L$5;

    /** Resume result. */
    public Object result;
    public int label;

    public ParticipantSyncContinuation(MessageEventHandler owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public Object invokeSuspend(Object obj) {
        result = obj;
        // Sign bit set so the saved state is used.
        label |= Integer.MIN_VALUE;
        return owner.handleAlbumTiles(null, null, null, null, this);
    }
}
