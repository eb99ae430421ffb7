/*
 * Keeps a contacts list, a name, a contact and an index for a suspended call to
 * ChatListCollector.applyContactRestrictions. On resume it stores the value and re-enters that
 * method with a null first argument and this object.
 */
package userprofile;

import app.chats.ChatListCollector;
import dataModel.Contact;

import java.util.List;

public final class ContactLookupContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public final ChatListCollector collector;
    public int resumeState;
    public List contacts;
    public String name;
    public Contact contact;
    public int index;

    public ContactLookupContinuation(ChatListCollector chatListCollector, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.collector = chatListCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting bit 31 makes resumeState negative; for example, a state of 2 becomes
        // -2147483646.
        this.resumeState |= Integer.MIN_VALUE;
        return this.collector.applyContactRestrictions(null, this);
    }
}
