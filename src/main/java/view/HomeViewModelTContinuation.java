/*
 * Holds the resume state of HomeViewModel.shareIncomingContent, with fields for an IncomingShare,
 * an item list and a text. On resume it stores the outcome, flags the label and re-enters that
 * function with itself.
 */
package view;

import java.util.ArrayList;
import app.core.IncomingShare;

public final class HomeViewModelTContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public IncomingShare share;
    public ArrayList items;
    public String text;
    public final HomeViewModel owner;

    public HomeViewModelTContinuation(HomeViewModel homeViewModel, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.owner = homeViewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Mark the call as resuming a suspended invocation
        this.label |= Integer.MIN_VALUE;
        // The share, items and text fields are left untouched here; only result and label change
        // before the call.
        return HomeViewModel.shareIncomingContent(this.owner, this);
    }
}
