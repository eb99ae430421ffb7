/*
 * Continuation frame for the suspending HomePageViewModel.archiveSelectedChats. Its fields keep an
 * iterator, a string, the last resume value and the state label across suspension points.
 */
package view;

import java.util.Iterator;

public final class SuspendContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Iterator L$5;
    public String L$6;
    public Object result;
    public final HomePageViewModel this$0;
    public int label;

    public SuspendContinuation(HomePageViewModel homePageViewModel, kotlin.coroutines.jvm.internal.ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = homePageViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit on label is the usual Kotlin marker that the call is resuming this frame
        // rather than starting fresh.
        this.label |= Integer.MIN_VALUE;
        return HomePageViewModel.archiveSelectedChats(this.this$0, this);
    }
}
