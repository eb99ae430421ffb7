/*
 * Keeps the locals of HomePageViewModel.loadChatListPage, including an Iterator, and the point
 * where it stopped while it is suspended.
 */
package view;

import java.util.Iterator;

public final class ChatListPagingContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object L$0;
    public String L$1;
    public Iterator L$2;
    public Object result;
    public int label;
    public final HomePageViewModel this$0;

    public ChatListPagingContinuation(HomePageViewModel homePageViewModel, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = homePageViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label, then re-enters loadChatListPage with this object so it can
        // continue from the saved fields.
        this.label |= Integer.MIN_VALUE;
        return HomePageViewModel.loadChatListPage(this.this$0, null, this);
    }
}
