/*
 * Continuation for PageIndex.removePage, storing a string and a Mutex between steps along with the
 * resumed value and label.
 */
package app.messaging2;

import kotlinx.coroutines.sync.Mutex;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RepositoryStepContinuationG extends ContinuationImpl {
    public String text;
    public Mutex mutex;
    public Object result;
    public int label;
    public final PageIndex repository;
    public RepositoryStepContinuationG(PageIndex repository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Marks label with Integer.MIN_VALUE by OR and re-enters removePage, with null for its
        // first parameter.
        this.label |= Integer.MIN_VALUE;
        return this.repository.removePage(null, this);
    }
}
