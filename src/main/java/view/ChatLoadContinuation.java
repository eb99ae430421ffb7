/*
 * Each invokeSuspend stores the incoming result, sets the sign bit of label and calls
 * HomePageViewModel.loadChat with owner and itself, returning its result; chatRef, items and name
 * are held for loadChat.
 */
package view;

import app.files.IncomingShare;
import java.util.ArrayList;

public final class ChatLoadContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public IncomingShare chatRef;
    public ArrayList items;
    public String name;
    public int label;
    public Object result;
    public final HomePageViewModel owner;

    public ChatLoadContinuation(HomePageViewModel owner, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return HomePageViewModel.loadChat(owner, this);
    }
}
