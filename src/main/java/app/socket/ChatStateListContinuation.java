/*
 * Frame for MessageEventHandler.syncPinnedMessages, which loops over chat states while suspending.
 * The sorted list, an ArrayList of entries, a LinkedHashSet of seen values, the live iterator and
 * the current id and ChatState are kept so the loop continues where it stopped.
 */
package app.socket;

import dto.response.IdentifyAckDto;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** Coroutine continuation for MessageEventHandler.syncPinnedMessages. */
public final class ChatStateListContinuation extends ContinuationImpl {

    public final MessageEventHandler owner;
    public List sorted;
    public ArrayList entries;
    public LinkedHashSet seen;
    /**
     * The iterator itself is saved, so a resume continues with the next element instead of
     * restarting the walk.
     */
    public Iterator iter;
    public String id;
    public IdentifyAckDto.ChatState state;

    /** Resume result. */
    public Object result;
    public int label;

    public ChatStateListContinuation(MessageEventHandler owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public Object invokeSuspend(Object obj) {
        result = obj;
        // Sign bit set so the call is treated as a resume.
        label |= Integer.MIN_VALUE;
        return owner.syncPinnedMessages(null, this);
    }
}
