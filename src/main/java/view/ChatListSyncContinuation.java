/*
 * Saves the suspended locals of HomePageViewModel.syncChatList, among them two Iterators and two
 * Strings, together with its resume label, across suspensions.
 */
package view;

import java.util.Iterator;

public final class ChatListSyncContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object L$0;
    public Object L$1;
    public Iterator L$3;
    public Iterator L$4;
    public String L$5;
    public String L$6;
    public Object result;
    public int label;
    public final HomePageViewModel this$0;

    public ChatListSyncContinuation(HomePageViewModel homePageViewModel, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = homePageViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marks label with its sign bit and re-enters syncChatList with this object so the saved
        // fields are restored.
        this.label |= Integer.MIN_VALUE;
        return HomePageViewModel.syncChatList(this.this$0, this);
    }
}
