/*
 * Holds the suspension state for navigateToChat, keeping a link's url, title, description and
 * image URL across suspension.
 */
package app.groupchat;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LinkContinuation extends ContinuationImpl {

    public Object result;

    public String url;

    public String title;

    public String description;

    public String imageUrl;

    public int labelFlags;

    public final GroupChatViewModel owner;

    public LinkContinuation(GroupChatViewModel groupChatViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.owner = groupChatViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.labelFlags |= Integer.MIN_VALUE;
        // Re-enters navigateToChat on the owner with this object as its only argument, so the four
        // link strings travel only through these fields.
        return this.owner.navigateToChat(this);
    }
}
