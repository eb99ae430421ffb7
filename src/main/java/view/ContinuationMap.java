/*
 * Continuation frame for the suspending HomePageViewModel.deleteSelectedChats. Its fields keep an
 * iterator, a string, a map, the last resume value and the state label across suspension points,
 * so the loop over selected chats can continue where it stopped.
 */
package view;

import java.util.Iterator;
import java.util.Map;

public final class ContinuationMap extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Iterator L$3;
    public String L$4;
    public Map L$7;
    public int label;
    public Object result;
    public final HomePageViewModel this$0;

    public ContinuationMap(HomePageViewModel homePageViewModel, kotlin.coroutines.jvm.internal.ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = homePageViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label is the usual Kotlin coroutine marker that this frame is
        // being resumed, not started fresh, before the function is re-entered with this same
        // frame.
        this.label |= Integer.MIN_VALUE;
        return HomePageViewModel.deleteSelectedChats(this.this$0, this);
    }
}
