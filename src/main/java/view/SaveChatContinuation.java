/*
 * Each invokeSuspend stores the incoming result, sets the sign bit of label and calls
 * owner.saveChat again with itself, returning what saveChat returns; chat and isGroup are held for
 * saveChat.
 */
package view;

import dataModel.Chat;

public final class SaveChatContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Chat chat;
    public boolean isGroup;
    public int label;
    public Object result;
    public final HomePageViewModel owner;

    public SaveChatContinuation(HomePageViewModel owner, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return owner.saveChat(null, false, this);
    }
}
