/*
 * Each invokeSuspend stores the incoming result, sets the sign bit of label and calls
 * owner.saveChat again with itself, returning what saveChat returns; chat and isGroup are held for
 * saveChat.
 */
package view;

import dataModel.Chat;

public final class SaveChatContinuation extends K5.c_2 {
    public Chat chat;
    public boolean isGroup;
    public int label;
    public Object result;
    public final HomePageViewModel owner;

    public SaveChatContinuation(HomePageViewModel owner, K5.c_2 completion) {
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
