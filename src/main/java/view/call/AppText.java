/*
 * Holds the suspended state of CallViewModel.resolveCallerDisplay (a saved string in L$0, the last
 * result and a label) and resumes that method when invoked.
 */
package view.call;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** Continuation of {@link CallViewModel#resolveCallerDisplay}. */
public final class AppText extends ContinuationImpl {
    public String L$0;
    public Object result;
    public int label;
    public final CallViewModel this$0;

    public AppText(CallViewModel callViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = callViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label marks a resume. resolveCallerDisplay is called with null
        // arguments and this continuation, so it must take its inputs from the fields saved here.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.resolveCallerDisplay(null, null, this);
    }
}
