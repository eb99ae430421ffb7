/*
 * Holds resumption state for the static ChatPageViewModel.moveToNextUser: a name, a list and an int
 * index, next to the resumed result.
 */
package app.chat;

import java.util.List;

public final class MoveToNextUserState extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public int label;
    public String name;
    public List list;
    public int index;
    public Object result;
    public final ChatPageViewModel this$0;

    public MoveToNextUserState(ChatPageViewModel chatViewModel2, kotlin.coroutines.jvm.internal.ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = chatViewModel2;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // The string argument is null, so the method gets only this object to resume from.
        return ChatPageViewModel.moveToNextUser(this.this$0, null, this);
    }
}
