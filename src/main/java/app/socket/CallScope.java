/*
 * Pairs a CompletableJob with a CoroutineScope; both stay null until assigned, and getScope
 * returns the scope as stored.
 */
package app.socket;

import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineScope;

public final class CallScope {
    public CompletableJob job;
    public CoroutineScope scope;

    public final CoroutineScope getScope() {
        return this.scope;
    }
}
